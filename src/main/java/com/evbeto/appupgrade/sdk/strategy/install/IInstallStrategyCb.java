package com.evbeto.appupgrade.sdk.strategy.install;

/** Result of a silent install. */
public interface IInstallStrategyCb {
    void onSuccess();

    /**
     * The meaning of errorCode is left to the install strategy.
     */
    void onError(int errorCode);
}
