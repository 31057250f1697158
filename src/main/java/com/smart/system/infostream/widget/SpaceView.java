/*
 * A view that takes up space but draws nothing, not even a background. It measures to its
 * suggested minimum size unless the parent sets an exact size.
 */
package com.smart.system.infostream.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class SpaceView extends View {
    public SpaceView(Context context) {
        this(context, null);
    }

    public SpaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SpaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Overriding draw instead of onDraw skips the whole drawing pass, including background and
     * foreground. The lint check for the missing super call is suppressed because of that.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize2(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize2(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * Unlike View.getDefaultSize, AT_MOST gives the smaller of the minimum and the limit rather
     * than the limit itself. Example with minimum 0: AT_MOST 500 gives 0, EXACTLY 500 gives 500,
     * and UNSPECIFIED gives 0.
     */
    private static int getDefaultSize2(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(size, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }
}
