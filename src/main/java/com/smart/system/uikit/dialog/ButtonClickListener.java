package com.smart.system.uikit.dialog;

/**
 * Clicks on a dialog's confirm (positive) and cancel (negative) buttons.
 */
public interface ButtonClickListener extends DialogClickListener {
}
