package com.evbeto.appupgrade.sdk.exception;

/**
 * Failure of the upgrade SDK (AppUpgradeException).
 */
public class AppUpgradeException extends Exception {

    /**
     * Checked, so callers must catch or declare upgrade failures.
     */
    public AppUpgradeException(String message) {
        super(message);
    }

    public AppUpgradeException(String message, Throwable cause) {
        super(message, cause);
    }
}
