/*
 * Base class for info stream event listeners. Every hook has an empty body, so a subclass
 * overrides only the events it needs, and getExtra returns null unless it is overridden.
 */
package tibl.shared.sdk.smart.lib.core.infostream;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import tibl.app.sdk.lib.core.impl.infostream.newscard.FnRunnable;

/**
 * infoStream事件回调，目前支持：
 * 1、设置，onClickSetting
 * 2、频道栏，onChannelSetChanged
 */
public abstract class PrireRaEventCallback {
  /**
   * The default gives no extra bundle, so callers reading it must handle null.
   */
  @Nullable public Bundle getExtra() {
    return null;
  }

  /**
   * 设置，onClickSetting
   */
  public void onClickSetting() {
  }

  /**
   * 2、频道栏，onChannelSetChanged
   */
  public void onChannelSetChanged(ViewPager currentPagerView, List<String> removedTabsName,
      FnRunnable<Integer> newsTabLoadMore) {
  }

  /**
   * 视频播放完成时的回调
   */
  public void onVideoPlayComplete(String nid, long duration,long playDuration) {
  }

  /**
   * The default ignores the params map, and no keys are defined for it here.
   */
  public void onLpContentStatus(Map<String, Object> params) {
  }

  public void onDramaRewardVerify() {
  }

  /**
   * 开始滑动时的回调
   */
  public void onScrollBegin() {
  }

  /**
   * DP视频播放完成回调
   */
  public void onDPVideoCompletion() {
  }
}
