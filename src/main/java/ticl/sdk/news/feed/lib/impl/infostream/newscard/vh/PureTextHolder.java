/*
 * Text-only news card holder that adds nothing to AbsNewsViewHolder; all binding and recycling
 * come from that superclass.
 */
package ticl.sdk.news.feed.lib.impl.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;

/**
 * 纯文本Holder
 *
 */
public class PureTextHolder extends AbsNewsViewHolder {

    public PureTextHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
    }
}
