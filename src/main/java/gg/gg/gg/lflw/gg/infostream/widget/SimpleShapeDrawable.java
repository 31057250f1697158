/*
 * Solid-color PaintDrawable with rounded corners, built from one radius for all corners or from a
 * per-corner radii array.
 */
package gg.gg.gg.lflw.gg.infostream.widget;

import android.graphics.drawable.PaintDrawable;

public class SimpleShapeDrawable extends PaintDrawable {
    public SimpleShapeDrawable(int color, float radius) {
        super(color);
        setCornerRadius(radius);
    }

    /**
     * The radii follow setCornerRadii: eight values, an x/y pair for each corner starting at
     * top-left.
     */
    public SimpleShapeDrawable(int color, float[] radii) {
        super(color);
        setCornerRadii(radii);
    }
}
