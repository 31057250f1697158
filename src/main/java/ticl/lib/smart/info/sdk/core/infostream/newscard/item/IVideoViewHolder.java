/*
 * Contract for list holders that play video, covering playback state and control, focus, bottom ad
 * removal and clickable tips.
 */
package ticl.lib.smart.info.sdk.core.infostream.newscard.item;

public interface IVideoViewHolder {
    boolean canPlayDirectly();
    int getPosition();
    boolean hasSmartVideoViewFocus();
    boolean isVideoPlaying();
    void releaseVideoIfPlaying();
    void playIfNeed();
    void removeBottomAd(boolean onlyOld, boolean delayRemove);
    void showClickableTips();
    void hideClickableTips();
    boolean isClickableTipsShowing();
}
