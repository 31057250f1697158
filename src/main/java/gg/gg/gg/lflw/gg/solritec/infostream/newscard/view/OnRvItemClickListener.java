/*
 * Callback for a clicked list card, giving the clicked side, view, item, position and view type.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

import android.view.View;

import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;

public interface OnRvItemClickListener {
    void onItemClick(boolean isLeftClick, View view, NewsCardItem newsCardItem, int position, int viewType);
}
