/*
 * Stand-in for com.baidu.mobads.sdk.api.XAdNativeResponse of the Baidu Mobads ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.baidu.mobads.sdk.api;

public class XAdNativeResponse extends NativeResponse {
}
