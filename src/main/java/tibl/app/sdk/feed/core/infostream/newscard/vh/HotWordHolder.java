/*
 * Binds a hot-word row: title, a viewer count, a one-based rank and a thumbnail loaded with Glide.
 * The rank color depends on the position, and the label icon is shown only for the first three
 * rows. Each bind reports an exposure, and recycling clears the thumbnail's Glide target.
 */
package tibl.app.sdk.feed.core.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.app.sdk.feed.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuNativeCardItem;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;

/**
 * 热词
 *
 */
public class HotWordHolder extends BaseViewHolder {

	public final ImageView ivLabel;
	public final TextView tvTitle;
	public final TextView tvScore;
	public final TextView tvRank;
	public final RoundImageView ivThumb;

	/**
	 * Rank colors for positions 0, 1 and 2. Every later row reuses the third color.
	 */
	private static final int[] mRankColor = {
			R.color.smart_info_red,
			R.color.smart_info_darkorange,
			R.color.smart_info_khaki
	};

	public HotWordHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage page, MultiChannel channel) {
		super(itemView, itemViewType, page, channel);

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

		CpuNativeCardItem cardItem = (CpuNativeCardItem) item;
		// The score is multiplied by one million, rounded and followed by a "people watching"
		// label. For example, a score of 0.0123 shows 12300.
		tvScore.setText(Math.round(cardItem.getScore() * 1E06) + "人在看");
		// The rank is the position plus one, so position 0 reads 1.
		tvRank.setText(String.valueOf(position + 1));
		tvTitle.setText(cardItem.getHotWord());

		// Visibility is set on every branch, so a reused row never keeps the label from an earlier
		// top-three position.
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

		// The image value is prefixed with the https: scheme before loading.
		Glide.with(getContext()).load("https:" + cardItem.getImage()).into(ivThumb);

		notifyItemExposure();
	}

	@Override
	protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
		super.onViewRecycled(item, position);

		CommonUtils.clearGlideTarget(getContext(), ivThumb);
	}
}
