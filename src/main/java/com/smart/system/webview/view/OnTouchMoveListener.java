/*
 * Callback reporting a view's touch movement as ACTION_DOWN or ACTION_UP.
 */
package com.smart.system.webview.view;

public interface OnTouchMoveListener {
    int ACTION_DOWN = 2;
    int ACTION_UP = 1;

    void onViewMove(int action);
}
