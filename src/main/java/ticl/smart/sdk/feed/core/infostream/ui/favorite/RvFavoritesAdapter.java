/*
 * Favorites list adapter that passes its context, list view, page and channel straight to
 * MultiItemAdapter and adds no behavior of its own.
 */
package ticl.smart.sdk.feed.core.infostream.ui.favorite;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.newscard.view.MultiItemAdapter;

public class RvFavoritesAdapter extends MultiItemAdapter {
    public RvFavoritesAdapter(Context context, RecyclerView recyclerView, PrireRaPage prireRaPage, MultiChannel channel) {
        super(context, recyclerView, prireRaPage, channel);
    }
}
