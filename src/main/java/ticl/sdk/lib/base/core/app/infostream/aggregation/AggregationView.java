/*
 * A rounded card with a fixed yellow background that inflates the aggregation layout into itself
 * and shows an item's long title; its close icon is exposed so the owner can attach a click
 * listener.
 */
package ticl.sdk.lib.base.core.app.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.commonlib.ScreenUtils;

import ticl.sdk.lib.base.core.infostream.R;

public class AggregationView extends CardView {
    private final TextView mTvTitle;
    private final ImageView mIvClose;

    public AggregationView(@NonNull Context context) {
        super(context);
        setCardBackgroundColor(0xffffd86e);
        setRadius(ScreenUtils.dp2px(context, 4));
        FrameLayout.inflate(context, R.layout.smart_info_aggregation, this);
        mTvTitle = this.findViewById(R.id.tvTitle);
        mIvClose = this.findViewById(R.id.ivClose);
    }


    public void fillView(BdAggregation aggregation){
        mTvTitle.setText(aggregation.getLongTitle());
    }



    /**
     * Returned as a plain View so PrireRaAggregationImpl can compare click targets against it.
     */
    public View getBtnClose() {
        return mIvClose;
    }
}
