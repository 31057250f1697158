package tibl.d.d.d.d.infostream.entity;

import android.content.Context;
import android.view.View;

import tibl.d.d.d.d.infostream.newscard.cache.EntryElementCache;

/**
 * 入口元素接口，集成百度CPU和常规原生入口元素等
 */
public interface IEntryElement {

    /**
     * 获取Element最近一次使用的时刻
     * return 返回时间戳
     */
    long getLastUseTime();

    /**
     * 设置Element最近一次使用的时刻
     */
    void setLastUseTime(long timeStamp);

    /**
     * 获取浮层入口关联的新闻数据
     */
    NewsEntry getNewsEntry();

    /**
     * 对元素视图进行样式重新布局
     * @param context  上下文
     * @param container  容器
     * @param close  关闭控件
     * @param currentTextSize 当前文字设置大小
     */
    void relayoutViews(Context context, View container, View close, TextSize currentTextSize);

    /**
     * 改变新闻对象，同时更改对应UI
     */
    void setNewsEntry(NewsEntry newsEntry);

    /**
     * 返回元素View；
     */
    View getView();

    /**
     * 返回元素Element
     */
    Object getElement();

    /**
     * 获取元素预计的高度
     */
    int getExpectHeight(Context context);

    /**
     * 加载入口元素
     *
     * @param loadEntryCallback 回调
     */
    void loadEntryElement(Context context, EntryElementCache.LoadEntryCallback loadEntryCallback);

    /**
     * 此方法可调用以刷新新闻内容
     */
    void refresh();

    /**
     * 销毁元素
     */
    void destroy();

    /**
     * 上报曝光数据
     */
    void reportShow();
}
