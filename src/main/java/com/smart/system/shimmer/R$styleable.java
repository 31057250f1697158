/*
 * Describes the attribute set of SmartShimmerFrameLayout as an array of 21 attribute resource IDs,
 * with an index constant for each. Entry i of the array equals the R$attr value whose index
 * constant is i. For example, duration has index 7 and maps to 2130969291, the eighth element. The
 * array is built in the static initializer, so the final field is assigned exactly once, when the
 * class loads.
 */
package com.smart.system.shimmer;

public final class R$styleable {
    /**
     * The index constants below address positions in this array, so reordering it without
     * renumbering them would read the wrong attribute.
     */
    public static final int[] SmartShimmerFrameLayout;
    public static final int SmartShimmerFrameLayout_smart_shimmer_auto_start = 0;
    public static final int SmartShimmerFrameLayout_smart_shimmer_base_alpha = 1;
    public static final int SmartShimmerFrameLayout_smart_shimmer_base_color = 2;
    public static final int SmartShimmerFrameLayout_smart_shimmer_clip_to_children = 3;
    public static final int SmartShimmerFrameLayout_smart_shimmer_colored = 4;
    public static final int SmartShimmerFrameLayout_smart_shimmer_direction = 5;
    public static final int SmartShimmerFrameLayout_smart_shimmer_dropoff = 6;
    public static final int SmartShimmerFrameLayout_smart_shimmer_duration = 7;
    public static final int SmartShimmerFrameLayout_smart_shimmer_fixed_height = 8;
    public static final int SmartShimmerFrameLayout_smart_shimmer_fixed_width = 9;
    public static final int SmartShimmerFrameLayout_smart_shimmer_height_ratio = 10;
    public static final int SmartShimmerFrameLayout_smart_shimmer_highlight_alpha = 11;
    public static final int SmartShimmerFrameLayout_smart_shimmer_highlight_color = 12;
    public static final int SmartShimmerFrameLayout_smart_shimmer_intensity = 13;
    public static final int SmartShimmerFrameLayout_smart_shimmer_repeat_count = 14;
    public static final int SmartShimmerFrameLayout_smart_shimmer_repeat_delay = 15;
    public static final int SmartShimmerFrameLayout_smart_shimmer_repeat_mode = 16;
    public static final int SmartShimmerFrameLayout_smart_shimmer_shape = 17;
    public static final int SmartShimmerFrameLayout_smart_shimmer_start_delay = 18;
    public static final int SmartShimmerFrameLayout_smart_shimmer_tilt = 19;
    public static final int SmartShimmerFrameLayout_smart_shimmer_width_ratio = 20;

    private R$styleable() {
    }

    static {
        // The order matches index constants 0 to 20, and the values repeat R$attr as literals
        // rather than referencing it, so both must change together.
        int[] attrs = {2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304};
        SmartShimmerFrameLayout = attrs;
    }
}
