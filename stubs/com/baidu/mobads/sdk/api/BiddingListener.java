/*
 * Stand-in for com.baidu.mobads.sdk.api.BiddingListener of the Baidu Mobads ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

public interface BiddingListener {
    default public void onBiddingResult(boolean isSuccess, String reason, HashMap<String, Object> data) {}
}
