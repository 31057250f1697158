/*
 * Shows a FavDateItem's day label in a list row. The constructor looks up the date TextView once
 * and tags the row so no divider is drawn; each bind lets the base class run first, then writes
 * the item's label into that TextView.
 */
package gg.gg.gg.lflw.gg.infostream.ui.favorite.vh;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.newscard.vh.BaseViewHolder;
import gg.gg.gg.lflw.gg.infostream.ui.favorite.FavDateItem;

public class FavDateViewHolder extends BaseViewHolder {
    private TextView mTvDate;

    public FavDateViewHolder(@NonNull View itemView, int itemType, PrireRaPage smartPage, MultiChannel channel) {
        super(itemView, itemType, smartPage, channel);
        mTvDate = itemView.findViewById(R.id.tvDate);
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);  // 不显示分割线
    }

    @Override
    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        // Binding any item that is not a FavDateItem throws ClassCastException, so only date rows
        // may use this holder.
        FavDateItem favDateItem = (FavDateItem) baseNews;
        mTvDate.setText(favDateItem.getDateStr());
    }
}
