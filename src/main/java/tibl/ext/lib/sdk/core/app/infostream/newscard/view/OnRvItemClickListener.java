/*
 * Callback for an item click or long click, receiving the view, card item, position and an action
 * code.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.view.View;

import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;

public interface OnRvItemClickListener {
    void onItemClick(boolean isLongClick, View view, NewsCardItem saveFavoriteCard, int realPos, int action);
}
