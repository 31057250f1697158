/*
 * Callback for a tapped or auto-played feed item, giving its view, data, index and view type.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import android.view.View;

import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;

/**
 * 点击事件回调
 * */
public interface OnRvItemClickListener {
    void onItemClick(boolean isAutoPlay, View view, NewsCardItem newsCardItem, int index, int viewType);
}
