/*
 * A NewsCardView that changes nothing but the layout resource returned by getLayoutResId, passing
 * its constructor arguments straight to the parent.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.content.Context;

import androidx.annotation.NonNull;

import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.entity.MultiChannel;

public class HotNewsCardView extends NewsCardView {

    public HotNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage, int padding) {
        super(context, multiChannel, prireRaPage, padding);
    }

    @Override
    protected int getLayoutResId() {
        return R$layout.smart_info_news_card_hot_word_merge;
    }
}
