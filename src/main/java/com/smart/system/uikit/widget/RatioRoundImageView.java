/*
 * Rounded image view that, given a nonzero uikit_ratio, sets its height from an exact width or its
 * width from an exact height. In those two cases it skips the parent's measuring; otherwise
 * RoundImageView measures as usual.
 */
package com.smart.system.uikit.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.system.uikit.R;
import com.smart.system.uikit.round.RoundImageView;

@SuppressLint("AppCompatCustomView")
public class RatioRoundImageView extends RoundImageView {

    /**
     * Height over width, read once in the constructor; 0 turns off the sizing below.
     */
    private float ratio;

    /**
     * This is the only constructor, so code that creates the view must pass an AttributeSet
     * argument.
     */
    public RatioRoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UikitRatioImageView);
        try {
            ratio = array.getFloat(R.styleable.UikitRatioImageView_uikit_ratio, 0);
        } finally {
            array.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // Width 400 exact with ratio 0.75 gives height (int)(300+0.5)=300. The result is applied
        // directly and the return skips the parent's measuring.
        if (widthMode == View.MeasureSpec.EXACTLY && heightMode != View.MeasureSpec.EXACTLY && ratio != 0) {
            int height = (int) (widthSize * ratio + 0.5f);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Height 300 exact with ratio 0.75 gives width (int)(400+0.5)=400.
        if (widthMode != View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY && ratio != 0) {
            int width = (int) (heightSize / ratio + 0.5f);
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Reached when both sides are exact, neither is exact, or the ratio is 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
