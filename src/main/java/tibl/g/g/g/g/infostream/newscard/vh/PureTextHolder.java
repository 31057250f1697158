/*
 * Text-only news row that adds nothing to AbsNewsViewHolder; all of its binding and click behavior
 * comes from that parent class.
 */
package tibl.g.g.g.g.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.entity.MultiChannel;

public class PureTextHolder extends AbsNewsViewHolder
{
    public PureTextHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel)
    {
        super(itemView, itemViewType, prireRaPage, channel);
    }
}
