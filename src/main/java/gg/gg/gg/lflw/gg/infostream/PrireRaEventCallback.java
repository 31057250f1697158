/*
 * Base class for feed event listeners. Every callback has an empty body, so a subclass overrides
 * only the events it needs. getExtra is the only method that returns something, and it returns
 * null unless overridden.
 */
package gg.gg.gg.lflw.gg.infostream;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import gg.gg.gg.lflw.gg.infostream.newscard.FnRunnable;

import java.util.List;
import java.util.Map;

/**
 * 常规功能，允许用户监听单独的触发事件
 */
public abstract class PrireRaEventCallback {

    /**
     * 点击设置按钮事件
     */
    public void onClickSetting(){
    }

    /**
     * 视频播放完成后事件回调
     * duration 视频时长
     * readDuration 阅读时长
     */
    public void onVideoPlayComplete(String videoId, long duration,
                                    long readDuration) {
    }


    /**
     * 开始滑动时回调
     */
    public void onScrollBegin() {
    }

    /**
     * 短剧奖励校验回调
     */
    public void onDramaRewardVerify(){
    }

    /**
     * 短剧视频播放完成事件回调
     */
    public void onDPVideoCompletion(){
    }


    /**
     * 额外参数，默认为null
     */
    @Nullable
    public Bundle getExtra(){
        // Default when a subclass supplies no extra bundle, so callers must handle null.
        return null;
    }

    /**
     * 频道的整体变化监听
     */
    public void onChannelSetChanged(ViewPager viewPager, List<String> channels, FnRunnable<Integer> channelClickAction) {
    }

    /**
     * 页面内容状态统计
     * @param map 页面内容统计
     */
    public void onLpContentStatus(Map<String, Object> map) {
    }
}
