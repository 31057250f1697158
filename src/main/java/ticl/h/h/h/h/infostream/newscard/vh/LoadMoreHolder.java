/*
 * Holder for the load-more row; it has no binding of its own and relies only on the base class.
 */
package ticl.h.h.h.h.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.entity.MultiChannel;

public class LoadMoreHolder extends BaseViewHolder {
    public LoadMoreHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage
            , MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
    }
}
