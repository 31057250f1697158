/*
 * Holder for text-only news rows; it adds no views or binding of its own beyond the news holder it
 * extends.
 */
package tibl.smart.system.info.feed.core.infostream.newscard.vh;

import android.view.View;

import androidx.annotation.NonNull;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;

public class PureTextHolder extends AbsNewsViewHolder {

    public PureTextHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel oc) {
        super(itemView, itemViewType, prireRaPage, oc);
    }
}
