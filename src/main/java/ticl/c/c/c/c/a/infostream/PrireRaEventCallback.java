/*
 * Defines an abstract callback whose hooks all do nothing by default, so a subclass overrides only
 * the events it needs. getExtra returns null unless overridden, and onChannelSetChanged passes the
 * pager, the new channel list and a callback for the listener to use.
 */
package ticl.c.c.c.c.a.infostream;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import ticl.plugin.sdk.shell.host.app.infostream.newscard.FnRunnable;

public abstract class PrireRaEventCallback {

    /**
     * 视频播放完成
     */
    public void onVideoPlayComplete(String id, long videoDuration, long duration) {
    }

    public void onLpContentStatus(Map<String, Object> status) {
    }

    public void onScrollBegin() {
    }

    public void onClickSetting() {

    }

    public @Nullable
    Bundle getExtra() {
        return null;
    }

    public void onDPVideoCompletion() {
    }

    public void onDramaRewardVerify() {
    }

    public void onChannelSetChanged(ViewPager prireRaViewPager, List<String> channelSet, final FnRunnable<Integer> callback) {
    }
}
