package tibl.smart.sdk.feed.core.lib.infostream.newspagercard.view;

import android.content.Context;

import tibl.smart.sdk.feed.core.lib.infostream.uikit.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 带颜色渐变以及缩放效果的title
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * 1.0 means no scaling.
     */
    private float mSelectedScale = 1.0f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        if (mSelectedScale != 1.0f) {
            // Scale grows linearly from 1.0 to the selected scale, e.g. selected 1.2 at
            // enterPercent 0.5 gives 1.1.
            setScaleX(1.0f + (mSelectedScale - 1.0f) * enterPercent);
            setScaleY(1.0f + (mSelectedScale - 1.0f) * enterPercent);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        if (mSelectedScale != 1.0f) {
            // Mirrors onEnter, shrinking from the selected scale back to 1.0 as leavePercent
            // reaches 1.
            setScaleX(mSelectedScale + (1.0f - mSelectedScale) * leavePercent);
            setScaleY(mSelectedScale + (1.0f - mSelectedScale) * leavePercent);
        }
    }

    public void setSelectedScale(float selectedScale) {
        mSelectedScale = selectedScale;
    }
}
