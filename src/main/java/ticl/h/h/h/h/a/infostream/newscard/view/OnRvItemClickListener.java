/*
 * Callback for clicks on news card list items, carrying the checked state, card and position.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.view.View;

import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;

public interface OnRvItemClickListener {

    void onItemClick(boolean isChecked, View itemView, NewsCardItem cardItem , int position, int containerViewType);

}
