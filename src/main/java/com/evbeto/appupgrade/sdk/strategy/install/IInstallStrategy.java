package com.evbeto.appupgrade.sdk.strategy.install;

import android.content.Context;

/** How a downloaded apk is installed: through the system installer, or silently. */
public interface IInstallStrategy<R, U> {
    void installNormally(Context context, U uri, R request);

    /**
     * Only the silent path reports back; installNormally has no callback.
     */
    void installSilently(Context context, U uri, String packageName, IInstallStrategyCb cb);
}
