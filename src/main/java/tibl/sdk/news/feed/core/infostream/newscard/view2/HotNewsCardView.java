/*
 * Reuses NewsCardView with its constructor arguments unchanged and overrides only getLayoutResId,
 * so this card differs from the base news card only in the layout resource it returns.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.content.Context;
import androidx.annotation.NonNull;

import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.entity.MultiChannel;

/**
 * 热词条 item
 * smart_info_news_card_hot_word_merge
 */

public class HotNewsCardView extends NewsCardView{

    public HotNewsCardView(Context context, @NonNull MultiChannel mMultiChannel, @NonNull PrireRaPage mPrireRaPage, int mChannelIndex) {
        super(context, mMultiChannel, mPrireRaPage, mChannelIndex);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_hot_word_merge;
    }

}
