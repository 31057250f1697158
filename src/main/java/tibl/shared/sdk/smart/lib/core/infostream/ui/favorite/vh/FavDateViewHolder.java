/*
 * Binds a FavDateItem header row by showing its date label in a single TextView, on top of the
 * base holder's own binding.
 */
package tibl.shared.sdk.smart.lib.core.infostream.ui.favorite.vh;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.host.lib.sdk.feed.core.infostream.newscard.vh.BaseViewHolder;
import tibl.shared.sdk.smart.lib.core.infostream.ui.favorite.FavDateItem;
import tibl.shared.sdk.smart.lib.infostream.R;

public class FavDateViewHolder extends BaseViewHolder {

    private TextView mTvDate;


    public FavDateViewHolder(@NonNull View itemView, int viewType, PrireRaPage from, MultiChannel toChannel) {
        super(itemView, viewType, from, toChannel);
        mTvDate = (TextView) itemView.findViewById(R.id.tvDate);
        // Stores false under the divider tag key on this row's view.
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
    }


    @Override
    public void onBindViewHolder(NewsCardItem data, int pos) {
        super.onBindViewHolder(data, pos);
        // The cast assumes this holder is bound only to FavDateItem data; any other NewsCardItem
        // throws ClassCastException.
        FavDateItem item = (FavDateItem) data;
        mTvDate.setText(item.getDateStr());
    }


}
