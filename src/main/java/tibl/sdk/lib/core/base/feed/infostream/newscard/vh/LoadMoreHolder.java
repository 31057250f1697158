/*
 * Holder for the load-more row; it adds nothing to BaseViewHolder, so taps on it are reported as
 * non-ad item clicks.
 */
package tibl.sdk.lib.core.base.feed.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;

public class LoadMoreHolder extends BaseViewHolder {

    public LoadMoreHolder(@NonNull View itemView, int itemType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemType, prireRaPage, multiChannel);
    }

}
