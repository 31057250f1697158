/*
 * Declares what a video card holder exposes for playback control: position, play and release,
 * focus and playing checks, bottom ad removal and clickable tips.
 */
package ticl.c.c.c.c.infostream.newscard.item;

public interface IVideoViewHolder {
    void removeBottomAd(boolean isSmallWindowPlay, boolean isVip);

    int getPosition();

    boolean isVideoPlaying();

    boolean hasSmartVideoViewFocus();

    void playIfNeed();

    void releaseVideoIfPlaying();

    void showClickableTips();

    boolean isClickableTipsShowing();

    void hideClickableTips();

    boolean canPlayDirectly();
}
