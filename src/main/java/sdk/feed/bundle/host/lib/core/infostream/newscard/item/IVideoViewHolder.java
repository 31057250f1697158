/*
 * Declares what a list view holder offers for inline video: starting and releasing playback, focus
 * and playing queries, its position, removing the bottom ad, and clickable tips.
 */
package sdk.feed.bundle.host.lib.core.infostream.newscard.item;

public interface IVideoViewHolder {
    void playIfNeed();

    boolean canPlayDirectly();

    void releaseVideoIfPlaying();

    boolean hasSmartVideoViewFocus();

    boolean isVideoPlaying();

    int getPosition();

    void removeBottomAd(boolean millis, boolean animate);

    void showClickableTips();

    void hideClickableTips();

    boolean isClickableTipsShowing();
}
