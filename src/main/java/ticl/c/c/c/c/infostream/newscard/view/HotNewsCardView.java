/*
 * A NewsCardView variant that changes only the layout, returning
 * smart_info_news_card_hot_word_merge from getLayoutResId; every constructor argument, including
 * viewType, passes straight to NewsCardView.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;

import ticl.sdk.news.feed.core.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.entity.MultiChannel;

public class HotNewsCardView extends NewsCardView {


    public HotNewsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage page, int viewType) {
        super(context, channel, page,viewType);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_hot_word_merge;
    }


}
