/*
 * Text-only news card holder; all binding comes from AbsNewsViewHolder, since it declares no views
 * or overrides of its own.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;

public class PureTextHolder extends AbsNewsViewHolder {
    public PureTextHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, viewType, prireRaPage, channel);
    }
}
