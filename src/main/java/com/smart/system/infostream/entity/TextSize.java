/*
 * Mutable pair of a TypedValue unit, defaulting to COMPLEX_UNIT_SP, and an optional size; set
 * replaces both and returns this for chaining.
 */
package com.smart.system.infostream.entity;

import android.util.TypedValue;

import androidx.annotation.Nullable;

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
