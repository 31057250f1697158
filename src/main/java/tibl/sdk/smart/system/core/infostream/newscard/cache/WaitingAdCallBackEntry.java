/*
 * Base record for an ad request that is waiting for its load callback: it carries the channel id,
 * ad id, requesting activity name and an arbitrary payload. The full constructor stamps startTime
 * from SystemClock.elapsedRealtime, and the empty constructor leaves it at 0. Subclasses must
 * handle onLoadSuccess for an AdBaseView; the AdSdkNativeAd variant returns false unless a
 * subclass overrides it.
 */
package tibl.sdk.smart.system.core.infostream.newscard.cache;

import android.os.SystemClock;
import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;

import tibl.f.f.f.f.infostream.entity.AdSdkNativeAd;

public abstract class WaitingAdCallBackEntry{

  public String channelId;
  public long startTime;
  public String reqActivityName;
  public String adId;
  public Object data;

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
    this.startTime = SystemClock.elapsedRealtime();
  }

  public abstract boolean onLoadSuccess(@NonNull AdBaseView adBaseView);

  public boolean onLoadSuccess(@NonNull AdSdkNativeAd adSdkNativeAd) {
    return false;
  }
}
