/*
 * A Banner that sets its height from its width, or its width from its height, using a ratio
 * attribute, and then lets Banner measure at that size.
 */
package com.smart.system.cps.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.smart.system.cps.R;
import com.youth.banner.Banner;

public class MyBannerView  extends Banner
{
    /**
     * The ratio is height divided by width, and 0 turns ratio sizing off.
     */
    public float ratio;

    public MyBannerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SmartCpsMyImageView);
        try
        {
           ratio = array.getFloat(R.styleable.SmartCpsMyImageView_cps_ratio, 0);
        } finally
        {
            array.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //宽度确定，高度不确定时
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0) {
            heightSize = (int) (widthSize * ratio + 0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
            // Passing the forced exact spec to super lets Banner size its own children too. For
            // example, width 1080 at ratio 0.4 gives 432.5, which truncates to 432.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (widthMode != MeasureSpec.EXACTLY & heightMode == MeasureSpec.EXACTLY & ratio != 0) {
            //高度确定，宽度不确定时
            widthSize = (int) (heightSize / ratio + 0.5f);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
            // For example, height 400 at ratio 0.5 gives a width of 800.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
