/*
 * Shows one ranked hot-word row. It writes a viewer count derived from the score and a rank equal
 * to position plus one. The first three ranks get a colour and a visible label. It loads a
 * thumbnail and reports exposure on every bind, and clears the thumbnail's Glide target on
 * recycle.
 */
package tibl.sdk.feed.news.module.impl.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeCardItem;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeDataWrapper;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.feed.news.module.infostream.R;

public class HotWordHolder extends BaseViewHolder {
    /**
     * Colours for ranks one to three. Index 2 is also reused for every rank after the third.
     */
    private static final int[] mRankColor = {
            R.color.smart_info_red,
            R.color.smart_info_darkorange,
            R.color.smart_info_khaki
    };

    public final ImageView ivLabel;
    public final TextView tvRank;
    public final TextView tvTitle;
    public final RoundImageView ivThumb;
    public final TextView tvScore;

    public HotWordHolder(@NonNull View itemView, int itemViewType,
                  @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        ivLabel = (ImageView) itemView.findViewById(R.id.ivLabel);
        tvScore = itemView.findViewById(R.id.tvScore);
        tvRank = (TextView) itemView.findViewById(R.id.tvRank);
        ivThumb = (RoundImageView) itemView.findViewById(R.id.ivThumb);
        // A fixed corner radius of 4, set once here rather than taken from the page params.
        ivThumb.setCornerRadius(4);
    }

    @Override
    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        // The item must be a CpuNativeCardItem; any other type throws ClassCastException.
        CpuNativeDataWrapper cpuNews = (CpuNativeCardItem) baseNews;
        // The score is scaled by one million and rounded before the fixed suffix is added. For
        // example, 0.0123 becomes 12300.
        tvScore.setText(Math.round(cpuNews.getScore() * 1E6) + "人在看");
        // Ranks are one-based, so position 0 shows "1".
        tvRank.setText(String.valueOf(position + 1));
        tvTitle.setText(cpuNews.getHotWord());
        // Positions 0, 1 and 2 each get their own colour and a visible label. Later positions use
        // the third colour and hide the label.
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

        Glide.with(getContext())
                .load("https:" + cpuNews.getImage())
                .into(ivThumb);
        // Exposure is reported on every bind, including rebinds after scrolling back.
        notifyItemExposure();
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
