/*
 * A view holder for a date row in the favorites list, which shows the date string of a FavDateItem
 * in a single text view.
 */
package com.smart.system.infostream.ui.favorite.vh;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.vh.BaseViewHolder;
import com.smart.system.infostream.ui.favorite.FavDateItem;

public class FavDateViewHolder extends BaseViewHolder
{
    private TextView mTvDate;

    public FavDateViewHolder( @NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, @NonNull MultiChannel channel)
    {
        super( itemView, viewType, prireRaPage, channel );

        mTvDate = itemView.findViewById( R.id.tvDate );
        // Stores false under the divider tag key on the row view, so any code that reads that tag
        // sees this row marked false.
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
    }

    @Override
    public void onBindViewHolder( NewsCardItem item, int position )
    {
        super.onBindViewHolder( item, position );


        // The item must be a FavDateItem; any other type makes this cast throw ClassCastException.
        FavDateItem favDateItem = ( FavDateItem ) item;

        mTvDate.setText( favDateItem.getDateStr() );

    }
}
