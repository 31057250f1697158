package tibl.sdk.news.feed.core.infostream.uikit.magicindicator;

/**
 * ViewPager 的滚动位置状态
 */
public interface ScrollState {
    /**
     * 静止
     */
    int SCROLL_STATE_IDLE = 0;
    /**
     * 拖动
     */
    int SCROLL_STATE_DRAGGING = 1;
    /**
     * 滚动
     */
    int SCROLL_STATE_SETTLING = 2;
}
