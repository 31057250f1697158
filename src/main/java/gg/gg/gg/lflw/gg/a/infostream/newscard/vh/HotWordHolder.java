/*
 * Fills one row of a ranked hot-word list from a CpuNativeCardItem. Binding writes a viewer count
 * derived from the score, a rank from the adapter position, the hot word and a thumbnail, then
 * reports exposure through the base class. The first three positions get their own rank color and
 * a visible label, and later rows reuse the third color with the label hidden. Recycling passes
 * the thumbnail to CommonUtils.clearGlideTarget.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuNativeCardItem;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.R;

/**
 * 代表一个热词新闻
 */
public class HotWordHolder extends BaseViewHolder {
    /**
     * Color resource ids indexed by position for ranks 1 to 3; index 2 also serves every lower
     * rank.
     */
    private final static int[] mRankColor = {R.color.smart_info_red, R.color.smart_info_darkorange, R.color.smart_info_khaki}; //排名颜色

    public final TextView tvTitle;
    public final ImageView ivLabel;
    public final TextView tvScore;
    public final TextView tvRank;
    public final RoundImageView ivThumb;

    public HotWordHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, itemViewType, prireRaPage, channel);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivLabel = itemView.findViewById(R.id.ivLabel);
        tvScore = itemView.findViewById(R.id.tvScore);
        tvRank = itemView.findViewById(R.id.tvRank);
        ivThumb = itemView.findViewById(R.id.ivThumb);
        // The corner radius is fixed at 4 here rather than taken from a base-class value.
        ivThumb.setCornerRadius(4);
    }

    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) baseNews;
        // The score is scaled by one million and rounded to a long, followed by the "people
        // watching" text; for example, 0.0123 gives 12300.
        tvScore.setText(Math.round(cpuNativeCardItem.getScore() * 1E06) + "人在看");
        // The rank is one-based, so position 0 shows 1.
        tvRank.setText(String.valueOf(position + 1));
        tvTitle.setText(cpuNativeCardItem.getHotWord());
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
        Glide.with(getContext()).load("https:" + cpuNativeCardItem.getImage()).into(ivThumb);
        // Exposure is reported on every bind, after all views are filled.
        notifyItemExposure();
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
