/*
 * Base class of optional callbacks for feed events: each method shown has an empty body or returns
 * null, so a subclass overrides only the events it needs.
 */
package com.smart.system.infostream2;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import gg.gg.gg.lflw.gg.a.infostream.newscard.FnRunnable;

import java.util.List;
import java.util.Map;

public abstract class PrireRaEventCallback {
    /**
     * 视频播放完成时回调
     */
    public void onVideoPlayComplete(String url, long duration, long readDuration) {};

    /**
     * Returns null unless a subclass overrides it, so callers must handle a missing extras bundle.
     */
    @Nullable
    public Bundle getExtra() {
        return null;
    }

    /**
     * 内容状态回调
     */
    public void onLpContentStatus(Map<String, Object> map) {}

    /**
     * 点击设置按钮
     */
    public void onClickSetting() {}

    /**
     * 短剧激励验证回调
     */
    public void onDramaRewardVerify() {}

    /**
     * 短剧视频播放完成后
     */
    public void onDPVideoCompletion() {}

    /**
     * 滑动时回调
     */
    public void onScrollBegin() {

    }

    /**
     * 频道集合变化时回调
     */
    public void onChannelSetChanged(ViewPager viewPager, List<String> channelList,
                                    FnRunnable<Integer> itemClick) {}

}
