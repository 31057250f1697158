/*
 * Contract for one displayed element of a news entry: it pairs the page element and its view with
 * a NewsEntry and a last-use time, loads content through a cache callback, relayouts for a text
 * size, reports showing, and releases.
 */
package ticl.h.h.h.h.a.infostream.entity;

import android.content.Context;
import android.view.View;

import ticl.repack.lib.vendor.smart.sdk.infostream.newscard.cache.EntryElementCache;

public interface IEntryElement {

    // 当前页面元素: native view 或者其他
    Object getElement();

    NewsEntry getNewsEntry();

    void setNewsEntry(NewsEntry newsEntry);

    // 内容最后使用时间
    long getLastUseTime();

    void setLastUseTime(long lastUseTime);

    // 刷新
    void refresh();

    int getExpectHeight(Context context);

    // 加载内容
    void loadEntryElement(Context context, EntryElementCache.LoadEntryCallback callback);

    void relayoutViews(Context context, View entryElementView, View relayoutView, TextSize textSizePref);

    View getView();

    // 上报
    void reportShow();

    // 释放
    void destroy();

}
