/*
 * Binds a text-only news row, adding no views or logic beyond AbsNewsViewHolder.
 */
package tibl.app.sdk.feed.core.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.entity.MultiChannel;

public class PureTextHolder extends AbsNewsViewHolder {
	
	public PureTextHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage page, MultiChannel channel) {
		super(itemView, itemViewType, page, channel);
	}
}
