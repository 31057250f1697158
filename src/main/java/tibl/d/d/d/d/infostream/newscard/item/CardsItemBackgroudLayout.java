/*
 * Lays out a news card's content on a RelativeLayout that installs its own click listener at
 * construction; each click repaints the background with the card background colour while
 * mIsFirstDown is true, which it is from the start.
 */
package tibl.d.d.d.d.infostream.newscard.item;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import tibl.d.d.d.d.infostream.R;

public class CardsItemBackgroudLayout extends RelativeLayout {

    private boolean mIsFirstDown = true;

    public CardsItemBackgroudLayout(Context context) {
        // Chains to the two-argument constructor so that init runs for both ways of creating the
        // view.
        this(context, null);
    }

    public CardsItemBackgroudLayout(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        //点击时恢复卡片背景色
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if(mIsFirstDown) {
                    setBackgroundColor(getResources().getColor(R.color.smart_info_card_item_background_color));
                }
            }
        });
    }
}
