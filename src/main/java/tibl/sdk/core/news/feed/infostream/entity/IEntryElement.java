/*
 * Describes a feed element tied to a NewsEntry. loadEntryElement fills it and reports back through
 * an EntryElementCache callback, and getView and getElement expose the result. destroy releases
 * the element, and the last-use time getter and setter let its owner track when it was last
 * touched.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import android.content.Context;
import android.view.View;

import tibl.sdk.core.base.app.infostream.newscard.cache.EntryElementCache;

/**
 * 基础拓展
 */
public interface IEntryElement {
    //新闻实体
    NewsEntry getNewsEntry();

    //新闻实体
    void setNewsEntry(NewsEntry entry);

    // 刷新
    void refresh();

    // 上报展示
    void reportShow();

    /**
     * 调整view的宽高
     *
     * @param context
     */
    void relayoutViews(final Context context, final View oldView, final View newView, final TextSize textSize);

    // 实际数据加载
    void loadEntryElement(Context context, EntryElementCache.LoadEntryCallback callback);

    // 上次使用时间
    long getLastUseTime();

    // 设置上次使用时间
    void setLastUseTime(long time);

    /**
     * @return 期望的高度
     */
    int getExpectHeight(final Context context);

    Object getElement();

    View getView();

    void destroy();
}
