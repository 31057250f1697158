/*
 * Row for the load-more footer. It adds nothing to the base class, so tapping it reports a non-ad
 * item click.
 */
package tibl.f.f.f.f.infostream.newscard.vh;

import android.view.View;

import androidx.annotation.NonNull;

import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.entity.MultiChannel;

public class LoadMoreHolder extends BaseViewHolder {

    public LoadMoreHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, itemViewType, prireRaPage, channel);
    }
}
