/*
 * Records what a pending ad request needs when its result arrives: the channel, ad id, caller
 * payload, requesting activity name and start time. Subclasses decide in onLoadSuccess whether
 * they consume the loaded view.
 */
package tibl.sdk.core.base.app.infostream.newscard.cache;

import android.os.SystemClock;
import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;

import tibl.sdk.core.news.feed.infostream.entity.AdSdkNativeAd;

public abstract class WaitingAdCallBackEntry {

    public String channelId;
    public long startTime;
    public Object data;
    public String adId;
    public String reqActivityName; //广告请求时的activity
    public abstract boolean onLoadSuccess(@NonNull AdBaseView adBaseView);
    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean onLoadSuccess(@NonNull AdSdkNativeAd adBaseView) {
        return false;
    }

    public WaitingAdCallBackEntry(String channelId, String adId, Object data, String requestActivity) {
        this.channelId = channelId;
        this.data = data;
        this.adId = adId;
        this.reqActivityName = requestActivity;
        // The start time comes from elapsedRealtime, so measured waits are not affected by
        // wall-clock changes; the no-argument constructor leaves it at 0.
        this.startTime = SystemClock.elapsedRealtime();
    }

    public WaitingAdCallBackEntry() {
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
