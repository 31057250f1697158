package com.smart.system.infostream.module.draw;

import com.smart.system.commonlib.ArgRunnable;

/**
 * Gives the draw (full-screen video) widget its news: the first page when it opens without data,
 * then further pages as the user scrolls.
 */
public abstract class DrawContentProvider {

    /** The first page; by default the same as the next page. */
    public void loadBaseData(ArgRunnable<DrawWidgetLoadMoreResult> resultCallback) {
        loadMore(resultCallback);
    }

    /**
     * loadBaseData calls this by default, so changing it also changes the first page unless
     * loadBaseData is overridden.
     */
    public abstract void loadMore(ArgRunnable<DrawWidgetLoadMoreResult> resultCallback);
}
