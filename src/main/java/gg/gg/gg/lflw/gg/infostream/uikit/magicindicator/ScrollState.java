/*
 * Integer codes for the three pager scroll states: idle, dragging and settling.
 */
package gg.gg.gg.lflw.gg.infostream.uikit.magicindicator;

public interface ScrollState {
    @SuppressWarnings("unused")
    int SCROLL_STATE_IDLE = 0;
    @SuppressWarnings("unused")
    int SCROLL_STATE_DRAGGING = 1;
    @SuppressWarnings("unused")
    int SCROLL_STATE_SETTLING = 2;
}
