/*
 * Stand-in for the DouYin (抖音) open SDK interface
 * com.bytedance.android.dy.sdk.api.feed.ad.IHostFeedInsertAd, which is not on Maven Central: an ad
 * the host app inserts into the SDK's video feed. The SDK is not available here, so it never asks
 * the host for one.
 */
package com.bytedance.android.dy.sdk.api.feed.ad;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

public interface IHostFeedInsertAd {

    interface AdListener {
        void onAdShow(View view, JSONObject data);

        void onAdClick(View view, JSONObject data);
    }

    View createView(Context context);

    void onBind(View view, JSONObject data);

    void onSelected();

    void onUnSelected();

    void onUnBind(View view);

    void setAdEventListener(AdListener listener);
}
