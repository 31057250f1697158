/*
 * Holder that adds nothing to the base class: it binds no views, and taps on the row are reported
 * as plain item clicks.
 */
package tibl.e.e.e.e.infostream.newscard.vh;

import android.view.View;

import androidx.annotation.NonNull;

import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.entity.MultiChannel;

public class LoadMoreHolder extends BaseViewHolder {

    public LoadMoreHolder(@NonNull View itemView, int itemViewTypeInner, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewTypeInner, prireRaPage, multiChannel);
    }
}
