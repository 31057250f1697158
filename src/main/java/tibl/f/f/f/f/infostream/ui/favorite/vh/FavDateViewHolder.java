/*
 * Shows the text of one date header row in the favorites list. The constructor finds the tvDate
 * view and stores false under the row's divider tag key. Binding casts the item to FavDateItem and
 * shows its date string.
 */
package tibl.f.f.f.f.infostream.ui.favorite.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.f.f.f.f.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.newscard.vh.BaseViewHolder;
import tibl.f.f.f.f.infostream.ui.favorite.FavDateItem;

public class FavDateViewHolder extends BaseViewHolder {

    private TextView mTvDate;

    public FavDateViewHolder(@NonNull View itemView, int viewType, PrireRaPage infoPage, MultiChannel channel) {
        super(itemView, viewType, infoPage, channel);
        mTvDate = itemView.findViewById(R.id.tvDate);
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
    }

    @Override
    public void onBindViewHolder(NewsCardItem item, int pos) {
        super.onBindViewHolder(item, pos);

        // A ClassCastException is thrown if an item that is not a FavDateItem is bound to this
        // holder.
        FavDateItem favDateItem = (FavDateItem) item;
        mTvDate.setText(favDateItem.getDateStr());
    }
}
