/*
 * Holder for one row of a hot-word ranking. It shows the word, a viewer count scaled from the
 * item's score, a 1-based rank, and a thumbnail loaded with Glide. The top three ranks get their
 * own colors and a visible label. Each bind reports an exposure, and recycling cancels the
 * thumbnail load.
 */
package ticl.sdk.smart.info.news.infostream.newscard.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.sdk.smart.info.news.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.baiducpu.CpuNativeCardItem;
import ticl.h.h.h.h.infostream.baiducpu.CpuNativeDataWrapper;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;

public class HotWordHolder extends BaseViewHolder {
    /**
     * Colors for ranks 1 to 3. Lower ranks reuse the third color.
     */
    private static final int[] mRankColor = new int[]{
        R.color.smart_info_red,
        R.color.smart_info_darkorange,
        R.color.smart_info_khaki,
    };
    public final TextView tvTitle;
    public final ImageView ivLabel;
    public final TextView tvScore;
    public final TextView tvRank;
    public final RoundImageView ivThumb;

    public HotWordHolder(@NonNull View rootView, int cardStyle, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(rootView, cardStyle, prireRaPage, multiChannel);
        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        ivLabel = (ImageView) rootView.findViewById(R.id.ivLabel);
        tvScore = (TextView) rootView.findViewById(R.id.tvScore);
        tvRank = (TextView) rootView.findViewById(R.id.tvRank);
        ivThumb = (RoundImageView) rootView.findViewById(R.id.ivThumb);
        // The corner radius is fixed here, not taken from the page's widget params.
        ivThumb.setCornerRadius(4);
    }

    @Override
    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        // The cast assumes only CpuNativeCardItem items reach this holder; any other type throws
        // ClassCastException.
        CpuNativeDataWrapper cpuNativeCardItem = (CpuNativeCardItem) baseNews;

        // The score is scaled by one million and rounded before the fixed suffix is added. For
        // example, a score of 0.0123 shows as 12300.
        tvScore.setText(Math.round(cpuNativeCardItem.getScore() * 1E06) + "人在看");
        // The adapter position is 0-based, so position 0 shows rank 1.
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
            tvRank.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            ivLabel.setVisibility(View.GONE);
        }
        String imageIcon = "https:" + cpuNativeCardItem.getImage();
        Glide.with(getContext()).load(imageIcon).into(ivThumb);

        // Exposure is reported on every bind, including rebinds of the same item.
        notifyItemExposure();
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
