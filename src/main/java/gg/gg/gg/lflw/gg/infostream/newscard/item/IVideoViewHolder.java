/*
 * Declares what list holders with inline video expose to their list: autoplay checks, playback
 * release and state, focus, adapter position, bottom-ad removal and clickable-tip display.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.item;

public interface IVideoViewHolder {
    public void playIfNeed();

    public boolean canPlayDirectly();

    public void releaseVideoIfPlaying();

    public boolean hasSmartVideoViewFocus();

    public boolean isVideoPlaying();

    public int getPosition();

    void removeBottomAd(boolean animate, boolean fade);

    void showClickableTips();

    void hideClickableTips();

    boolean isClickableTipsShowing();
}
