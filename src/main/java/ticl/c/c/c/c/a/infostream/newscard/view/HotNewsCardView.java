/*
 * A NewsCardView variant that only changes the layout resource it reports, a merge layout for
 * hot-word cards. All other behaviour comes from NewsCardView.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.sdk.lib.core.feed.infostream.R;

public class HotNewsCardView extends NewsCardView {

    public HotNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage, int readStyle) {
        super(context, multiChannel, prireRaPage, readStyle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_hot_word_merge;
    }
}
