/*
 * A RecyclerView adapter for favorites that adds nothing of its own; it passes its context, list,
 * page and channel to MultiItemAdapter, which does all the work.
 */
package ticl.lib.core.browser.webplus.ui.infostream.ui.favorite;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.newscard.view.MultiItemAdapter;

public class RvFavoritesAdapter extends MultiItemAdapter {

    public RvFavoritesAdapter(Context mContext, RecyclerView rv, PrireRaPage infoPage, MultiChannel multiChannel) {
        super(mContext, rv, infoPage, multiChannel);
    }
}
