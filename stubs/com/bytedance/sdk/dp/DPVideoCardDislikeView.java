/*
 * Stand-in for the ByteDance content SDK (pangrowth "DP" SDK) class com.bytedance.sdk.dp.DPVideoCardDislikeView,
 * which is not on Maven Central. Only the members the app calls are here. The SDK is not
 * available: it never starts, builds no widgets and answers every content request with an error.
 */
package com.bytedance.sdk.dp;

/** The dislike panel a host may give to a video card. */
public abstract class DPVideoCardDislikeView {
}
