/*
 * Named ints for the scroll states that the indicator passes to its navigator.
 */
package tibl.news.feed.sdk.core.infostream.uikit.magicindicator;

public interface ScrollState {
    // 与ViewPager页滚动状态对应
    int SCROLL_STATE_IDLE = 0; // 静止，没有滚动
    int SCROLL_STATE_DRAGGING = 1; // 正在被拖动
    int SCROLL_STATE_SETTLING = 2; // 滚动沉降，自由滚动结束
}
