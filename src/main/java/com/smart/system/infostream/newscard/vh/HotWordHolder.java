/*
 * Shows one ranked hot-word row: a title, a viewer count derived from the score, a one-based rank
 * number whose colour and label depend on the position, and a rounded thumbnail loaded with Glide.
 * Each bind reports an exposure, and recycling releases the Glide target.
 */
package com.smart.system.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.baiducpu.CpuNativeCardItem;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.videoplayer.widget.RoundImageView;

public class HotWordHolder extends BaseViewHolder {
    /**
     * Rank colours by position: indices 0 to 2 serve the first three rows, and index 2 is reused
     * for every later row.
     */
    private static final int[] mRankColor = new int[]{R.color.smart_info_red, R.color.smart_info_darkorange, R.color.smart_info_khaki};

    public final TextView tvTitle, tvScore, tvRank;
    public final RoundImageView ivThumb;
    public final ImageView ivLabel;

    public HotWordHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage newsCardParams, MultiChannel owner) {
        super(itemView, viewType, newsCardParams, owner);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivLabel = itemView.findViewById(R.id.ivLabel);
        tvScore = itemView.findViewById(R.id.tvScore);
        tvRank = itemView.findViewById(R.id.tvRank);
        ivThumb = itemView.findViewById(R.id.ivThumb);
        ivThumb.setCornerRadius(4);
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsBaseBean, int position) {
        super.onBindViewHolder(newsBaseBean, position);

        CpuNativeCardItem hotWordBean = (CpuNativeCardItem) newsBaseBean;
        // The score is scaled by a million and rounded; for example, a score of 0.0123 gives
        // 12300, which is shown followed by the '人在看' suffix.
        long hotCount = Math.round(hotWordBean.getScore() * 1E6);
        tvScore.setText(hotCount + "人在看");
        // The rank is the adapter position plus one, so position 0 shows 1.
        tvRank.setText(String.valueOf(position + 1));
        tvTitle.setText(hotWordBean.getHotWord());
        // Each of the first three positions gets its own colour and shows the label; from position
        // 3 on, the label is hidden and the third colour is kept.
        if (position == 0) {
            tvRank.setTextColor(itemView.getResources().getColor(mRankColor[0]));
            ivLabel.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            tvRank.setTextColor(itemView.getResources().getColor(mRankColor[1]));
            ivLabel.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            tvRank.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            ivLabel.setVisibility(View.VISIBLE);
        } else {
            tvRank.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            ivLabel.setVisibility(View.GONE);
        }

        Glide.with(getContext()).load("https:" + hotWordBean.getImage()).into(ivThumb);

        // Exposure is reported on every bind, including a rebind of the same item.
        notifyItemExposure();
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsBaseBean, int position) {
        super.onViewRecycled(newsBaseBean, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
