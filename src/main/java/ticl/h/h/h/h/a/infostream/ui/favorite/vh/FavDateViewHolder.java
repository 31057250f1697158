/*
 * Shows one date header row in the favorites list: the constructor finds the date TextView and
 * marks the row under the divider tag key, and binding writes the FavDateItem's label into that
 * view.
 */
package ticl.h.h.h.h.a.infostream.ui.favorite.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.smart.news.feed.sdk.core.infostream.newscard.vh.BaseViewHolder;
import ticl.h.h.h.h.a.infostream.ui.favorite.FavDateItem;
import ticl.smart.news.feed.sdk.infostream.R;

public class FavDateViewHolder extends BaseViewHolder {
    private TextView mTvDate;

    public FavDateViewHolder(@NonNull View itemView, int itemViewType, PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, itemViewType, prireRaPage, channel);

        mTvDate = itemView.findViewById(R.id.tvDate);
        // Stores FALSE on the row view under the divider tag key, which any code reading that tag
        // will see for date rows.
        itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);
    }

    @Override
    public void onBindViewHolder(NewsCardItem itemData, int indexOfData) {
        super.onBindViewHolder(itemData, indexOfData);
        // The cast assumes this holder only receives FavDateItem; any other NewsCardItem throws
        // ClassCastException.
        FavDateItem item = (FavDateItem) itemData;
        mTvDate.setText(item.getDateStr());
    }
}
