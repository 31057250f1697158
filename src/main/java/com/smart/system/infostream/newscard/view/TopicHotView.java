/*
 * Builds one horizontal, vertically centred row for a hot-topic entry, with 8dp side and 10dp top
 * and bottom padding, then inflates its layout into itself and exposes the title, label, score,
 * rank and thumbnail views as public final fields for callers to fill.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.commonlib.DensityUtil;
import com.smart.system.infostream.R;
import com.smart.system.videoplayer.widget.RoundImageView;

public class TopicHotView extends LinearLayout {

    public final TextView tvTitle;
    public final ImageView tvLabel;
    public final TextView tvScore;
    public final ImageView tvRank;
    public final RoundImageView ivThumb;

    public TopicHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dp2px(context, 8);
        int paddingVertical = DensityUtil.dp2px(context, 10);
        setPadding(padding, paddingVertical, padding, paddingVertical);

        // Passing this as the root attaches the layout's children directly to this row, and the
        // findViewById lookups below depend on that happening first.
        inflate(context, R.layout.smart_info_topic_hot_view, this);
        tvTitle = findViewById(R.id.tvTitle);
        tvLabel = findViewById(R.id.tvLabel);
        tvScore = findViewById(R.id.tvScore);
        tvRank = findViewById(R.id.tvRank);
        ivThumb = findViewById(R.id.ivThumb);
    }
}
