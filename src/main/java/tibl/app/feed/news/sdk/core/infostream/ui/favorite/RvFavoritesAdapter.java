/*
 * Adapter for the favorites list; it adds no behavior and passes context, RecyclerView, starting
 * page and channel straight to MultiItemAdapter.
 */
package tibl.app.feed.news.sdk.core.infostream.ui.favorite;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.newscard.view.MultiItemAdapter;

/**
 * 收藏 列表adapter
 */
public class RvFavoritesAdapter extends MultiItemAdapter {

    public RvFavoritesAdapter(Context context, RecyclerView rv, PrireRaPage pageStart, MultiChannel channel) {
        super(context, rv, pageStart, channel);
    }
}
