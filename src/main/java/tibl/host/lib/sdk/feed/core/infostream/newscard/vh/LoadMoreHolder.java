/*
 * Adds nothing to BaseViewHolder: the row keeps the base click handling, which reports a tap as a
 * non-ad item click.
 */
package tibl.host.lib.sdk.feed.core.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;

public class LoadMoreHolder extends BaseViewHolder {

    public LoadMoreHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
    }
}
