/*
 * Favorites list adapter with no behaviour of its own; its one constructor passes the context,
 * RecyclerView, page and channel straight to MultiItemAdapter.
 */
package tibl.news.feed.sdk.core.infostream.ui.favorite;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.sdk.news.feed.core.infostream.newscard.view2.MultiItemAdapter;

public class RvFavoritesAdapter extends MultiItemAdapter {

    public RvFavoritesAdapter(Context mContext, RecyclerView mRecyclerView, PrireRaPage prireRaPage, MultiChannel dataBean) {
        super(mContext, mRecyclerView, prireRaPage, dataBean);
    }

}
