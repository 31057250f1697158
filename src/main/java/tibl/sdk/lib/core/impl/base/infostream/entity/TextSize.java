/*
 * Text size made of a TypedValue unit, SP by default, and a nullable size; set changes both and
 * returns this for chaining.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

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

    public TextSize set(int unit, @Nullable Float size){
        this.unit = unit;
        this.size = size;
        return this;
    }
}
