/*
 * A horizontal, vertically centered row built from an inflated layout. The layout supplies a rank
 * image, a title, a label image, a score text and a rounded thumbnail, and their references are
 * exposed as public final fields. The padding is 8 dp on the left and right and 10 dp on the top
 * and bottom.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.videoplayer.widget.RoundImageView;

import app.core.base.shared.module.infostream.R;

public class TopicHotView extends LinearLayout {
    public final ImageView tvRank;
    public final TextView tvTitle;
    public final ImageView tvLabel;
    public final TextView tvScore;
    public final RoundImageView ivThumb;

    /**
     * This constructor is the only one, so the view is created either from XML or in code with an
     * AttributeSet, which may be null.
     */
    public TopicHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = ViewUtils3.dp2px(context, 8);
        int padding2 = ViewUtils3.dp2px(context, 10);
        setPadding(padding, padding2, padding, padding2);
        // The layout is inflated straight into this LinearLayout, so the lookups below search its
        // children. Any id missing from the layout leaves its field null.
        inflate(context, R.layout.smart_info_topic_hot_view, this);

        tvTitle = this.findViewById(R.id.tvTitle);
        tvLabel = this.findViewById(R.id.tvLabel);
        tvScore = this.findViewById(R.id.tvScore);
        tvRank = this.findViewById(R.id.tvRank);
        ivThumb = this.findViewById(R.id.ivThumb);
    }
}
