/*
 * Shows the label of a FavDateItem in the tvDate text view of a list row. The constructor looks
 * that view up once. Each bind runs the base binding first and then writes the header's date
 * string.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui.favorite.vh;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.newscard.vh.BaseViewHolder;
import gg.gg.gg.lflw.gg.a.infostream.ui.favorite.FavDateItem;
import gg.gg.gg.lflw.gg.infostream.R;

public class FavDateViewHolder extends BaseViewHolder {
    private TextView mTvDate;

    public FavDateViewHolder(@NonNull View itemView, int columnType, PrireRaPage page, MultiChannel multiChannel) {
        super(itemView, columnType, page, multiChannel);
        mTvDate = itemView.findViewById(R.id.tvDate);

        // False is stored under the divider tag once per holder, not on each bind.
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
    }

    @Override
    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        // Every item bound here must be a FavDateItem; any other type throws ClassCastException.
        FavDateItem favDateItem = (FavDateItem) baseNews;
        mTvDate.setText(favDateItem.getDateStr());
    }

}
