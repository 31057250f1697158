package com.smart.system.infostream.sdks.douyin;

/**
 * Told once when the DouYin video SDK has started or failed to start.
 */
public interface DouYinInitializeListener {

    void onInitializeSuccess();

    /**
     * errorCode is the SDK's own failure code, or ERROR_SDK_NOT_AVAILABLE (-1) when the SDK can't
     * be started at all.
     */
    void onInitializeFail(int errorCode);
}
