/*
 * Horizontal row for a hot-topic item. It inflates smart_info_topic_hot_view into itself and
 * exposes the label and rank images, the score and title texts and a rounded thumbnail as public
 * final fields for callers to fill. The tv-prefixed label and rank fields hold ImageViews.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.commonlib.DensityUtils;
import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.c.c.c.c.infostream.R;

public class TopicHotView extends LinearLayout {
	public final ImageView tvLabel;
	public final ImageView tvRank;
	public final TextView tvScore;
	public final TextView tvTitle;
	public final RoundImageView ivThumb;

	/**
	 * Only the (Context, AttributeSet) constructor is provided, which is the one layout inflation
	 * calls.
	 */
	public TopicHotView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int dp8 = DensityUtils.dp2px(context, 8);
		int dp10 = DensityUtils.dp2px(context, 10);
		// 8 dp horizontal and 10 dp vertical padding around the inflated children.
		setPadding(dp8, dp10, dp8, dp10);
		inflate(context, R.layout.smart_info_topic_hot_view, this);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvLabel = (ImageView) findViewById(R.id.tvLabel);
		tvScore = (TextView) findViewById(R.id.tvScore);
		tvRank = (ImageView) findViewById(R.id.tvRank);
		ivThumb = (RoundImageView) findViewById(R.id.ivThumb);
	}
}
