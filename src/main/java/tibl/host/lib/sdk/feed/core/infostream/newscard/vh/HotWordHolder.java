/*
 * Shows one entry of a ranked hot-word list from CpuNativeCardItem data: the title, a viewer
 * count, the rank number with a color for the top three, and a thumbnail loaded with Glide.
 * Binding also reports exposure, and recycling clears the Glide target of the thumbnail.
 */
package tibl.host.lib.sdk.feed.core.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuNativeCardItem;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuNativeDataWrapper;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.host.lib.sdk.feed.infostream.R;

public class HotWordHolder extends BaseViewHolder {
    /**
     * Rank colors for list positions 0, 1 and 2; every later position reuses the last one.
     */
    private static final int[] mRankColor = {R.color.smart_info_red, R.color.smart_info_darkorange, R.color.smart_info_khaki};

    public final ImageView ivLabel;
    public final RoundImageView ivThumb;
    public final TextView tvTitle;
    public final TextView tvScore;
    public final TextView tvRank;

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
        CpuNativeDataWrapper wrapper = (CpuNativeCardItem) newsCardItem;
        // The score is scaled by one million and rounded before the suffix is appended; for
        // example, a score of 0.0123 shows 12300.
        tvScore.setText(Math.round(wrapper.getScore() * 1E6) + "人在看");
        // The rank is one-based: position 0 shows 1.
        tvRank.setText(String.valueOf(position + 1));
        tvTitle.setText(wrapper.getHotWord());
        // Positions 0 to 2 each get their own color and show the label. From position 3 on the
        // label is hidden and the third color is kept.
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
        // The image value is always prefixed with https: before loading.
        Glide.with(getContext()).load("https:" + wrapper.getImage()).into(ivThumb);
        // Exposure is reported on every bind, including rebinds of the same item.
        notifyItemExposure();
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
