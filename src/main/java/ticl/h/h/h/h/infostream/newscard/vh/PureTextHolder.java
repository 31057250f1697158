/*
 * Holder for text-only news rows; it adds nothing to the shared news holder behavior it extends.
 */
package ticl.h.h.h.h.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.entity.MultiChannel;

public class PureTextHolder extends AbsNewsViewHolder {
    public PureTextHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
    }
}
