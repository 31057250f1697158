/*
 * NewsCardView whose only change is its layout: getLayoutResId returns the hot-word merge layout,
 * and all other card behavior comes from NewsCardView.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.content.Context;

import androidx.annotation.NonNull;

import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.R$layout;

public class HotNewsCardView extends NewsCardView {
    public HotNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage, int pageType) {
        super(context, multiChannel, prireRaPage, pageType);
    }

    @Override
    protected int getLayoutResId() {
        return R$layout.smart_info_news_card_hot_word_merge;
    }
}
