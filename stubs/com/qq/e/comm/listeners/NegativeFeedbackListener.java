/*
 * Stand-in for com.qq.e.comm.listeners.NegativeFeedbackListener of the Tencent GDT (Youlianghui) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    default public void onComplainSuccess() {}
}
