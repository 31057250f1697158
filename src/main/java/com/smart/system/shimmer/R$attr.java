/*
 * Holds the integer resource IDs of the custom XML attributes for a shimmer frame layout, covering
 * auto start, base and highlight alpha and colour, direction, shape, timing, repeat settings, tilt
 * and sizing. The values are consecutive, from 2130969284 to 2130969304. The same 21 numbers, in
 * the same order, make up the R$styleable array, where each attribute's position is its index
 * constant there.
 */
package com.smart.system.shimmer;

public final class R$attr {
    public static final int smart_shimmer_auto_start = 2130969284;
    public static final int smart_shimmer_base_alpha = 2130969285;
    public static final int smart_shimmer_base_color = 2130969286;
    public static final int smart_shimmer_clip_to_children = 2130969287;
    public static final int smart_shimmer_colored = 2130969288;
    public static final int smart_shimmer_direction = 2130969289;
    public static final int smart_shimmer_dropoff = 2130969290;
    public static final int smart_shimmer_duration = 2130969291;
    public static final int smart_shimmer_fixed_height = 2130969292;
    public static final int smart_shimmer_fixed_width = 2130969293;
    public static final int smart_shimmer_height_ratio = 2130969294;
    public static final int smart_shimmer_highlight_alpha = 2130969295;
    public static final int smart_shimmer_highlight_color = 2130969296;
    public static final int smart_shimmer_intensity = 2130969297;
    public static final int smart_shimmer_repeat_count = 2130969298;
    public static final int smart_shimmer_repeat_delay = 2130969299;
    public static final int smart_shimmer_repeat_mode = 2130969300;
    public static final int smart_shimmer_shape = 2130969301;
    public static final int smart_shimmer_start_delay = 2130969302;
    public static final int smart_shimmer_tilt = 2130969303;
    public static final int smart_shimmer_width_ratio = 2130969304;

    /**
     * Private so the constant holder cannot be instantiated.
     */
    private R$attr() {
    }
}
