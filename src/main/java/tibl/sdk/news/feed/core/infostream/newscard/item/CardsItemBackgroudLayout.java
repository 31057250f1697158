/*
 * A RelativeLayout that installs its own click listener when constructed. A click sets the
 * background to the card item background color whenever mIsFirstDown is true.
 */
package tibl.sdk.news.feed.core.infostream.newscard.item;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import tibl.news.feed.sdk.core.infostream.R;

/**
 * 自定义背景布局，处理增加背景颜色逻辑
 */

public class CardsItemBackgroudLayout extends RelativeLayout {
    /**
     * Starts true, and nothing in this class sets it to false.
     */
    private boolean mIsFirstDown = true;

    public CardsItemBackgroudLayout(Context context) {
        // Delegating to the two-argument constructor makes init run for this path too.
        this(context, null);
    }

    public CardsItemBackgroudLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Setting a click listener also makes the layout clickable, so it consumes taps on itself.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsFirstDown) {
                    setBackgroundColor(getResources().getColor(R.color.smart_info_card_item_background_color));
                }
            }
        });
    }
}
