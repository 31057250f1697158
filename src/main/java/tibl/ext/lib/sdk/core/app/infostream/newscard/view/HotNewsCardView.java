/*
 * A NewsCardView that differs only in the layout returned by getLayoutResId. Its constructor
 * passes all arguments, including position, straight to NewsCardView.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import prirera.feed.client.core.lib.infostream.R;

public class HotNewsCardView extends NewsCardView {
    public HotNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage, int position) {
        super(context, multiChannel, prireRaPage, position);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_hot_word_merge;
    }
}
