/*
 * Mutable text size: a TypedValue unit, scaled pixels unless set otherwise, and a nullable size;
 * set replaces both and returns itself.
 */
package ticl.c.c.c.c.a.infostream.entity;

import androidx.annotation.Nullable;
import android.util.TypedValue;

public class TextSize {

    public int unit = TypedValue.COMPLEX_UNIT_SP;
    @Nullable
    public Float size;

    public TextSize(int unit, Float size) {
        this.unit = unit;
        this.size = size;
    }

    public TextSize set(int unit, @Nullable Float size) {
        this.unit = unit;
        this.size = size;
        return this;
    }

}
