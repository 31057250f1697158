/*
 * Optional hooks the host overrides to hear info-stream events. Every method has an empty or null
 * default, so a subclass overrides only the ones it needs.
 */
package ticl.c.c.c.c.infostream;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import ticl.lib.smart.system.sdk.infostream.newscard.FnRunnable;

public abstract class PrireRaEventCallback {
    public void onScrollBegin() {//回调滚动
    }

    public void onDramaRewardVerify() {

    }

    public void onClickSetting() {//设置

    }

    public void onChannelSetChanged(ViewPager manageChannelViewPager, List<String> onChannelsDataList, FnRunnable<Integer> reqOnChannelCount) {

    }

    public void onDPVideoCompletion() {

    }

    @Nullable
    public Bundle getExtra() {
        return null;
    }

    /**
     * LP内容页状态
     */
    public void onLpContentStatus(Map<String, Object> map) {

    }

    public void onVideoPlayComplete(String itemId, final long current, final long duration) {

    }
}
