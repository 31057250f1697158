/*
 * Callback for a click on a news card, giving the clicked view, the item, its list position and
 * item id.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.view.View;

import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;

public interface OnRvItemClickListener {
    /**
     * @param rvPos          RV的位置
     */
    void onItemClick(boolean isOpenImgMode, View view, NewsCardItem newsCardItem, int rvPos, int newsCardItemId);
}
