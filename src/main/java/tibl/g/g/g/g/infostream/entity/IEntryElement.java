package tibl.g.g.g.g.infostream.entity;

import android.content.Context;
import android.view.View;

import tibl.sdk.lib.core.module.infostream.newscard.cache.EntryElementCache;

/**
 * 资讯入口元素资讯单元接口
 */
public interface IEntryElement {

    /**
     * 准备好资讯单元对应的数据载体对象，除了View之外的其它数据
     *
     * @param context  Context对象
     * @param callback 加载结果回调接口
     */
    void loadEntryElement(Context context, EntryElementCache.LoadEntryCallback callback);

    /**
     * 获取资讯单元对应的View对象，即将资讯单元数据填充到View
     *
     * @return View对象
     */
    View getView();

    /**
     * 获取资讯单元对应的数据的 具体对象引用，可能是资讯、可能是广告
     *
     * @return 资讯单元对应的数据对象
     */
    Object getElement();

    /**
     * 重新计算并调整新的布局、测量视图，新的定制化标题字体、正文字体等。刷新重绘视图
     *
     * @param context         Context对象
     * @param titleTextView   标题，或者M:N视图对象
     * @param summaryTextView 摘要文字视图对象
     * @param textSize        原生的、自定义的 字体设置
     */
    void relayoutViews(Context context, View titleTextView,
                       View summaryTextView, TextSize textSize);

    /**
     * 上报展示
     */
    void reportShow();

    /**
     * 刷新资讯重建View
     */
    void refresh();

    /**
     * 销毁实例
     */
    void destroy();

    /**
     * 设置最近使用时间
     */
    void setLastUseTime(long l);

    /**
     * 返回最近使用时间
     */
    long getLastUseTime();

    /**
     * 设置资讯数据
     */
    void setNewsEntry(NewsEntry newsEntry);

    /**
     * 获取资讯数据
     */
    NewsEntry getNewsEntry();

    /**
     * 获取期望高度
     */
    int getExpectHeight(Context context);
}
