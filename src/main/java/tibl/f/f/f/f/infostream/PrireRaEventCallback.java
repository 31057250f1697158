/*
 * Base class of optional hooks that the host overrides to hear about scrolling, video completion,
 * content status, channel set changes, drama rewards and the settings button. Every method is a
 * no-op by default, and getExtra returns null unless overridden, so a subclass only writes the
 * events it needs.
 */
package tibl.f.f.f.f.infostream;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import tibl.f.f.f.f.infostream.newscard.FnRunnable;

public abstract class PrireRaEventCallback {
    public void onScrollBegin() {//开始滑动
    }

    public void onVideoPlayComplete(String id, long startTime, long endTime) {//播放结束
    }

    /**
     * 获取额外参数
     */
    @Nullable
    public Bundle getExtra() {
        return null;
    }

    public void onLpContentStatus(Map<String, Object> message) {
    }

    public void onChannelSetChanged(ViewPager mViewPager, List<String> datas, FnRunnable<Integer> runnable) {
    }

    public void onDramaRewardVerify() {
    }

    public void onDPVideoCompletion() {
    }

    /**
     * 设置按钮点击事件
     */
    public void onClickSetting() {
    }
}
