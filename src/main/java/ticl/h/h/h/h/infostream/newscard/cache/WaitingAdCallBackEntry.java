/*
 * Abstract record of an ad request waiting for its load callback, holding the channel id, ad id, a
 * payload and the requesting activity name. The full constructor stamps startTime from
 * SystemClock.elapsedRealtime(), which is unaffected by wall-clock changes. Subclasses must handle
 * onLoadSuccess(AdBaseView). The AdSdkNativeAd overload returns false unless a subclass overrides
 * it.
 */
package ticl.h.h.h.h.infostream.newscard.cache;

import android.os.SystemClock;
import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;

import ticl.h.h.h.h.infostream.entity.AdSdkNativeAd;

/**
 * 等待广告加载回调的条目，保存频道Id、广告位Id等信息
 */
public abstract class WaitingAdCallBackEntry {

    public String channelId;
    public String adId;
    public Object data;
    /**
     * Stays 0 when the no-argument constructor is used.
     */
    public long startTime;
    public WaitingAdCallBackEntry() {

    }
    public WaitingAdCallBackEntry(String channelId, String adId, Object data, String reqActivityName) {
        this.channelId = channelId;
        this.data = data;
        this.adId = adId;
        this.reqActivityName = reqActivityName;
        this.startTime = SystemClock.elapsedRealtime();
    }

    public String reqActivityName;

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

    public boolean onLoadSuccess(@NonNull AdSdkNativeAd data) {
        return false;
    }

    /**
     * 返回自渲染广告同步加载结果
     */
    public abstract boolean onLoadSuccess(@NonNull AdBaseView data);

}
