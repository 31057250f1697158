/*
 * Favorites list adapter that adds nothing to MultiItemAdapter; it only passes the context,
 * RecyclerView, listener and channel on to the parent.
 */
package ticl.h.h.h.h.infostream.ui.favorite;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.newscard.view.MultiItemAdapter;

public class RvFavoritesAdapter extends MultiItemAdapter {

    public RvFavoritesAdapter(Context context, RecyclerView recyclerView, PrireRaPage itemUpdateListener, MultiChannel channelItem) {
        super(context, recyclerView, itemUpdateListener, channelItem);
    }
}
