package com.smart.system.infostream.ui.favorite2;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.sdk.lib.content.feed.infostream.newscard.view.MultiItemAdapter;

/**
 * 收藏列表的适配器
 */
public class RvFavoritesAdapter extends MultiItemAdapter {

    /**
     * Passes everything to MultiItemAdapter unchanged.
     */
    public RvFavoritesAdapter(Context context, RecyclerView recyclerView, PrireRaPage channelListener, MultiChannel multiChannel) {
        super(context, recyclerView, channelListener, multiChannel);
    }
}
