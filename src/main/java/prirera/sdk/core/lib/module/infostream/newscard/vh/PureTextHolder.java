/*
 * Holds a text-only news row, adding no views or binding to the news holder base it extends.
 */
package prirera.sdk.core.lib.module.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.entity.MultiChannel;

public class PureTextHolder extends AbsNewsViewHolder {
    public PureTextHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage uikitDetailPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, uikitDetailPage, multiChannel);
    }
}
