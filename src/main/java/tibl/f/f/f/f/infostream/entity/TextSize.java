/*
 * Mutable text size made of a unit and a nullable size, and set returns this so calls can be
 * chained.
 */
package tibl.f.f.f.f.infostream.entity;

import androidx.annotation.Nullable;

public class TextSize {
    public int unit = 2; // TypedValue.COMPLEX_UNIT_SP

    @Nullable
    public Float size;

    public TextSize( int unit, Float size){
        this.unit = unit;
        // The size may be null.
        this.size = size;
    }

    public TextSize set(int unit, @Nullable Float size) {
        this.unit = unit;
        this.size = size;
        return this;
    }
}
