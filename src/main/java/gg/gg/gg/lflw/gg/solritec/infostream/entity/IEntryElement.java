/*
 * Contract for a cached list entry element that can produce its view, refresh, report a show,
 * relayout for a text size, track last-use time, and load itself asynchronously through
 * EntryElementCache.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import android.content.Context;
import android.view.View;

import gg.gg.gg.lflw.gg.a.infostream.newscard.cache.EntryElementCache;

public interface IEntryElement {
    View getView();

    void refresh();

    void reportShow();

    void destroy();

    int getExpectHeight(Context context);

    Object getElement();

    void relayoutViews(Context context, View contentView, View bottomBarView, TextSize textSize);

    void setLastUseTime(long time);

    long getLastUseTime();

    NewsEntry getNewsEntry();

    void setNewsEntry(NewsEntry newsEntry);

    void loadEntryElement(Context context, EntryElementCache.LoadEntryCallback loadEntryCallback);
}
