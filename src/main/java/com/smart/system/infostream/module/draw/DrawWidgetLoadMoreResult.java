/*
 * Result of a load-more request in final fields: a success flag, whether more items exist, and the
 * loaded list.
 */
package com.smart.system.infostream.module.draw;

import com.smart.system.infostream.entity.IBaseNews;

import com.smart.system.commonlib.CommonUtils2;

import java.util.List;

public class DrawWidgetLoadMoreResult {
    public final boolean success;
    public final boolean hasMore;
    public final List<?> data;

    public DrawWidgetLoadMoreResult(boolean success, boolean hasMore, List<?> data) {
        this.success = success;
        this.hasMore = hasMore;
        this.data = data;
    }

    /** The items as the news of the draw widget (the list holds IBaseNews items). */
    @SuppressWarnings("unchecked")
    public List<IBaseNews> getData() {
        // Unchecked cast: the list is not inspected, so an element that is not an IBaseNews fails
        // only when it is read as one.
        return (List<IBaseNews>) data;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        // Logs the list size through CommonUtils2 rather than the items.
        return "DrawWidgetLoadMoreResult{" +
                "success=" + success +
                ", hasMore=" + hasMore +
                ", data=" + CommonUtils2.getListSize(data) +
                '}';
    }
}
