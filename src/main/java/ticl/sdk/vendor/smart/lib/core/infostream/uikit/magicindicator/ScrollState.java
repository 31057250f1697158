/*
 * Scroll state constants, idle 0, dragging 1 and settling 2, the same numbers as ViewPager's.
 */
package ticl.sdk.vendor.smart.lib.core.infostream.uikit.magicindicator;

/**
 * 滚动状态
 */
public interface ScrollState {
    public static final int SCROLL_STATE_IDLE = 0; //闲置状态
    public static final int SCROLL_STATE_DRAGGING = 1; //拖拽中
    public static final int SCROLL_STATE_SETTLING = 2; //松手后的自动滚动
}
