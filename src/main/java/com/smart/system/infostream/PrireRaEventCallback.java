package com.smart.system.infostream;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.smart.system.infostream.newscard.FnRunnable;

import java.util.List;
import java.util.Map;

/**
 * Every hook is an empty default, so hosts override only the events they need.
 */
public abstract class PrireRaEventCallback {

    public void onClickSetting() {

    }

    public void onDPVideoCompletion() {

    }

    public void onLpContentStatus(Map<String, Object> params) {

    }

    public void onPullRefresh(String channelId) {

    }

    public void onScrollBegin() {

    }

    /**
     * @param viewPager  频道页的ViewPager
     * @param channelIds 可调整顺序的频道列表
     * @param callback   结果回调
     */
    public void onChannelSetChanged(ViewPager viewPager, List<String> channelIds, FnRunnable<Integer> callback) {

    }

    /**
     * 播放完成回调
     *
     * @param channelId 频道id
     * @param startTime 启动播放时间 /ms
     * @param playTime  播放时间 /ms
     */
    public void onVideoPlayComplete(String channelId, long startTime, long playTime) {

    }

    public void onDramaRewardVerify() {

    }

    /**
     * 额外信息
     *
     * @return 额外信息
     */
    @Nullable
    public Bundle getExtra() {
        // Defaults to null, so callers must handle a missing Bundle.
        return null;
    }
}
