/*
 * Holds the load-more row. It adds nothing to the base holder, so a tap on it is reported as a
 * non-ad item click.
 */
package tibl.app.sdk.feed.core.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.entity.MultiChannel;

/**
 * 加载更多
 *
 */
public class LoadMoreHolder extends BaseViewHolder {

	public LoadMoreHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage page, MultiChannel channel) {
		super(itemView, itemViewType, page, channel);
	}
}
