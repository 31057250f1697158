package com.evbeto.appupgrade.sdk.strategy.check;

import com.evbeto.appupgrade.sdk.logic.vo.NewVersion;

/** Result of a version check. */
public interface ICheckVersionStrategyCb {
    void hasVersion(NewVersion newVersion);

    void noVersion();

    /**
     * The meaning of errorCode is left to the check strategy.
     */
    void onError(int errorCode);
}
