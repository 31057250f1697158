/*
 * Stand-in for the DouYin (抖音) open SDK, which is not on Maven Central; only the members this app calls. The SDK content is not available here: cards and feeds report through their own error callbacks that nothing loaded.
 * com.bytedance.android.dy.sdk.DouYinVideoSDK: the video-card entry; cards answer onCardDataError.
 */
package com.bytedance.android.dy.sdk;

import com.bytedance.android.dy.sdk.api.card.ICardView;
import com.bytedance.android.dy.sdk.api.card.IVideoStdCard;

public class DouYinVideoSDK {
    private static final DouYinVideoSDK INSTANCE = new DouYinVideoSDK();

    public static DouYinVideoSDK getInstance() {
        return INSTANCE;
    }

    public ICardView createVideoStdCard(int style, final IVideoStdCard listener) {
        return StandInViews.emptyCard(null, () -> {
            if (listener != null) {
                listener.onCardDataError();
            }
        });
    }
}
