/*
 * A NewsCardView whose only change is its layout: getLayoutResId returns the hot-word merge
 * layout, while construction, including newsType, and all behavior stay with NewsCardView.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.news.feed.sdk.core.infostream.R$layout;

/**
 * 热词资讯卡片
 */
public class HotNewsCardView extends NewsCardView {
    public HotNewsCardView(Context context, @NonNull MultiChannel multiChannel,
                           @NonNull PrireRaPage smartInforPage, int newsType) {
        super(context, multiChannel, smartInforPage, newsType);
    }

    @Override
    protected int getLayoutResId() {
        return R$layout.smart_info_news_card_hot_word_merge;
    }
}
