/*
 * Holds a pending ad request: its channel, ad id, an arbitrary payload and the name of the
 * requesting activity. Subclasses receive the loaded ad through onLoadSuccess, and the
 * AdSdkNativeAd overload returns false unless overridden.
 */
package tibl.d.d.d.d.infostream.newscard.cache;

import android.os.SystemClock;
import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;

import tibl.d.d.d.d.infostream.entity.AdSdkNativeAd;

public abstract class WaitingAdCallBackEntry {
    public String channelId;
    public String adId;
    public Object data;
    public String reqActivityName;
    public long startTime;

    public WaitingAdCallBackEntry(String channelId, String adId, Object data, String reqActivityName){
        this.channelId = channelId;
        this.data = data;
        this.adId = adId;
        this.reqActivityName = reqActivityName;
        // Uses the monotonic clock so wait times survive wall-clock changes. The no-arg
        // constructor leaves startTime at 0.
        startTime = SystemClock.elapsedRealtime();
    }

    public WaitingAdCallBackEntry(){

    }

    public String getAdId(){
        return adId;
    }

    public String getChannelId(){
        return channelId;
    }

    public Object getData(){
        return data;
    }

    public long getStartTime(){
        return startTime;
    }

    public abstract boolean onLoadSuccess(@NonNull AdBaseView view);

    public boolean onLoadSuccess(@NonNull AdSdkNativeAd view){
        return false;
    }

}
