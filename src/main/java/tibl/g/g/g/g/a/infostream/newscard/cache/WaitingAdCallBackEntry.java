/*
 * Holds the context of a pending ad request, namely channel, ad id, arbitrary data and the
 * requesting activity name, so that a loaded ad can be delivered later. Subclasses must handle an
 * AdBaseView. The AdSdkNativeAd overload returns false unless it is overridden.
 */
package tibl.g.g.g.g.a.infostream.newscard.cache;

import android.os.SystemClock;
import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;

import tibl.sdk.lib.core.impl.base.infostream.entity.AdSdkNativeAd;

public abstract class WaitingAdCallBackEntry {

  public String channelId;
  public Object data;
  public String adId;
  public String reqActivityName;

  /**
   * Set from SystemClock.elapsedRealtime by the four-argument constructor, so it is unaffected by
   * wall-clock changes. The no-argument constructor leaves it at 0.
   */
  public long startTime;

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

  public WaitingAdCallBackEntry(String channelId, String adId, Object data, String reqActivityName) {
    this.channelId = channelId;
    this.data = data;
    this.adId = adId;
    this.reqActivityName = reqActivityName;
    startTime = SystemClock.elapsedRealtime();
  }

  public abstract boolean onLoadSuccess(@NonNull AdBaseView adBaseView);

  public boolean onLoadSuccess(@NonNull AdSdkNativeAd adSdkNativeAd){
    return false;
  }
}
