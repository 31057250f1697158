/*
 * Card view that shows one aggregation item's long title and exposes its close icon so the owner
 * can attach a click handler.
 */
package tibl.f.f.f.f.infostream.aggregation;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.smart.system.commonlib.ViewUtils3;

import tibl.sdk.feed.news.core.infostream.R;

public class AggregationView extends CardView {
    private final TextView mTvTitle;
    private final ImageView mIvClose;

    public AggregationView(@NonNull Context context) {
        super(context);
        // Fixed yellow background and a 4 dp corner radius; the title and close views come from
        // the smart_info_aggregation layout inflated into this card.
        setCardBackgroundColor(0xffffd86e);
        setRadius(ViewUtils3.dp2px(context, 4));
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
