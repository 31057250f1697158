/*
 * Records a pending ad request: its channel, ad id, requesting activity name, an arbitrary payload
 * and the time it started. A subclass completes the request through onLoadSuccess.
 */
package tibl.sdk.lib.core.module.infostream.newscard.cache;

import android.os.SystemClock;
import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;

import tibl.g.g.g.g.infostream.entity.AdSdkNativeAd;

public abstract class WaitingAdCallBackEntry {
    public String channelId;
    public String adId;
    public String reqActivityName;
    public Object data;
    public long startTime;

    public WaitingAdCallBackEntry(String channelId,String adId, Object data, String reqActivityName) {
        this.channelId = channelId;
        this.data = data;
        this.adId = adId;
        this.reqActivityName = reqActivityName;
        // elapsedRealtime counts from boot, including sleep, so waiting time measured from it is
        // unaffected by wall-clock changes. The no-argument constructor leaves it at 0.
        this.startTime = SystemClock.elapsedRealtime();
    }

    public WaitingAdCallBackEntry() {
    }

    /**
     * Subclasses must handle the AdBaseView result. The AdSdkNativeAd overload returns false
     * unless it is overridden.
     */
    abstract public boolean onLoadSuccess(@NonNull AdBaseView adView);

    public boolean onLoadSuccess(@NonNull AdSdkNativeAd ad) {
        return false;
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

}
