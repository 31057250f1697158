/*
 * Contract for an entry element in the feed: it wraps an underlying element and a NewsEntry, loads
 * through an EntryElementCache callback, reports when shown, relayouts for a text size, refreshes,
 * and is destroyed, with a last-use timestamp kept alongside.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import android.content.Context;
import android.view.View;

import tibl.g.g.g.g.a.infostream.newscard.cache.EntryElementCache;

/**
 * 入口元素接口
 */
public interface IEntryElement {

    Object getElement();

    NewsEntry getNewsEntry();

    void setNewsEntry(NewsEntry newsEntry);

    void loadEntryElement(Context context, EntryElementCache.LoadEntryCallback mLoadEntryCallback);

    void reportShow();

    /**
     * 重新布局
     */
    void relayoutViews(Context context, View entryPager, View recyclerView, TextSize textSize);

    /**
     * 刷新
     */
    void refresh();

    void destroy();


    long getLastUseTime();

    void setLastUseTime(long lastUseTime);

    int getExpectHeight(Context context);

    View getView();
}
