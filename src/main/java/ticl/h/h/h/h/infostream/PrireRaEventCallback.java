package ticl.h.h.h.h.infostream;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import ticl.h.h.h.h.infostream.newscard.FnRunnable;

/**
 * 用来接受信息流事件
 */
public abstract class PrireRaEventCallback {
    /**
     * 栏目设置变化回调
     * @param viewPager     栏目viewpager
     * @param channelEns    已选中的栏目ens
     * @param runnable      栏目重新选择后回调用
     */
    public void onChannelSetChanged(ViewPager viewPager, List<String> channelEns, FnRunnable<Integer> runnable)
    {

    }
    /**
     * 点击设置回调
     */
    public void onClickSetting()
    {

    }

    /**
     * DP视频播放完成
     */
    public void onDPVideoCompletion()
    {

    }

    /**
     * 额外参数
     */
    @Nullable
    public Bundle getExtra() {
        // Returns null unless a subclass overrides it; callers must handle null.
        return null;
    }

    /**
     * 滚动开始回调
     */
    public void onScrollBegin() {

    }

    /**
     * 视频播放完成回调
     *  @param platform 平台
     *  @param position 播放位置
     *  @param duration 视频时长
     */
    public void onVideoPlayComplete(String platform, long position, long duration) {

    }

    /**
     * LP内容状态回调
     */
    public void onLpContentStatus(Map<String,Object> data)
    {

    }

    /**
     * 短剧奖励验证回调
     */
    public void onDramaRewardVerify() {

    }
}
