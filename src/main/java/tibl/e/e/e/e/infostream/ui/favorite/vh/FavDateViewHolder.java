/*
 * Shows a date header row in the favorites list. The constructor finds the date TextView and tags
 * the row with Boolean.FALSE under the divider tag id. Binding then displays the label held by the
 * FavDateItem.
 */
package tibl.e.e.e.e.infostream.ui.favorite.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.sdk.lib.core.base.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.newscard.vh.BaseViewHolder;
import tibl.e.e.e.e.infostream.ui.favorite.FavDateItem;

public class FavDateViewHolder extends BaseViewHolder {
    private TextView mTvDate;

    public FavDateViewHolder(@NonNull View itemView, int channelId, PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, channelId, prireRaPage, channel);
        mTvDate = itemView.findViewById(R.id.tvDate);
        itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);
    }

    @Override
    public void onBindViewHolder(NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);
        // The cast throws unless the adapter binds only FavDateItem instances to this holder.
        FavDateItem favDateItem = (FavDateItem) item;
        mTvDate.setText(favDateItem.getDateStr());
    }
}
