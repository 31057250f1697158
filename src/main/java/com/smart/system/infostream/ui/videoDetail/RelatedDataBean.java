/*
 * Holds one page of related items: the list, which may be null, whether more pages follow, and
 * whether the server reported no data. All three values are set in the constructor and can only be
 * read afterwards.
 */
package com.smart.system.infostream.ui.videoDetail;

import androidx.annotation.Nullable;

import com.smart.system.infostream.entity.NewsCardItem;

import java.util.List;

public class RelatedDataBean {

    @Nullable
    private List<NewsCardItem> data;

    private boolean hasMore;

    private boolean noData = false;

    /**
     * The list is stored by reference after an unchecked cast, so later changes made through the
     * original list show up in getData.
     */
    @SuppressWarnings("unchecked")
    public RelatedDataBean(List<? extends NewsCardItem> data, boolean hasMore, boolean noData) {
        // Read-only use: the list is handed on as the items of a page.
        this.data = (List<NewsCardItem>) data;
        this.hasMore = hasMore;
        this.noData = noData;
    }

    @Nullable
    public List<NewsCardItem> getData() {
        return data;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean isNoData() {
        return noData;
    }

    @Override
    public String toString() {
        return "RelatedDataBean{" +
                "data=" + data +
                ", hasMore=" + hasMore +
                ", noData=" + noData +
                '}';
    }
}
