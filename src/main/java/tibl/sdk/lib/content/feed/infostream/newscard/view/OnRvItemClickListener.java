/*
 * Callback for a click on a news card row, passing the clicked view, the item, its position and
 * the channel id.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.view.View;

import tibl.d.d.d.d.infostream.entity.NewsCardItem;

public interface OnRvItemClickListener {
    /**
     * card的点击事件
     */
    void onItemClick(boolean isChannelItem, View view, NewsCardItem newsCardItem, int position, int channelId);
}
