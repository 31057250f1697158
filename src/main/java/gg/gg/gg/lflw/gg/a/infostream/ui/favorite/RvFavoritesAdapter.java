/*
 * Adds no behavior to MultiItemAdapter; it only forwards the context, RecyclerView, page and
 * channel to the parent constructor, giving the favorites list its own adapter type.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui.favorite;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.MultiItemAdapter;

public class RvFavoritesAdapter extends MultiItemAdapter {

    public RvFavoritesAdapter(Context context, RecyclerView mRecyclerView, PrireRaPage page, MultiChannel multiChannel){
        super(context, mRecyclerView, page, multiChannel);
    }
}
