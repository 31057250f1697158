package com.smart.system.commonlib;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * Rounded backgrounds built in code: a solid (or gradient) fill, an optional 1px border, and the
 * text color when the view is a TextView. Radius and colors are passed as-is (pixels, ARGB); a
 * border color of 0 means no border.
 */
public class DrawableUtils {

    public static void setGradientDrawable(View view, int radiusPx, int backgroundColor,
            int borderColor, int textColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(backgroundColor);
        apply(view, gd, radiusPx, borderColor, textColor);
    }

    /** Same, with a left-to-right gradient fill. */
    public static void setGradientDrawable(View view, int radiusPx, int[] backgroundColors,
            int borderColor, int textColor) {
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, backgroundColors);
        apply(view, gd, radiusPx, borderColor, textColor);
    }

    private static void apply(View view, GradientDrawable gd, int radiusPx, int borderColor, int textColor) {
        if (view == null) {
            return;
        }
        gd.setCornerRadius(radiusPx);
        if (borderColor != 0) {
            gd.setStroke(1, borderColor);
        }
        view.setBackground(gd);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(textColor);
        }
    }
}
