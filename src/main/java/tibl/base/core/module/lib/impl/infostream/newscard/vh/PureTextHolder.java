/*
 * Text-only news card. It has no views of its own, and all its binding comes from
 * AbsNewsViewHolder.
 */
package tibl.base.core.module.lib.impl.infostream.newscard.vh;

import android.view.View;

import androidx.annotation.NonNull;

import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;

public class PureTextHolder extends AbsNewsViewHolder {

    public PureTextHolder(@NonNull View itemView,
                          int itemViewType,
                          @NonNull PrireRaPage prireRaPage,
                          MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
    }
}
