/*
 * Gives the favorites list its own adapter type, passing the context, RecyclerView, page and
 * channel straight to MultiItemAdapter and adding no behavior of its own.
 */
package tibl.app.sdk.news.feed.core.infostream.ui.favorite;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.MultiItemAdapter;

public class RvFavoritesAdapter extends MultiItemAdapter {

    public RvFavoritesAdapter(Context context, RecyclerView recyclerView, PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(context, recyclerView, prireRaPage, multiChannel);
    }
}
