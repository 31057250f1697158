/*
 * Base callback for info stream events that a host can override. Every hook defaults to doing
 * nothing and getExtra returns null, so a subclass implements only the events it needs.
 */
package ticl.sdk.vendor.smart.lib.core.infostream;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import ticl.shaded.sdk.lib.core.app.infostream.newscard.FnRunnable;

/**
 * 智能信息流对外的回调方法
 */
public abstract class PrireRaEventCallback {

    public void onDPVideoCompletion() {

    }

    /**
     * 点击设置按钮
     */
    public void onClickSetting() {
    }

    /**
     * 频道切换
     */
    public void onChannelSetChanged(ViewPager viewPager, List<String> list, FnRunnable<Integer> srollToPos) {

    }

    /**
     * 开始下滑
     */
    public void onScrollBegin() {

    }

    /**
     * 短视频激励视频验证
     */
    public void onDramaRewardVerify() {

    }


    public void onLpContentStatus(Map<String, Object> params) {

    }

    /**
     * Callers must handle the default null when a subclass supplies no extra bundle.
     */
    @Nullable
    public Bundle getExtra() {
        return null;
    }

    public void onVideoPlayComplete(String wid, long currentPosition, long videoDuration) {

    }
}
