package app.cps.sdk.core.util;

import cps.stats.ErrorInfo;

/**
 * Result of a CPS data request: exactly one of onSuccess/onData (the same call under two names;
 * onData hands on to onSuccess) or onError.
 */
public abstract class DataCallback<T> {

    /**
     * Does nothing by default; override whichever of onSuccess and onError the caller needs.
     */
    public void onSuccess(T data) {
    }

    /**
     * Overriding this without calling super means onSuccess is never reached for this result.
     */
    public void onData(T data) {
        onSuccess(data);
    }

    public void onError(ErrorInfo error) {
    }
}
