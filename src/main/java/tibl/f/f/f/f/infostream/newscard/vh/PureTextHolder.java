/*
 * Text-only news card. It adds no views or binding of its own, so all its behaviour comes from
 * AbsNewsViewHolder and the base class.
 */
package tibl.f.f.f.f.infostream.newscard.vh;

import android.view.View;

import androidx.annotation.NonNull;

import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.entity.MultiChannel;

public class PureTextHolder extends AbsNewsViewHolder {

    public PureTextHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, itemViewType, prireRaPage, channel);
    }
}
