/*
 * Has no members beyond a constructor that passes the context, RecyclerView, page and channel
 * straight to MultiItemAdapter. Binding and view-holder creation therefore come entirely from that
 * parent.
 */
package tibl.f.f.f.f.infostream.ui.favorite;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.newscard.view.MultiItemAdapter;

public class RvFavoritesAdapter extends MultiItemAdapter {

    public RvFavoritesAdapter(Context context, RecyclerView recyclerView, PrireRaPage infoPage, MultiChannel channel) {
        super(context, recyclerView, infoPage, channel);
    }
}
