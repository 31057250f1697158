/*
 * A FrameLayout that hosts one IPagerNavigator and relays pager scroll callbacks to it.
 * ViewPagerBinder calls the three public scroll methods, and each one does nothing while no
 * navigator is set. setNavigator swaps navigators: it detaches the old one, clears the children
 * and, when the new navigator is a View, adds it full width and attaches it.
 */
package com.smart.system.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.system.indicator.abs.IPagerNavigator;

/*
 * 指示器容器，只负责承载和转发ViewPager的滚动事件，
 * 具体的指示器实现由IPagerNavigator负责
 */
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
        // Setting the same instance again is a no-op, so it is not detached and re-added.
        if (mNavigator == navigator) {
            return;
        }
        if (mNavigator != null) {
            mNavigator.onDetachFromMagicIndicator();
        }
        mNavigator = navigator;
        // Clears the old navigator's view before the new one is added.
        removeAllViews();
        // A navigator that is not a View, or null, is still stored and receives scroll events, but
        // is never added as a child or told it is attached.
        if (mNavigator instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView((View) mNavigator, lp);
            // Attach is signalled only after the view is in the hierarchy.
            mNavigator.onAttachToMagicIndicator();
        }
    }
}
