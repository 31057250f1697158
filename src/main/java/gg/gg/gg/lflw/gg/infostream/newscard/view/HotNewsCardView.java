/*
 * Card view that behaves as a NewsCardView except that getLayoutResId swaps in the hot-word merge
 * layout; the constructor hands every argument to the parent unchanged.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;

/**
 * 头条热点布局
 */

public class HotNewsCardView extends NewsCardView {

    public HotNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage, int recyclerViewItemType) {
        super(context, multiChannel, prireRaPage, recyclerViewItemType);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_hot_word_merge;
    }
}
