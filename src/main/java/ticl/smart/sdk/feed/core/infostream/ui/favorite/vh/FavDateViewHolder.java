/*
 * Shows a date header row in the favorites list: it looks up the date text view once, stores a
 * false flag under the divider tag key, and on bind displays the header's date string.
 */
package ticl.smart.sdk.feed.core.infostream.ui.favorite.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ticl.smart.sdk.feed.core.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.sdk.smart.info.news.infostream.newscard.vh.BaseViewHolder;
import ticl.smart.sdk.feed.core.infostream.ui.favorite.FavDateItem;

public class FavDateViewHolder extends BaseViewHolder {
        private TextView mTvDate;
        public FavDateViewHolder(@NonNull View itemView, int cardType, PrireRaPage prireRaPage, MultiChannel channel) {
            super(itemView, cardType, prireRaPage, channel);
            mTvDate = itemView.findViewById(R.id.tvDate);
            itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);
        }

        @Override
        public void onBindViewHolder(NewsCardItem newsBean, int position) {
            super.onBindViewHolder(newsBean, position);
            // The cast requires that this holder is bound only to FavDateItem entries; any other
            // item type throws ClassCastException.
            FavDateItem date = (FavDateItem) newsBean;
            mTvDate.setText(date.getDateStr());
        }
    }
