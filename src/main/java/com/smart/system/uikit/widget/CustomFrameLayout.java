/*
 * FrameLayout with its parent's rounded-corner behavior that can also take a height-to-width
 * ratio. When exactly one of its measure specs is exact, onMeasure replaces the other with an
 * exact size from AspectRatioHelper before measuring normally.
 */
package com.smart.system.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.smart.system.uikit.round.RoundFrameLayout;

/**
 * 支持宽高比的FrameLayout
 */
public class CustomFrameLayout extends RoundFrameLayout {

    public CustomFrameLayout(Context context) {
        this(context, null);
    }

    /**
     * Set only in the four-argument constructor, which every other constructor reaches, so it
     * exists before the first measure.
     */
    private AspectRatioHelper ratioHelper;

    public float getHeightWidthRatio() {
        return ratioHelper.getRatio();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AspectRatioHelper.MeasureResult result = ratioHelper.measure(widthMeasureSpec,heightMeasureSpec);
        if(result!=null){
            // The result holds complete specs, so they replace the incoming ones directly. A null
            // result means both pass through unchanged.
            widthMeasureSpec=result.getWidth();
            heightMeasureSpec = result.getHeight();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    public void setHeightWidthRatio(float ratio) {
        // A changed ratio triggers requestLayout inside the helper.
        ratioHelper.setRatio(ratio);
    }
    public CustomFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CustomFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ratioHelper = new AspectRatioHelper(context,this,attrs);
    }
}
