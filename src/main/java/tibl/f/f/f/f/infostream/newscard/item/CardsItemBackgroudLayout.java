/*
 * Gives a card its background: a click paints it with the card item background colour. The click
 * listener is registered in init, which runs on both constructor paths because the one-argument
 * constructor delegates to the two-argument one. Registering it also makes the view clickable.
 */
package tibl.f.f.f.f.infostream.newscard.item;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import tibl.smart.news.feed.sdk.infostream.R;

public class CardsItemBackgroudLayout extends RelativeLayout {
    private boolean mIsFirstDown = true;

    public CardsItemBackgroudLayout(Context context) {
        this(context, null);
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag starts true and nothing shown changes it, so every click repaints the
                // background.
                if(mIsFirstDown) {
                    setBackgroundColor(getResources().getColor(R.color.smart_info_card_item_background_color));
                }
            }
        });
    }

    public CardsItemBackgroudLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
