/*
 * A RelativeLayout that installs its own click listener when it is built, and each click sets the
 * background to the card item background color. mIsFirstDown starts true and nothing in the class
 * changes it.
 */
package tibl.app.sdk.core.base.main.infostream.newscard.item;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import tibl.app.sdk.core.base.infostream.R;

public class CardsItemBackgroudLayout extends RelativeLayout {

    private boolean mIsFirstDown = true;

    public CardsItemBackgroudLayout(Context ctx) {
        // Delegating to the two-argument constructor makes sure init runs for code-built instances
        // too.
        this(ctx, null);
    }

    public CardsItemBackgroudLayout(Context ctx, @Nullable AttributeSet attrs) {
        super(ctx, attrs);
        init();
    }

    private void init() {
        // setOnClickListener also makes the layout clickable, so it takes taps that its children
        // do not handle.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsFirstDown) {
                    setBackgroundColor(getResources().getColor(
                            R.color.smart_info_card_item_background_color));
                }
            }
        });
    }
}
