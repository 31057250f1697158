/*
 * Keeps a fixed height-to-width ratio, read from an XML attribute, by deriving whichever dimension
 * the parent leaves open from the one it fixes. When only the width is exact, height becomes width
 * times ratio. When only the height is exact, width becomes height divided by ratio. In every
 * other case, including a ratio of 0 or both or neither side being exact, measurement is left to
 * the round image parent.
 */
package com.smart.system.cps.ui.widget;

import app.cps.sdk.core.util.Logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

import com.smart.system.cps.R;
import com.smart.system.uikit.round.RoundImageView;

@SuppressLint("AppCompatCustomView")
public class MyImageView extends RoundImageView {
    /**
     * Height divided by width. The attribute default of 0 turns the aspect sizing off entirely.
     */
    public float ratio;

    public MyImageView(Context context,
                       @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SmartCpsMyImageView);
        try {
            ratio = typedArray.getFloat(R.styleable.SmartCpsMyImageView_cps_ratio, 0);
        } finally {
            // Recycled in finally so the styled attributes are returned even if reading the float
            // throws.
            typedArray.recycle();
        }
        Logger.log("MyImageView", "ratio :" + ratio);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if ((widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY)
                && ratio != 0) {
            // Adding 0.5f before truncating rounds to the nearest pixel. For example, width 300
            // with ratio 0.5 gives 150.5, which becomes 150.
            int heightSizeNew = (int) (widthSize * ratio + 0.5f);
            int heightSpecNew = MeasureSpec.makeMeasureSpec(heightSizeNew, MeasureSpec.EXACTLY);
            setMeasuredDimension(widthMeasureSpec, heightSpecNew);
        } else if ((widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY)
                && ratio != 0) {
            // Inverse of the width case. Height 150 with ratio 0.5 gives 300.5, which becomes 300.
            int widthSizeNew = (int) (heightSize / ratio + 0.5f);
            int widthSpecNew = MeasureSpec.makeMeasureSpec(widthSizeNew, MeasureSpec.EXACTLY);
            setMeasuredDimension(widthSpecNew, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
