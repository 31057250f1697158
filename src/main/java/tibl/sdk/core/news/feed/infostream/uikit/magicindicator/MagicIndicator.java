/*
 * A FrameLayout that hosts one IPagerNavigator and passes pager scroll, scroll-state and selection
 * events on to it, ignoring them while no navigator is set. setNavigator detaches the old
 * navigator and clears child views; when the new navigator is a View, it adds it at full width
 * with wrap-content height and only then tells it that it is attached.
 */
package tibl.sdk.core.news.feed.infostream.uikit.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import tibl.sdk.core.news.feed.infostream.uikit.magicindicator.abs.IPagerNavigator;

public class MagicIndicator extends FrameLayout {
    private IPagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        // Setting the same instance again does nothing, which avoids a needless detach and
        // re-attach.
        if (mNavigator == navigator) {
            return;
        }
        if (mNavigator != null) {
            mNavigator.onDetachFromMagicIndicator();
        }
        mNavigator = navigator;
        removeAllViews();
        // A navigator that is not a View, or null, is still stored and gets events, but it is
        // never added or told it is attached.
        if (mNavigator instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView((View) mNavigator, lp);
            mNavigator.onAttachToMagicIndicator();
        }
    }
}
