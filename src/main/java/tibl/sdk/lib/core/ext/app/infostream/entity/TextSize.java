/*
 * Mutable text size: a TypedValue unit plus a nullable size, set together by the constructor or
 * the chainable set.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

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
