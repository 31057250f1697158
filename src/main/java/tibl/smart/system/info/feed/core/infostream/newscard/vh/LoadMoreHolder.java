/*
 * Holder for the load-more row, adding nothing to the base class, so a tap on the row is reported
 * as a plain item click.
 */
package tibl.smart.system.info.feed.core.infostream.newscard.vh;

import android.view.View;

import androidx.annotation.NonNull;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;

public class LoadMoreHolder extends BaseViewHolder{

    public LoadMoreHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel oc) {
        super(itemView, itemViewType, prireRaPage, oc);
    }
}
