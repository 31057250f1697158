/*
 * Stand-in for com.qq.e.comm.constants.LoadAdParams of the Tencent GDT (Youlianghui) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.qq.e.comm.constants;

public class LoadAdParams {
}
