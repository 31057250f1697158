/*
 * Describes a feed entry element that loads through an EntryElementCache callback, supplies its
 * view and expected height, lays out title and brand views again for a text size, and records when
 * it was last used.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import android.content.Context;
import android.view.View;

import tibl.f.f.f.f.a.infostream.newscard.cache.EntryElementCache;

public interface IEntryElement {
    void reportShow();

    void loadEntryElement(Context context, EntryElementCache.LoadEntryCallback loadEntryCallback);

    int getExpectHeight(Context mContext);

    Object getElement();

    NewsEntry getNewsEntry();

    void setNewsEntry(NewsEntry newsEntry);

    View getView();

    void relayoutViews(Context context, View titleView, View brandLabel, TextSize textSize);

    void destroy();

    void refresh();

    void   setLastUseTime(long time);

    long getLastUseTime();

}
