/*
 * An InfoFrameLayout that, under an exact height, measures its children without a height limit but
 * keeps its own size at the given width and height.
 */
package com.smart.system.infostream.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MyAdViewContainer extends InfoFrameLayout {
    public MyAdViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);

        // Example: with an EXACTLY 300px height, a child that wants 500px measures at 500px, yet
        // the container reports 300px. The width is always taken from wSize in this branch,
        // whatever the width mode is.
        if (hMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(hSize, MeasureSpec.UNSPECIFIED));
            setMeasuredDimension(wSize, hSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
