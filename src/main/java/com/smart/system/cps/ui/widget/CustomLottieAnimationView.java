/*
 * A Lottie animation view that, through RoundWidgetHelper, clips its drawing to a shape and draws
 * a border. It can also size itself from a ratio attribute. The helper reads its own attributes at
 * construction, and shape and corner radius can be changed later through it.
 */
package com.smart.system.cps.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.system.cps.R;
import com.smart.system.uikit.round.RoundWidgetHelper;

public class CustomLottieAnimationView extends LottieAnimationView {
    /**
     * The ratio is height divided by width. 0 is the default when the attribute is absent and
     * turns ratio sizing off.
     */
    public float ratio;
    public final RoundWidgetHelper roundHelper;

    public CustomLottieAnimationView(Context context) {
        this(context, null);
    }

    public CustomLottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundHelper = new RoundWidgetHelper(context, this,attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SmartCpsMyImageView);
        try {
            ratio = array.getFloat(R.styleable.SmartCpsMyImageView_cps_ratio, 0);
        } finally {
            array.recycle();
        }
    }

    public void setShape(int shape) {
        roundHelper.setShape(shape);
    }

    public void setCornerRadius(int radius) {
        roundHelper.setCornerRadius(radius);
    }

    @Override
    public void draw(Canvas canvas) {
        // The clip is applied before the animation draws, and the border is drawn last so it lies
        // over the animation.
        roundHelper.clipToShape(canvas);
        super.draw(canvas);
        roundHelper.drawBorder(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //宽度确定，高度不确定时
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0) {
            // Adding 0.5 rounds to the nearest pixel. For example, an exact width of 300 with
            // ratio 0.333 gives 99.9 + 0.5, which truncates to 100.
            heightSize = (int) (widthSize * ratio + 0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        } else if (widthMode != MeasureSpec.EXACTLY & heightMode == MeasureSpec.EXACTLY & ratio != 0) {
            //高度确定，宽度不确定时
            widthSize = (int) (heightSize / ratio + 0.5f);
            // For example, an exact height of 200 with ratio 0.5 gives a width of 400.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Used when there is no ratio, or when both or neither dimension is exact, so Lottie's
            // own measurement applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
