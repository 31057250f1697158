/*
 * A LinearLayout that wraps the drawing of its children with a RoundWidgetHelper: clipToShape runs
 * before they are drawn and drawBorder after. Both calls are skipped while roundShapeEnable is
 * false. Only a uniform corner radius, the shape and the on/off flag can be set from code.
 */
package com.smart.system.uikit.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 可设置圆角的LinearLayout
 */
public class RoundLinearLayout extends LinearLayout {
    private final RoundWidgetHelper roundHelper;
    private boolean roundShapeEnable = true;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RoundLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        roundHelper = new RoundWidgetHelper(context, this, attrs);
    }

    /**
     * Hooking dispatchDraw instead of draw means the layout's own background is already painted
     * before clipToShape runs. The helper's calls therefore wrap only the children, unlike
     * RoundFrameLayout, where they wrap the whole view.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (roundShapeEnable) {
            roundHelper.clipToShape(canvas);
        }
        super.dispatchDraw(canvas);
        if (roundShapeEnable) {
            roundHelper.drawBorder(canvas);
        }
    }

    public void setCornerRadius(int radius) {
        roundHelper.setCornerRadius(radius);
    }

    /**
     * Redraws only on a real change of the flag.
     */
    public void setRoundShapeEnable(boolean roundShapeEnable) {
        if (this.roundShapeEnable != roundShapeEnable) {
            this.roundShapeEnable = roundShapeEnable;
            invalidate();
        }
    }

    public void setShape(int shape) {
        roundHelper.setShape(shape);
    }
}
