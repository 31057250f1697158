package com.evbeto.ui.internal.widget;

import android.view.MotionEvent;

/**
 * Scroll gestures over a multi-choice list (used to extend the selection by swiping).
 */
public interface MultiChoiceScrollListener {
    /**
     * Same signature as GestureDetector's onScroll. Return true when the event is consumed.
     */
    boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
}
