/*
 * Mutable text size with its TypedValue unit; the constructor and set overwrite both fields, so
 * the SP default never outlasts construction.
 */
package ticl.c.c.c.c.infostream.entity;

import androidx.annotation.Nullable;
import android.util.TypedValue;

public class TextSize
{
    public int unit = TypedValue.COMPLEX_UNIT_SP;
    @Nullable
    public Float size;

    public TextSize(int unit, Float size)
    {
        this.unit = unit;
        this.size = size;
    }

    public TextSize set(int unit, @Nullable Float size)
    {
        this.unit = unit;
        this.size = size;
        return this;
    }
}
