/*
 * Solid-color drawable with rounded corners, from one radius or per-corner radii.
 */
package com.smart.system.infostream.widget;

import android.graphics.drawable.PaintDrawable;

public class SimpleShapeDrawable extends PaintDrawable {

    public SimpleShapeDrawable(int color, float radius) {
        super(color);
        setCornerRadius(radius);
    }

    /**
     * Support different topRadius, bottomRadius, leftRadius and rightRadius
     */
    public SimpleShapeDrawable(int color, float[] radii) {
        super(color);
        // Holds an X and Y radius for each corner: eight values in all.
        setCornerRadii(radii);
    }
}
