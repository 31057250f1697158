/*
 * Int codes for the three scroll states: idle, dragging and settling.
 */
package gg.gg.gg.lflw.gg.a.infostream.uikit.magicindicator;

public interface ScrollState {
    int SCROLL_STATE_IDLE = 0;
    int SCROLL_STATE_DRAGGING = 1;
    int SCROLL_STATE_SETTLING = 2;
}
