/*
 * View holder for date label rows. The constructor finds the date TextView and tags the row so the
 * list's divider logic skips it. Binding casts the item to FavDateItem and shows its label, so it
 * must only be bound to items of that type. A different NewsCardItem would throw
 * ClassCastException.
 */
package ticl.sdk.core.lib.base.infostream.ui.favorite.vh;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import ticl.sdk.core.lib.base.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.newscard.vh.BaseViewHolder;
import ticl.sdk.core.lib.base.infostream.ui.favorite.FavDateItem;

public class FavDateViewHolder extends BaseViewHolder {
    private TextView mTvDate;

    public FavDateViewHolder(@NonNull View itemView, int viewType, PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);

        // The looked-up view is kept so each bind only sets text and repeats no search.
        mTvDate = (TextView) itemView.findViewById(R.id.tvDate);

        //日期项不需要分隔线
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
    }


    @Override
    public void onBindViewHolder(NewsCardItem item, int itemType) {
        super.onBindViewHolder(item, itemType);
        FavDateItem favDateItem = (FavDateItem) item;
        mTvDate.setText(favDateItem.getDateStr());
    }

}
