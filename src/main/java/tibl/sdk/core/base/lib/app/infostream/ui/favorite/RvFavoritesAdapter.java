/*
 * Adds no behaviour of its own. The constructor hands the context, RecyclerView, page object and
 * channel to MultiItemAdapter, so favorites use that adapter's handling unchanged.
 */
package tibl.sdk.core.base.lib.app.infostream.ui.favorite;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import tibl.app.sdk.feed.lib.main.infostream.newscard.view.MultiItemAdapter;

public class RvFavoritesAdapter extends MultiItemAdapter {
    public RvFavoritesAdapter(Context context, RecyclerView rvDefault, PrireRaPage prireRaPage, MultiChannel channel) {
        super(context, rvDefault, prireRaPage, channel);
    }
}
