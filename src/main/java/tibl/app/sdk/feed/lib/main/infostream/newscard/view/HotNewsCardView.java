/*
 * A NewsCardView variant that changes only the layout resource it inflates; construction and
 * behaviour otherwise come unchanged from NewsCardView.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

import android.content.Context;

import androidx.annotation.NonNull;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import tibl.app.sdk.feed.lib.infostream.R;

public class HotNewsCardView extends NewsCardView {


    public HotNewsCardView(Context context, @NonNull MultiChannel c, @NonNull PrireRaPage page, int hashCode) {
        super(context, c, page, hashCode);
    }

    /**
     * Returns the hot-word merge layout that NewsCardView inflates in place of its default.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_hot_word_merge;
    }
}
