/*
 * Stand-in for the DouYin (抖音) open SDK, which is not on Maven Central; only the members this app calls. The SDK content is not available here: cards and feeds report through their own error callbacks that nothing loaded.
 * com.bytedance.android.dy.sdk.api.card.IVideoStdCard: events of the standard video card.
 */
package com.bytedance.android.dy.sdk.api.card;

public interface IVideoStdCard {
    /** true when the host consumed the click. */
    boolean onItemClick();

    void onCloseClick();

    /** true when the host consumed the pull. */
    boolean onPullToFeed();

    void onCardDataError();
}
