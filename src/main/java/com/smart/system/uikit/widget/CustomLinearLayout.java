/*
 * LinearLayout with rounded-corner behavior from its parent plus optional height-to-width sizing.
 * Before the parent measures, AspectRatioHelper turns a single exact side into an exact spec for
 * the other side, e.g. width 400 and ratio 0.25 become height 100.
 */
package com.smart.system.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.smart.system.uikit.round.RoundLinearLayout;

public class CustomLinearLayout extends RoundLinearLayout {
    public CustomLinearLayout(Context context) {
        this(context, null);
    }

    /**
     * Created last in the four-argument constructor, which all other constructors chain to.
     */
    private AspectRatioHelper ratioHelper;

    public float getHeightWidthRatio() {
        return ratioHelper.getRatio();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AspectRatioHelper.MeasureResult result = ratioHelper.measure(widthMeasureSpec,heightMeasureSpec);
        if(result!=null){
            // Both specs are swapped only when the helper returns a result, which happens when
            // exactly one side is exact and the ratio is nonzero.
            widthMeasureSpec=result.getWidth();
            heightMeasureSpec = result.getHeight();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setHeightWidthRatio(float ratio) {
        // Equal values cause no relayout.
        ratioHelper.setRatio(ratio);
    }

    public CustomLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CustomLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ratioHelper = new AspectRatioHelper(context,this,attrs);
    }
}
