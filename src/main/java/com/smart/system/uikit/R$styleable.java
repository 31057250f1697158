/*
 * Groups attribute identifiers into one int array per styleable name, each followed by index
 * constants that give the position of every attribute in that array. The array entries repeat the
 * R$attr values as literals in ascending order, and the index constants number them from 0 in that
 * same order. Changing an array therefore means renumbering its indices.
 */
package com.smart.system.uikit;

public final class R$styleable {
    /**
     * The entries are border_color, border_width, the four corner radii around
     * uikit_corner_radius, cover_color and shape; uikit_corner_radius sits at index 4, between the
     * bottom and top corner entries.
     */
    public static final int[] SmartUikitRoundWidget = {
            0x7f0404c7, 0x7f0404c8, 0x7f0404cb, 0x7f0404cc,
            0x7f0404cd, 0x7f0404ce, 0x7f0404cf, 0x7f0404d0,
            0x7f0404ed
    };
    public static final int SmartUikitRoundWidget_uikit_border_color = 0;
    public static final int SmartUikitRoundWidget_uikit_border_width = 1;
    public static final int SmartUikitRoundWidget_uikit_corner_bottom_left_radius = 2;
    public static final int SmartUikitRoundWidget_uikit_corner_bottom_right_radius = 3;
    public static final int SmartUikitRoundWidget_uikit_corner_radius = 4;
    public static final int SmartUikitRoundWidget_uikit_corner_top_left_radius = 5;
    public static final int SmartUikitRoundWidget_uikit_corner_top_right_radius = 6;
    public static final int SmartUikitRoundWidget_uikit_cover_color = 7;
    /**
     * shape is last because its value is the highest in R$attr.
     */
    public static final int SmartUikitRoundWidget_uikit_shape = 8;
    /**
     * These are five consecutive values: the three error_loading entries, then the two error_text
     * entries.
     */
    public static final int[] UikitErrorView = {
            0x7f0404d1, 0x7f0404d2, 0x7f0404d3, 0x7f0404d4,
            0x7f0404d5
    };
    public static final int UikitErrorView_uikit_error_loading_text = 0;
    public static final int UikitErrorView_uikit_error_loading_text_color = 1;
    public static final int UikitErrorView_uikit_error_loading_text_size = 2;
    public static final int UikitErrorView_uikit_error_text_color = 3;
    public static final int UikitErrorView_uikit_error_text_size = 4;
    /**
     * Index 0 is the one entry not taken from R$attr, and its index constant names it
     * android_layout_width; the rest are content_limited and the six scroll attributes.
     */
    public static final int[] UikitMarqueeTextView = {
            0x010100f4, 0x7f0404ca, 0x7f0404d8, 0x7f0404d9,
            0x7f0404da, 0x7f0404db, 0x7f0404dc, 0x7f0404dd
    };
    public static final int UikitMarqueeTextView_android_layout_width = 0;
    public static final int UikitMarqueeTextView_uikit_content_limited = 1;
    public static final int UikitMarqueeTextView_uikit_scroll_first_delay = 2;
    public static final int UikitMarqueeTextView_uikit_scroll_interval = 3;
    public static final int UikitMarqueeTextView_uikit_scroll_mode = 4;
    public static final int UikitMarqueeTextView_uikit_scroll_speed = 5;
    public static final int UikitMarqueeTextView_uikit_scroll_speed_mode = 6;
    public static final int UikitMarqueeTextView_uikit_scroll_speed_unit = 7;
    /**
     * For single-entry arrays like this one, the attribute is always at index 0.
     */
    public static final int[] UikitRatioImageView = {
            0x7f0404d7
    };
    public static final int UikitRatioImageView_uikit_ratio = 0;
    public static final int[] UikitSettingGroup = {
            0x7f0404df, 0x7f0404e0, 0x7f0404e1
    };
    public static final int UikitSettingGroup_uikit_set_divider_color = 0;
    public static final int UikitSettingGroup_uikit_set_divider_height = 1;
    public static final int UikitSettingGroup_uikit_set_divider_padding = 2;
    /**
     * The twelve entries are the arrow tint color followed by the icon, subtitle, title and value
     * groups.
     */
    public static final int[] UikitSettingItem = {
            0x7f0404de, 0x7f0404e2, 0x7f0404e3, 0x7f0404e4,
            0x7f0404e5, 0x7f0404e6, 0x7f0404e7, 0x7f0404e8,
            0x7f0404e9, 0x7f0404ea, 0x7f0404eb, 0x7f0404ec
    };
    /**
     * This array and its index constant sit between the UikitSettingItem array and that array's
     * indices; the order follows ASCII name order, where L sorts before the underscore.
     */
    public static final int[] UikitSettingItemLayoutParams = {
            0x7f0404c9
    };
    public static final int UikitSettingItemLayoutParams_uikit_bottom_divider_enabled = 0;
    /**
     * Indices 0 to 11 line up with the twelve UikitSettingItem entries in value order.
     */
    public static final int UikitSettingItem_uikit_set_arrow_tint_color = 0;
    public static final int UikitSettingItem_uikit_set_icon = 1;
    public static final int UikitSettingItem_uikit_set_subtitle = 2;
    public static final int UikitSettingItem_uikit_set_subtitle_text_color = 3;
    public static final int UikitSettingItem_uikit_set_subtitle_text_size = 4;
    public static final int UikitSettingItem_uikit_set_title = 5;
    public static final int UikitSettingItem_uikit_set_title_text_color = 6;
    public static final int UikitSettingItem_uikit_set_title_text_size = 7;
    public static final int UikitSettingItem_uikit_set_value = 8;
    public static final int UikitSettingItem_uikit_set_value_enable = 9;
    public static final int UikitSettingItem_uikit_set_value_text_color = 10;
    public static final int UikitSettingItem_uikit_set_value_text_size = 11;
    /**
     * This is a single entry holding the uikit_isSticky value.
     */
    public static final int[] UikitStickyLinearLayout = {
            0x7f0404d6
    };
    public static final int UikitStickyLinearLayout_uikit_isSticky = 0;

    /**
     * The private constructor prevents instances.
     */
    private R$styleable() {}
}
