package tibl.e.e.e.e.infostream.newscard.item;

/**
 * Contract for list items that host inline video, used to manage playback and tips while
 * scrolling.
 */
public interface IVideoViewHolder {

    /**
     * @return true: 正在播放视频
     */
    boolean isVideoPlaying();

    /**
     * @return int RecyclerView所在的位置
     */
    int getPosition();

    /**
     * 隐藏可点击提示语
     */
    void hideClickableTips();

    /**
     * 展示可点击提示语
     */
    void showClickableTips();

    /**
     * @return true: 正在展示可点击提示语
     */
    boolean isClickableTipsShowing();

    /**
     * @return true: 如果SmartVideoView还显示在界面上
     */
    boolean hasSmartVideoViewFocus();

    /**
     * @return true: 满足直接播放视频的条件
     */
    boolean canPlayDirectly();

    /**
     * 满足播放条件的情况下播放视频
     */
    void playIfNeed();

    /**
     * 释放video占用的资源
     */
    void releaseVideoIfPlaying();

    /**
     * 移除底部广告
     *
     * @param removeImmediately  是否立即移除
     * @param deleteReportBottom 是否删除数据中的广告
     */
    void removeBottomAd(boolean removeImmediately, boolean deleteReportBottom);

}
