/*
 * Holds static final identifiers for two uikit dialog style resources.
 */
package com.smart.system.uikit;

public final class R$style {
    public static final int UIKitCustomDialog = 0x7f12023e;
    public static final int UIKitDialog = 0x7f12023f;

    private R$style() {}
}
