/*
 * Load-more row holder with no behaviour of its own; a tap on the row reaches the listener as a
 * non-ad item click through BaseViewHolder.
 */
package ticl.c.c.c.c.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.entity.MultiChannel;

public class LoadMoreHolder extends BaseViewHolder {
    public LoadMoreHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage,multiChannel);
    }
}
