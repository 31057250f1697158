/*
 * Integer codes for the pager scroll states: idle, dragging and settling.
 */
package tibl.sdk.core.news.feed.infostream.uikit.magicindicator;

public interface ScrollState {
    int SCROLL_STATE_IDLE = 0;
    int SCROLL_STATE_DRAGGING = 1;
    int SCROLL_STATE_SETTLING = 2;
}
