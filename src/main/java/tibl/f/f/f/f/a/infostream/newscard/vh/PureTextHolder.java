/*
 * Holder for a text-only news card; it adds nothing to AbsNewsViewHolder.
 */
package tibl.f.f.f.f.a.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;

/**
 * 【纯文字】
 * 标题文字
 */
public class PureTextHolder extends AbsNewsViewHolder {

    public PureTextHolder(@NonNull View view, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(view, viewType, prireRaPage, multiChannel);
    }

}
