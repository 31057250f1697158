/*
 * A rounded card with a fixed background color that shows an aggregation's long title, with a
 * close icon whose click handling is left to the owner.
 */
package tibl.f.f.f.f.a.infostream.aggregation;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.smart.system.commonlib.ViewUtils3;

import tibl.sdk.lib.core.base.infostream.R;

public class AggregationView extends CardView {

    private final TextView mTvTitle;
    private final ImageView mIvClose;

    public AggregationView(@NonNull Context context) {
        super(context);
        this.setCardBackgroundColor(0xffffd86e);
        this.setRadius(ViewUtils3.dp2px(context, 4));
        // The layout is inflated straight into this card, and the title and close views are then
        // looked up in it.
        FrameLayout.inflate(context, R.layout.smart_info_aggregation, this);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mIvClose = (ImageView) findViewById(R.id.ivClose);
    }

    public void fillView(BdAggregation bdai) {
        mTvTitle.setText(bdai.getLongTitle());
    }

    public View getBtnClose() {
        return mIvClose;
    }
}
