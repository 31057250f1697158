/*
 * A horizontal, vertically centred row with 8 dp side padding and 10 dp top and bottom padding,
 * filled from a layout resource; its child views are public final fields that callers fill
 * directly.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.commonlib.ViewUtils;
import com.smart.system.videoplayer.widget.RoundImageView;

import gg.gg.gg.lflw.gg.infostream.R;

public class TopicHotView extends LinearLayout {
    public final TextView tvTitle;
    public final ImageView tvLabel;
    public final TextView tvScore;
    public final ImageView tvRank;
    public final RoundImageView ivThumb;

    /**
     * Only this two-argument constructor exists, so the view can be inflated from XML or created
     * in code with null attrs. Padding set here replaces any padding given in XML attributes.
     */
    public TopicHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int paddingStartOrEnd = ViewUtils.dp2px(context, 8);
        int paddingTopOrBottom = ViewUtils.dp2px(context, 10);
        setPadding(paddingStartOrEnd, paddingTopOrBottom, paddingStartOrEnd, paddingTopOrBottom);
        inflate(context, R.layout.smart_info_topic_hot_view, this);
        tvTitle = findViewById(R.id.tvTitle);
        tvLabel = findViewById(R.id.tvLabel);
        tvScore = findViewById(R.id.tvScore);
        tvRank = findViewById(R.id.tvRank);
        ivThumb = findViewById(R.id.ivThumb);
    }
}
