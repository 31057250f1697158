/*
 * A horizontal, vertically centered row for one hot-topic entry. It sets 8 dp side padding and 10
 * dp top and bottom padding, inflates its layout into itself and exposes the child views as public
 * final fields for the caller to fill.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.commonlib.DensityUtils;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.f.f.f.f.infostream.R$id;
import tibl.f.f.f.f.infostream.R$layout;

public class TopicHotView extends LinearLayout {
    public final ImageView tvLabel;
    public final TextView tvScore;
    public final ImageView tvRank;
    public final TextView tvTitle;
    public final RoundImageView ivThumb;

    /**
     * Only the XML-style constructor exists. The casts must match the layout's view types, and
     * tvLabel and tvRank are ImageViews. A missing id leaves its field null.
     */
    public TopicHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        int padding = DensityUtils.dp2px(context, 8);
        int paddingTb = DensityUtils.dp2px(context, 10);

        setPadding(padding,paddingTb, padding, paddingTb);

        inflate(context, R$layout.smart_info_topic_hot_view, this);

        tvTitle = (TextView) findViewById(R$id.tvTitle);
        tvLabel = (ImageView) findViewById(R$id.tvLabel);
        tvScore = (TextView) findViewById(R$id.tvScore);
        tvRank = (ImageView) findViewById(R$id.tvRank);
        ivThumb = (RoundImageView) findViewById(R$id.ivThumb);
    }
}
