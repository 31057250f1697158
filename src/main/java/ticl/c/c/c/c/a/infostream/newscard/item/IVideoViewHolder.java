/*
 * Defines what a list holder with video must offer: releasing and conditional playback, focus and
 * play-state checks, clickable tips and removing its bottom ad.
 */
package ticl.c.c.c.c.a.infostream.newscard.item;

public interface IVideoViewHolder {
    void releaseVideoIfPlaying();
    int getPosition();
    boolean hasSmartVideoViewFocus();
    void playIfNeed();
    void showClickableTips();
    void hideClickableTips();
    boolean isClickableTipsShowing();
    /**
     * 是否能直接播放
     */
    boolean canPlayDirectly();

    /**
     * 视频是否在播放中
     */
    boolean isVideoPlaying();

    /**
     * 移除底部广告
     */
    void removeBottomAd(boolean directly, boolean animate);
}
