/*
 * Abstract base the host subclasses to hear feed and video events. Every method here has an empty
 * body or returns null, so a subclass overrides only the events it cares about and the SDK can
 * call the rest without effect. The map, list and page-change arguments come from the caller and
 * are passed through untouched.
 */
package tibl.news.feed.sdk.core.infostream;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import tibl.app.sdk.lib.core.infostream.newscard.FnRunnable;

public abstract class PrireRaEventCallback {

    /**
     * 内容状态回调
     */
    public void onLpContentStatus(Map<String, Object> map) {

    }

    /**
     * 当激励抽取到的频道视频播放完成时进入回调出
     */
    public void onDPVideoCompletion() {
    }

    /**
     * 频道集合发生变化，添加或删除某个频道
     */
    public void onChannelSetChanged(ViewPager channelContainer, List<String> channelSets, FnRunnable<Integer> changePage){

    }

    /**
     * 激励视频回调方法
     */

    public void onDramaRewardVerify() {
    }

    /**
     * Returns null by default; a subclass overrides this to supply extra data.
     */
    @Nullable
    public Bundle getExtra() {
        return null;
    }

    /**
     * 视频播放完成回调
     *
     * @param videoId  视频ID
     * @param position 视频播放到的位置
     * @param duration 视频总时长
     */

    public void onVideoPlayComplete(String videoId, long position, long duration) {
    }

    public void onClickSetting(){
    }

    public void onScrollBegin() {
    }
}
