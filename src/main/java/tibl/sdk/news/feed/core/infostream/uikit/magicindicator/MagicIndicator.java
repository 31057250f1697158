/*
 * A FrameLayout that hosts at most one pager navigator and forwards page scroll events to it.
 * setNavigator tells the old navigator it is detached, then clears all child views. When the new
 * navigator is a View, it is added at full width and told that it is attached. Each forwarding
 * method does nothing while no navigator is set.
 */
package tibl.sdk.news.feed.core.infostream.uikit.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import tibl.sdk.news.feed.core.infostream.uikit.magicindicator.abs.IPagerNavigator;

/**
 * 幻灯片指示器对外包装层
 */
public class MagicIndicator extends FrameLayout {
    private IPagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public IPagerNavigator getNavigator() {
        return mNavigator;
    }

    /**
     * 传递给导航器
     */
    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    /**
     * 传递给导航器
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * 传递给导航器
     */
    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void setNavigator(IPagerNavigator navigator) {
        // Setting the navigator that is already held does nothing, so it is not detached and added
        // again.
        if (mNavigator == navigator) {
            return;
        }
        if (mNavigator != null) {
            mNavigator.onDetachFromMagicIndicator();
        }
        mNavigator = navigator;
        removeAllViews();
        // A navigator that is not a View, or null, is still stored, but it receives no attach call
        // and the layout stays empty.
        if (mNavigator instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView((View) mNavigator, lp);
            mNavigator.onAttachToMagicIndicator();
        }
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
