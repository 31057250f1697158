/*
 * Holder with no binding logic of its own, used for the feed's bottom load-more row; it only
 * inherits the base click and event handling.
 */
package tibl.g.g.g.g.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.entity.MultiChannel;

/**
 * 空Holder,设计时用于显示底部加载更多视图
 */
public class LoadMoreHolder extends BaseViewHolder
{
    public LoadMoreHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel)
    {
        super(itemView, itemViewType, prireRaPage, channel);
    }
}
