/*
 * Declares a callback for clicks on a news card item, passing the clicked view, the item, its
 * position, a type value and a fromTop flag.
 */
package com.smart.system.infostream.newscard.view;

import android.view.View;

import com.smart.system.infostream.entity.NewsCardItem;

public interface OnRvItemClickListener {
    void onItemClick(boolean fromTop, View view, NewsCardItem newsCardItem, int position, int type);

}
