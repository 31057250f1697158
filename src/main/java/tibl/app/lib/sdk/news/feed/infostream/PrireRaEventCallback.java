package tibl.app.lib.sdk.news.feed.infostream;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import tibl.sdk.lib.news.core.impl.infostream.newscard.FnRunnable;

/**
 * 事件回调
 */

public abstract class PrireRaEventCallback {

    /**
     * 频道发生变化
     * @param addedIdList    当前的所有频道id
     */
    public void onChannelSetChanged(ViewPager mPager, List<String> addedIdList, FnRunnable<Integer> listener) {
    }

    /**
     * 设置按钮的点击事件
     */
    public void onClickSetting() {
    }

    /**
     * 开始滑动回调
     */
    public void onScrollBegin() {

    }

    /**
     * 视频播放完成
     * @param contentId         视频ID
     * @param begin             开始播放时间
     * @param duration           播放时长
     */
    public void onVideoPlayComplete(String contentId, long begin, long duration) {

    }

    /**
     * 落地页内容状态
     * @param data            落地页数据
     */
    public void onLpContentStatus(Map<String, Object> data) {
    }

    /**
     * 短视频播放完成
     */
    public void onDPVideoCompletion() {
    }

    /**
     * 传递dramaRewardVerify信息
     */
    public void onDramaRewardVerify() {
    }

    /**
     * 获取可供自定义的数据
     */
    @Nullable
    public Bundle getExtra() {
        // Default for callbacks that supply no extra data; callers must handle null.
        return null;
    }
}
