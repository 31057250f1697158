/*
 * Holds static final integer identifiers for fourteen uikit drawable resources, consecutive in
 * declared order. The agree and disagree entries each come as a base name followed by _normal and
 * _pressed variants, listed together. The private constructor prevents instances.
 */
package com.smart.system.uikit;

public final class R$drawable {
    public static final int uikit_btn_agree = 0x7f08052a;
    public static final int uikit_btn_agree_normal = 0x7f08052b;
    public static final int uikit_btn_agree_pressed = 0x7f08052c;
    public static final int uikit_btn_disagree = 0x7f08052d;
    public static final int uikit_btn_disagree_normal = 0x7f08052e;
    public static final int uikit_btn_disagree_pressed = 0x7f08052f;
    public static final int uikit_error_load_fail = 0x7f080530;
    public static final int uikit_error_no_net = 0x7f080531;
    public static final int uikit_ic_back = 0x7f080532;
    public static final int uikit_ic_setting = 0x7f080533;
    public static final int uikit_popup_bg = 0x7f080534;
    public static final int uikit_red_dot = 0x7f080535;
    public static final int uikit_set_arrow = 0x7f080536;
    public static final int uikit_setting_btn_selector = 0x7f080537;

    private R$drawable() {}
}
