/*
 * Holds an ad request that is waiting for its callback, with its channel id, ad id, payload and
 * requesting activity name. Subclasses must handle a loaded AdBaseView; the AdSdkNativeAd overload
 * returns false unless overridden.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.cache;

import android.os.SystemClock;
import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;

import gg.gg.gg.lflw.gg.solritec.infostream.entity.AdSdkNativeAd;

public abstract class WaitingAdCallBackEntry {
    public Object data;
    public String adId;
    public String channelId;
    public long startTime;
    public String reqActivityName;

    public WaitingAdCallBackEntry(String channelId, String adId, Object data, String reqActivityName) {
        this.channelId = channelId;
        this.data = data;
        this.adId = adId;
        this.reqActivityName = reqActivityName;
        // elapsedRealtime counts from boot and is unaffected by wall-clock changes; the
        // no-argument constructor leaves startTime at 0.
        startTime = SystemClock.elapsedRealtime();
    }


    public WaitingAdCallBackEntry() {

    }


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

    public boolean onLoadSuccess(@NonNull AdSdkNativeAd adSdkNativeAd) {
        return false;
    }

    public abstract boolean onLoadSuccess(@NonNull AdBaseView adAdSdkView);
}
