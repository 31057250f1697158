/*
 * Abstract record of a pending ad request, holding the channel, ad id, opaque data, requesting
 * activity name and start time. Subclasses must handle a loaded ad view, and may override the
 * native-ad callback, which returns false by default.
 */
package tibl.sdk.core.lib.module.app.infostream.newscard.cache;

import android.os.SystemClock;
import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;

import tibl.sdk.lib.core.ext.app.infostream.entity.AdSdkNativeAd;

/**
 * 等待广告数据回调实体
 */
public abstract class WaitingAdCallBackEntry {

    public String channelId;

    public String adId;

    /**
     * Taken from SystemClock.elapsedRealtime, a monotonic clock since boot, so wait times are
     * measured against it rather than wall time; it stays 0 with the no-argument constructor.
     */
    public long startTime;

    public Object data;

    public String reqActivityName;

    public WaitingAdCallBackEntry(String channelId, String adId, Object data, String reqActivityName) {
        this.channelId = channelId;
        this.data = data;
        this.adId = adId;
        this.reqActivityName = reqActivityName;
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

    public abstract boolean onLoadSuccess(@NonNull AdBaseView baseView);

    public boolean onLoadSuccess(@NonNull AdSdkNativeAd ad) {
        return false;
    }

}
