/*
 * Binds one entry of a ranked hot-word list: title, viewer count, rank counted from 1, thumbnail,
 * and a label shown only for the top three. It reports exposure on every bind and clears the image
 * request when recycled.
 */
package tibl.e.e.e.e.infostream.newscard.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.app.sdk.core.lib.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.baiducpu.CpuNativeCardItem;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.entity.NewsCardItem;

public class HotWordHolder extends BaseViewHolder {

    public final TextView tvTitle;
    public final ImageView ivLabel;
    public final TextView tvScore;
    public final TextView tvRank;
    public final RoundImageView ivThumb;

    /**
     * Rank colors indexed by position; rows after the third reuse the last color.
     */
    private static final int[] mRankColor = new int[]{
            R.color.smart_info_red,
            R.color.smart_info_darkorange,
            R.color.smart_info_khaki
    };

    public HotWordHolder(@NonNull View itemView,
                         int itemViewTypeInner,
                         @NonNull PrireRaPage prireRaPage,
                         MultiChannel multiChannel) {
        super(itemView, itemViewTypeInner, prireRaPage, multiChannel);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivLabel = itemView.findViewById(R.id.ivLabel);
        tvScore = itemView.findViewById(R.id.tvScore);
        tvRank = itemView.findViewById(R.id.tvRank);
        ivThumb = itemView.findViewById(R.id.ivThumb);
        // A fixed corner radius of 4 for the thumbnail, set once per holder.
        ivThumb.setCornerRadius(4);
    }

    @Override
    public void onBindViewHolder(NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);
        CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) item;
        // The score is scaled by one million and rounded, then followed by text meaning "people
        // watching"; a score of 0.0123 shows as 12300.
        tvScore.setText(Math.round(cpuNativeCardItem.getScore() * 1000000.0) + "人在看");
        // The rank comes from the adapter position, so position 0 shows 1.
        tvRank.setText(String.valueOf(position + 1));
        tvTitle.setText(cpuNativeCardItem.getHotWord());

        // Positions 0, 1 and 2 each get their own color and show the label. Later rows use the
        // third color and hide the label, so position 5 shows rank 6 with no label.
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

        // The stored image value gets "https:" put in front of it before loading.
        Glide.with(getContext()).load("https:" + cpuNativeCardItem.getImage()).into(ivThumb);

        // Exposure is reported on each bind, so binding the same item again reports it again.
        notifyItemExposure();
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem holder, int position) {
        super.onViewRecycled(holder, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
