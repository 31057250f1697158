/*
 * Horizontal row for one hot-topic entry with a title, score, rank, label and rounded thumbnail.
 * It inflates its child layout into itself and exposes the children as public final fields, so an
 * adapter binds data by setting them directly.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;

public class TopicHotView extends LinearLayout {
    public final TextView tvTitle;
    public final ImageView tvLabel;
    public final TextView tvScore;
    public final ImageView tvRank;
    public final RoundImageView ivThumb;

    /**
     * Only the XML-style constructor exists, so the view needs an AttributeSet argument even when
     * built in code.
     */
    public TopicHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int px = ViewUtils3.dp2px(context, 8);
        int py = ViewUtils3.dp2px(context, 10);
        // The padding is 8dp on the left and right and 10dp on the top and bottom, converted to
        // pixels once per construction.
        setPadding(px, py, px, py);

        // Inflating into this view makes the layout's views direct children of this row, so the
        // lookups below search only this row.
        inflate(context, R$layout.smart_info_topic_hot_view, this);
        tvTitle = findViewById(R$id.tvTitle);
        tvLabel = findViewById(R$id.tvLabel);
        tvScore = findViewById(R$id.tvScore);
        tvRank = findViewById(R$id.tvRank);
        ivThumb = findViewById(R$id.ivThumb);
    }
}
