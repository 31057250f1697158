/*
 * A tab title that grows as it becomes selected, on top of the color fade from its parent class.
 * Both onEnter and onLeave interpolate linearly between 1 and mSelectedScale. For example, with a
 * scale of 1.2, entering at 0.5 gives 1.1, and leaving at 0.5 also gives 1.1. At the default 1.0,
 * scaling is skipped.
 */
package com.smart.system.infostream.newspagercard.view;

import android.content.Context;

import com.smart.system.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * The factor reached when fully selected. At its default of 1.0, the title is never rescaled.
     */
    private float mSelectedScale = 1.0f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);   // 实现颜色渐变
        if (mSelectedScale != 1.0f) {
            setScaleX(1.0f + (mSelectedScale - 1.0f) * enterPercent);
            setScaleY(1.0f + (mSelectedScale - 1.0f) * enterPercent);
        }

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        if (mSelectedScale != 1.0f) {
            setScaleX(mSelectedScale + (1.0f - mSelectedScale) * leavePercent);
            setScaleY(mSelectedScale + (1.0f - mSelectedScale) * leavePercent);
        }

    }

    public void setSelectedScale(float selectedScale) {
        mSelectedScale = selectedScale;
    }
}
