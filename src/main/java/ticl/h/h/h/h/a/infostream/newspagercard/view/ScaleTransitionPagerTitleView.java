/*
 * Pager tab title that adds scaling to the color transition of its superclass. As its page is
 * entered or left, it scales between 1 and mSelectedScale, the value set by setSelectedScale. With
 * the default of 1, scaling is skipped.
 */
package ticl.h.h.h.h.a.infostream.newspagercard.view;

import android.content.Context;

import ticl.sdk.news.card.module.app.infostream.uikit.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mSelectedScale = 1;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);

        if (mSelectedScale != 1.0f) {
            // Linear from 1 up to the selected scale: with 1.2 and enterPercent 0.5, the scale is
            // 1.1.
            setScaleX(1.0f + (mSelectedScale - 1.0f) * enterPercent);
            setScaleY(1.0f + (mSelectedScale - 1.0f) * enterPercent);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        if (mSelectedScale != 1.0f) {
            // Reverse path: leavePercent 0 keeps the selected scale and 1 returns to 1.
            setScaleX(mSelectedScale + (1.0f - mSelectedScale) * leavePercent);
            setScaleY(mSelectedScale + (1.0f - mSelectedScale) * leavePercent);
        }
    }

    public void setSelectedScale(float selectedScale) {
        mSelectedScale = selectedScale;
    }
}
