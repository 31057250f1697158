package tibl.app.sdk.news.feed.core.infostream.uikit.magicindicator;

/**
 * 滚动状态常量
 */
public interface ScrollState {
    /** 静止 */
    int SCROLL_STATE_IDLE = 0;
    /** 拖拽 */
    int SCROLL_STATE_DRAGGING = 1;
    /** 滑动 */
    int SCROLL_STATE_SETTLING = 2;
}
