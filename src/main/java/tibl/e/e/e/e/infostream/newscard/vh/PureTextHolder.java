/*
 * Text-only news row that adds no views or logic of its own; everything it shows is bound by
 * AbsNewsViewHolder.
 */
package tibl.e.e.e.e.infostream.newscard.vh;

import android.view.View;

import androidx.annotation.NonNull;

import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.entity.MultiChannel;

public class PureTextHolder extends AbsNewsViewHolder {

    public PureTextHolder(@NonNull View itemView, int itemViewTypeInner, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewTypeInner, prireRaPage, multiChannel);
    }
}
