/*
 * Stand-in for the DouYin (抖音) open SDK, which is not on Maven Central; only the members this app calls. The SDK content is not available here: cards and feeds report through their own error callbacks that nothing loaded.
 * com.bytedance.android.dy.sdk.api.c2card.C2CardClickListener.
 */
package com.bytedance.android.dy.sdk.api.c2card;

public interface C2CardClickListener {
    /** true when the host consumed the click. */
    boolean onCardClick();
}
