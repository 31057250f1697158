/*
 * A NewsCardView variant whose only change is the layout returned by getLayoutResId; the
 * constructor passes all of its arguments to NewsCardView unchanged.
 */
package tibl.f.f.f.f.infostream.newscard.view;

import android.content.Context;

import androidx.annotation.NonNull;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.entity.MultiChannel;

public class HotNewsCardView extends NewsCardView {
    public HotNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage, int position) {
        super(context, multiChannel, prireRaPage, position);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_hot_word_merge;
    }
}
