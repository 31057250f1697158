/*
 * Gives an ImageView the same rounding as the frame layout: the helper clips the canvas before the
 * image is drawn and strokes a border after it, with no switch to turn rounding off.
 */
package com.smart.system.videoplayer.widget;

import android.content.Context;
import android.graphics.Canvas;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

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
        roundWidgetHelper = new RoundWidgetHelper(context, this, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        roundWidgetHelper.clipCanvas(canvas);
        super.draw(canvas);
        roundWidgetHelper.drawBorder(canvas);
    }

    /**
     * The value is in dp; the helper converts it to pixels and uses it as one radius for all four
     * corners.
     */
    public void setCornerRadius(int corner) {
        roundWidgetHelper.setCornerRadius(corner);
    }

    public void setShape(int shape) {
        roundWidgetHelper.setShape(shape);
    }

    public void setCornerRadius(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        roundWidgetHelper.setCornerRadius(topLeft, topRight, bottomLeft, bottomRight);
    }
}
