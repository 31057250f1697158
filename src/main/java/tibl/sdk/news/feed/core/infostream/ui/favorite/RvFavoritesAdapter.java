/*
 * A favorites RecyclerView adapter with no behaviour of its own; it passes its context, list view,
 * page and channel straight to MultiItemAdapter.
 */
package tibl.sdk.news.feed.core.infostream.ui.favorite;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.sdk.news.feed.core.infostream.newscard.view.MultiItemAdapter;

public class RvFavoritesAdapter extends MultiItemAdapter {

    public RvFavoritesAdapter(Context context, RecyclerView recyclerView, PrireRaPage prireRaPage,  MultiChannel multiChannel) {
        super(context, recyclerView, prireRaPage,  multiChannel);
    }

}
