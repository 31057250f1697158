/*
 * Shows a FavDateItem's date label in the tvDate text view. The constructor looks up the text view
 * once and sets the row's divider tag to false. Binding runs the base binding first and then casts
 * the item, so this holder may only be bound to FavDateItem instances; any other NewsCardItem
 * throws ClassCastException.
 */
package tibl.app.sdk.news.feed.core.infostream.ui.favorite.vh;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.feed.news.module.impl.infostream.newscard.vh.BaseViewHolder;
import tibl.app.sdk.news.feed.core.infostream.ui.favorite.FavDateItem;
import tibl.app.sdk.news.feed.infostream.R;

public class FavDateViewHolder extends BaseViewHolder {

    private TextView mTvDate;

    public FavDateViewHolder(@NonNull View itemView, int viewType, PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        mTvDate = (TextView) itemView.findViewById(R.id.tvDate);
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsCardItem, int viewType) {
        super.onBindViewHolder(newsCardItem, viewType);
        FavDateItem dateItem = (FavDateItem)newsCardItem;
        mTvDate.setText(dateItem.getDateStr());
    }
}
