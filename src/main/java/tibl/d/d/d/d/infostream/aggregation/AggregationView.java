/*
 * Builds the card that shows one hot-topic item. It is a rounded card with a fixed background
 * colour and a layout inflated into itself. Its title is set from the item's long title, and its
 * close icon is exposed so the owner can attach a click listener.
 */
package tibl.d.d.d.d.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.commonlib.DensityUtils;

import tibl.d.d.d.d.infostream.R;

public class AggregationView extends CardView {
    private final TextView mTvTitle;
    private final ImageView mIvClose;

    public AggregationView(@NonNull Context context) {
        super(context);
        setCardBackgroundColor(0xFFFFD86E);
        setRadius(DensityUtils.dp2px(context, 4));
        FrameLayout.inflate(context, R.layout.smart_info_aggregation, this);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mIvClose = (ImageView) findViewById(R.id.ivClose);
    }

    public void fillView(BdAggregation bdAggregation) {
        mTvTitle.setText(bdAggregation.getLongTitle());
    }

    public View getBtnClose() {
        return mIvClose;
    }
}
