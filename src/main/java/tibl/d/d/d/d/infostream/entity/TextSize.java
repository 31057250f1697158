/*
 * Text size paired with its TypedValue unit, which defaults to sp; the size may be null.
 */
package tibl.d.d.d.d.infostream.entity;

import androidx.annotation.Nullable;
import android.util.TypedValue;

public class TextSize {
    @Nullable
    public Float size;
    public int unit = TypedValue.COMPLEX_UNIT_SP;

    public TextSize(int unit, Float size) {
        this.unit = unit;
        this.size = size;
    }

    /**
     * Overwrites both fields and returns this so calls can chain.
     */
    public TextSize set(int unit, @Nullable Float size) {
        this.unit = unit;
        this.size = size;
        return this;
    }
}
