/*
 * Lets the feed query and control a card that holds a video: its playback, focus, clickable tips,
 * bottom ad and adapter position.
 */
package tibl.sdk.news.feed.core.infostream.newscard.item;

public interface IVideoViewHolder {
    boolean isVideoPlaying();
    boolean hasSmartVideoViewFocus();
    void releaseVideoIfPlaying();
    void showClickableTips();
    void hideClickableTips();
    boolean isClickableTipsShowing();
    void playIfNeed();
    void removeBottomAd(boolean animation, boolean isVideo);
    boolean canPlayDirectly();
    int getPosition();
}
