/*
 * Adapter for the favourites RecyclerView that adds nothing of its own: it passes context, list
 * view, page and channel to MultiItemAdapter and inherits all behaviour from it.
 */
package gg.gg.gg.lflw.gg.infostream.ui.favorite;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.infostream.newscard.view.MultiItemAdapter;

public class RvFavoritesAdapter extends MultiItemAdapter {

    public RvFavoritesAdapter(Context context, RecyclerView recyclerView, PrireRaPage smartPage, MultiChannel channel) {
        super(context, recyclerView, smartPage, channel);
    }

}
