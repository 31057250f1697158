/*
 * Callback receiving a clicked item view with its NewsCardItem, position and channel data index.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.view.View;

import ticl.h.h.h.h.infostream.entity.NewsCardItem;

public interface OnRvItemClickListener {

    void onItemClick(boolean fromPrireRaSdk, View view, NewsCardItem newsCardItems, int itemPosition, int channelDataIndex);

}
