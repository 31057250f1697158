/*
 * Card that shows an aggregation's long title next to a close icon, inflated from a layout
 * resource; the close icon is exposed so the owner can attach its click handler.
 */
package ticl.c.c.c.c.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.commonlib.DisplayUtils;

import ticl.c.c.c.c.infostream.R;

public class AggregationView extends CardView {
    private final TextView mTvTitle;
    private final ImageView mIvClose;

    public AggregationView(@NonNull Context context) {
        super(context);

        setCardBackgroundColor(0xffffd86e);
        setRadius(DisplayUtils.dp2px(context, 4));

        // Inflates into this card, so the findViewById calls below search the inflated layout.
        inflate(context, R.layout.smart_info_aggregation, this);

        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mIvClose = (ImageView) findViewById(R.id.ivClose);
    }

    public void fillView(BdAggregation aggregation) {
        mTvTitle.setText(aggregation.getLongTitle());
    }

    public View getBtnClose() {
        return mIvClose;
    }
}
