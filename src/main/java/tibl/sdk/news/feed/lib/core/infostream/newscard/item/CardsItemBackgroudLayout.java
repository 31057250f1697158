/*
 * A RelativeLayout for a card background that installs its own click listener when it is built.
 * Because mIsFirstDown is only set true where it is declared, each click sets the background to
 * the card item background color resource.
 */
package tibl.sdk.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import tibl.f.f.f.f.infostream.R;

public class CardsItemBackgroudLayout extends RelativeLayout{
    private boolean mIsFirstDown = true;

    public CardsItemBackgroudLayout(Context context) {
        // Passes null attributes to the two-argument constructor, so init runs on both
        // construction paths.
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
                boolean actionUp = mIsFirstDown;
                if(actionUp){
                    setBackgroundColor(getResources().getColor(R.color.smart_info_card_item_background_color));
                }
            }
        });
    }


}
