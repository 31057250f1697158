/*
 * Records an ad request still waiting for its callback, stamping startTime from
 * SystemClock.elapsedRealtime so measured waits ignore wall-clock changes. Subclasses must handle
 * a loaded AdBaseView, while the AdSdkNativeAd variant returns false unless overridden.
 */
package com.smart.system.infostream.newscard.cache;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.infostream.entity.AdSdkNativeAd;

public abstract class WaitingAdCallBackEntry {
    public long startTime;
    public String channelId;
    public Object data;
    public String adId;
    public String reqActivityName;  //发起请求的页面名称

    public String getAdId() {
        return adId;
    }

    public WaitingAdCallBackEntry(String channelId, String adId, Object data, String reqActivityName) {
        this.channelId = channelId;
        this.data = data;
        this.adId = adId;
        this.reqActivityName = reqActivityName;
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Leaves startTime at 0 and every field null.
     */
    public WaitingAdCallBackEntry() {}

    public long getStartTime() {
        return startTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public abstract boolean onLoadSuccess(@NonNull AdBaseView adView);

    public boolean onLoadSuccess(@NonNull AdSdkNativeAd ad) {
        return false;
    }

    public Object getData() {
        return data;
    }
}
