package com.smart.system.uikit.dialog;

/**
 * Empty implementation of the dialog click listeners, so a caller overrides only the clicks it
 * needs.
 */
public class DialogClickAdapter implements DialogCallback, ButtonClickListener {
    /**
     * Does nothing; override to react to confirm.
     */
    @Override
    public void onPositiveClick() {
    }

    /**
     * Does nothing; override to react to cancel.
     */
    @Override
    public void onNegativeClick() {
    }
}
