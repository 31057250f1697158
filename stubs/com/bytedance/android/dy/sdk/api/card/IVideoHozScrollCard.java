/*
 * Stand-in for the DouYin (抖音) open SDK, which is not on Maven Central; only the members this app calls. The SDK content is not available here: cards and feeds report through their own error callbacks that nothing loaded.
 * com.bytedance.android.dy.sdk.api.card.IVideoHozScrollCard: events of the horizontally scrolling
 * video card.
 */
package com.bytedance.android.dy.sdk.api.card;

public interface IVideoHozScrollCard {
    /** true when the host consumed the click on the item at position. */
    boolean onItemClick(int position);

    void onCloseClick();

    void onCardDataError();
}
