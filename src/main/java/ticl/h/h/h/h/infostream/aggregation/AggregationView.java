/*
 * Card view with 4dp rounded corners and a fixed yellow background. It shows one aggregation's
 * long title and exposes its close icon so the owner can attach a click listener.
 */
package ticl.h.h.h.h.infostream.aggregation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.smart.system.commonlib.ViewUtils3;

import ticl.h.h.h.h.infostream.R;

public class AggregationView extends CardView {
    private final TextView mTvTitle;
    private final ImageView mIvClose;

    public AggregationView(@NonNull Context context) {
        super(context);

        setCardBackgroundColor(0xFFFFD86E);
        setRadius(ViewUtils3.dp2px(context, 4));
        // The inflated layout must provide tvTitle and ivClose, which are looked up immediately
        // after.
        inflate(context, R.layout.smart_info_aggregation, this);

        mTvTitle = findViewById(R.id.tvTitle);
        mIvClose = findViewById(R.id.ivClose);
    }

    public void fillView(BdAggregation ret) {
        mTvTitle.setText(ret.getLongTitle());
    }

    public View getBtnClose() {
        return mIvClose;
    }
}
