/*
 * Receives a tapped row's view, item data, position and type, plus an isCpuAd flag.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.view.View;

import app.news.feed.sdk.core.infostream.entity.NewsCardItem;

public interface OnRvItemClickListener {
    void onItemClick(boolean isCpuAd, View view, NewsCardItem data, int pos, int type);
}
