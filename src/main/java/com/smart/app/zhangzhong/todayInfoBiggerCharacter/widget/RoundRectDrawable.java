package com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

/**
 * A filled rectangle with per-corner radii, given as x,y pairs in the order top-left, top-right,
 * bottom-right, bottom-left.
 */
public class RoundRectDrawable extends GradientDrawable {
    public RoundRectDrawable(@ColorInt int color, float[] radii) {
        super();
        setShape(GradientDrawable.RECTANGLE);
        setColor(color);
        setCornerRadii(radii);
    }
}
