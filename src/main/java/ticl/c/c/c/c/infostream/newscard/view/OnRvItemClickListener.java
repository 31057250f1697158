/*
 * Callback for a tap on a feed item, carrying the tapped view, the item, its position and type.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.view.View;

import ticl.c.c.c.c.infostream.entity.NewsCardItem;

public interface OnRvItemClickListener {
    void onItemClick(boolean isShowVideo, View wrapView, NewsCardItem newsCardItem, int position, int type);
}
