/*
 * Holds static final integer identifiers for five uikit layout resources, consecutive in declared
 * order, behind a private constructor.
 */
package com.smart.system.uikit;

public final class R$layout {
    public static final int uikit_dialog_normal_layout = 0x7f0c031d;
    public static final int uikit_error_view = 0x7f0c031e;
    public static final int uikit_setting_item = 0x7f0c031f;
    public static final int uikit_setting_item_2 = 0x7f0c0320;
    public static final int uikit_setting_item_switch = 0x7f0c0321;

    private R$layout() {}
}
