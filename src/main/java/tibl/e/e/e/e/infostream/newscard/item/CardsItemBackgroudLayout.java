/*
 * A RelativeLayout that installs a click listener during construction. mIsFirstDown starts true
 * and nothing in the class changes it, so every click sets the card item background color
 * resource. Setting the listener also makes the layout clickable.
 */
package tibl.e.e.e.e.infostream.newscard.item;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import tibl.sdk.news.feed.core.infostream.R;

public class CardsItemBackgroudLayout extends RelativeLayout {

    private boolean mIsFirstDown = true;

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
            public void onClick(View view) {
                if(mIsFirstDown) {
                    setBackgroundColor(getResources().getColor(R.color.smart_info_card_item_background_color));
                }
            }
        });
    }
}
