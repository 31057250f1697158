/*
 * A RelativeLayout that sets its background to the card item background colour each time it is
 * clicked.
 */
package com.smart.system.infostream.newscard.item;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.smart.system.infostream.R;

public class CardsItemBackgroudLayout extends RelativeLayout {

    /**
     * Starts true and is not reassigned in this class, so every click applies the colour again.
     */
    private boolean mIsFirstDown = true;

    public CardsItemBackgroudLayout(Context context) {
        this(context, null);
    }

    public CardsItemBackgroudLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Setting a click listener also makes the layout clickable, so it takes taps that no child
        // handles.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsFirstDown) {
                    setBackgroundColor(getResources().getColor(R.color.smart_info_card_item_background_color));
                }
            }
        });

    }
}
