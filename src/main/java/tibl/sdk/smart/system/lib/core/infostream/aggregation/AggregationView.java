/*
 * Card with a yellow background and 4dp corners that shows one aggregation item's long title. It
 * exposes its close button so the owner can attach the click handler.
 */
package tibl.sdk.smart.system.lib.core.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.commonlib.DisplayUtils;

import tibl.sdk.smart.system.lib.infostream.R;

/**
 * 各聚合
 */
public class AggregationView extends CardView {
    private final TextView mTvTitle;
    private final ImageView mIvClose;

    public AggregationView(@NonNull Context context) {
        super(context);

        setCardBackgroundColor(0xffffd86e);
        setRadius(DisplayUtils.dp2px(context, 4));
        // Inflates with this card as parent, so tvTitle and ivClose are found among its children
        // right after.
        FrameLayout.inflate(context, R.layout.smart_info_aggregation, this);

        mTvTitle = findViewById(R.id.tvTitle);
        mIvClose = findViewById(R.id.ivClose);
    }

    public void fillView(BdAggregation aggData) {
        mTvTitle.setText(aggData.getLongTitle());
    }

    public View getBtnClose() {
        return mIvClose;
    }
}
