package com.smart.system.commonlib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * 代码生成背景 Drawable（GradientDrawable）：纯色或渐变、圆角、描边，可选按压色；生成后设置为 View 的背景。
 * 半径与描边宽度为像素值（*Dp 方法为 dp 值）；Integer.MAX_VALUE 的圆角即两端全圆。
 * 各设置方法返回自身以便链式调用；同一设置有几种名字（调用方沿用的旧名）。
 */
public class DrawableCreater {
    /**
     * Used only to turn dp into pixels.
     */
    private final Context mContext;
    /**
     * Integer so that "not set" differs from color 0 (transparent). When it is unset, the shape is
     * not filled.
     */
    private Integer mSolidColor;
    private Integer mPressedColor;
    private int[] mColors;
    private GradientDrawable.Orientation mOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
    private float mRadius;
    private float[] mRadii;
    private int mStrokeWidth;
    private int mStrokeColor;

    private DrawableCreater(Context context) {
        mContext = context;
    }

    public static DrawableCreater create(Context context) {
        return new DrawableCreater(context);
    }

    public static DrawableCreater with(Context context) {
        return new DrawableCreater(context);
    }

    public static DrawableCreater of(Context context) {
        return new DrawableCreater(context);
    }

    public static DrawableCreater obtain(Context context) {
        return new DrawableCreater(context);
    }

    public static DrawableCreater from(Context context) {
        return new DrawableCreater(context);
    }

    private float dp(float dp) {
        // Example: 8 dp at density 2.75 gives 22 px. The result stays a float and is not rounded.
        return dp * mContext.getResources().getDisplayMetrics().density;
    }

    // ---------- fill ----------

    public DrawableCreater setSolidColor(int color) {
        mSolidColor = color;
        return this;
    }

    public DrawableCreater solidColor(int color) {
        return setSolidColor(color);
    }

    public DrawableCreater setColor(int color) {
        return setSolidColor(color);
    }

    /** Color shown while the view is pressed. */
    public DrawableCreater pressedColor(int color) {
        mPressedColor = color;
        return this;
    }

    /** Gradient colors (replace the solid color). */
    public DrawableCreater setColors(int[] colors) {
        mColors = colors;
        return this;
    }

    public DrawableCreater setGradientColors(int[] colors) {
        return setColors(colors);
    }

    public DrawableCreater gradientColors(int[] colors) {
        return setColors(colors);
    }

    public DrawableCreater setOrientation(GradientDrawable.Orientation orientation) {
        mOrientation = orientation;
        return this;
    }

    public DrawableCreater setGradientOrientation(GradientDrawable.Orientation orientation) {
        return setOrientation(orientation);
    }

    // ---------- corners ----------

    /** Corner radius in pixels. */
    public DrawableCreater setCornerRadius(int radiusPx) {
        // Clears the per-corner radii, so the last corner call wins.
        mRadius = radiusPx;
        mRadii = null;
        return this;
    }

    public DrawableCreater cornerRadius(int radiusPx) {
        return setCornerRadius(radiusPx);
    }

    public DrawableCreater setRadius(int radiusPx) {
        return setCornerRadius(radiusPx);
    }

    public DrawableCreater radius(int radiusPx) {
        return setCornerRadius(radiusPx);
    }

    public DrawableCreater roundRadius(int radiusPx) {
        return setCornerRadius(radiusPx);
    }

    public DrawableCreater setMaxCornerRadius(int radiusPx) {
        return setCornerRadius(radiusPx);
    }

    /** Corner radius in dp. */
    public DrawableCreater setRadiusDp(int radiusDp) {
        mRadius = dp(radiusDp);
        mRadii = null;
        return this;
    }

    public DrawableCreater setCornerRadiusDp(int radiusDp) {
        return setRadiusDp(radiusDp);
    }

    /** Eight radii in pixels (x/y of top-left, top-right, bottom-right, bottom-left). */
    public DrawableCreater radii(int[] radiiPx) {
        // shape() uses only an array of exactly 8 entries. Any other length, or null, falls back
        // to the single radius.
        if (radiiPx == null) {
            mRadii = null;
        } else {
            mRadii = new float[radiiPx.length];
            for (int i = 0; i < radiiPx.length; i++) {
                mRadii[i] = radiiPx[i];
            }
        }
        return this;
    }

    // ---------- stroke ----------

    public DrawableCreater setStrokeWidth(int widthPx) {
        mStrokeWidth = widthPx;
        return this;
    }

    public DrawableCreater strokeWidth(int widthPx) {
        return setStrokeWidth(widthPx);
    }

    public DrawableCreater setStrokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public DrawableCreater strokeColor(int color) {
        return setStrokeColor(color);
    }

    // ---------- output ----------

    private GradientDrawable shape(Integer solidColor) {
        GradientDrawable gd;
        // Two or more colors make a gradient and one color is a plain fill. In both cases the
        // solid and pressed colors are ignored, so the pressed state then looks the same.
        if (mColors != null && mColors.length >= 2) {
            gd = new GradientDrawable(mOrientation, mColors);
        } else {
            gd = new GradientDrawable();
            if (mColors != null && mColors.length == 1) {
                gd.setColor(mColors[0]);
            } else if (solidColor != null) {
                gd.setColor(solidColor);
            }
        }
        // Per-corner radii take precedence over the single radius. A radius of 0 or less leaves
        // square corners.
        if (mRadii != null && mRadii.length == 8) {
            gd.setCornerRadii(mRadii);
        } else if (mRadius > 0) {
            gd.setCornerRadius(mRadius);
        }
        // If only the width is set, the stroke color stays 0, which is fully transparent.
        if (mStrokeWidth > 0) {
            gd.setStroke(mStrokeWidth, mStrokeColor);
        }
        return gd;
    }

    /** The drawable described so far (a state list when a pressed color is set). */
    public Drawable build() {
        // Each call creates new drawables, so one builder can style several views.
        if (mPressedColor == null) {
            return shape(mSolidColor);
        }
        StateListDrawable sld = new StateListDrawable();
        // Order matters: a state list uses the first matching entry, and the empty state set
        // matches everything, so the pressed entry must come first.
        sld.addState(new int[]{android.R.attr.state_pressed}, shape(mPressedColor));
        sld.addState(new int[]{}, shape(mSolidColor));
        return sld;
    }

    /** Sets the built drawable as the view's background. */
    public void applyTo(View view) {
        // A null view is ignored.
        if (view != null) {
            view.setBackground(build());
        }
    }

    public void into(View view) {
        applyTo(view);
    }

    public void apply(View view) {
        applyTo(view);
    }

    public void intoBackground(View view) {
        applyTo(view);
    }

    public void applyAsBackground(View view) {
        applyTo(view);
    }
}
