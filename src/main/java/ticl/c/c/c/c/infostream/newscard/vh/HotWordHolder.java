/*
 * Shows one entry of a ranked hot-word list built from a CpuNativeCardItem: rank number, title,
 * viewer count and a thumbnail loaded with Glide. The adapter position doubles as the rank, so
 * positions 0 to 2 get their own colour and a visible label. Every bind also reports an exposure.
 */
package ticl.c.c.c.c.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.app.module.news.sdk.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.baiducpu.CpuNativeCardItem;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;

public class HotWordHolder extends BaseViewHolder {
   /**
    * Rank colours for the first three positions; index 2 is also reused for every later rank.
    */
   private static final int[] mRankColor =
            {R.color.smart_info_red, R.color.smart_info_darkorange, R.color.smart_info_khaki};
    public final TextView tvTitle;
    public final ImageView ivLabel;
    public final TextView tvScore;
    public final TextView tvRank;
    public final RoundImageView ivThumb;

    public HotWordHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage,multiChannel);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivLabel = itemView.findViewById(R.id.ivLabel);
        tvScore = itemView.findViewById(R.id.tvScore);
        tvRank = itemView.findViewById(R.id.tvRank);
        ivThumb = itemView.findViewById(R.id.ivThumb);
        ivThumb.setCornerRadius(4);
    }

    @Override
    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) baseNews;
        // Score times one million, rounded, then a fixed suffix; e.g. 0.0123 becomes 12300.
        tvScore.setText(Math.round(cpuNativeCardItem.getScore() * 1E06) + "人在看");
        // Position 0 is shown as rank 1.
        tvRank.setText(String.valueOf(position + 1));
        tvTitle.setText(cpuNativeCardItem.getHotWord());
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
            // From the fourth row on, the third colour is kept and the label hidden, so a reused
            // view drops the label of a top-three row.
            tvRank.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            ivLabel.setVisibility(View.GONE);
        }
        Glide.with(getContext())
                .load("https:" + cpuNativeCardItem.getImage())
                .into(ivThumb);
        // Reported on every bind, so a row rebound after scrolling counts again.
        notifyItemExposure();
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        CommonUtils.clearGlideTarget(getContext(),ivThumb);
    }
}
