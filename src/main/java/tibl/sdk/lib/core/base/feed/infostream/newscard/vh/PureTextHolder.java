/*
 * Text-only news row; it adds no views or behavior of its own beyond calling the AbsNewsViewHolder
 * constructor.
 */
package tibl.sdk.lib.core.base.feed.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;

/**
 * 纯文本
 */
public class PureTextHolder extends AbsNewsViewHolder {

    public PureTextHolder(@NonNull View itemView, int itemType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemType, prireRaPage, multiChannel);
    }
}
