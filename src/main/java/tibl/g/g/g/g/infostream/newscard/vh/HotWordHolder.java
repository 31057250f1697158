/*
 * Binds one row of a ranked hot-word list from a CpuNativeCardItem: the rank number, the title, a
 * viewer count derived from the item's score, and a thumbnail loaded with Glide. Rank color and
 * label visibility depend on the adapter position, and each bind reports an exposure immediately.
 */
package tibl.g.g.g.g.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuNativeCardItem;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuNativeDataWrapper;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;

public class HotWordHolder extends BaseViewHolder
{
    public final TextView tvTitle;
    public final ImageView ivLabel;
    public final TextView tvScore;
    public final TextView tvRank;
    public final RoundImageView ivThumb;

    /**
     * Colors by rank: index 0 is for first place, 1 for second, and 2 for third and for every
     * lower rank.
     */
    private static final int[] mRankColor = new int[]{ R.color.smart_info_red, R.color.smart_info_darkorange, R.color.smart_info_khaki }; // 1-3名颜色
    public HotWordHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel)
    {
        super(itemView, itemViewType, prireRaPage, channel);

        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivLabel = itemView.findViewById(R.id.ivLabel);
        tvScore = itemView.findViewById(R.id.tvScore);
        tvRank = itemView.findViewById(R.id.tvRank);
        ivThumb = itemView.findViewById(R.id.ivThumb);

        ivThumb.setCornerRadius(4);
    }

    @Override
    public void onBindViewHolder(NewsCardItem baseNews, int position){
        super.onBindViewHolder(baseNews, position);
        final CpuNativeDataWrapper mCardItem = (CpuNativeCardItem)baseNews;
        // The score is scaled by one million and rounded, so 0.0123 gives 12300, followed by the
        // fixed suffix.
        tvScore.setText(Math.round(mCardItem.getScore() * 1E06) + "人在看");
        // Ranks are one-based from the adapter position, so position 0 shows 1.
        tvRank.setText(String.valueOf(position + 1));
        tvTitle.setText(mCardItem.getHotWord());
        // The top three positions each get their own color and show the label icon; positions 3
        // and beyond reuse the third color and hide the label.
        if(position == 0){
            tvRank.setTextColor(itemView.getResources().getColor(mRankColor[0]));
            ivLabel.setVisibility(View.VISIBLE);
        } else if (position == 1){
            tvRank.setTextColor(itemView.getResources().getColor(mRankColor[1]));
            ivLabel.setVisibility(View.VISIBLE);
        } else if (position == 2){
            tvRank.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            ivLabel.setVisibility(View.VISIBLE);
        } else {
            tvRank.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            ivLabel.setVisibility(View.GONE);
        }
        Glide.with(getContext()).load("https:" + mCardItem.getImage()).into(ivThumb);
        // Exposure is sent on every bind, so rebinding the same row reports it again.
        notifyItemExposure();
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
