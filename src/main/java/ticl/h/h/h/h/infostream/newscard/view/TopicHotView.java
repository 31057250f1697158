/*
 * A horizontal, vertically centred row with 8dp side padding and 10dp top and bottom padding. It
 * inflates smart_info_topic_hot_view into itself and exposes the child views as public final
 * fields for callers to fill. tvLabel and tvRank are ImageViews. Only the two-argument constructor
 * exists, so the view can be inflated from XML but has no one-argument constructor.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.R$layout;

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
        int padding8 = ViewUtils3.dp2px(context,8);
        int padding10 = ViewUtils3.dp2px(context,10);
        setPadding(padding8, padding10, padding8, padding10);
        // Passing this as the root attaches the layout's children to this LinearLayout; the
        // findViewById calls below must come after it.
        LinearLayout.inflate(context, R$layout.smart_info_topic_hot_view, this);
        tvTitle = findViewById(R$id.tvTitle);
        tvLabel = findViewById(R$id.tvLabel);
        tvScore = findViewById(R$id.tvScore);
        tvRank = findViewById(R$id.tvRank);
        ivThumb = findViewById(R$id.ivThumb);
    }
}
