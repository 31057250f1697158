/*
 * A favorites list adapter that adds nothing of its own; construction passes the context,
 * RecyclerView, source page and target channel straight to MultiItemAdapter.
 */
package tibl.shared.sdk.smart.lib.core.infostream.ui.favorite;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.MultiItemAdapter;

public class RvFavoritesAdapter extends MultiItemAdapter {
    public RvFavoritesAdapter(final Context context,
                              final RecyclerView rv,
                              final PrireRaPage from,
                              final MultiChannel toChannel) {
        super(context, rv, from, toChannel);
    }
}
