/*
 * Card view with a fixed background color and 4 dp corners that inflates the aggregation layout,
 * shows an item's long title and exposes the close button so the owner can attach its click
 * handler.
 */
package ticl.h.h.h.h.a.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.commonlib.DensityUtil;

import ticl.h.h.h.h.infostream.R;

public class AggregationView extends CardView {
    private final TextView mTvTitle;
    private final ImageView mIvClose;

    public AggregationView(@NonNull Context context) {
        super(context);
        setCardBackgroundColor(0xffffd86e);
        setRadius(DensityUtil.dp2px(context,4));
        inflate(context, R.layout.smart_info_aggregation, this);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mIvClose = (ImageView) findViewById(R.id.ivClose);
    }

    /**
     * Only the long title is shown; the other item fields are not displayed.
     */
    public void fillView(BdAggregation bdAggregation) {
        mTvTitle.setText(bdAggregation.getLongTitle());
    }

    public View getBtnClose() {
        return mIvClose;
    }
}
