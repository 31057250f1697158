/*
 * Holds one pending ad request: the ad slot id, its channel, the waiting payload, the requesting
 * activity's name and the time of construction. Subclasses implement onLoadSuccess(AdBaseView) and
 * return true once they have used the ad. The AdSdkNativeAd overload returns false unless a
 * subclass overrides it.
 */
package ticl.repack.lib.vendor.smart.sdk.infostream.newscard.cache;

import android.os.SystemClock;
import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;

import ticl.h.h.h.h.a.infostream.entity.AdSdkNativeAd;

/**
 * 等待广告加载的回调，继承该类，在广告加载成功后就可以被回调；
 */
public abstract class WaitingAdCallBackEntry {

    public String adId;        // 广告位id
    public long startTime;     // 加入该data的回调时间
    public Object data;        // 当前等待被加载的数据
    public String channelId;   // 广告位id所在的channelId
    public String reqActivityName; // 发起请求的activity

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

    public WaitingAdCallBackEntry(String channelId, String adId, Object data, String reqActivityName) {
        this.channelId = channelId;
        this.data = data;
        this.adId = adId;
        // elapsedRealtime counts from boot and ignores wall-clock changes, so waits measured from
        // startTime stay correct.
        startTime = SystemClock.elapsedRealtime();
        this.reqActivityName = reqActivityName;
    }

    /**
     * Leaves every field null and startTime at 0, so waits measured from it are not meaningful.
     */
    public WaitingAdCallBackEntry() {
    }


    /**
     * 广告加载成功后的回调
     * @param adBaseView    广告view
     * @return  是否被消费，如果被消费了，则不会被再次回调
     */
    abstract public boolean onLoadSuccess(@NonNull AdBaseView adBaseView);


    public boolean onLoadSuccess(@NonNull AdSdkNativeAd adSdkNativeAd){
        return false;
    }

}
