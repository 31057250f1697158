package com.smart.system.uikit.dialog;

/**
 * Result of a two-button prompt dialog.
 */
public interface DialogCallback extends DialogClickListener {
}
