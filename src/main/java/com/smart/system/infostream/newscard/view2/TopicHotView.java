/*
 * A row for one hot-topic entry: a horizontal, vertically centered layout with 8 dp side and 10 dp
 * top and bottom padding, filled by inflating smart_info_topic_hot_view into itself. Its child
 * views are public final fields, so adapters can bind data to them directly.
 */
package com.smart.system.infostream.newscard.view2;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.commonlib.DensityUtils;
import com.smart.system.videoplayer.widget.RoundImageView;

import com.smart.system.infostream.R;

public class TopicHotView extends LinearLayout {
    public final TextView tvTitle;
    public final ImageView tvLabel;
    public final TextView tvScore;
    public final ImageView tvRank;
    public final RoundImageView ivThumb;

    /**
     * This is the only constructor, so code that creates the view must pass attrs, which may be
     * null. Each id must exist in the layout, or its field will be null.
     */
    public TopicHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int dp8 = DensityUtils.dp2px(context, 8);
        int dp10 = DensityUtils.dp2px(context, 10);
        setPadding(dp8, dp10, dp8, dp10);
        inflate(context, R.layout.smart_info_topic_hot_view, this);
        tvTitle = findViewById(R.id.tvTitle);
        tvLabel = findViewById(R.id.tvLabel);
        tvScore = findViewById(R.id.tvScore);
        tvRank = findViewById(R.id.tvRank);
        ivThumb = findViewById(R.id.ivThumb);
    }
}
