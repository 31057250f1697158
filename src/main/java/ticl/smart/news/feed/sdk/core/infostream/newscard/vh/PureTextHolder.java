/*
 * Holder for text-only news cards. It adds nothing to its parent class, which does all the
 * binding.
 */
package ticl.smart.news.feed.sdk.core.infostream.newscard.vh;

import android.view.View;

import androidx.annotation.NonNull;

import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;

public class PureTextHolder extends AbsNewsViewHolder {
    public PureTextHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
    }
}
