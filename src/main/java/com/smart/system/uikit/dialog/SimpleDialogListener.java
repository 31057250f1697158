package com.smart.system.uikit.dialog;

/**
 * Empty implementation of the dialog click listeners (same as DialogClickAdapter).
 */
public class SimpleDialogListener extends DialogClickAdapter {
}
