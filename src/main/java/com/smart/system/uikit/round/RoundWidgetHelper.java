/*
 * Clips a host view's canvas to a circle or a rounded rectangle and strokes a rounded border,
 * taking shape, border and corner radii from XML style attributes at construction and letting
 * setters change them later. Corner radii are held as two eight-entry arrays, an x and y pair per
 * corner, which feed the clip path and the border path. Setters recompute the arrays and
 * invalidate the host view. Both drawing entry points rebuild their path from the view's current
 * size on every call, and clipToShape only restricts drawing done after it on the same canvas.
 */
package com.smart.system.uikit.round;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.smart.system.uikit.R;

import java.util.Arrays;

public class RoundWidgetHelper {

    private View view;
    private RectF bounds = new RectF();
    private Path clipPath;
    private Path borderPath;
    private Paint borderPaint;
    private float[] clipRadii;
    private float[] borderRadii;

    // 0 clips to a circle, 1 to a rounded rectangle with border, anything else draws unclipped
    private int shape = -1;
    private int borderWidth;
    private int borderColor;

    private int cornerRadius;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;

    public RoundWidgetHelper(Context context, View host, AttributeSet attrs) {
        view = host;
        TypedArray attr = null;
        try {
            // Any failure while reading attributes is swallowed, so fields not read yet keep their
            // defaults. The current shape of -1 is passed as the fallback, so an unset shape
            // attribute disables both clipping and the border.
            attr = context.obtainStyledAttributes(attrs, R.styleable.SmartUikitRoundWidget);

            shape = attr.getInt(R.styleable.SmartUikitRoundWidget_uikit_shape, shape);
            borderColor = attr.getColor(R.styleable.SmartUikitRoundWidget_uikit_border_color, Color.rgb(0xF2, 0xF2, 0xF2));
            // The default is half a dp rounded to pixels. For example, at density 3 that is 1.5 +
            // 0.5, which truncates to 2.
            borderWidth = attr.getDimensionPixelOffset(R.styleable.SmartUikitRoundWidget_uikit_border_width, dpToPx(0.5f));

            cornerRadius = attr.getDimensionPixelOffset(R.styleable.SmartUikitRoundWidget_uikit_corner_radius, 0);
            topLeftRadius = attr.getDimensionPixelSize(R.styleable.SmartUikitRoundWidget_uikit_corner_top_left_radius, 0);
            topRightRadius = attr.getDimensionPixelSize(R.styleable.SmartUikitRoundWidget_uikit_corner_top_right_radius, 0);
            bottomLeftRadius = attr.getDimensionPixelSize(R.styleable.SmartUikitRoundWidget_uikit_corner_bottom_left_radius, 0);
            bottomRightRadius = attr.getDimensionPixelSize(R.styleable.SmartUikitRoundWidget_uikit_corner_bottom_right_radius, 0);
        } catch (Throwable e) {
        } finally {
            if (attr != null) {
                // Recycling in finally returns the TypedArray even when reading it failed.
                attr.recycle();
            }
        }

        clipRadii = new float[8];
        borderRadii = new float[8];
        borderPaint = new Paint();
        clipPath = new Path();
        borderPath = new Path();
        // This runs last because it writes into the arrays allocated just above.
        computeRadii();
    }

    /**
     * A positive uniform cornerRadius overrides all four per-corner values. Otherwise each corner
     * fills its x and y slots in the order Path.addRoundRect reads them: top-left, top-right,
     * bottom-right, then bottom-left.
     */
    private void computeRadii() {
        if (cornerRadius > 0) {
            Arrays.fill(clipRadii, (float) cornerRadius);
            Arrays.fill(borderRadii, (float) cornerRadius);
        } else {
            borderRadii[0] = borderRadii[1] = (float) topLeftRadius;
            borderRadii[2] = borderRadii[3] = (float) topRightRadius;
            borderRadii[4] = borderRadii[5] = (float) bottomRightRadius;
            borderRadii[6] = borderRadii[7] = (float) bottomLeftRadius;

            clipRadii[0] = clipRadii[1] = (float) topLeftRadius;
            clipRadii[2] = clipRadii[3] = (float) topRightRadius;
            clipRadii[4] = clipRadii[5] = (float) bottomRightRadius;
            clipRadii[6] = clipRadii[7] = (float) bottomLeftRadius;
        }
    }

    /**
     * Zeroing cornerRadius lets freshly set per-corner values take effect. Without it, an earlier
     * uniform radius would keep overriding them.
     */
    private void updateRadii(boolean corners) {
        if (corners) {
            cornerRadius = 0;
        }

        computeRadii();
        view.invalidate();
    }

    public void clipToShape(Canvas canvas) {
        switch (shape) {
            case 0:
                clipToCircle(canvas);
                break;
            case 1:
                clipToRoundRect(canvas);
                break;
            default:
                break;
        }
    }

    /**
     * Only the rounded-rectangle shape gets a border; the circle shape is clipped but never
     * outlined.
     */
    public void drawBorder(Canvas canvas) {
        switch (shape) {
            case 1:
                drawRoundRectBorder(canvas);
                break;
            default:
                break;
        }
    }

    private void clipToCircle(Canvas canvas) {
        int w = view.getWidth();
        int h = view.getHeight();
        // Integer division is used here, so a 101x60 view gets radius 30 centred at (50, 30).
        int radius = Math.min(w, h) / 2;

        clipPath.reset();
        clipPath.addCircle(w / 2, h / 2, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
    }

    private void clipToRoundRect(Canvas canvas) {
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, clipRadii, Path.Direction.CW);
        canvas.clipPath(clipPath);
    }

    private void drawRoundRectBorder(Canvas canvas) {
        // The stroke is centred on the view's edge, so only its inner half lies within the view's
        // bounds.
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        setupBorderPaint(borderWidth, borderColor);
        borderPath.reset();
        borderPath.addRoundRect(bounds, borderRadii, Path.Direction.CCW);
        canvas.drawPath(borderPath, borderPaint);
    }

    private void setupBorderPaint(int borderWidth, int borderColor) {
        // Resetting first rebuilds the stroke settings from the fields on each draw.
        borderPaint.reset();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setCornerRadius(int radius) {
        // The argument is in dp. For example, 8 at density 2 becomes 16 px.
        cornerRadius = dpToPx(radius);
        updateRadii(false);
    }

    /**
     * The value is not validated. Anything other than 0 or 1 turns off both clipping and the
     * border.
     */
    public void setShape(int shape) {
        this.shape = shape;
        view.invalidate();
    }

    public void setCornerRadii(int topLeftCornerRadius, int topRightCornerRadius, int bottomLeftCornerRadius, int bottomRightCornerRadius) {

        topLeftRadius = dpToPx(topLeftCornerRadius);
        topRightRadius = dpToPx(topRightCornerRadius);
        bottomLeftRadius = dpToPx(bottomLeftCornerRadius);
        bottomRightRadius = dpToPx(bottomRightCornerRadius);

        updateRadii(true);
    }


    private static int dpToPx(float dp) {
        // Density comes from the system display metrics, not the host's context. Adding 0.5 before
        // truncation rounds non-negative values to the nearest pixel.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

}
