/*
 * Text-only news card that adds nothing to AbsNewsViewHolder, so all of its binding comes from
 * that class.
 */
package ticl.h.h.h.h.a.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;

public class PureTextHolder extends AbsNewsViewHolder {
    public PureTextHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
    }
}
