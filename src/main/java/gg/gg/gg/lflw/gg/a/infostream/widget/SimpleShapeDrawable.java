/*
 * A solid-colour PaintDrawable with rounded corners, given either one radius for all corners or a
 * per-corner radii array.
 */
package gg.gg.gg.lflw.gg.a.infostream.widget;

import android.graphics.drawable.PaintDrawable;

public class SimpleShapeDrawable extends PaintDrawable {

    public SimpleShapeDrawable(int color, float radius) {
        super(color);
        setCornerRadius(radius);
    }

    public SimpleShapeDrawable(int color, float[] radii) {
        super(color);
        setCornerRadii(radii);
    }
}
