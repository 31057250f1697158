/*
 * Binds a trending-word row. It shows a scaled score as a viewer count, a 1-based rank, the word
 * and a thumbnail, and reports an exposure on every bind. The first three positions each get their
 * own rank colour and show the label icon; later positions reuse the third colour and hide the
 * label. Recycling clears the thumbnail's Glide target.
 */
package tibl.base.core.module.lib.impl.infostream.newscard.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeCardItem;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeDataWrapper;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.entity.NewsCardItem;
import tibl.base.core.module.lib.infostream.R;

public class HotWordHolder extends BaseViewHolder {
    /**
     * Indexed by position 0, 1 and 2; every position from 3 on reuses index 2.
     */
    private final static int[] mRankColor = new int[]{
            R.color.smart_info_red,
            R.color.smart_info_darkorange,
            R.color.smart_info_khaki,
    };
    public final TextView tvTitle;
    public final ImageView ivLabel;
    public final TextView tvScore;
    public final TextView tvRank;
    public final RoundImageView ivThumb;

    public HotWordHolder(@NonNull View itemView, int itemViewType,
                         @NonNull PrireRaPage prireRaPage,
                         MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivLabel = itemView.findViewById(R.id.ivLabel);
        tvScore = itemView.findViewById(R.id.tvScore);
        tvRank = itemView.findViewById(R.id.tvRank);
        ivThumb = itemView.findViewById(R.id.ivThumb);
        ivThumb.setCornerRadius(4);
    }

    @Override
    public void onBindViewHolder(NewsCardItem baseNewsCardItem, int position) {
        super.onBindViewHolder(baseNewsCardItem, position);
        // The cast fails with ClassCastException if any other item type is bound here.
        final CpuNativeDataWrapper news = (CpuNativeCardItem) baseNewsCardItem;
        // The score is multiplied by one million and rounded, then followed by text meaning
        // "people watching": 0.0123 gives 12300.
        tvScore.setText(Math.round(news.getScore() * 1E6) + "人在看");
        // Position 0 shows rank "1", position 9 shows "10".
        tvRank.setText(String.valueOf(position + 1));
        tvTitle.setText(news.getHotWord());
        // Only the first three positions show the label. Position 5 takes the last branch: the
        // third colour and a hidden label.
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
        // The image value is joined after "https:", so it must start with "//" to form a full URL.
        Glide.with(getContext())
                .load("https:" + news.getImage())
                .into(ivThumb);
        // Sent on every bind, so rebinding the same position reports it again.
        notifyItemExposure();
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNewsCardItem, int position) {
        super.onViewRecycled(baseNewsCardItem, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
