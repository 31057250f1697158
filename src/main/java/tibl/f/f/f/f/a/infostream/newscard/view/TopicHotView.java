/*
 * A horizontal, vertically centered row that inflates the topic layout into itself and exposes its
 * thumbnail, label, rank, score and title views as final fields for callers to fill in.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.commonlib.DensityUtils;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.f.f.f.f.infostream.R;

public class TopicHotView extends LinearLayout {
    public final RoundImageView ivThumb;
    public final ImageView tvLabel;
    public final ImageView tvRank;
    public final TextView tvScore;
    public final TextView tvTitle;

    /**
     * Only this two-argument constructor exists, so code creating the view must pass an
     * AttributeSet, which may be null.
     */
    public TopicHotView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8dp horizontal and 10dp vertical padding, set on the row itself before the children are
        // inflated.
        int h = DensityUtils.dp2px(context, 8),v = DensityUtils.dp2px(context, 10);
        setPadding(h,v,h,v);
        // The layout must define each id looked up below; findViewById returns null for any id
        // that is missing.
        inflate(context, R.layout.smart_info_topic_hot_view, this);

        tvTitle = findViewById(R.id.tvTitle);
        tvLabel = findViewById(R.id.tvLabel);
        tvScore = findViewById(R.id.tvScore);
        tvRank  = findViewById(R.id.tvRank);
        ivThumb = findViewById(R.id.ivThumb);
    }
}
