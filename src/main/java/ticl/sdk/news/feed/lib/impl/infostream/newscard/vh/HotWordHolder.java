/*
 * Binds one hot-word ranking row: title, a viewer count derived from the item's score, a 1-based
 * rank number colored by position, a label shown for the top three, and a thumbnail loaded with
 * Glide. Each bind reports an exposure, and recycling clears the thumbnail's Glide target.
 */
package ticl.sdk.news.feed.lib.impl.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuNativeCardItem;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuNativeDataWrapper;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.sdk.news.feed.lib.infostream.R;

/**
 * CPU热词Holder
 */
public class HotWordHolder extends BaseViewHolder {
    /**
     * 榜单颜色值
     */
    private static final int mRankColor[] = new int[]{R.color.smart_info_red, R.color.smart_info_darkorange, R.color.smart_info_khaki};
    public final TextView tvTitle;
    public final ImageView ivLabel;
    public final TextView tvScore;
    public final TextView tvRank;
    public final RoundImageView ivThumb;

    public HotWordHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivLabel = itemView.findViewById(R.id.ivLabel);
        tvScore = itemView.findViewById(R.id.tvScore);
        tvRank = itemView.findViewById(R.id.tvRank);
        ivThumb = itemView.findViewById(R.id.ivThumb);
        ivThumb.setCornerRadius(4);
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        // Cast to CpuNativeCardItem but held as CpuNativeDataWrapper, so only CpuNativeCardItem
        // items may be bound here.
        CpuNativeDataWrapper cpuNativeCardItem = (CpuNativeCardItem)newsCardItem;
        // Score times one million, rounded: a score of 0.0123 shows as 12300 followed by the
        // viewer suffix.
        tvScore.setText(Math.round(cpuNativeCardItem.getScore() * 1E6) + "人在看");
        // Rank is the adapter position plus one, so position 0 shows 1.
        tvRank.setText(String.valueOf(position + 1));
        tvTitle.setText(cpuNativeCardItem.getHotWord());
        // Positions 0 to 2 get the first, second and third rank colors and a visible label; later
        // rows reuse the third color and hide the label.
        if(position == 0) {
            tvRank.setTextColor(itemView.getResources().getColor(mRankColor[0]));
            ivLabel.setVisibility(View.VISIBLE);
        } else if(position == 1) {
            tvRank.setTextColor(itemView.getResources().getColor(mRankColor[1]));
            ivLabel.setVisibility(View.VISIBLE);
        } else if(position == 2) {
            tvRank.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            ivLabel.setVisibility(View.VISIBLE);
        } else {
            tvRank.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            ivLabel.setVisibility(View.GONE);
        }
        // The image value gets an "https:" scheme prepended before loading.
        Glide.with(getContext()).load("https:" + cpuNativeCardItem.getImage()).into(ivThumb);
        // Exposure is reported on every bind, including rebinding the same row.
        notifyItemExposure();
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem curNews, int position) {
        super.onViewRecycled(curNews, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
