/*
 * Renders one ranked hot-word row: a rank number from the adapter position, the word as title, a
 * viewer count derived from the score, and a thumbnail. The top three positions get distinct rank
 * colors and a visible label. Every later row reuses the third color with the label hidden. Each
 * bind reports an exposure, and recycling clears the thumbnail's Glide target.
 */
package ticl.h.h.h.h.a.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuNativeCardItem;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuNativeDataWrapper;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.app.sdk.news.feed.infostream.R;

public class HotWordHolder extends BaseViewHolder {
    /**
     * Rank colors for positions 0, 1 and 2. Lower ranks reuse the last entry.
     */
    private static final int[] mRankColor = {
        R.color.smart_info_red,
        R.color.smart_info_darkorange,
        R.color.smart_info_khaki,
    };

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
        // The corner radius is a fixed 4 here rather than the page's image corner setting.
        ivThumb.setCornerRadius(4);
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsFeed, int position) {
        super.onBindViewHolder(newsFeed, position);

        // The cast requires a CpuNativeCardItem, which is then used through its
        // CpuNativeDataWrapper type.
        final CpuNativeDataWrapper cardItem = (CpuNativeCardItem) newsFeed;
        // Score times one million, rounded, followed by Chinese text meaning people watching. For
        // example, a score of 0.0123 shows as 12300.
        tvScore.setText(Math.round(cardItem.getScore() * 1E06) + "人在看");
        // The rank is 1-based, so position 0 shows "1".
        tvRank.setText(String.valueOf(position + 1));
        tvTitle.setText(cardItem.getHotWord());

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

        // The value is prefixed with "https:" exactly as returned, so the result forms a full URL
        // only when that value starts with "//".
        final String imgUrl = "https:" + cardItem.getImage();
        Glide.with(getContext()).load(imgUrl).into(ivThumb);

        // Exposure is reported on every bind, including a rebind of the same row.
        notifyItemExposure();
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsFeed, int position) {
        super.onViewRecycled(newsFeed, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
