/*
 * A RecyclerView adapter for favorites that adds nothing of its own. The constructor passes the
 * context, list view, page and channel to MultiItemAdapter, and all behaviour comes from that
 * class.
 */
package ticl.sdk.vendor.smart.lib.core.infostream.ui.favorite;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.newscard.view.MultiItemAdapter;

public class RvFavoritesAdapter extends MultiItemAdapter {

    public RvFavoritesAdapter(Context cxt, RecyclerView recyclerView, PrireRaPage infoPage, MultiChannel channel) {
        super(cxt, recyclerView, infoPage, channel);
    }
}
