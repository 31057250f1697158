/*
 * Horizontal, vertically centred row that inflates its child layout and exposes the child views as
 * public final fields for callers to fill.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.webview.common.util.DeviceUtils;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.ext.lib.sdk.core.infostream.R$id;
import tibl.ext.lib.sdk.core.infostream.R$layout;

public class TopicHotView extends LinearLayout {

    public final TextView tvTitle;
    public final ImageView tvLabel;
    public final TextView tvScore;
    public final ImageView tvRank;
    public final RoundImageView ivThumb;

    public TopicHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // init must run first, because the inflate inside it adds the children that the
        // findViewById calls below look up.
        init();
        tvTitle = this.findViewById(R$id.tvTitle);
        tvLabel = this.findViewById(R$id.tvLabel);
        tvScore = this.findViewById(R$id.tvScore);
        tvRank = this.findViewById(R$id.tvRank);
        ivThumb = this.findViewById(R$id.ivThumb);
    }

    private void init() {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        // The padding is 8 dp left and right and 10 dp top and bottom, converted to pixels.
        int paddingX = DeviceUtils.dp2px(getContext(), 8);
        int paddingY = DeviceUtils.dp2px(getContext(), 10);
        this.setPadding(paddingX, paddingY, paddingX, paddingY);
        LinearLayout.inflate(getContext(), R$layout.smart_info_topic_hot_view, this);
    }
}
