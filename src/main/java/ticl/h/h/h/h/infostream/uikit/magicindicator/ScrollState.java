/*
 * Scroll state codes equal to ViewPager's idle, dragging and settling values.
 */
package ticl.h.h.h.h.infostream.uikit.magicindicator;

/**
 * state常量接口
 */
public interface ScrollState {
    int SCROLL_STATE_IDLE = 0;
    int SCROLL_STATE_DRAGGING = 1;
    int SCROLL_STATE_SETTLING = 2;
}
