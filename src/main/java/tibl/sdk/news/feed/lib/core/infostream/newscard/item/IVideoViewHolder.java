/*
 * Declares what a list holder with inline video exposes: its position, whether it can autoplay or
 * has video focus, clickable-tip display, bottom-ad removal, and playing or releasing video.
 */
package tibl.sdk.news.feed.lib.core.infostream.newscard.item;

public interface IVideoViewHolder {
    int getPosition();

    boolean canPlayDirectly();

    boolean hasSmartVideoViewFocus();

    void removeBottomAd(boolean needRemoveView, boolean needReleaseAdObject);

    void showClickableTips();

    void hideClickableTips();

    boolean isClickableTipsShowing();

    void playIfNeed();

    boolean isVideoPlaying();

    void releaseVideoIfPlaying();

}
