/*
 * Holder for the load-more row: it binds nothing of its own and keeps the base behavior, in which
 * a click on the row is reported as an item click.
 */
package ticl.sdk.news.feed.lib.impl.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;

/**
 * 加载更多Holder
 */
public class LoadMoreHolder extends BaseViewHolder {

    public LoadMoreHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
    }

}
