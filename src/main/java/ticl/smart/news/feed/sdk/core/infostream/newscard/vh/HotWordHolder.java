/*
 * Shows one hot-search entry: title, viewer count, rank number and thumbnail. Rank color and label
 * depend on the list position. Each bind also reports an exposure. Recycling clears the
 * thumbnail's image load.
 */
package ticl.smart.news.feed.sdk.core.infostream.newscard.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.feed.sdk.core.ui.impl.infostream.baiducpu.CpuNativeCardItem;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.smart.news.feed.sdk.infostream.R;

public class HotWordHolder extends BaseViewHolder {
    /**
     * Colors for ranks 1 to 3. The last one is also used for every rank after 3.
     */
    private static final int[] mRankColor = {R.color.smart_info_red, R.color.smart_info_darkorange, R.color.smart_info_khaki};
    public final ImageView ivLabel;
    public final TextView tvTitle;
    public final TextView tvScore;
    public final TextView tvRank;
    public final RoundImageView ivThumb;

    public HotWordHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivLabel = itemView.findViewById(R.id.ivLabel);
        tvScore = itemView.findViewById(R.id.tvScore);
        tvRank = itemView.findViewById(R.id.tvRank);
        ivThumb = itemView.findViewById(R.id.ivThumb);
        // Corner radius is set once in the constructor and is the same for every bound item.
        ivThumb.setCornerRadius(4);
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        CpuNativeCardItem data = (CpuNativeCardItem) newsCardItem;
        // The score is scaled by one million and rounded. For example, 0.35 becomes 350000 and 1.2
        // becomes 1200000.
        long score = Math.round(data.getScore() * 1E06);
        tvScore.setText(score + "人在看");
        // The rank shown is the adapter position plus one, so position 0 shows "1".
        tvRank.setText(String.valueOf(position + 1));
        tvTitle.setText(data.getHotWord());
        // Positions 0, 1 and 2 each get their own color and show the label. Every later position
        // reuses the third color and hides the label, so a reused holder does not keep the label.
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
        // The load address is "https:" followed by the item's image value as it stands.
        Glide.with(getContext()).load("https:" + data.getImage()).into(ivThumb);
        // Exposure is reported on every bind, so a rebind reports it again.
        notifyItemExposure();
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
