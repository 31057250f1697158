package com.evbeto.appupgrade.sdk.exception;

/**
 * Failure of the upgrade SDK (AppUpgradeNetException).
 */
public class AppUpgradeNetException extends AppUpgradeException {

    /**
     * The download maps this to error 3005 and any other exception to 3003.
     */
    public AppUpgradeNetException(String message) {
        super(message);
    }

    public AppUpgradeNetException(String message, Throwable cause) {
        super(message, cause);
    }
}
