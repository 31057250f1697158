/*
 * Video card holders expose these calls so a list can query focus and playback, start or release
 * video, toggle clickable tips and remove a bottom ad.
 */
package tibl.mobile.news.feed.lib.core.infostream.newscard.item;

public interface IVideoViewHolder {

    int getPosition();

    boolean hasSmartVideoViewFocus();

    void playIfNeed();

    void releaseVideoIfPlaying();

    boolean isVideoPlaying();

    void showClickableTips();

    void hideClickableTips();

    void removeBottomAd(boolean clear, boolean exposureCut);

    boolean canPlayDirectly();

    boolean isClickableTipsShowing();
}
