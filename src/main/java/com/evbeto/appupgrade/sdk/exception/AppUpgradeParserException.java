package com.evbeto.appupgrade.sdk.exception;

/**
 * Failure of the upgrade SDK (AppUpgradeParserException).
 */
public class AppUpgradeParserException extends AppUpgradeException {

    /**
     * A subclass of AppUpgradeException, so catching the base class also catches parse failures.
     */
    public AppUpgradeParserException(String message) {
        super(message);
    }

    public AppUpgradeParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
