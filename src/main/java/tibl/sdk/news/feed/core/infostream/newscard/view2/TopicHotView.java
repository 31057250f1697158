/*
 * A horizontal, vertically centered row for a topic entry. The constructor sets 8 dp side padding
 * and 10 dp top and bottom padding, inflates its layout into itself and exposes the child views as
 * public final fields for callers to fill. Each field comes from findViewById, so it is null if
 * the layout lacks that id.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.commonlib.DensityUtils;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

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

        int paddingH = DensityUtils.dp2px(context, 8);
        int paddingV = DensityUtils.dp2px(context, 10);
        setPadding(paddingH, paddingV, paddingH, paddingV);
        inflate(context, R$layout.smart_info_topic_hot_view, this);
        tvTitle = findViewById(R$id.tvTitle);
        tvLabel = findViewById(R$id.tvLabel);
        tvScore = findViewById(R$id.tvScore);
        tvRank = findViewById(R$id.tvRank);
        ivThumb = findViewById(R$id.ivThumb);
    }
}
