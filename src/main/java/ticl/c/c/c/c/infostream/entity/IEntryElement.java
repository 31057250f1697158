/*
 * Defines an entry resource element that loads its data through an EntryElementCache callback,
 * exposes that data through getElement and its View through getView, and can be refreshed, relaid
 * out for a TextSize, reported when shown and destroyed.
 */
package ticl.c.c.c.c.infostream.entity;

import android.content.Context;
import android.view.View;

import ticl.c.c.c.c.infostream.newscard.cache.EntryElementCache;

/**
 * 入口资源元素，用于具体资源的加载、刷新和显示
 */
public interface IEntryElement {

  View getView();

  /**
   * 获取资源元素，即数据
   */
  Object getElement();

  /**
   * 获取 入口资源详情 {@link NewsEntry}
   */
  NewsEntry getNewsEntry();

  /**
   * 设置 入口详情
   */
  void setNewsEntry(NewsEntry newsEntry);

  int getExpectHeight(Context context);

  /**
   * 刷新
   */
  void refresh();

  void setLastUseTime(long lastUseTime);

  long getLastUseTime();

  /**
   * 加载入口资源
   */
  void loadEntryElement(Context context, EntryElementCache.LoadEntryCallback loadEntryCallback);

  /**
   * 重新调整视图布局
   */
  void relayoutViews(Context context, View parentView, View parentNoAdView, TextSize currentTextSize);

  /**
   * 销毁
   */
  void destroy();

  /**
   * 资源显示时上报数据
   */
  void reportShow();
}
