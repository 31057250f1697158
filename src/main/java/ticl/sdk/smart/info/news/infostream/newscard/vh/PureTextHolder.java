/*
 * Text-only news card. It adds no views or behavior to its superclass and only passes the
 * constructor arguments through.
 */
package ticl.sdk.smart.info.news.infostream.newscard.vh;

import android.view.View;

import androidx.annotation.NonNull;

import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.entity.MultiChannel;

public class PureTextHolder extends AbsNewsViewHolder {
    public PureTextHolder(@NonNull View rootView, int cardStyle, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(rootView, cardStyle, prireRaPage, multiChannel);
    }
}
