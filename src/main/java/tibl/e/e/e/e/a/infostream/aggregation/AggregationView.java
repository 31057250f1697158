/*
 * Card that shows an aggregation item's long title and a close icon; PrireRaAggregationImpl
 * creates it, fills it and listens on the close icon.
 */
package tibl.e.e.e.e.a.infostream.aggregation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.smart.system.commonlib.ViewUtils3;

import tibl.embedded.sdk.lib.core.infostream.R;

public class AggregationView extends CardView {

    private final TextView mTvTitle;
    private final ImageView mIvClose;

    public AggregationView(@NonNull Context context) {
        super(context);
        setCardBackgroundColor(0xFFFFD86E);
        setRadius(ViewUtils3.dp2px(context, 4));
        // The layout is inflated into this card itself, so the lookups below find its title and
        // close views.
        inflate(context, R.layout.smart_info_aggregation, this);
        mTvTitle = findViewById(R.id.tvTitle);
        mIvClose = findViewById(R.id.ivClose);
    }

    public void fillView(BdAggregation aggregation) {
        mTvTitle.setText(aggregation.getLongTitle());
    }

    public View getBtnClose() {
        return mIvClose;
    }
}
