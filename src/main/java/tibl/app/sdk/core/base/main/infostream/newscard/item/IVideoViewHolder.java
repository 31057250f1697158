/*
 * A contract that video card holders implement, so the list can ask about video focus, position,
 * playback and clickable tips, and can trigger play, release or bottom-ad removal.
 */
package tibl.app.sdk.core.base.main.infostream.newscard.item;

/**
 * 主要用于返回主要的视频操作状态，包括是否有焦点，位置，是否可以直接播放
 */
public interface IVideoViewHolder {

    boolean hasSmartVideoViewFocus();

    //获取当前的ViewHolder的包含的位置
    int getPosition();

    //获取当前的播放的状态
    boolean isVideoPlaying();

    //主要是用于判断当前的VideoViewHolder的状态
    boolean canPlayDirectly();

    void playIfNeed();

    public void releaseVideoIfPlaying();

    public void removeBottomAd(boolean isRealRemove, boolean fromUser);

    void showClickableTips();

    void hideClickableTips();

    boolean isClickableTipsShowing();
}
