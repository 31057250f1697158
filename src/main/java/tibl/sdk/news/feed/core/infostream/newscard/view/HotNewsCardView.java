/*
 * News card that behaves like NewsCardView apart from its layout: getLayoutResId returns the
 * hot-word merge layout. Constructor arguments pass through unchanged.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;

import tibl.f.f.f.f.infostream.R$layout;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.entity.MultiChannel;

public class HotNewsCardView extends NewsCardView {
    public HotNewsCardView(Context context, @NonNull MultiChannel channel
            , @NonNull PrireRaPage infoPage, int newsType) {
        super(context, channel, infoPage, newsType);
    }

    @Override
    protected int getLayoutResId() {
        return R$layout.smart_info_news_card_hot_word_merge;
    }
}
