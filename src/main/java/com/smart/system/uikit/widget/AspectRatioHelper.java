/*
 * Derives an exact measure spec for one side of a view from the other side and a height-to-width
 * ratio, which starts from the uikit_ratio attribute. The owning view calls measure from its
 * onMeasure and uses the returned specs in place of its own. setRatio stores a new ratio and asks
 * that same view to lay out again.
 */
package com.smart.system.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.system.uikit.R;

/**
 * 按宽高比计算测量规格的辅助类
 */
public class AspectRatioHelper {

    /**
     * Height divided by width; 0 turns the helper off, so measure then returns null.
     */
    private float ratio = 0;
    /**
     * One instance is reused by every call, so a returned result is overwritten by the next
     * measure and must be read at once.
     */
    private MeasureResult measureResult = new MeasureResult();
    private View view;
    public float getRatio() {
        return ratio;
    }

    @Nullable
    public MeasureResult measure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureResult result = null;
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == View.MeasureSpec.EXACTLY && heightMode != View.MeasureSpec.EXACTLY && ratio != 0) {
            int height = (int) (widthSize * ratio + 0.5f);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            result = measureResult.set(widthMeasureSpec, heightMeasureSpec);
        }
        if (widthMode != View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY && ratio != 0) {
            int width = (int) (heightSize / ratio + 0.5f);
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            result = measureResult.set(widthMeasureSpec, heightMeasureSpec);
        }
        return result;
    }

    public void setRatio(float ratio) {
        // Skips the relayout when the ratio is unchanged.
        if (this.ratio != ratio) {
            this.ratio = ratio;
            view.requestLayout();
        }
    }

    public AspectRatioHelper(Context context, View view, AttributeSet attrs) {
        this.view = view;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UikitRatioImageView);
        try {
            ratio = array.getFloat(R.styleable.UikitRatioImageView_uikit_ratio, 0f);
        } finally {
            array.recycle();
        }
    }

    public static class MeasureResult {
        private int width;
        private int height;

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        /**
         * Holds full measure specs with their mode bits, not bare sizes.
         */
        public MeasureResult set(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
    }
}
