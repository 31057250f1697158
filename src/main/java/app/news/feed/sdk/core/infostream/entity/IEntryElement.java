package app.news.feed.sdk.core.infostream.entity;

import android.content.Context;
import android.view.View;

import gg.gg.gg.lflw.gg.infostream.newscard.cache.EntryElementCache;

/**
 * 内容入口元素接口
 */
public interface IEntryElement {
    /**
     * 获取View
     */
    View getView();

    /**
     * 刷新数据
     */
    void refresh();

    /**
     * Reports that the element was shown; separate from refresh so a reload does not count as a
     * new impression.
     */
    void reportShow();

    /**
     * 期望的高度
     */
    int getExpectHeight(Context context);

    /**
     * 重新调整View布局
     * @param context
     * @param top 顶部View
     * @param center 中心View
     * @param textSize 文字大小
     */
    void relayoutViews(Context context, View top, View center, TextSize textSize);
    /**
     * Destroy
     */
    void destroy();

    /**
     * 获取Element
     *
     * @return Element
     */
    Object getElement();

    /**
     * 设置最后使用时间
     *
     * @param time 使用时间
     */
    void setLastUseTime(long time);

    /**
     * 获取最后使用时间
     *
     * @return 使用时间
     */
    long getLastUseTime();

    /**
     * The entry this element renders; setNewsEntry replaces it, and loadEntryElement reports
     * completion through the cache callback.
     */
    NewsEntry getNewsEntry();

    void setNewsEntry(NewsEntry entry);

    void loadEntryElement(Context context, EntryElementCache.LoadEntryCallback callback);
}
