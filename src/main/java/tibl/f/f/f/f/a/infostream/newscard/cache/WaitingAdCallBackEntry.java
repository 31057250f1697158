/*
 * Holds an ad request that is still waiting for the ad SDK to answer: its channel, ad id, payload,
 * the requesting activity's name and when the wait began. Subclasses must handle a loaded
 * AdBaseView, and may also override the native ad callback, which by default returns false.
 */
package tibl.f.f.f.f.a.infostream.newscard.cache;

import android.os.SystemClock;
import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;

import tibl.app.feed.news.sdk.core.infostream.entity.AdSdkNativeAd;

/**
 * 广告等待回调
 */
public abstract class WaitingAdCallBackEntry {
    public String channelId;
    public String adId;
    public Object data;
    public long startTime;
    public String reqActivityName;

    public WaitingAdCallBackEntry(String channelId, String adId, Object data, String reqActivityName) {
        this.channelId = channelId;
        this.data = data;
        this.adId = adId;
        this.reqActivityName = reqActivityName;
        // elapsedRealtime is not affected by changes to the wall clock, so elapsedRealtime() minus
        // startTime gives the real time spent waiting.
        startTime = SystemClock.elapsedRealtime(); //开始等待广告回调的时间戳
    }

    public String getAdId() {
        return adId;
    }

    public String getChannelId() {
        return channelId;
    }

    public Object getData() {
        return data;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Leaves every field unset and startTime at 0.
     */
    public WaitingAdCallBackEntry() {}

    public abstract boolean onLoadSuccess(@NonNull AdBaseView adBaseView);

    public boolean onLoadSuccess(@NonNull AdSdkNativeAd adSdkNativeAd) {
        return false;
    }
}
