/*
 * Shows the date header rows that FavUtils.insertFavDateItem puts into the favorites list, writing
 * each header's label into one TextView.
 */
package tibl.e.e.e.e.a.infostream.ui.favorite.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.entity.NewsCardItem;
import tibl.base.core.module.lib.impl.infostream.newscard.vh.BaseViewHolder;
import tibl.e.e.e.e.a.infostream.ui.favorite.FavDateItem;
import tibl.e.e.e.e.infostream.R;

public class FavDateViewHolder extends BaseViewHolder {
    private TextView mTvDate;

    public FavDateViewHolder(@NonNull View itemView, int viewType, PrireRaPage infoPage, MultiChannel channelEntry) {
        super(itemView, viewType, infoPage, channelEntry);
        // Looked up once here, so binding only sets text.
        mTvDate = itemView.findViewById(R.id.tvDate);
        // 不绘制 divider
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
    }

    @Override
    public void onBindViewHolder(NewsCardItem cardBean, int position) {
        super.onBindViewHolder(cardBean, position);
        // The cast expects this holder to receive only FavDateItem cards; any other card throws
        // ClassCastException.
        FavDateItem favDateItem = (FavDateItem) cardBean;
        mTvDate.setText(favDateItem.getDateStr());
    }
}
