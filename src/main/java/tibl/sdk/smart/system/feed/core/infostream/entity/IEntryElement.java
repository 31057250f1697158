package tibl.sdk.smart.system.feed.core.infostream.entity;

import android.content.Context;
import android.view.View;

import tibl.news.sdk.lib.core.main.infostream.newscard.cache.EntryElementCache;

/**
 * 在列表里面的新闻视图
 */

public interface IEntryElement {

    /**
     * 获取 新闻流入口控件
     */
    Object getElement();

    /**
     * 获取 on screen 视图
     */
    View getView();

    /**
     * 获取 entry 数据
     */
    NewsEntry getNewsEntry();

    /**
     * 绑定 entry 数据
     */
    void setNewsEntry(NewsEntry newsEntry);

    /**
     * 获取期望高度
     */
    int getExpectHeight(Context context);

    /**
     * 获取最后使用时间
     */
    long getLastUseTime();

    /**
     * 设置最后使用时间
     */
    void setLastUseTime(long time);

    /**
     * 重新调整控件，根据相关配置
     */
    void relayoutViews(Context context, View parentView, View labelView, TextSize textSize);

    /**
     * 销毁控件等
     */
    void destroy();

    /**
     * 加载 entry 控件
     */
    void loadEntryElement(Context context, EntryElementCache.LoadEntryCallback callback);

    /**
     * 上报曝光事件，如有需要
     */
    void reportShow();

    /**
     * 刷新
     */
    void refresh();
}
