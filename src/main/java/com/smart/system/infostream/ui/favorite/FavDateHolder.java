package com.smart.system.infostream.ui.favorite;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.R;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;

/**
 * Date header row of the favourites/history list (FavoritesNewsAdapter). The row is tagged so the
 * list's divider logic keeps it apart from news rows.
 */
public class FavDateHolder extends BaseViewHolder<FavDateItem> {
    private final TextView mTvDate;

    public FavDateHolder(Context context, @NonNull View itemView, MultiChannel multiChannel, NewsCardParams newsCardParams) {
        super(context, itemView);
        mTvDate = itemView.findViewById(R.id.tvDate);
        // A false divider tag marks this as a date row, so the list's divider logic does not treat
        // it as a news row.
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
    }

    @Override
    public void onBindViewHolder(FavDateItem item, int position) {
        super.onBindViewHolder(item, position);
        // The text is shown as FavDateItem formats it; nothing is formatted here.
        mTvDate.setText(item.getDateStr());
    }
}
