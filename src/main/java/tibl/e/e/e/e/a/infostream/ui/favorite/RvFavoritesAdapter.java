/*
 * An adapter for the favorites RecyclerView that passes every constructor argument to
 * MultiItemAdapter and adds no behavior of its own.
 */
package tibl.e.e.e.e.a.infostream.ui.favorite;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.base.impl.infostream.newscard.view.MultiItemAdapter;

public class RvFavoritesAdapter extends MultiItemAdapter {

    public RvFavoritesAdapter(Context context, RecyclerView recyclerView, PrireRaPage infoPage, MultiChannel channel) {
        super(context, recyclerView, infoPage, channel);
    }

}
