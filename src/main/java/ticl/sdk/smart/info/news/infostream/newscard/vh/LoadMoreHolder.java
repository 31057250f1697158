/*
 * Holder for the load-more row. It adds nothing to the base class, so a tap on it is reported as a
 * plain item click.
 */
package ticl.sdk.smart.info.news.infostream.newscard.vh;

import android.view.View;

import androidx.annotation.NonNull;

import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.entity.MultiChannel;

public class LoadMoreHolder extends BaseViewHolder {
    public LoadMoreHolder(@NonNull View rootView, int cardStyle, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(rootView, cardStyle, prireRaPage, multiChannel);
    }
}
