/*
 * A horizontal, vertically centred row for a hot-topic entry. It pads itself by 8dp on the sides
 * and 10dp on top and bottom, inflates its child layout into itself and exposes the title, label,
 * rank, score and thumbnail views as public final fields for callers to fill in.
 */
package tibl.f.f.f.f.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.sdk.feed.news.core.infostream.R;

public class TopicHotView extends LinearLayout
{
    public final TextView tvTitle;
    public final ImageView tvLabel;
    public final ImageView tvRank;
    public final TextView tvScore;
    public final RoundImageView ivThumb;

    /**
     * Only the attribute-set constructor exists, so code that builds this view directly must pass
     * attrs, which may be null.
     */
    public TopicHotView(Context aContext, @Nullable AttributeSet attrs) {
        super(aContext, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int horizontalPadding = ViewUtils3.dp2px(aContext, 8);
        int verticalPadding = ViewUtils3.dp2px(aContext, 10);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // Inflating with this as the root adds the layout's views as children, which lets the
        // findViewById calls below find them.
        inflate(aContext, R.layout.smart_info_topic_hot_view, this);

        tvTitle = findViewById(R.id.tvTitle);
        tvLabel = findViewById(R.id.tvLabel);
        tvScore = findViewById(R.id.tvScore);
        tvRank = findViewById(R.id.tvRank);
        ivThumb = findViewById(R.id.ivThumb);

    }
}
