/*
 * Callback for a click on a feed item, carrying the view, item, type and sub-position.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.view.View;

import tibl.g.g.g.g.infostream.entity.NewsCardItem;

/**
 * 卡片icon事件回调
 */
public interface OnRvItemClickListener {

    void onItemClick(boolean mainScreen, View view, NewsCardItem newsCardItem, int type, int subposition);
}
