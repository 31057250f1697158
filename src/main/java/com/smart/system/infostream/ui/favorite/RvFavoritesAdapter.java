/*
 * A RecyclerView adapter for the favorites list that adds no behaviour of its own; its constructor
 * hands context, list, page and channel straight to MultiItemAdapter.
 */
package com.smart.system.infostream.ui.favorite;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.view.MultiItemAdapter;

public class RvFavoritesAdapter extends MultiItemAdapter
{
    public RvFavoritesAdapter( Context context, RecyclerView recyclerView, PrireRaPage prireRaPage, MultiChannel channel )
    {
        super( context, recyclerView, prireRaPage, channel );
    }
}
