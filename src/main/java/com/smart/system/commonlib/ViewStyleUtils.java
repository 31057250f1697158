package com.smart.system.commonlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * View styling helpers: a rounded, outlined background and dp to px.
 */
public class ViewStyleUtils {

    /** Transparent fill with a stroke of strokeWidthPx in strokeColor, corners radiusPx. */
    public static void setGradientDrawable(View view, int radiusPx, int strokeWidthPx, int strokeColor) {
        if (view == null) {
            return;
        }
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.TRANSPARENT);
        gd.setCornerRadius(radiusPx);
        gd.setStroke(strokeWidthPx, strokeColor);
        view.setBackground(gd);
    }

    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dp2px(context, dp);
    }
}
