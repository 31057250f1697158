/*
 * Defines a feed entry's displayable element. The element wraps an underlying object, is bound to
 * a NewsEntry, loads itself with an EntryElementCache callback, and exposes a View that can be
 * relaid out for a text size and measured for its expected height. It also reports exposure,
 * soft-refreshes and is destroyed. A last-use timestamp is a plain get/set pair. Clicks go to
 * OnEntryClickListener with a vertical range and the view.
 */
package com.smart.system.infostream.entity;

import android.content.Context;
import android.view.View;

import com.smart.system.infostream.newscard.cache.EntryElementCache;

/**
 * 条目元素的View抽象
 *
 */
public interface IEntryElement {

    Object getElement();

    void setLastUseTime(long ms);

    long getLastUseTime();

    // 获取展示的View
    View getView();

    void setNewsEntry(NewsEntry newsEntry);

    NewsEntry getNewsEntry();

    void loadEntryElement(Context context, EntryElementCache.LoadEntryCallback callback);

    // 重新布局
    void relayoutViews(Context activity, View parentView, View anchorView, TextSize textSize);

    // 获取期望的高度
    int getExpectHeight(Context context);

    // 上报曝光
    void reportShow();

    // 软刷新数据
    void refresh();

    // 释放资源
    void destroy();

    // 设置点击事件
    void setFeedClickListener(OnEntryClickListener listener);

    interface OnEntryClickListener {
        /**
         * 处理feed点击
         * @param clickView 用于点击处理
         */
        void handleFeedClick(int yMin, int yMax, View clickView);
    }

}
