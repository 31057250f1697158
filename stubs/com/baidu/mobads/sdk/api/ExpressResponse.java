/*
 * Stand-in for com.baidu.mobads.sdk.api.ExpressResponse of the Baidu Mobads ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;

import android.view.View;

public class ExpressResponse {

    public interface ExpressInteractionListener {
        default public void onAdClick() {}
        default public void onAdUnionClick() {}
        default public void onAdExposed() {}
        default public void onAdRenderFail(View view, String s, int i) {}
        default public void onAdRenderSuccess(View view, float v, float v1) {}
    }

    public interface ExpressDislikeListener {
        default public void onDislikeWindowShow() {}
        default public void onDislikeItemClick(String s) {}
        default public void onDislikeWindowClose() {}
    }

    public interface ExpressCloseListener {
        default public void onAdClose(ExpressResponse expressResponse) {}
    }
    public void destroy() {}
    public void render() {}
    public void bindInteractionActivity(Activity activity) {}
    public View getExpressAdView() { return null; }
    public void setInteractionListener(ExpressInteractionListener expressInteractionListener) {}
    public void setAdDislikeListener(ExpressDislikeListener expressDislikeListener) {}
    public void setAdCloseListener(ExpressCloseListener expressCloseListener) {}
}
