/*
 * Draws a FrameLayout and its children inside a circle or rounded rectangle. A RoundWidgetHelper,
 * built from the same XML attributes, does the clipping and border drawing. A flag lets callers
 * switch the rounding off, and the layout then draws like a plain FrameLayout.
 */
package com.smart.system.videoplayer.widget;

import android.content.Context;
import android.graphics.Canvas;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {

    private final RoundWidgetHelper mRoundHelper;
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

    @Override
    public void draw(Canvas canvas) {
        // The clip comes before super.draw so the background and every child are cut to the shape,
        // and the border is drawn afterwards so it sits on top of the content.
        if (mRoundShapeEnable) {
            mRoundHelper.clipCanvas(canvas);
        }
        super.draw(canvas);
        if (mRoundShapeEnable) {
            mRoundHelper.drawBorder(canvas);
        }
    }

    public void setCornerRadius(int corner) {
        mRoundHelper.setCornerRadius(corner);
    }

    public void setRoundShapeEnable(boolean roundShapeEnable) {
        // Redraws only when the flag actually changes, so repeated calls with the same value cost
        // nothing.
        if (mRoundShapeEnable != roundShapeEnable) {
            mRoundShapeEnable = roundShapeEnable;
            invalidate();
        }
    }

    public void setShape(int shape) {
        mRoundHelper.setShape(shape);
    }

    public void setCornerRadius(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        mRoundHelper.setCornerRadius(topLeft, topRight, bottomLeft, bottomRight);
    }
}
