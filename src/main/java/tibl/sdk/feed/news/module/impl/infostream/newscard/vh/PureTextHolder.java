/*
 * A text-only news card. It has no views of its own; binding and recycling are left entirely to
 * the superclass.
 */
package tibl.sdk.feed.news.module.impl.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;

public class PureTextHolder extends AbsNewsViewHolder {

    public PureTextHolder(@NonNull View itemView, int itemViewType,
                   @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
    }
}
