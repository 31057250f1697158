/*
 * A NewsCardView for hot news that changes nothing but the layout resource it reports.
 * Construction, loading, binding and event handling all come unchanged from the parent class,
 * using the same channel, page and index arguments.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.content.Context;

import androidx.annotation.NonNull;

import ticl.sdk.lib.base.feed.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.entity.MultiChannel;

/**
 * 热点新闻
 */
public class HotNewsCardView extends NewsCardView {

    public HotNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage, int index) {
        super(context, multiChannel, prireRaPage, index);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_hot_word_merge;
    }

}
