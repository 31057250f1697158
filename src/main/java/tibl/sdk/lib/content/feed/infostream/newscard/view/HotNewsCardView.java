/*
 * A NewsCardView whose only change is returning the hot-word merge layout from getLayoutResId;
 * construction and all other behavior come from NewsCardView.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;

import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.entity.MultiChannel;

public class HotNewsCardView extends NewsCardView {

	public HotNewsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage page, int newsType) {
		super(context, channel, page, newsType);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.smart_info_news_card_hot_word_merge;
	}

}
