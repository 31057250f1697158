/*
 * Adds nothing to BaseViewHolder: binding only records the item and position, and a tap on the
 * item view is reported as a non-ad click.
 */
package tibl.sdk.lib.feed.core.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;

public class LoadMoreHolder extends BaseViewHolder {

    public LoadMoreHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
    }
}
