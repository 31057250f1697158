/*
 * Mutable text size with its TypedValue unit, SP by default; size may be null, and set updates
 * both and returns this.
 */
package ticl.h.h.h.h.a.infostream.entity;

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
