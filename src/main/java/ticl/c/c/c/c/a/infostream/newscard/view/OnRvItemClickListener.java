/*
 * Callback for a tapped list item, giving its view, data, view type, position and a report flag.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.view.View;

import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;

public interface OnRvItemClickListener {

    void onItemClick(boolean isReport, View view, NewsCardItem NewsCardItem, int viewType, int position);

}
