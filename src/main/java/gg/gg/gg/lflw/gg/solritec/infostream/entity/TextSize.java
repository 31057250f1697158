/*
 * Mutable pair of a TypedValue unit (sp by default) and an optional size. set overwrites both
 * fields and returns this for chaining.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import androidx.annotation.Nullable;
import android.util.TypedValue;

public class TextSize {
    public int unit=TypedValue.COMPLEX_UNIT_SP;
    @Nullable
    public Float size;
    public TextSize(int unit, Float size){
        this.unit = unit;
        this.size = size;
    }
    public TextSize set(int unit,@Nullable Float size){
        this.unit = unit;
        this.size = size;
        return this;
    }
}
