/*
 * Frame layout that passes ViewPager scroll, state and selection callbacks to its current
 * IPagerNavigator, and does nothing while none is set. setNavigator detaches the old navigator and
 * clears all child views. If the new navigator is a View, it is added at full width and wrapped
 * height, then told it is attached.
 */
package ticl.sdk.core.lib.base.infostream.uikit.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ticl.sdk.core.lib.base.infostream.uikit.magicindicator.abs.IPagerNavigator;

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
		// Setting the same navigator again returns early, so it is not detached and re-added.
		if (mNavigator == navigator) {
			return;
		}
		if (mNavigator != null) {
			mNavigator.onDetachFromMagicIndicator();
		}
		mNavigator = navigator;
		removeAllViews();
		// A navigator that is not a View is stored and still gets callbacks, but is neither added
		// nor told it is attached; null just leaves the layout empty.
		if (mNavigator instanceof View) {
			LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			addView((View) mNavigator, lp);
			mNavigator.onAttachToMagicIndicator();
		}
	}


}
