/*
 * A CardView whose measuring goes through an AspectRatioHelper built from the XML attributes. The
 * ratio can be read and changed at runtime through the helper.
 */
package com.smart.system.infostream.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.smart.system.uikit.widget.AspectRatioHelper;

public class CustomCardView extends CardView {
    private AspectRatioHelper mHeightWidthRatioHelper;

    public CustomCardView(@NonNull Context context) {
        this(context, null);
    }

    public CustomCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper is built from the same attrs, so the ratio can be set in XML. The shorter
        // constructors chain here, so every instance has one.
        mHeightWidthRatioHelper = new AspectRatioHelper(context, this, attrs);
    }

    public float getHeightWidthRatio() {
        return mHeightWidthRatioHelper.getRatio();
    }

    /**
     * Only stores the ratio in the helper and does not call requestLayout here.
     */
    public void setHeightWidthRatio(float ratio) {
        mHeightWidthRatioHelper.setRatio(ratio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A null result keeps the incoming specs unchanged. Otherwise the result's width and
        // height replace both specs before CardView measures.
        AspectRatioHelper.MeasureResult result = mHeightWidthRatioHelper.measure(widthMeasureSpec, heightMeasureSpec);
        if (result != null) {
            widthMeasureSpec = result.getWidth();
            heightMeasureSpec = result.getHeight();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
