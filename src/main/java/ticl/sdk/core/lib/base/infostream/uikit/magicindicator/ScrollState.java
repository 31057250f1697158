/*
 * Integer constants for scroll state values passed to onPageScrollStateChanged.
 */
package ticl.sdk.core.lib.base.infostream.uikit.magicindicator;

/**
 * 对应ViewPager.SCROLL_STATE_IDLE/DRAGGING/SETTLING
 */
public interface ScrollState {
	int SCROLL_STATE_IDLE = 0;
	int SCROLL_STATE_DRAGGING = 1;
	int SCROLL_STATE_SETTLING = 2;
}
