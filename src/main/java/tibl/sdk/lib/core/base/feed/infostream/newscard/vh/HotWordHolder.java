/*
 * Renders one entry of a ranked hot-word list from a CpuNativeCardItem: the title, a viewer count
 * derived from the score, the rank number, a thumbnail, and a label shown only for the top three.
 * Every bind also reports an exposure, and recycling clears the thumbnail's Glide target.
 */
package tibl.sdk.lib.core.base.feed.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuNativeCardItem;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.base.infostream.R;

/**
 * 热词列表
 */
public class HotWordHolder extends BaseViewHolder {
    public final TextView tvTitle;
    public final ImageView ivLabel;
    public final TextView tvScore;
    public final TextView tvRank;
    public final RoundImageView ivThumb;
    /**
     * Rank colors for list positions 0, 1 and 2; every later position reuses the last entry.
     */
    private static final int[] mRankColor = {
            R.color.smart_info_red,
            R.color.smart_info_darkorange,
            R.color.smart_info_khaki
    };

    public HotWordHolder(@NonNull View itemView, int itemType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemType, prireRaPage, multiChannel);

        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivLabel = itemView.findViewById(R.id.ivLabel);
        tvScore = itemView.findViewById(R.id.tvScore);
        tvRank = itemView.findViewById(R.id.tvRank);
        ivThumb = itemView.findViewById(R.id.ivThumb);
        // The thumbnail corner radius is fixed at 4, in whatever units
        // RoundImageView.setCornerRadius takes.
        ivThumb.setCornerRadius(4);
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsDataItem, int position) {
        super.onBindViewHolder(newsDataItem, position);
        CpuNativeCardItem itemData = (CpuNativeCardItem) newsDataItem;
        // The score is scaled by one million and rounded, e.g. a score of 0.0345 shows 34500
        // followed by the viewer-count text.
        tvScore.setText(Math.round(itemData.getScore() * 1000000D) + "人在看");
        // Ranks are 1-based from the adapter position, so position 0 shows "1".
        tvRank.setText(String.valueOf(position + 1));
        tvTitle.setText(itemData.getHotWord());

        // Both color and label visibility are set on every branch because holders are reused;
        // position 5, for example, gets mRankColor[2] and a hidden label.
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

        // The image value gets the https: prefix, so it is expected to arrive without a scheme,
        // for example starting with "//".
        Glide.with(getContext()).load("https:" + itemData.getImage()).into(ivThumb);
        notifyItemExposure();
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsDataItem, int position) {
        super.onViewRecycled(newsDataItem, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
