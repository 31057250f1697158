package tibl.d.d.d.d.infostream;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import tibl.d.d.d.d.infostream.newscard.FnRunnable;

/**
 * 信息流对外部的事件回调
 */
public abstract class PrireRaEventCallback {

    @Nullable
    public Bundle getExtra(){
        return null;
    }
    /**
     * 点击设置
     */
    public void onClickSetting() {}

    public void onScrollBegin(){

    }


    /**
     * 频道发生变化时
     *
     * @param viewPager
     * @param titles
     * @param selectedIndexCallback 回调选择索引
     */
    public void onChannelSetChanged(ViewPager viewPager, List<String> titles, FnRunnable<Integer> selectedIndexCallback) {}

    /**
     * 视频播放结束
     *
     * @param videoUrl         视频标识
     * @param playedTimeMillis 已播放时长
     * @param totalTimeMillis  总时长
     */
    public void onVideoPlayComplete(String videoUrl, long playedTimeMillis, long totalTimeMillis) {}

    /**
     * 内容状态信息
     *
     * @param infoMap 状态信息字典
     */
    public void onLpContentStatus(Map<String, Object> infoMap) {}

    /**
     * 短剧视频播放结束
     */
    public void onDPVideoCompletion(){}

    /**
     * 短剧奖励验证
     */
    public void onDramaRewardVerify() {}
}
