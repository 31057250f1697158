/*
 * Base class for host-side event hooks, where every method has an empty or null default, so a
 * subclass overrides only the events it cares about. getExtra returns null unless overridden.
 */
package tibl.e.e.e.e.a.infostream;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import tibl.e.e.e.e.a.infostream.newscard.FnRunnable;

public abstract class PrireRaEventCallback {
    @Nullable
    public Bundle getExtra(){
        return null;
    }

    public void onClickSetting(){

    }

    public void onDramaRewardVerify(){

    }

    public void onVideoPlayComplete(String url, long duration, long playTime){

    }

    public void onScrollBegin(){

    }

    public void onLpContentStatus(Map<String, Object> statusMap){

    }

    public void onDPVideoCompletion(){

    }

    /**
     * 频道集合变化回调
     */
    public void onChannelSetChanged(ViewPager viewPager, List<String> channels, FnRunnable<Integer> initCurChannelRunnable) {}
}
