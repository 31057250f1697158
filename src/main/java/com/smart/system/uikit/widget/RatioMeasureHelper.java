/*
 * Turns one exact dimension of a host View into an exact measure spec for the other, using a ratio
 * read from XML attributes in the constructor or changed through setRatio. The spec pair goes back
 * to the caller for its own measuring, and null means no adjustment applies.
 */
package com.smart.system.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.smart.system.uikit.R;

/**
 * Ratio sizing shared by the custom layouts. It reads the same uikit_ratio attribute as
 * RatioRoundImageView.
 */
public class RatioMeasureHelper {

    /**
     * Height divided by width; zero turns off all adjustment in measure.
     */
    private float ratio = 0;

    private View view;

    /**
     * A single instance reused on every call, so a returned result is overwritten by the next
     * measure.
     */
    private MeasuredSize result = new MeasuredSize();

    public RatioMeasureHelper(Context context, View view, AttributeSet attrs) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UikitRatioImageView);
        try {
            ratio = a.getFloat(R.styleable.UikitRatioImageView_uikit_ratio, 0);
        } finally {
            a.recycle();
        }
    }

    public float getRatio() {
        return ratio;
    }

    @Nullable
    public MeasuredSize measure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if ((widthMode == View.MeasureSpec.EXACTLY) && (heightMode != View.MeasureSpec.EXACTLY) && (ratio != 0)) {
            // Adding 0.5 before truncating rounds to nearest: width 300 at ratio 0.5 gives 150.5,
            // stored as 150.
            heightSize = (int) (widthSize * ratio + 0.5f);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY);
            // The incoming width spec is returned unchanged alongside the new exact height.
            return result.set(widthMeasureSpec, heightMeasureSpec);
        } else if ((widthMode != View.MeasureSpec.EXACTLY) & (heightMode == View.MeasureSpec.EXACTLY) & (ratio != 0)) {
            // Division is reached only with a nonzero ratio: height 200 at ratio 2 gives 100.5,
            // stored as 100.
            widthSize = (int) (heightSize / ratio + 0.5f);
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY);
            return result.set(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Reached when both or neither dimension is exact, or ratio is zero, so the caller
            // keeps its original specs.
            return null;
        }
    }

    public void setRatio(float ratio) {
        // Exact float comparison, so only an actual change triggers requestLayout.
        if (this.ratio != ratio) {
            this.ratio = ratio;
            // A new ratio only affects sizing on the next measure pass, which this schedules.
            view.requestLayout();
        }
    }

    /**
     * Holds measure specs (mode plus size), not pixel sizes.
     */
    public static class MeasuredSize {
        private int width;
        private int height;

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public MeasuredSize set(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
    }
}
