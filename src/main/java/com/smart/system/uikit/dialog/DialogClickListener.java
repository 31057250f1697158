package com.smart.system.uikit.dialog;

/**
 * Clicks on a two-button dialog.
 */
public interface DialogClickListener {
    /**
     * The confirm (positive) button was clicked.
     */
    void onPositiveClick();

    /**
     * The cancel (negative) button was clicked.
     */
    void onNegativeClick();
}
