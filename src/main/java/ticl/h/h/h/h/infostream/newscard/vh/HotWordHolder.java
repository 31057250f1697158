/*
 * Renders one entry of a hot-word ranking: title, viewer count, rank number and thumbnail. Rank
 * colors and a label highlight the first three positions. Each bind reports an exposure, and
 * recycling clears the Glide target of the thumbnail.
 */
package ticl.h.h.h.h.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.baiducpu.CpuNativeCardItem;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;

public class HotWordHolder extends BaseViewHolder {
    public final TextView tvTitle;
    public final ImageView ivLabel;
    public final TextView tvScore;
    public final TextView tvRank;
    public final RoundImageView ivThumb;

    /**
     * Colors for ranks 1 to 3; every position after the third reuses the last entry.
     */
    private static final int mRankColor[] = {
            R.color.smart_info_red
            , R.color.smart_info_darkorange
            , R.color.smart_info_khaki // 淡卡其色
    };

    public HotWordHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage
            , MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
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
        CpuNativeCardItem hotWord = (CpuNativeCardItem) baseNews;
        // Score is scaled by one million and rounded: a score of 0.0123 shows as "12300人在看".
        String playCount = Math.round(hotWord.getScore() * 1000000.0) + "人在看";
        tvScore.setText(playCount);
        // Position is zero-based, so position 0 is shown as rank 1.
        tvRank.setText(String.valueOf(position + 1));
        tvTitle.setText(hotWord.getHotWord());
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
        // The image value is prefixed with "https:", so it is expected to start with "//".
        Glide.with(getContext()).load("https:" + hotWord.getImage()).into(ivThumb);

        //热点词列表，曝光上报
        notifyItemExposure();
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);

        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
