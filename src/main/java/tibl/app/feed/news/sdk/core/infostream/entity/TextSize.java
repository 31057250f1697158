/*
 * Text size given as a TypedValue unit code plus a nullable numeric size. set changes both fields
 * in place and returns the same object for chaining.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import androidx.annotation.Nullable;
import android.util.TypedValue;

public class TextSize {

    /**
     * see {@link TypedValue}
     */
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
