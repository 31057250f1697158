/*
 * Adds no views or binding of its own. Everything it shows comes from AbsNewsViewHolder, which it
 * only constructs with the given arguments.
 */
package tibl.sdk.lib.feed.core.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;

public class PureTextHolder extends AbsNewsViewHolder {
    public PureTextHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
    }
}
