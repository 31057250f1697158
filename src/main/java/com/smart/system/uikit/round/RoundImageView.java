/*
 * An ImageView whose every draw pass is wrapped by a RoundWidgetHelper: clipToShape runs before
 * the background and image are painted, and drawBorder runs after. Unlike the layout variants it
 * has no switch to turn the shape off, and its setters just forward to the helper.
 */
package com.smart.system.uikit.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * 圆角ImageView
 */
public class RoundImageView extends ImageView {

    private final RoundWidgetHelper roundWidgetHelper;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The helper is created after super returns, so it is handed this view along with the same
        // attributes the ImageView itself read.
        roundWidgetHelper = new RoundWidgetHelper(context, this, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        roundWidgetHelper.clipToShape(canvas);
        super.draw(canvas);
        roundWidgetHelper.drawBorder(canvas);
    }

    public void setCornerRadius(int radius) {
        roundWidgetHelper.setCornerRadius(radius);
    }

    /**
     * Corners are given clockwise from top-left, in the same order as the helper's setCornerRadii
     * arguments.
     */
    public void setCornerRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        roundWidgetHelper.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
    }

    public void setShape(int shape) {
        roundWidgetHelper.setShape(shape);
    }
}
