/*
 * Pager tab title that, on top of the inherited color transition, scales itself while its page is
 * entered or left. onEnter grows the title from 1 toward selectedScale in step with enterPercent.
 * onLeave shrinks it from selectedScale back toward 1 in step with leavePercent.
 */
package com.smart.system.cps.ui.widget;

import android.content.Context;

import com.smart.system.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    public float selectedScale = 1f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // With the default scale of 1 the view's scale is never touched.
        if (selectedScale != 1f) {
            // Linear from 1 to selectedScale. With selectedScale 1.2 and enterPercent 0.5 the
            // scale is 1.1.
            setScaleX(1 + (selectedScale - 1) * enterPercent);
            setScaleY(1 + (selectedScale - 1) * enterPercent);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        if (selectedScale != 1f) {
            // Mirror of onEnter. With selectedScale 1.2 and leavePercent 0.25 the scale is 1.15.
            setScaleX(selectedScale + (1 - selectedScale) * leavePercent);
            setScaleY(selectedScale + (1 - selectedScale) * leavePercent);
        }
    }

    public void setSelectedScale(float selectedScale) {
        this.selectedScale = selectedScale;
    }

}
