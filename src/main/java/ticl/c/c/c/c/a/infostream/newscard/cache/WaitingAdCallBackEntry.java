/*
 * Abstract record of a pending ad request: the channel and ad id it was made for, an opaque
 * payload, the requesting activity's name and when it was created. Subclasses must handle loads
 * delivered as an AdBaseView, and the native-ad overload returns false unless overridden.
 */
package ticl.c.c.c.c.a.infostream.newscard.cache;

import android.os.SystemClock;
import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;

import ticl.c.c.c.c.a.infostream.entity.AdSdkNativeAd;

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
        // elapsedRealtime keeps wait durations unaffected by wall-clock changes.
        startTime = SystemClock.elapsedRealtime();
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
     * The no-argument form leaves every field null and startTime zero.
     */
    public WaitingAdCallBackEntry() {}

    public abstract boolean onLoadSuccess(@NonNull AdBaseView view);

    public boolean onLoadSuccess(@NonNull AdSdkNativeAd nativeAd){
        return false;
    }
}
