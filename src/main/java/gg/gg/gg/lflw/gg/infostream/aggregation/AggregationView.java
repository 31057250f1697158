/*
 * Card view with a fixed background colour and rounded corners. It inflates the hot-list layout,
 * shows an entry's long title, and exposes its close button so the owner can attach a click
 * handler.
 */
package gg.gg.gg.lflw.gg.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.commonlib.ViewUtils;

import gg.gg.gg.lflw.gg.infostream.R;

public class AggregationView extends CardView {
    private final TextView mTvTitle;
    private final ImageView mIvClose;

    public AggregationView(@NonNull Context context) {
        super(context);
        setCardBackgroundColor(0xFFFFD86E);
        // The 4 dp corner radius is turned into pixels for the device's screen density.
        setRadius(ViewUtils.dp2px(context, 4));
        inflate(context, R.layout.smart_info_aggregation, this);
        mTvTitle = findViewById(R.id.tvTitle);
        mIvClose = findViewById(R.id.ivClose);
    }

    public View getBtnClose() {
        return mIvClose;
    }

    public void fillView(BdAggregation aggregation) {
        mTvTitle.setText(aggregation.getLongTitle());
    }
}
