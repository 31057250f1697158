/*
 * Adds no behavior of its own: a favorites-named MultiItemAdapter that passes context,
 * RecyclerView, page and channel straight to the superclass constructor.
 */
package ticl.h.h.h.h.a.infostream.ui.favorite;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.newscard.view.MultiItemAdapter;

public class RvFavoritesAdapter extends MultiItemAdapter {
    public RvFavoritesAdapter(Context context, RecyclerView recyclerView, PrireRaPage prireRaPage, MultiChannel channel) {
        super(context, recyclerView, prireRaPage, channel);
    }
}
