/*
 * Holds static final integer identifiers for five uikit color resources, consecutive in declared
 * order, behind a private constructor.
 */
package com.smart.system.uikit;

public final class R$color {
    public static final int uikit_pref_arrow_tint_color = 0x7f0601e7;
    public static final int uikit_pref_state_text_color = 0x7f0601e8;
    public static final int uikit_pref_subtitle_text_color = 0x7f0601e9;
    public static final int uikit_pref_title_text_color = 0x7f0601ea;
    public static final int uikit_selector_grey = 0x7f0601eb;

    private R$color() {}
}
