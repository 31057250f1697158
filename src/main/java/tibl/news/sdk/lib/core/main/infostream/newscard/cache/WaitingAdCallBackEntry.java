/*
 * Holds an ad request that is waiting for its load callback: channel, ad id, request payload,
 * requesting activity name and start time. Subclasses must handle an AdBaseView result, while the
 * AdSdkNativeAd overload returns false unless overridden.
 */
package tibl.news.sdk.lib.core.main.infostream.newscard.cache;

import android.os.SystemClock;
import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;

import tibl.sdk.smart.system.feed.core.infostream.entity.AdSdkNativeAd;

public abstract class WaitingAdCallBackEntry {
    public Object data;
    public String channelId;
    public String adId;
    public String reqActivityName;
    public long startTime;

    public WaitingAdCallBackEntry(String channelId, String adId, Object data, String reqActivityName) {
        this.channelId = channelId;
        this.data = data;
        this.adId = adId;
        this.reqActivityName = reqActivityName;
        // elapsedRealtime is monotonic, so ages measured from it ignore wall-clock changes.
        this.startTime = SystemClock.elapsedRealtime();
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

    public WaitingAdCallBackEntry() {
    }

    public abstract boolean onLoadSuccess(@NonNull AdBaseView adBaseView);

    public boolean onLoadSuccess(@NonNull AdSdkNativeAd adSdkNativeAd) {
        return false;
    }
}
