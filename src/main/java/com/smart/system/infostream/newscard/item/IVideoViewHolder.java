/*
 * Contract for list rows that may host video: position, playback control, focus checks, bottom-ad
 * removal and clickable-tips display.
 */
package com.smart.system.infostream.newscard.item;

public interface IVideoViewHolder {

    int getPosition();

    boolean isVideoPlaying();
    void playIfNeed();
    void releaseVideoIfPlaying();
    boolean hasSmartVideoViewFocus();
    boolean canPlayDirectly();
    void removeBottomAd(boolean showAnim, boolean isScroll);

    void showClickableTips();

    void hideClickableTips();

    boolean isClickableTipsShowing();
}
