/*
 * News card identical to NewsCardView in constructor arguments and behaviour. Its only change is
 * getLayoutResId, which returns the hot-word merge layout in place of the superclass's value.
 */
package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

import android.content.Context;

import androidx.annotation.NonNull;

import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.base.infostream.R;

public class HotNewsCardView extends NewsCardView {

    public HotNewsCardView(Context context, @NonNull MultiChannel mMultiChannel, @NonNull PrireRaPage mPrireRaPage, int mStatisticsExtraParams) {
        super(context, mMultiChannel, mPrireRaPage, mStatisticsExtraParams);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_hot_word_merge;
    }
}
