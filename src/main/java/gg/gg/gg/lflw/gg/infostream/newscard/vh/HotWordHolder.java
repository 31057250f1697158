/*
 * Binds one row of a hot-word ranking built from a CpuNativeCardItem: a title, a viewer count, a
 * one-based rank number, a rank label and a thumbnail. The rank color and the label's visibility
 * depend only on the adapter position. Each bind ends with a call to the base class's
 * notifyItemExposure, and recycling clears the thumbnail's Glide load after the base cleanup.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import com.news.feed.sdk.core.infostream.baiducpu.CpuNativeCardItem;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;

public class HotWordHolder extends BaseViewHolder {

    /**
     * Color resources for ranks one to three, indexed by zero-based position; later rows reuse the
     * last entry.
     */
    private static final int[] mRankColor = {R.color.smart_info_red, R.color.smart_info_darkorange, R.color.smart_info_khaki};

    public final TextView tvTitle;
    public final ImageView ivLabel;
    public final TextView tvScore;
    public final TextView tvRank;
    public final RoundImageView ivThumb;


    public HotWordHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, viewType, prireRaPage, channel);


        this.tvTitle = itemView.findViewById(R.id.tvTitle);
        this.ivLabel = itemView.findViewById(R.id.ivLabel);
        this.tvScore = itemView.findViewById(R.id.tvScore);
        this.tvRank = itemView.findViewById(R.id.tvRank);
        this.ivThumb = itemView.findViewById(R.id.ivThumb);
        this.ivThumb.setCornerRadius(4);

    }

    @Override public void onBindViewHolder(NewsCardItem base, int position) {
        super.onBindViewHolder(base, position);
        CpuNativeCardItem newsBean = (CpuNativeCardItem) base;

        // The score is multiplied by one million and rounded, so a score of 0.25 shows as 250000
        // before the fixed label text.
        this.tvScore.setText(Math.round(newsBean.getScore() * 1E06) + "人在看");
        // Positions are zero-based, so the first row reads 1.
        this.tvRank.setText(String.valueOf(position + 1));
        this.tvTitle.setText(newsBean.getHotWord());


        // Only positions 0 to 2 show ivLabel; from position 3 on it is GONE and the rank keeps the
        // third color.
        if (0 == position) {
            tvRank.setTextColor(itemView.getResources().getColor(mRankColor[0]));
            ivLabel.setVisibility(View.VISIBLE);
        } else if (1 == position) {
            tvRank.setTextColor(itemView.getResources().getColor(mRankColor[1]));
            ivLabel.setVisibility(View.VISIBLE);
        } else if (2 == position) {
            tvRank.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            ivLabel.setVisibility(View.VISIBLE);
        } else {
            tvRank.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            ivLabel.setVisibility(View.GONE);
        }

        // A scheme is prepended here, so getImage must return a value without one; for example, a
        // value starting with // becomes a full https URL.
        String imgUrl = "https:" + newsBean.getImage();

        Glide.with(this.getContext())
                .load(imgUrl)
                .into(ivThumb);

        notifyItemExposure();
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem base, int position) {
        super.onViewRecycled(base, position);
        CommonUtils.clearGlideTarget(this.getContext(), this.ivThumb);
    }
}
