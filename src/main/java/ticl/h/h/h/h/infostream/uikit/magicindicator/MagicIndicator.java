/*
 * A FrameLayout that hosts one pluggable navigator and forwards pager scroll, state and selection
 * events to it; events are dropped while no navigator is set. setNavigator detaches the old
 * navigator and clears the children. If the new navigator is a View, it is added at full width and
 * then notified that it is attached.
 */
package ticl.h.h.h.h.infostream.uikit.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ticl.h.h.h.h.infostream.uikit.magicindicator.abs.IPagerNavigator;

/**
 * 标题外层导航容器
 */
public class MagicIndicator extends FrameLayout {
    private IPagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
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
        // Setting the same navigator again does nothing, so it is neither detached nor added
        // again.
        if (mNavigator == navigator) {
            return;
        }
        if (mNavigator != null) {
            mNavigator.onDetachFromMagicIndicator();
        }
        mNavigator = navigator;
        removeAllViews();
        // A navigator that is not a View still receives forwarded events but is never added or
        // told it was attached.
        if (mNavigator instanceof View) {
            LayoutParams lp = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView((View) mNavigator, lp);
            mNavigator.onAttachToMagicIndicator();
        }
    }
}
