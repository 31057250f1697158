package com.smart.system.commonlib.widget;

/**
 * Lets callers drive the load-more row without depending on the view class.
 */
public interface LoadMoreUIHandler {

    void loadingMoreEnd(String hint);

    void loadingMoreStart(String status);

    /** Same as loadingMoreStart. */
    default void loadingMore(String status) {
        loadingMoreStart(status);
    }

    /** Same as loadingMoreStart. */
    default void showLoadingMore(String status) {
        loadingMoreStart(status);
    }

    /** Ends loading showing the hint; autoDismiss lets a view fade the hint out afterwards. */
    default void showLoadEnd(String hint, boolean autoDismiss) {
        loadingMoreEnd(hint);
    }
}
