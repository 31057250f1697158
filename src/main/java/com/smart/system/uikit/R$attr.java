/*
 * Holds the integer identifiers of the uikit attribute names as static final compile-time
 * constants, so code that uses them gets the value inlined when compiled. The values rise by
 * exactly one per line in declared order, which is also name order. R$styleable repeats these same
 * values as literals inside its arrays rather than referring to these fields.
 */
package com.smart.system.uikit;

public final class R$attr {
    /**
     * This constant and uikit_border_width open the SmartUikitRoundWidget array at indices 0 and
     * 1.
     */
    public static final int uikit_border_color = 0x7f0404c7;
    public static final int uikit_border_width = 0x7f0404c8;
    /**
     * This is the only entry of UikitSettingItemLayoutParams.
     */
    public static final int uikit_bottom_divider_enabled = 0x7f0404c9;
    public static final int uikit_content_limited = 0x7f0404ca;
    public static final int uikit_corner_bottom_left_radius = 0x7f0404cb;
    public static final int uikit_corner_bottom_right_radius = 0x7f0404cc;
    public static final int uikit_corner_radius = 0x7f0404cd;
    public static final int uikit_corner_top_left_radius = 0x7f0404ce;
    public static final int uikit_corner_top_right_radius = 0x7f0404cf;
    public static final int uikit_cover_color = 0x7f0404d0;
    /**
     * This constant and the four after it make up UikitErrorView, in the same order.
     */
    public static final int uikit_error_loading_text = 0x7f0404d1;
    public static final int uikit_error_loading_text_color = 0x7f0404d2;
    public static final int uikit_error_loading_text_size = 0x7f0404d3;
    public static final int uikit_error_text_color = 0x7f0404d4;
    public static final int uikit_error_text_size = 0x7f0404d5;
    /**
     * This is the sole entry of UikitStickyLinearLayout, as uikit_ratio is for
     * UikitRatioImageView.
     */
    public static final int uikit_isSticky = 0x7f0404d6;
    public static final int uikit_ratio = 0x7f0404d7;
    /**
     * The six scroll constants fill indices 2 to 7 of UikitMarqueeTextView.
     */
    public static final int uikit_scroll_first_delay = 0x7f0404d8;
    public static final int uikit_scroll_interval = 0x7f0404d9;
    public static final int uikit_scroll_mode = 0x7f0404da;
    public static final int uikit_scroll_speed = 0x7f0404db;
    public static final int uikit_scroll_speed_mode = 0x7f0404dc;
    public static final int uikit_scroll_speed_unit = 0x7f0404dd;
    public static final int uikit_set_arrow_tint_color = 0x7f0404de;
    /**
     * The three divider constants belong to UikitSettingGroup; the other set_ constants belong to
     * UikitSettingItem.
     */
    public static final int uikit_set_divider_color = 0x7f0404df;
    public static final int uikit_set_divider_height = 0x7f0404e0;
    public static final int uikit_set_divider_padding = 0x7f0404e1;
    public static final int uikit_set_icon = 0x7f0404e2;
    public static final int uikit_set_subtitle = 0x7f0404e3;
    public static final int uikit_set_subtitle_text_color = 0x7f0404e4;
    public static final int uikit_set_subtitle_text_size = 0x7f0404e5;
    public static final int uikit_set_title = 0x7f0404e6;
    public static final int uikit_set_title_text_color = 0x7f0404e7;
    public static final int uikit_set_title_text_size = 0x7f0404e8;
    public static final int uikit_set_value = 0x7f0404e9;
    public static final int uikit_set_value_enable = 0x7f0404ea;
    public static final int uikit_set_value_text_color = 0x7f0404eb;
    public static final int uikit_set_value_text_size = 0x7f0404ec;
    /**
     * This is the highest value, so it sits last, at index 8 of SmartUikitRoundWidget.
     */
    public static final int uikit_shape = 0x7f0404ed;

    /**
     * The private constructor prevents instances.
     */
    private R$attr() {}
}
