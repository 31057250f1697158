/*
 * A view holder for a date header row. It looks up the date TextView once, then shows the label of
 * whichever FavDateItem is bound to it.
 */
package ticl.lib.core.browser.webplus.ui.infostream.ui.favorite.vh;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.sdk.news.feed.lib.impl.infostream.newscard.vh.BaseViewHolder;
import ticl.lib.core.browser.webplus.ui.infostream.ui.favorite.FavDateItem;
import ticl.lib.core.browser.webplus.infostream.R;

public class FavDateViewHolder extends BaseViewHolder {
    private TextView mTvDate;

    public FavDateViewHolder(@NonNull View itemView, int viewType, PrireRaPage infoPage, MultiChannel multiChannel) {
        super(itemView, viewType, infoPage, multiChannel);
        mTvDate = itemView.findViewById(R.id.tvDate);
        // Stores Boolean.FALSE on the row under the divider tag key, so any code reading that tag
        // finds it false for date rows.
        itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);
    }

    @Override
    public void onBindViewHolder(NewsCardItem item, int index) {
        super.onBindViewHolder(item, index);
        // The cast throws ClassCastException for any other item type, so this holder must only be
        // bound to FavDateItem entries.
        FavDateItem newsBean = (FavDateItem) item;
        mTvDate.setText(newsBean.getDateStr());
    }
}
