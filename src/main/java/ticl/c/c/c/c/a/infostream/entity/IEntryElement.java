/*
 * Defines the contract for a wrapped feed element. It is bound to a NewsEntry, builds and relays
 * out its own View, and loads itself through an EntryElementCache callback. It also reports being
 * shown, refreshes and is destroyed, and it keeps a get/set pair for the time it was last used.
 */
package ticl.c.c.c.c.a.infostream.entity;

import android.content.Context;
import android.view.View;

import ticl.c.c.c.c.a.infostream.newscard.cache.EntryElementCache;

// 各种元素类的公共接口，所有元素都需要进行包装
public interface IEntryElement
{
    NewsEntry getNewsEntry();
    void setNewsEntry(NewsEntry entry);

    void reportShow();

    View getView();

    /**
     * 返回资讯类型对应的元素对象
     * @return
     */
    Object getElement();

    /**
     * 重新布局视图
     * */
    void relayoutViews(Context mActivity, View mPopupContentView, View mContainer, TextSize fontSize);
    void refresh();

    void loadEntryElement(Context ctx, EntryElementCache.LoadEntryCallback loadEntryCallback);

    void destroy();

    /***
     * 上次使用时间
     */
    long getLastUseTime();

    /**
     * 设置上次使用时间
     */
    void setLastUseTime(long time);

    /* 从资讯列表节点，获取它的期望高度 */
    int getExpectHeight(Context ctx);
}
