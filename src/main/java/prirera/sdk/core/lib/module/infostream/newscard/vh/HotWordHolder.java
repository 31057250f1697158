/*
 * Binds one ranked hot-word row: the title, a viewer count scaled from the item's score, a 1-based
 * rank number colored for the first three places, a label shown only for those three, and a Glide
 * thumbnail. Exposure is reported on every bind, and the thumbnail's Glide work is cleared on
 * recycle.
 */
package prirera.sdk.core.lib.module.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import prirera.sdk.core.lib.module.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuNativeCardItem;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuNativeDataWrapper;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;

public class HotWordHolder extends BaseViewHolder {
    public final TextView tvTitle;
    public final ImageView ivLabel;
    public final TextView tvScore;
    public final TextView tvRank;
    public final RoundImageView ivThumb;

    /**
     * Rank colors for places 1 to 3. Every later place reuses the third entry and hides the label.
     */
    private static final int[] mRankColor = {R.color.smart_info_red, R.color.smart_info_darkorange, R.color.smart_info_khaki};

    public HotWordHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage uikitDetailPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, uikitDetailPage, multiChannel);

        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivLabel = itemView.findViewById(R.id.ivLabel);
        tvScore = itemView.findViewById(R.id.tvScore);
        tvRank = itemView.findViewById(R.id.tvRank);
        ivThumb = itemView.findViewById(R.id.ivThumb);
        ivThumb.setCornerRadius(4);
    }

    @Override
    public void onBindViewHolder(NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);

        // The item must be a CpuNativeCardItem, and it is read through the CpuNativeDataWrapper
        // type.
        CpuNativeDataWrapper cpuCardItem = (CpuNativeCardItem) item;
        // Scales the score by one million and rounds. For example, a score of 0.0345 shows 34500
        // followed by the suffix text.
        tvScore.setText(Math.round(cpuCardItem.getScore() * 1000000d) + "人在看");
        // The rank comes from the adapter position, not the item, so position 0 shows 1.
        tvRank.setText(String.valueOf(position + 1));
        tvTitle.setText(cpuCardItem.getHotWord());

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
                .load("https:" + cpuCardItem.getImage())
                .into(ivThumb);

        // Exposure is reported on each bind, so a row bound again reports again.
        notifyItemExposure();
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
        super.onViewRecycled(item, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
