/*
 * A horizontal row for one hot-topic entry. It sets orientation, vertical centring and padding in
 * code, inflates its child views from a layout into itself and exposes them as public final fields
 * for the caller to fill.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.commonlib.DensityUtil;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.d.d.d.d.infostream.R;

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
        // 8dp at the sides and 10dp at top and bottom, converted to pixels for the current
        // density.
        int paddingH = DensityUtil.dp2px(context, 8);
        int paddingV = DensityUtil.dp2px(context, 10);
        setPadding(paddingH, paddingV, paddingH, paddingV);

        // Padding and gravity are set before inflating, and the inflated children are attached
        // directly to this LinearLayout.
        inflate(context, R.layout.smart_info_topic_hot_view, this);

        tvTitle = findViewById(R.id.tvTitle);
        tvLabel = findViewById(R.id.tvLabel);
        tvScore = findViewById(R.id.tvScore);
        tvRank = findViewById(R.id.tvRank);
        ivThumb = findViewById(R.id.ivThumb);
    }
}
