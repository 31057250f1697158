/*
 * Adapter for the favorites list that adds nothing of its own. It passes its context,
 * RecyclerView, page and channel straight to MultiItemAdapter.
 */
package tibl.e.e.e.e.infostream.ui.favorite;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.newscard.view.MultiItemAdapter;

public class RvFavoritesAdapter extends MultiItemAdapter {

    public RvFavoritesAdapter(Context context, RecyclerView rvContent, PrireRaPage prireRaPage, MultiChannel channel) {
        super(context, rvContent, prireRaPage, channel);
    }
}
