/*
 * Binds one row of a hot-word ranking. Each row shows the rank and title, a viewer count derived
 * from the item's score, a thumbnail, and a colour and label for the top three. Every bind reports
 * an exposure, and recycling clears the thumbnail's Glide target.
 */
package tibl.f.f.f.f.a.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuNativeCardItem;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.app.feed.sdk.lib.infostream.R;

/**
 * 热点榜
 */
public class HotWordHolder extends BaseViewHolder {

    /**
     * Rank colours indexed by position; positions past 2 reuse the last entry.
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

    public HotWordHolder(@NonNull View view, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(view, viewType, prireRaPage, multiChannel);

        tvTitle = view.findViewById(R.id.tvTitle);
        ivLabel = view.findViewById(R.id.ivLabel);
        tvScore = view.findViewById(R.id.tvScore);
        tvRank = view.findViewById(R.id.tvRank);
        ivThumb = view.findViewById(R.id.ivThumb);
        // Sets a fixed corner radius of 4, not the page's configured radius.
        ivThumb.setCornerRadius(4);
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);

        CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) newsCardItem;

        // The score is scaled by one million and rounded, e.g. 0.0123 gives 12300.
        tvScore.setText(Math.round(cpuNativeCardItem.getScore() * 1E6) + "人在看");
        // Rank is 1-based: adapter position 0 shows "1".
        tvRank.setText(String.valueOf(position + 1));
        tvTitle.setText(cpuNativeCardItem.getHotWord());

        // Positions 0, 1 and 2 get their own colour and a visible label. From position 3 on, the
        // third colour is reused and the label is hidden.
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

        // Prefixes "https:", so the image value is expected without a scheme, for example starting
        // with "//".
        Glide.with(getContext())
                .load("https:" + cpuNativeCardItem.getImage())
                .into(ivThumb);

        notifyItemExposure();
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
