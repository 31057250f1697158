package ticl.lib.core.browser.webplus.ui.infostream.uikit.magicindicator;

/**
 * These values equal ViewPager's scroll states, which ViewPagerHelper passes through unchanged.
 */
public interface ScrollState {
    /**
     * The view is not currently in motion.
     */
    int SCROLL_STATE_IDLE = 0;

    /**
     * The scroller is currently being dragged by the user.
     */
    int SCROLL_STATE_DRAGGING = 1;

    /**
     * The scroller is in motion, but not because the user is dragging
     */
    int SCROLL_STATE_SETTLING = 2;
}
