/*
 * Shows the header row for one favorites day: the constructor finds the date TextView and tags the
 * row with false under the divider tag key, and each bind writes the item's preformatted date
 * string into the TextView.
 */
package tibl.sdk.core.news.feed.infostream.ui.favorite.vh;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import tibl.sdk.core.news.feed.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.lib.feed.core.infostream.newscard.vh.BaseViewHolder;
import tibl.sdk.core.news.feed.infostream.ui.favorite.FavDateItem;

public class FavDateViewHolder extends BaseViewHolder {
    private TextView mTvDate;

    public FavDateViewHolder(@NonNull View itemView, int channelId, PrireRaPage prireRaPage, MultiChannel mChannel) {
        super(itemView, channelId, prireRaPage, mChannel);
        mTvDate = (TextView) itemView.findViewById(R.id.tvDate);
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
    }

    @Override
    public void onBindViewHolder(NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);
        // The cast assumes only FavDateItem rows reach this holder; any other item type throws
        // ClassCastException here.
        FavDateItem favDateItem = (FavDateItem) item;
        mTvDate.setText(favDateItem.getDateStr());
    }
}
