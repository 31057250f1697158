/*
 * Declares what a list holder with inline video exposes: play state, focus and position, autoplay
 * and release, clickable tips, and bottom-ad removal.
 */
package tibl.d.d.d.d.infostream.newscard.item;

public interface IVideoViewHolder {

    boolean canPlayDirectly();

    boolean isVideoPlaying();

    boolean hasSmartVideoViewFocus();

    int getPosition();

    void playIfNeed();

    void releaseVideoIfPlaying();

    boolean isClickableTipsShowing();

    void showClickableTips();

    void hideClickableTips();

    void removeBottomAd(boolean isAdPos, boolean isRemove);
}
