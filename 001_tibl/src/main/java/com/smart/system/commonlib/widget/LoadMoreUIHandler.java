package com.smart.system.commonlib.widget;

/**
 * Lets callers drive the load-more row without depending on the view class.
 */
public interface LoadMoreUIHandler {

    void loadingMoreEnd(String hint);

    void loadingMoreStart(String status);
}
