/*
 * Recycler adapter for the favorites screen that adds no behaviour of its own; its constructor
 * hands the context, RecyclerView, PrireRaPage and MultiChannel straight to MultiItemAdapter.
 */
package ticl.sdk.core.lib.base.infostream.ui.favorite;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.newscard.view.MultiItemAdapter;

public class RvFavoritesAdapter extends MultiItemAdapter {

    public RvFavoritesAdapter(Context context, RecyclerView recyclerView, PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(context, recyclerView, prireRaPage, multiChannel);
    }

}
