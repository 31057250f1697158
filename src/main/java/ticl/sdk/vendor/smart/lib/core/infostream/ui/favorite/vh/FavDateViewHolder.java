/*
 * A view holder for date separator rows in the favorites list. It finds the date TextView once in
 * the constructor. Each bind first runs the base binding and then shows the item's label. The item
 * passed in must be a FavDateItem.
 */
package ticl.sdk.vendor.smart.lib.core.infostream.ui.favorite.vh;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.newscard.vh.BaseViewHolder;
import ticl.sdk.vendor.smart.lib.core.infostream.ui.favorite.FavDateItem;
import ticl.sdk.vendor.smart.lib.infostream.R;

public class FavDateViewHolder extends BaseViewHolder {
    private TextView mTvDate;

    public FavDateViewHolder(@NonNull View view, int page, PrireRaPage infoPage, MultiChannel channel) {
        super(view, page, infoPage, channel);
        mTvDate = (TextView) view.findViewById(R.id.tvDate);
        // Stores false under the rv_divider tag key on this row's view.
        view.setTag(R.id.smart_info_tag_rv_divider, false);
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsCardItem, int position) {
        // The base binding runs before the label is set.
        super.onBindViewHolder(newsCardItem, position);
        // The cast fails with ClassCastException if an item that is not a FavDateItem is bound
        // here.
        FavDateItem dateItem = (FavDateItem) newsCardItem;
        mTvDate.setText(dateItem.getDateStr());
    }
}
