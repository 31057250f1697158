/*
 * Shows one entry of a hot word ranking: title, rank number, a viewer count derived from the score
 * and a thumbnail. The first three positions get their own rank colors and a visible label; later
 * ones share the third color and hide the label. Exposure is reported on every bind.
 */
package tibl.smart.system.info.feed.core.infostream.newscard.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.baiducpu.CpuNativeCardItem;
import tibl.f.f.f.f.a.infostream.baiducpu.CpuNativeDataWrapper;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.entity.NewsCardItem;
import tibl.smart.system.info.feed.infostream.R;

public class HotWordHolder extends BaseViewHolder {
    /**
     * Rank colors for positions 0, 1 and 2; index 2 also serves every later position.
     */
    private static final int[] mRankColor = new int[] {
            R.color.smart_info_red,
            R.color.smart_info_darkorange,
            R.color.smart_info_khaki
    };

    public final TextView tvTitle;
    public final ImageView ivLabel;
    public final TextView tvScore;
    public final TextView tvRank;
    public final RoundImageView ivThumb;
    public HotWordHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel oc) {
        super(itemView, itemViewType, prireRaPage, oc);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivLabel = itemView.findViewById(R.id.ivLabel);
        tvScore = itemView.findViewById(R.id.tvScore);
        tvRank = itemView.findViewById(R.id.tvRank);
        ivThumb = itemView.findViewById(R.id.ivThumb);
        // Rounds the thumbnail corners to a fixed radius of 4.
        ivThumb.setCornerRadius(4);
    }

    @Override
    public void onBindViewHolder(NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);
        // The card item is read through the data wrapper type it extends.
        CpuNativeDataWrapper wrapper = (CpuNativeCardItem) item;
        // The score is multiplied by one million and rounded, then a fixed label is appended; a
        // score of 0.0123 shows 12300.
        tvScore.setText(Math.round(wrapper.getScore() * 1E06) + "人在看");
        // Ranks are one-based: position 0 shows 1.
        tvRank.setText(String.valueOf(position + 1));
        tvTitle.setText(wrapper.getHotWord());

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

        // The scheme "https:" is put in front of the image value before loading.
        Glide.with(getContext()).load("https:" + wrapper.getImage()).into(ivThumb);
        notifyItemExposure();
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        // Cancels the thumbnail load so a late image cannot appear on a reused row.
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
