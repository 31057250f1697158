/*
 * View holder for date header rows. It looks up the date TextView once, at construction. On each
 * bind it shows the label of the bound FavDateItem.
 */
package tibl.sdk.news.feed.core.infostream.ui.favorite.vh;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import tibl.sdk.news.feed.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.app.sdk.feed.core.infostream.newscard.vh.BaseViewHolder;
import tibl.sdk.news.feed.core.infostream.ui.favorite.FavDateItem;

/**
 * 收藏日期Item
 */
public class FavDateViewHolder extends BaseViewHolder {

    private TextView mTvDate;

    public FavDateViewHolder(@NonNull View itemView, int typeFavDate, PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, typeFavDate, prireRaPage, multiChannel);
        mTvDate = (TextView) itemView.findViewById(R.id.tvDate);
        // Sets the divider tag key to false on this row's view.
        itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        // Items bound to this holder must be FavDateItem, or the cast throws ClassCastException.
        FavDateItem favDateItem = (FavDateItem) newsCardItem;
        mTvDate.setText(favDateItem.getDateStr());
    }
}
