/*
 * Text-only news card holder that adds nothing to AbsNewsViewHolder, so all of its binding and
 * recycling come from that class.
 */
package ticl.c.c.c.c.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.entity.MultiChannel;

public class PureTextHolder extends AbsNewsViewHolder {
    public PureTextHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage,multiChannel);
    }
}
