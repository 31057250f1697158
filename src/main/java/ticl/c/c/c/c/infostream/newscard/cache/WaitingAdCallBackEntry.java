/*
 * Records one pending ad request, with its channel id, ad id, an opaque payload and the requesting
 * screen name, and stamps its start time when built. Subclasses must handle an AdBaseView result,
 * while the AdSdkNativeAd overload reports false unless overridden.
 */
package ticl.c.c.c.c.infostream.newscard.cache;

import android.os.SystemClock;
import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;

import ticl.c.c.c.c.infostream.entity.AdSdkNativeAd;

public abstract  class WaitingAdCallBackEntry {
    public String channelId;// 广告请求对应的渠道id
    public Object data;     // 广告数据
    public String adId;
    public String reqActivityName;
    public long startTime;  // 广告请求开始时间

    // 记录请求参数
    public WaitingAdCallBackEntry(String channelId, String adId, Object data, String reqActivityName) {
        this.channelId = channelId;
        this.data = data;
        this.adId = adId;
        this.reqActivityName = reqActivityName;
        // elapsedRealtime is monotonic and counts sleep, so wall-clock changes do not skew request
        // durations.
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
     * Leaves every field null and startTime at zero.
     */
    public WaitingAdCallBackEntry() {
        super();
    }

    public abstract boolean onLoadSuccess(@NonNull AdBaseView baseView);

    public boolean onLoadSuccess(@NonNull AdSdkNativeAd nativeAd) {
        return false;
    }

}
