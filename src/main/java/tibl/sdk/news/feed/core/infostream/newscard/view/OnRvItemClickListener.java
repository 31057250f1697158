/*
 * Callback for a click on a list item, giving the view, item, position and click type.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.view.View;

import tibl.f.f.f.f.infostream.entity.NewsCardItem;

public interface OnRvItemClickListener {
    void onItemClick(boolean clicked, View view, NewsCardItem data, int position, int clickType);
}
