/*
 * A RelativeLayout for a card item that, when clicked, paints its background with the card item
 * background color resource, provided mIsFirstDown is set.
 */
package ticl.c.c.c.c.a.infostream.newscard.item;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import ticl.vendor.sdk.content.feed.infostream.R;

public class CardsItemBackgroudLayout extends RelativeLayout {
    /**
     * Starts true, and the click listener checks it before each repaint.
     */
    private boolean mIsFirstDown = true;

    public CardsItemBackgroudLayout(Context context) {
        this(context, null);
    }

    public CardsItemBackgroudLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Both constructors reach init, so a layout built from code or from XML gets the click
        // listener.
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
}
