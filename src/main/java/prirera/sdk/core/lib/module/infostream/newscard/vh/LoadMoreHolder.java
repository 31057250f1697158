/*
 * Holds a load-more row with no views or binding of its own. It relies on the base holder for item
 * tracking and for reporting whole-row taps as non-ad clicks.
 */
package prirera.sdk.core.lib.module.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.entity.MultiChannel;

public class LoadMoreHolder extends BaseViewHolder {
    public LoadMoreHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage uikitDetailPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, uikitDetailPage, multiChannel);
    }
}
