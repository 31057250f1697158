/*
 * Stand-in for the DouYin (抖音) open SDK, which is not on Maven Central; only the members this app calls. The SDK content is not available here: cards and feeds report through their own error callbacks that nothing loaded.
 * com.bytedance.android.dy.sdk.api.card.ICardView: a video card to put in a page.
 */
package com.bytedance.android.dy.sdk.api.card;

import android.view.View;

public interface ICardView {
    View getView();
}
