/*
 * Shows one row of a hot-word ranking: the rank number, the title, a viewer count, a thumbnail and
 * a label on the top entries. The rank and its styling come from the adapter position, not from
 * the item. Exposure is reported on every bind, and recycling cancels the Glide load for the
 * thumbnail.
 */
package tibl.f.f.f.f.infostream.newscard.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.baiducpu.CpuNativeCardItem;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;

public class HotWordHolder extends BaseViewHolder {

    public final ImageView ivLabel;
    public final RoundImageView ivThumb;
    public final TextView tvRank;
    public final TextView tvScore;
    public final TextView tvTitle;
    // 排名颜色：1~3
    private static final int[] mRankColor = new int[]{R.color.smart_info_red, R.color.smart_info_darkorange, R.color.smart_info_khaki};

    public HotWordHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, itemViewType, prireRaPage, channel);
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
        CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) newsCardItem;
        // The score is scaled by one million and rounded. For example, 0.0123456 × 1,000,000 =
        // 12345.6, which is shown as "12346人在看".
        tvScore.setText(Math.round(cpuNativeCardItem.getScore() * 1000000.0) + "人在看");
        tvRank.setText(String.valueOf(position + 1));
        tvTitle.setText(cpuNativeCardItem.getHotWord());
        // Positions 0, 1 and 2 (ranks 1 to 3) each get their own color and a visible label. Every
        // later rank reuses the third color and hides the label. Each branch sets both the color
        // and the visibility, because a reused holder would otherwise keep the previous row's
        // styling.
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
        // The scheme is added in front of the stored image address, so this code expects that
        // address to lack one.
        Glide.with(getContext()).load("https:" + cpuNativeCardItem.getImage()).into(ivThumb);
        notifyItemExposure();
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }

}
