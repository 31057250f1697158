/*
 * Contract for video list rows: playing and releasing video, reporting play state and position,
 * toggling clickable tips, and removing a bottom ad.
 */
package tibl.f.f.f.f.infostream.newscard.item;

public interface IVideoViewHolder {
    void playIfNeed();

    void releaseVideoIfPlaying();

    boolean isVideoPlaying();

    int getPosition();

    boolean canPlayDirectly();

    boolean hasSmartVideoViewFocus();

    void showClickableTips();

    void hideClickableTips();

    boolean isClickableTipsShowing();

    void removeBottomAd(boolean notify, boolean force);
}
