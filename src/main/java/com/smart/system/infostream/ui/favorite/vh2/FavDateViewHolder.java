/*
 * Shows the date header row in the favorites list. The constructor finds the date text view and
 * marks the row so no divider is drawn above it, and each bind copies the bound item's date string
 * into that view.
 */
package com.smart.system.infostream.ui.favorite.vh2;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.vh.BaseViewHolder;
import com.smart.system.infostream.ui.favorite2.FavDateItem;

public class FavDateViewHolder extends BaseViewHolder {
    private TextView mTvDate;

    public FavDateViewHolder(@NonNull View itemView, int newsCardType, PrireRaPage channelListener, MultiChannel multiChannel) {
        super(itemView, newsCardType, channelListener, multiChannel);
        mTvDate = (TextView) itemView.findViewById(R.id.tvDate);
        itemView.setTag(R.id.smart_info_tag_rv_divider, false); //本条目置顶，上面的横线不显示
    }

    @Override
    public void onBindViewHolder(NewsCardItem bean, int position) {
        super.onBindViewHolder(bean, position);
        // The cast assumes this holder is only bound to date header items; any other NewsCardItem
        // here would throw ClassCastException.
        FavDateItem favDateItem = (FavDateItem) bean;
        mTvDate.setText(favDateItem.getDateStr());
    }
}
