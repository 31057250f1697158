/*
 * Mutable text size with a TypedValue unit, sp unless changed; set updates both in place and
 * returns the same object for chaining.
 */
package tibl.g.g.g.g.infostream.entity;

import androidx.annotation.Nullable;
import android.util.TypedValue;

public class TextSize {
    public @Nullable
    Float size;// null represent use default text size
    public int unit = TypedValue.COMPLEX_UNIT_SP;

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
