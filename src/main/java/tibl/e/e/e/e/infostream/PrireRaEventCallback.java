/*
 * Hooks a host app can override to hear info-stream events such as scrolling, settings clicks,
 * video completion, channel changes and reward checks. Every method here does nothing by default,
 * so a subclass overrides only the events it needs.
 */
package tibl.e.e.e.e.infostream;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import tibl.e.e.e.e.infostream.newscard.FnRunnable;

public abstract class PrireRaEventCallback {
    //资讯页面滚动
    public void onScrollBegin() {

    }

    public void onClickSetting() {

    }


    public void onVideoPlayComplete(String title, long playDuration, long totalDuration) {

    }

    /**
     * change channel
     * @param categories channels
     * @param runnable position callback
     */
    public void onChannelSetChanged(final ViewPager viewPager, final List<String> categories, FnRunnable<Integer> runnable){

    }

    /**
     * The default of null means no extra Bundle is supplied.
     */
    @Nullable
    public Bundle getExtra() {
        return null;
    }

    public void onLpContentStatus(Map<String, Object> params) {
    }

    /**
    * 热剧奖励校验回调
    * */
    public void onDramaRewardVerify() {

    }

    /**
     * 短视频播放完成回调
     * */
    public void onDPVideoCompletion() {}
}
