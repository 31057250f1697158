/*
 * Stand-in for the ByteDance content SDK (pangrowth "DP" SDK) class com.bytedance.sdk.dp.IDPPrivacyController,
 * which is not on Maven Central. Only the members the app calls are here. The SDK is not
 * available: it never starts, builds no widgets and answers every content request with an error.
 */
package com.bytedance.sdk.dp;

/** What device data the SDK may read; the defaults allow nothing. */
public abstract class IDPPrivacyController {

    public boolean isTeenagerMode() {
        return false;
    }
}
