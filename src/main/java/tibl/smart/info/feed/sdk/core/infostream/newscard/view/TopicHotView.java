/*
 * Builds a horizontal, vertically centered row with 8 dp side padding and 10 dp top and bottom
 * padding, inflates its layout into itself and exposes the child views as public final fields for
 * callers to fill in.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.commonlib.DensityUtils;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.smart.info.feed.sdk.infostream.R;

public class TopicHotView extends LinearLayout {

    public final TextView tvTitle;
    public final TextView tvScore;
    public final RoundImageView ivThumb;
    public final ImageView tvLabel;
    public final ImageView tvRank;

    /**
     * There is only a (Context, AttributeSet) constructor, so code creating this view must pass
     * attrs, which may be null.
     */
    public TopicHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dp2px(context, 8);
        int paddingV = DensityUtils.dp2px(context, 10);
        // Padding is set on this row itself, around all the inflated children.
        setPadding(padding, paddingV, padding, paddingV);
        inflate(context, R.layout.smart_info_topic_hot_view, this);
        // Each field is looked up once after inflation; a field is null if the layout lacks that
        // id.
        tvTitle = findViewById(R.id.tvTitle);
        tvLabel = findViewById(R.id.tvLabel);
        tvScore = findViewById(R.id.tvScore);
        tvRank = findViewById(R.id.tvRank);
        ivThumb = findViewById(R.id.ivThumb);
    }

}
