/*
 * An adapter for the favorites RecyclerView that adds nothing of its own and hands context, view,
 * page and channel to MultiItemAdapter.
 */
package tibl.sdk.core.news.feed.infostream.ui.favorite;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.newscard.view.MultiItemAdapter;

public class RvFavoritesAdapter extends MultiItemAdapter {
    public RvFavoritesAdapter(Context context, RecyclerView rv, PrireRaPage prireRaPage, MultiChannel channel) {
        super(context, rv, prireRaPage, channel);
    }
}
