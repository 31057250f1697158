/*
 * Shows a FavDateItem header row by putting its date label into the tvDate text view.
 */
package tibl.app.feed.news.sdk.core.infostream.ui.favorite.vh;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.a.infostream.newscard.vh.BaseViewHolder;
import tibl.app.feed.news.sdk.core.infostream.ui.favorite.FavDateItem;
import tibl.app.feed.news.sdk.infostream.R;

/**
 * 日期 视图holder
 */
public class FavDateViewHolder extends BaseViewHolder {

    private TextView mTvDate;

    public FavDateViewHolder(@NonNull View itemView,
                            int itemViewType, PrireRaPage pageStart, MultiChannel channel) {
        super(itemView, itemViewType, pageStart, channel);

        mTvDate = (TextView) itemView.findViewById(R.id.tvDate);
        // Tags the row with smart_info_tag_rv_divider set to false, once per holder rather than on
        // every bind.
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
    }

    @Override
    public void onBindViewHolder(NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);
        // The cast assumes every item bound here is a FavDateItem; any other NewsCardItem throws
        // ClassCastException.
        FavDateItem dateItem = (FavDateItem) item;
        mTvDate.setText(dateItem.getDateStr());
    }
}
