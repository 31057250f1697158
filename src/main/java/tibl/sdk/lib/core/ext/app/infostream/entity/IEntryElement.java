/*
 * Describes a content element that owns a View and loads itself through a callback. It keeps a
 * last-use time, and it can be refreshed, reported as shown, re-laid out for a new text size, and
 * destroyed.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import android.content.Context;
import android.view.View;

import tibl.sdk.core.lib.module.app.infostream.newscard.cache.EntryElementCache;

public interface IEntryElement {


    long getLastUseTime();
    void setLastUseTime(long lastUseTime);

    int getExpectHeight(Context context);

    Object getElement();

    View getView();

    void refresh();

    void reportShow();

    void destroy();

    void setNewsEntry(NewsEntry newsEntry);
    NewsEntry getNewsEntry();
    /**
     * The load result arrives through EntryElementCache.LoadEntryCallback rather than as a return
     * value.
     */
    void loadEntryElement(Context context, EntryElementCache.LoadEntryCallback loadEntryCallback);



    /**
     * 根据 新的 文字尺寸 重新布局 标题，内容 的大小
     * @param titleTextView
     * @param contentTextView
     * @param textSize
     */
    void relayoutViews(Context context, View titleTextView, View contentTextView, TextSize textSize);
}
