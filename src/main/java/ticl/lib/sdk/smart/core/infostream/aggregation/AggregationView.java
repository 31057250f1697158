/*
 * Card showing an aggregation's long title on a fixed yellow background with 4dp corners, inflated
 * from the aggregation layout; the close icon is exposed so the owner can attach its own click
 * handling.
 */
package ticl.lib.sdk.smart.core.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.commonlib.DisplayUtils;

import ticl.lib.sdk.smart.core.infostream.R;

public class AggregationView extends CardView {
    private final TextView mTvTitle;
    private final ImageView mIvClose;

    public AggregationView(@NonNull Context context) {
        super(context);
        setCardBackgroundColor(0xffffd86e);
        setRadius(DisplayUtils.dp2px(context, 4));
        FrameLayout.inflate(context, R.layout.smart_info_aggregation, this);
        mTvTitle = findViewById(R.id.tvTitle);
        mIvClose = findViewById(R.id.ivClose);
    }

    /**
     * Only the long title is displayed; the other titles and images of the item are not used here.
     */
    public void fillView(BdAggregation bda) {
        mTvTitle.setText(bda.getLongTitle());
    }

    public View getBtnClose() {
        return mIvClose;
    }

}
