/*
 * Container view that hosts one pager navigator and relays ViewPager page callbacks to it.
 * ViewPagerHelper.bind calls the three onPage methods, and each does nothing until a navigator is
 * set. setNavigator swaps the navigator and adds it as a full-width, wrap-height child when it is
 * a View.
 */
package tibl.news.feed.sdk.core.infostream.uikit.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import tibl.news.feed.sdk.core.infostream.uikit.magicindicator.abs.IPagerNavigator;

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

    // 【重点】以下代码为ViewPager与本控件关联的逻辑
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

    /**
     * 【重点】切换导航时，先调用旧导航的onDetachFromMagicIndicator，再将其从MagicIndicator上移除
     **/
    public void setNavigator(IPagerNavigator navigator) {
        // Setting the same instance again returns early, so it is neither detached nor added
        // again.
        if (mNavigator == navigator) {
            return;
        }
        if (mNavigator != null) {
            mNavigator.onDetachFromMagicIndicator();
        }
        mNavigator = navigator;
        removeAllViews();
        // A navigator that is not a View is still kept and still gets page callbacks, but it is
        // never added or told it was attached.
        if (mNavigator instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView((View) mNavigator, lp);
            mNavigator.onAttachToMagicIndicator();
        }
    }
}
