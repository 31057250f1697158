/*
 * Stand-in for com.baidu.mobads.sdk.api.FeedPortraitVideoView of the Baidu Mobads ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.baidu.mobads.sdk.api;

import android.widget.FrameLayout;

import android.content.Context;

public class FeedPortraitVideoView extends FrameLayout {
    public FeedPortraitVideoView(Context context) {
        super(context);
    }

    public void setVideoMute(boolean b) {}
    public void setUseDownloadFrame(boolean b) {}
    public void setShowProgress(boolean b) {}
    public void setProgressBackgroundColor(int i) {}
    public void setProgressBarColor(int i) {}
    public void setProgressHeightInDp(int i) {}
    public void setFeedPortraitListener(IFeedPortraitListener iFeedPortraitListener) {}
    public void play() {}
    public void pause() {}
    public void resume() {}
    public void stop() {}
    public void setAdData(XAdNativeResponse xAdNativeResponse) {}
}
