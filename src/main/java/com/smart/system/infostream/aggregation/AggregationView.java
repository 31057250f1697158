/*
 * Card showing one aggregation item's long title with a close icon, inflated from
 * smart_info_aggregation into itself with a fixed background colour and 4 dp corners. fillView
 * sets the title, and getBtnClose hands out the close icon so the owner can attach its click
 * handler.
 */
package com.smart.system.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.commonlib.Res;
import com.smart.system.infostream.R;

public class AggregationView extends CardView {
    private final TextView mTvTitle;
    private final ImageView mIvClose;
    public AggregationView(@NonNull Context context) {
        super(context);
        int bgcolor = 0xFFFFD86E;
        setCardBackgroundColor(bgcolor);
        setRadius(Res.dp2px(context, 4));
        // Inflating with this card as the root attaches the layout's children to it, which is why
        // the findViewById calls below find them.
        FrameLayout.inflate(context, R.layout.smart_info_aggregation, this);
        mTvTitle = findViewById(R.id.tvTitle);
        mIvClose = findViewById(R.id.ivClose);
    }

    public void fillView(BdAggregation bdAggregation) {
        mTvTitle.setText(bdAggregation.getLongTitle());
    }

    public View getBtnClose() {
        return mIvClose;
    }
}
