/*
 * An abstract callback for feed events in which every method has an empty or null default, so a
 * host overrides only the events it cares about. No method has to be called in any set order.
 */
package tibl.app.sdk.news.feed.core.infostream;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import app.news.feed.sdk.lib.core.infostream.newscard.FnRunnable;

/**
 * 用于通知外部事件回调
 */
public abstract class PrireRaEventCallback {

    public void onScrollBegin() {
    }

    /**
     * 用户点击"设置"
     */
    public void onClickSetting() {
    }

    public void onDramaRewardVerify() {
    }


    /**
     * 视频播放结束回调
     */
    public void onVideoPlayComplete(String title, long duration, long progress) {
    }

    /**
     * 频道集合变化回调
     *
     * @param viewPager
     * @param entryKeys
     * @param callBack
     */
    public void onChannelSetChanged(ViewPager viewPager, List<String> entryKeys, FnRunnable<Integer> callBack) {
    }

    /**
     * Returns null unless a subclass overrides it; callers must handle a null Bundle.
     */
    @Nullable
    public Bundle getExtra() {
        return null;
    }

    public void onDPVideoCompletion() {

    }

    /**
     * LP页面状态回调
     * @param params 状态数据
     */
    public void onLpContentStatus(Map<String, Object> params) {

    }
}
