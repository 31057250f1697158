/*
 * A FrameLayout that hands shape work to a RoundWidgetHelper built from the same XML attributes.
 * In draw, the helper's clipToShape runs before the frame paints and drawBorder runs after it;
 * both are skipped while the round-shape flag is off. The setters only forward values to the
 * helper.
 */
package com.smart.system.uikit.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class RoundFrameLayout extends FrameLayout {

    private final RoundWidgetHelper mRoundHelper;
    /**
     * Starts true. Only setRoundShapeEnable changes it, and draw reads it on every pass.
     */
    private boolean mRoundShapeEnable = true;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RoundFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mRoundHelper = new RoundWidgetHelper(context, this, attrs);
    }

    /**
     * Overriding draw rather than dispatchDraw puts the background, children and foreground all
     * between the two helper calls, so the border lands on top of everything.
     */
    @Override
    public void draw(Canvas canvas) {
        if (mRoundShapeEnable) {
            mRoundHelper.clipToShape(canvas);
        }
        super.draw(canvas);
        if (mRoundShapeEnable) {
            mRoundHelper.drawBorder(canvas);
        }
    }

    public void setCornerRadius(int radius) {
        mRoundHelper.setCornerRadius(radius);
    }

    public void setCornerRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        mRoundHelper.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
    }


    /**
     * Invalidates only when the flag actually changes, so repeated calls with the same value
     * trigger no redraw.
     */
    public void setRoundShapeEnable(boolean roundShapeEnable) {
        if (this.mRoundShapeEnable != roundShapeEnable) {
            this.mRoundShapeEnable = roundShapeEnable;
            invalidate();
        }
    }

    public void setShape(int shape) {
        mRoundHelper.setShape(shape);
    }
}
