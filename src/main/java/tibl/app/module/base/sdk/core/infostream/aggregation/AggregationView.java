/*
 * Card view that shows one aggregation item's long title with a close icon, on a fixed background
 * color with 4 dp rounded corners; the owner wires up the close icon through getBtnClose.
 */
package tibl.app.module.base.sdk.core.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.commonlib.DensityUtils;

import tibl.app.module.base.sdk.infostream.R;

public class AggregationView extends CardView {
    private final TextView mTvTitle;
    private final ImageView mIvClose;

    public AggregationView(@NonNull Context context) {
        super(context);

        setCardBackgroundColor(0xffffd86e);
        setRadius(DensityUtils.dp2px(context, 4));

        // Inflates the layout with this card as parent, so tvTitle and ivClose can be found inside
        // it right after.
        FrameLayout.inflate(context, R.layout.smart_info_aggregation, this);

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
