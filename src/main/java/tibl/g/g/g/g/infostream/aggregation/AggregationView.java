/*
 * Card view that shows one item's long title with a close icon. The owner fills it through
 * fillView and wires the close icon obtained from getBtnClose.
 */
package tibl.g.g.g.g.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.commonlib.DisplayUtils;

import tibl.news.feed.sdk.core.infostream.R;

/**
 * Aggregation 视图
 */
public class AggregationView extends CardView {

    private final TextView mTvTitle;
    private final ImageView mIvClose;

    public AggregationView(@NonNull Context context) {
        super(context);
        setCardBackgroundColor(0xffffd86e);
        // The corner radius is 4 dp converted to pixels for the device density.
        setRadius(DisplayUtils.dp2px(context, 4));
        // inflate attaches the layout to this card, so the two findViewById lookups below resolve
        // inside it.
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
