/*
 * Holder for the load-more row. It adds no binding to the base, so only the base's item-tap
 * reporting applies.
 */
package ticl.smart.news.feed.sdk.core.infostream.newscard.vh;

import android.view.View;

import androidx.annotation.NonNull;

import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;

public class LoadMoreHolder extends BaseViewHolder {
    public LoadMoreHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
    }
}
