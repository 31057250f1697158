/*
 * Rounded card view inflated from a layout, showing one aggregation's long title and exposing its
 * close button for the owner to wire up.
 */
package gg.gg.gg.lflw.gg.a.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.commonlib.ViewUtils;

import gg.gg.gg.lflw.gg.infostream.R;

/**
 * 营造聚合卡片的原生view
 */
public class AggregationView extends CardView {
    private final TextView mTvTitle;
    private final ImageView mIvClose;

    public AggregationView(@NonNull Context context) {
        super(context);
        setCardBackgroundColor(0xFFFFD86E);
        setRadius(ViewUtils.dp2px(context, 4));
        // Inflates with this card as the root, so tvTitle and ivClose are found inside it.
        inflate(context, R.layout.smart_info_aggregation, this);
        this.mTvTitle = (TextView) findViewById(R.id.tvTitle);
        this.mIvClose = (ImageView) findViewById(R.id.ivClose);
    }

    public View getBtnClose() {
        return mIvClose;
    }

    /**
     * Only the long title is displayed; images and other titles go unused.
     */
    public void fillView(final BdAggregation aggregation) {
        mTvTitle.setText(aggregation.getLongTitle());
    }
}
