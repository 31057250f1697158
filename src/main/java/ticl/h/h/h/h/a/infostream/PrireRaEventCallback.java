/*
 * Base class for host callbacks on feed events. Every hook has an empty body and getExtra returns
 * null, so subclasses override only the events they handle.
 */
package ticl.h.h.h.h.a.infostream;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import ticl.sdk.core.lib.base.app.infostream.newscard.FnRunnable;

public abstract class PrireRaEventCallback {

    public PrireRaEventCallback() {
    }

    /**
     * Null means there is no extra data.
     */
    @Nullable
    public Bundle getExtra() {
        return null;
    }

    public void onScrollBegin() {

    }

    public void onChannelSetChanged(ViewPager pager, List<String> channelList, FnRunnable<Integer> function) {

    }

    public void onVideoPlayComplete(String topic, long duration, long pos) {

    }

    public void onLpContentStatus(Map<String, Object> paraMap) {

    }


    public void onDramaRewardVerify() {
    }
    public void onDPVideoCompletion() {

    }

    public void onClickSetting() {
    }

}
