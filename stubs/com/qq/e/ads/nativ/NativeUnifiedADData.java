/*
 * Stand-in for com.qq.e.ads.nativ.NativeUnifiedADData of the Tencent GDT (Youlianghui) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.qq.e.ads.nativ;

import com.qq.e.ads.cfg.VideoOption;

import com.qq.e.comm.listeners.NegativeFeedbackListener;

import android.app.Activity;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import java.util.List;
import android.view.View;

public class NativeUnifiedADData {
    public int getAdPatternType() { return 0; }
    public int getPictureHeight() { return 0; }
    public int getPictureWidth() { return 0; }
    public List<String> getImgList() { return null; }
    public String getTitle() { return null; }
    public String getDesc() { return null; }
    public String getIconUrl() { return null; }
    public String getImgUrl() { return null; }
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() { return null; }
    public void destroy() {}
    public void bindAdToView(Activity activity, NativeAdContainer nativeAdContainer, android.widget.FrameLayout.LayoutParams layoutParams, List<View> clickViews, List<View> creativeViews) {}
    public void setNativeAdEventListener(NativeADEventListener nativeADEventListener) {}
    public void setNegativeFeedbackListener(NegativeFeedbackListener negativeFeedbackListener) {}
    public int getVideoCurrentPosition() { return 0; }
    public void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener nativeADMediaListener) {}
    public boolean isAppAd() { return false; }
    public void resume() {}
    public boolean isValid() { return false; }
    public int getECPM() { return 0; }
    public void sendWinNotification(int i) {}
    public void sendLossNotification(int price, int reason, String adnId) {}

}
