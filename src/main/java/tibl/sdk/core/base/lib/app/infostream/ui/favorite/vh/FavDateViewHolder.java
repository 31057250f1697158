/*
 * Renders the date header rows that FavUtils.insertFavDateItem places between favorites. It looks
 * up the date TextView once in the constructor and fills it with the FavDateItem's string on every
 * bind.
 */
package tibl.sdk.core.base.lib.app.infostream.ui.favorite.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.entity.NewsCardItem;
import tibl.smart.system.info.feed.core.infostream.newscard.vh.BaseViewHolder;
import tibl.sdk.core.base.lib.app.infostream.ui.favorite.FavDateItem;
import tibl.sdk.core.base.lib.infostream.R;

/**
 * 收藏时间行
 */
public class FavDateViewHolder extends BaseViewHolder {

    private TextView mTvDate;

    public FavDateViewHolder(@NonNull View itemView, int layoutId, PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, layoutId, prireRaPage, channel);
        mTvDate = (TextView) itemView.findViewById(R.id.tvDate);
        // Stores FALSE under the divider tag key on this row's view, where divider-drawing code
        // can read it.
        itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);
    }

    @Override
    public void onBindViewHolder(NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);
        // The cast requires that only FavDateItem instances are bound to this holder. Any other
        // NewsCardItem would throw ClassCastException.
        FavDateItem favDateItem = (FavDateItem) item;
        mTvDate.setText(favDateItem.getDateStr());
    }
}
