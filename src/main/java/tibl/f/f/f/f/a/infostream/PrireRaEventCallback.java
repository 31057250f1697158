/*
 * Abstract base of feed event hooks that all default to doing nothing; subclasses override only
 * the events they handle, and getExtra() returns null unless overridden.
 */
package tibl.f.f.f.f.a.infostream;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import sdk.news.feed.core.lib.app.infostream.newscard.FnRunnable;

public abstract class PrireRaEventCallback {
    /**
     *  扩展字段
     */
    @Nullable
    public Bundle getExtra() {
        return null;
    }

    public void onScrollBegin() {

    }

    /**
     * existCallback is passed in for the implementation to use; the default body ignores it.
     */
    public void onChannelSetChanged(ViewPager viewPager, List<String> listChannel, FnRunnable<Integer> existCallback) {
    }

    public void onVideoPlayComplete(String szType, long duration, long sessionTm) {

    }

    public void onLpContentStatus(Map<String, Object> contentInfo) {

    }

    public void onClickSetting() {

    }

    public void onDPVideoCompletion(){}

    public void onDramaRewardVerify(){}
}
