/*
 * Holds the static final identifier of the single uikit string resource.
 */
package com.smart.system.uikit;

public final class R$string {
    public static final int uikit_loading_text = 0x7f110320;

    private R$string() {}
}
