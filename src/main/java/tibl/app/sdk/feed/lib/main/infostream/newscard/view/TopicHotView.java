/*
 * A horizontal row for a hot-topic item. It inflates smart_info_topic_hot_view into itself and
 * exposes the child views as public fields for callers to fill. Padding is 8dp on the sides and
 * 10dp at top and bottom, and the children are centred vertically.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.app.sdk.feed.lib.infostream.R;

public class TopicHotView extends LinearLayout {
    /**
     * Each field is looked up once after inflation and is null if the layout has no matching id.
     */
    public final TextView tvTitle;
    public final ImageView tvLabel;
    public final TextView tvScore;
    public final ImageView tvRank;
    public final RoundImageView ivThumb;

    public TopicHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = ViewUtils3.dp2px(context, 8);
        int paddingVertical = ViewUtils3.dp2px(context, 10);
        setPadding(padding, paddingVertical, padding, paddingVertical);

        // Inflating with this view as the root attaches the layout's children to it, so the
        // orientation and padding set above apply to them.
        inflate(context, R.layout.smart_info_topic_hot_view, this);

        tvTitle = findViewById(R.id.tvTitle);
        tvLabel = findViewById(R.id.tvLabel);
        tvScore = findViewById(R.id.tvScore);
        tvRank = findViewById(R.id.tvRank);
        ivThumb = findViewById(R.id.ivThumb);
    }
}
