/*
 * A RelativeLayout that sets its background to the card item background colour resource when it is
 * clicked. Both constructors end in init, which installs the click listener; setting that listener
 * also makes the layout clickable.
 */
package tibl.mobile.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import tibl.d.d.d.d.infostream.R;

public class CardsItemBackgroudLayout extends RelativeLayout{
    public CardsItemBackgroudLayout(Context context) {
        this(context, null);
    }

    public CardsItemBackgroudLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsFirstDown) {
                    setBackgroundColor(getResources().getColor(R.color.smart_info_card_item_background_color));
                }
            }
        });
    }

    /**
     * Starts true and is not changed anywhere in this class, so the colour is applied on every
     * click.
     */
    private boolean mIsFirstDown = true;
}
