/*
 * A RelativeLayout that installs its own click listener in init, which also makes the view
 * clickable. On each click, while mIsFirstDown is true, the background is set to the card item
 * background color resource; the flag starts true and is never changed here.
 */
package ticl.c.c.c.c.infostream.newscard.item;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import ticl.sdk.core.content.feed.infostream.R;

public class CardsItemBackgroudLayout extends RelativeLayout {

    private boolean mIsFirstDown = true;

    public CardsItemBackgroudLayout(Context context) {
        // Delegates to the two-argument constructor so init runs on both paths.
        this(context, null);
    }

    public CardsItemBackgroudLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIsFirstDown){
                    setBackgroundColor(getResources().getColor(R.color.smart_info_card_item_background_color));
                }
            }
        });
    }
}
