/*
 * Gives the three ViewPager scroll states under this package's own names, with the same int
 * values.
 */
package com.smart.system.infostream.uikit.magicindicator;

import androidx.viewpager.widget.ViewPager;

public interface ScrollState {
    /**
     * ViewPager切换状态,空闲状态
     */
    int SCROLL_STATE_IDLE = ViewPager.SCROLL_STATE_IDLE;

    /**
     * ViewPager切换状态,拖动状态
     */
    int SCROLL_STATE_DRAGGING = ViewPager.SCROLL_STATE_DRAGGING;

    /**
     * ViewPager切换状态,归位状态
     */
    int SCROLL_STATE_SETTLING = ViewPager.SCROLL_STATE_SETTLING;
}
