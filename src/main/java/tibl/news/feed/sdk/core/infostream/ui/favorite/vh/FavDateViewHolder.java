/*
 * Holder for a favorites date-header row: it looks up the tvDate text view once at construction,
 * and on each bind it shows the label of the FavDateItem it receives.
 */
package tibl.news.feed.sdk.core.infostream.ui.favorite.vh;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.newscard.vh.BaseViewHolder;
import tibl.news.feed.sdk.core.infostream.ui.favorite.FavDateItem;

public class FavDateViewHolder extends BaseViewHolder {
    private TextView mTvDate;

    public FavDateViewHolder(@NonNull View itemView, int viewType, PrireRaPage prireRaPage, MultiChannel mMultiChannel) {
        super(itemView, viewType, prireRaPage, mMultiChannel);
        mTvDate = itemView.findViewById(R.id.tvDate);
        // Stores false on this row under the divider tag key.
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
    }

    @Override
    public void onBindViewHolder(NewsCardItem data, int position) {
        super.onBindViewHolder(data, position);
        // The bound data must be a FavDateItem; any other NewsCardItem throws ClassCastException
        // here.
        FavDateItem favDateItem = (FavDateItem) data;
        mTvDate.setText(favDateItem.getDateStr());
    }
}
