/*
 * A RelativeLayout that, when clicked, sets its background to the card item background colour. The
 * one-argument constructor goes through the two-argument one, so both install the click listener.
 * Setting an OnClickListener also makes the view clickable.
 */
package ticl.h.h.h.h.infostream.newscard.item;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import ticl.h.h.h.h.infostream.R;

public class CardsItemBackgroudLayout extends RelativeLayout {
    /**
     * This starts true and no code here changes it, so every click repaints the background.
     */
    private boolean mIsFirstDown = true;
    public CardsItemBackgroudLayout(Context context) {
        this(context, null);
    }
    private void init(){
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIsFirstDown) {
                    setBackgroundColor(getResources().getColor(R.color.smart_info_card_item_background_color));
                }
            }
        });
    }

    public CardsItemBackgroudLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }
}
