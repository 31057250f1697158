/*
 * Holder for the load-more row. It adds nothing to the base, so a tap on the row reaches the
 * listener as a non-ad item click.
 */
package tibl.base.core.module.lib.impl.infostream.newscard.vh;

import android.view.View;

import androidx.annotation.NonNull;

import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;

public class LoadMoreHolder extends BaseViewHolder {

    public LoadMoreHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
    }

}
