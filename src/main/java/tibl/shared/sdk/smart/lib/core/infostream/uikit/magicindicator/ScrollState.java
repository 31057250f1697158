/*
 * Pager scroll-state constants with the same values ViewPager reports.
 */
package tibl.shared.sdk.smart.lib.core.infostream.uikit.magicindicator;

public interface ScrollState {
    int SCROLL_STATE_IDLE = 0;
    int SCROLL_STATE_DRAGGING = 1;
    int SCROLL_STATE_SETTLING = 2;
}
