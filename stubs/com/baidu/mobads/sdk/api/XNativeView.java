/*
 * Stand-in for com.baidu.mobads.sdk.api.XNativeView of the Baidu Mobads ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.baidu.mobads.sdk.api;

import android.widget.FrameLayout;

import android.content.Context;

public class XNativeView extends FrameLayout {
    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse nativeResponse) {}
    public void setUseDownloadFrame(boolean b) {}
    public void setVideoMute(boolean b) {}
    public void setShowProgress(boolean b) {}
    public void setNativeVideoListener(INativeVideoListener iNativeVideoListener) {}
    public void render() {}
    public void pause() {}
    public void resume() {}
    public void stop() {}
}
