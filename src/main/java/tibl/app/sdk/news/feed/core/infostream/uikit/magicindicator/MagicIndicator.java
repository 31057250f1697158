/*
 * A FrameLayout that holds one IPagerNavigator and relays the three pager callbacks to it,
 * ignoring them while none is set. setNavigator tells the old navigator it is detached and clears
 * all child views. Only when the new navigator is itself a View is it added at full width with
 * wrapped height and told it is attached. A navigator that is not a View is stored and receives
 * the callbacks but is never attached.
 */
package tibl.app.sdk.news.feed.core.infostream.uikit.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import tibl.app.sdk.news.feed.core.infostream.uikit.magicindicator.abs.IPagerNavigator;

/**
 * 自定义ViewPager指示器
 */
public class MagicIndicator extends FrameLayout {

    private IPagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public IPagerNavigator getNavigator() {
        return mNavigator;
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void setNavigator(IPagerNavigator navigator) {
        // Setting the same instance again returns early, so it is not detached and re-added.
        if (mNavigator == navigator) {
            return;
        }
        if (mNavigator != null) {
            mNavigator.onDetachFromMagicIndicator();
        }
        mNavigator = navigator;
        removeAllViews();
        if (mNavigator instanceof View) {
            LayoutParams lp = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            addView((View) mNavigator, lp);
            mNavigator.onAttachToMagicIndicator();
        }
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
