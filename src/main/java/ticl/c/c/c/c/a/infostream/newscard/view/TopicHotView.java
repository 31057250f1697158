/*
 * A horizontal row for a hot-topic list item: it sets its own orientation, centering and padding,
 * inflates its children into itself and exposes them as public final fields for callers to fill.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.commonlib.DensityUtils;
import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.sdk.core.lib.feed.infostream.R;

/**
 * 讨论热点 - item_view
 **/
public class TopicHotView extends LinearLayout {
    public final TextView tvTitle;
    public final TextView tvScore;
    public final ImageView tvLabel;
    public final ImageView tvRank;
    public final RoundImageView ivThumb;

    public TopicHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8dp horizontal and 10dp vertical padding, converted to pixels for the current density.
        int paddingH = DensityUtils.dp2px(context, 8);
        int paddingV = DensityUtils.dp2px(context, 10);
        setPadding(paddingH, paddingV, paddingH, paddingV);

        // Children are inflated straight into this layout, so they lie in one row, centered
        // vertically.
        LinearLayout.inflate(context, R.layout.smart_info_topic_hot_view, this);

        tvTitle = findViewById(R.id.tvTitle);
        tvLabel = findViewById(R.id.tvLabel);
        tvScore = findViewById(R.id.tvScore);
        tvRank = findViewById(R.id.tvRank);
        ivThumb = findViewById(R.id.ivThumb);
    }
}
