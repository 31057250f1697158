/*
 * Operations a video list row offers to its list: position, focus and playback control, removing
 * its bottom ad, and showing or hiding clickable tips.
 */
package tibl.sdk.news.feed.module.lib.infostream.newscard.item;

public interface IVideoViewHolder {
    public int getPosition();
    public boolean hasSmartVideoViewFocus();
    public boolean canPlayDirectly();
    public void removeBottomAd(boolean notifyRemoved, boolean notifyInserted);
    public void playIfNeed();
    public void releaseVideoIfPlaying();
    public boolean isVideoPlaying();
    public boolean isClickableTipsShowing();
    public void showClickableTips();
    public void hideClickableTips();
}
