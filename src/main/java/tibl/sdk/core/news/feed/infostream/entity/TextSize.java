/*
 * Pairs a TypedValue unit with a nullable size. The SP default is always overwritten by the
 * constructor, and set changes both fields and returns this for chaining.
 */
package tibl.sdk.core.news.feed.infostream.entity;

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
