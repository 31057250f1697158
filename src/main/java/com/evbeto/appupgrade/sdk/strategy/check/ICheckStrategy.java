package com.evbeto.appupgrade.sdk.strategy.check;

/** How a version check is done. */
public interface ICheckStrategy<T> {
    /**
     * T is the check job, and the outcome comes back only through cb.
     */
    void execute(T job, ICheckVersionStrategyCb cb);
}
