/*
 * A favorites list adapter that adds nothing of its own: the constructor passes the context,
 * RecyclerView, channel listener and channel straight to MultiItemAdapter, which supplies all
 * behavior.
 */
package com.smart.system.infostream.ui.favorite2;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.view.MultiItemAdapter;

/**
 * 收藏列表的适配器
 */
public class RvFavoritesAdapter extends MultiItemAdapter {

    public RvFavoritesAdapter(Context context, RecyclerView recyclerView, PrireRaPage channelListener, MultiChannel multiChannel) {
        super(context, recyclerView, channelListener, multiChannel);
    }
}
