package tibl.sdk.lib.base.core.infostream.newspagercard.view;

import android.content.Context;

import tibl.d.d.d.d.infostream.uikit.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * At 1.0 the enter and leave hooks never change the view's scale.
     */
    private float mSelectedScale = 1.0f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // 按进度缩放
        if (mSelectedScale != 1.0f) {
            // Grows from 1 at enterPercent 0 to mSelectedScale at 1; scale 1.2 at 0.5 gives 1.1.
            setScaleX((mSelectedScale - 1.0f) * enterPercent + 1.0f);
            setScaleY((mSelectedScale - 1.0f) * enterPercent + 1.0f);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // 按进度缩放
        if (mSelectedScale != 1.0f) {
            // Shrinks from mSelectedScale at leavePercent 0 back to 1 at 1.
            setScaleX(mSelectedScale + (1.0f - mSelectedScale) * leavePercent);
            setScaleY(mSelectedScale + (1.0f - mSelectedScale) * leavePercent);
        }
    }

    public void setSelectedScale(float selectedScale) {
        mSelectedScale = selectedScale;
    }
}
