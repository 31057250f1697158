/*
 * A NewsCardView whose only change is the layout it supplies. It passes channel, page and position
 * unchanged to NewsCardView and overrides getLayoutResId to return the hot-word merge layout.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;

import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.view2.NewsCardView;

public class HotNewsCardView extends NewsCardView {

    public HotNewsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage page, int position) {
        super(context, channel, page, position);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_hot_word_merge;
    }

}
