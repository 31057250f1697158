/*
 * A horizontal, vertically centred row that inflates its layout into itself. It exposes the title,
 * label, score, rank and thumbnail views as public fields for callers to fill.
 */
package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.sdk.lib.core.base.infostream.R;

public class TopicHotView extends LinearLayout {

    public final TextView tvTitle;
    public final ImageView tvLabel;
    public final TextView tvScore;
    public final ImageView tvRank;
    public final RoundImageView ivThumb;

    /**
     * Only the attributes constructor exists, so code that creates the view directly passes null
     * for attrs.
     */
    public TopicHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The padding is 8 dp left and right and 10 dp top and bottom, converted to pixels for the
        // current screen density.
        int hPadding = ViewUtils3.dp2px(context, 8);
        int vPadding = ViewUtils3.dp2px(context, 10);
        setPadding(hPadding, vPadding, hPadding, vPadding);
        // Inflating with this view as the root adds the layout's views as its children, so the
        // findViewById calls below search them.
        inflate(context, R.layout.smart_info_topic_hot_view, this);
        tvTitle = findViewById(R.id.tvTitle);
        tvLabel = findViewById(R.id.tvLabel);
        tvScore = findViewById(R.id.tvScore);
        tvRank = findViewById(R.id.tvRank);
        ivThumb = findViewById(R.id.ivThumb);
    }
}
