/*
 * Callback for a tapped feed item, given its view, data, position, view type and a fake-news flag.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.view.View;

import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;

public interface OnRvItemClickListener {
    void onItemClick(boolean isCpuFakeNews, View expView, NewsCardItem newsCardItem, int position, int viewType);
}
