/*
 * A NewsCardView that passes hotCount to the parent constructor and supplies the hot-word layout
 * through getLayoutResId; all other behaviour is inherited.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.R;

public class HotNewsCardView extends NewsCardView {
    public HotNewsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage, int hotCount) {
        super(context, channel, prireRaPage, hotCount);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_hot_word_merge;
    }
}
