/*
 * A frame layout that hosts one pager navigator and forwards ViewPager page events to it.
 * setNavigator swaps the hosted navigator, and the three page callbacks pass through only while a
 * navigator is set.
 */
package com.smart.system.infostream.uikit.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.system.infostream.uikit.magicindicator.abs.IPagerNavigator;

/**
 * 内部持有IPagerNavigator的view
 */
public class MagicIndicator extends FrameLayout {
    /**
     * Null until setNavigator is called. It may hold a navigator that is not a View, which
     * receives page events but is never added to the layout.
     */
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
        // Setting the same navigator again does nothing, so it is not detached and attached again.
        if (mNavigator == navigator) {
            return;
        }
        if (mNavigator != null) {
            mNavigator.onDetachFromMagicIndicator();
        }
        mNavigator = navigator;
        // Passing null detaches the old navigator and leaves the layout empty.
        removeAllViews();
        if (mNavigator instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView((View) mNavigator, lp);
            // Attach is signaled only after the view has been added with full width and wrapped
            // height.
            mNavigator.onAttachToMagicIndicator();
        }
    }
}
