/*
 * A RelativeLayout for a card's background that sets its own click listener in every constructor
 * path. Each click paints the card background color resource while mIsFirstDown is true, and the
 * constructor sets that flag to true.
 */
package tibl.sdk.news.feed.module.lib.infostream.newscard.item;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import tibl.app.lib.feed.news.infostream.R;

public class CardsItemBackgroudLayout extends RelativeLayout {
    private boolean mIsFirstDown;
    public CardsItemBackgroudLayout(Context context) {
        // Chains to the two-argument constructor so that init runs for both.
        this(context, null);
    }

    public CardsItemBackgroudLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mIsFirstDown = true;
        init();
    }

    private void init() {
        // Setting a click listener also makes the layout clickable, so it receives taps even when
        // no child handles them.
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
