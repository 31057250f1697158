/*
 * Binds a FavDateItem header row. The constructor finds the date TextView and marks the row under
 * the divider tag key. Binding casts the item to FavDateItem and shows its label.
 */
package ticl.h.h.h.h.infostream.ui.favorite.vh;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.newscard.vh.BaseViewHolder;
import ticl.h.h.h.h.infostream.ui.favorite.FavDateItem;

public class FavDateViewHolder extends BaseViewHolder {

    private TextView mTvDate;

    public FavDateViewHolder(@NonNull View itemView, int channelId, PrireRaPage listenFinish, MultiChannel channelItem) {
        super(itemView, channelId, listenFinish, channelItem);
        mTvDate = itemView.findViewById(R.id.tvDate);
        // Stores false under the divider tag key, for any divider code that reads this view's
        // tags.
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
    }

    @Override
    public void onBindViewHolder(NewsCardItem adapter, int pos) {
        super.onBindViewHolder(adapter, pos);
        // The cast throws ClassCastException for any item that is not a FavDateItem.
        FavDateItem favDateItem = (FavDateItem) adapter;
        mTvDate.setText(favDateItem.getDateStr());
    }
}
