/*
 * Contract for an entry element tied to a NewsEntry: the element is loaded through an
 * EntryElementCache callback, then exposes its underlying object, its view and an expected height,
 * and can be relaid out for a text size, refreshed or destroyed.
 */
package tibl.f.f.f.f.infostream.entity;

import android.content.Context;
import android.view.View;

import tibl.sdk.smart.system.core.infostream.newscard.cache.EntryElementCache;

/**
 * 入口元素接口，返回入口元素
 */
public interface IEntryElement {

    void loadEntryElement(Context ctx, final EntryElementCache.LoadEntryCallback callback);

    /**
     * 获取相关的NewsEntry实体
     */
    NewsEntry getNewsEntry();

    /** 设置相关的NewsEntry实体 */
    void setNewsEntry(NewsEntry entry);

    void destroy();

    Object getElement();

    View getView();

    int getExpectHeight(Context ctx);

    /**
     * Read together with setLastUseTime; the interface only carries the timestamp.
     */
    long getLastUseTime();

    void reportShow();

    void setLastUseTime(long time);

    void refresh();

    void relayoutViews(Context ctx, View parent, View innerView, TextSize size);

}
