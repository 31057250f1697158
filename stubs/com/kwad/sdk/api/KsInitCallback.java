/*
 * Stand-in for the Kuaishou SDK class com.kwad.sdk.api.KsInitCallback (content-union part), which is not on
 * Maven Central. Only the members the app calls are here. The SDK is not available: init fails,
 * no content page is built and every content request answers with an error.
 */
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
