/*
 * Holds the context of a pending ad request (channel, ad ID, payload and requesting activity name)
 * along with its creation time, and lets subclasses handle the loaded ad through the onLoadSuccess
 * overloads.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.cache;

import android.os.SystemClock;
import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;

import app.news.feed.sdk.core.infostream.entity.AdSdkNativeAd;

public abstract class WaitingAdCallBackEntry {
    public Object data;
    public String channelId;
    public long startTime;

    public String adId;
    public String reqActivityName;

    public WaitingAdCallBackEntry(String channelId, String adId, Object data, String reqActivityName) {
        this.channelId = channelId;
        this.data = data;
        this.adId = adId;
        this.reqActivityName = reqActivityName;
        // elapsedRealtime is monotonic and counts deep sleep, so wait durations stay valid across
        // wall-clock changes.
        startTime = SystemClock.elapsedRealtime();
    }

    public WaitingAdCallBackEntry() {}

    /**
     * This overload returns false by default and subclasses may override it, while the AdBaseView
     * overload must always be implemented.
     */
    public boolean onLoadSuccess(@NonNull AdSdkNativeAd adSdkNativeAd){
        return false;
    }

    public abstract boolean onLoadSuccess(@NonNull AdBaseView adView);

    public Object getData() {
        return data;
    }

    public String getAdId() {
        return adId;
    }

    public String getChannelId() {
        return channelId;
    }

    public long getStartTime() {
        return startTime;
    }
}
