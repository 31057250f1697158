/*
 * Shows one looping Lottie hint over a single list item at a time, tracked by mViewHolderId, and
 * decides on which days the hint is due. addClickableTipsView moves the one shared view into a
 * holder's FrameLayout; handleClick and removeClickableTipsView take it off again, but only for
 * that holder. A manual click stores the current alive-day count in preferences, so
 * checkAliveDaysCase stays false until the count grows. Showing and removing do nothing unless the
 * global settings support clickable tips.
 */
package com.smart.system.infostream.newscard;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.data.PrireRaPrefs;
import com.smart.system.webview.common.util.DeviceUtils;

public class ClickableTipsUtils implements View.OnAttachStateChangeListener {

  private static ClickableTipsUtils INSTANCE = new ClickableTipsUtils();

  private static String TAG = "ClickableTipsUtils";

  /**
   * -1 means the value has not yet been read from preferences.
   */
  private int mLastAliveDays = -1;

  @Nullable
  private LottieAnimationView mClickableTipsView;

  /**
   * Id of the holder now showing the tip, or -1 when none does.
   */
  private int mViewHolderId = -1;

  private ClickableTipsUtils() {

  }

  public static ClickableTipsUtils getInstance() {
    return INSTANCE;
  }

  /**
   * Reads the stored value once, defaulting to 0, and then serves the cached copy.
   */
  private int getSpLastAliveDays() {
    if (mLastAliveDays == -1) {
      mLastAliveDays = PrireRaPrefs.get().getInt(PrireRaStream.getAppCtx(),
          "clickable_tips_last_alive_days", 0);
    }
    return mLastAliveDays;
  }

  private void setSpLastAliveDays(int val) {
    this.mLastAliveDays = val;
    PrireRaPrefs.get().putInt(PrireRaStream.getAppCtx(),
        "clickable_tips_last_alive_days", val);
  }

  /**
   * Returns early for a holder that already has the tip. The view is detached from any old parent
   * before it is added.
   */
  public void addClickableTipsView(Context context, int viewHolderId,
      FrameLayout parentView) {
    DebugLogUtil.d(TAG, "showClickableTipsView parentView:" + parentView +
        ", viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
    if (!PrireRaStream.getInfoGlobalSettings().isSupportClickableTips()) {
      //不支持
      return;
    }
    if (mViewHolderId == viewHolderId) {
      //已经显示过一次
      return;
    }
    // Created once with the application context and reused for every holder. The listener is
    // registered only once.
    if (mClickableTipsView == null) {
      mClickableTipsView = new LottieAnimationView(context.getApplicationContext());
      mClickableTipsView.setImageAssetsFolder("images/");
      mClickableTipsView.setAnimation("smart_info_clickable_tips.json");
      mClickableTipsView.setRepeatCount(LottieDrawable.INFINITE);
      mClickableTipsView.addOnAttachStateChangeListener(this);
    }
    CommonUtils.removeFromParent(mClickableTipsView);

    int size = DeviceUtils.dp2px(context, 100);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DeviceUtils.dp2px(context, 72),
        size);
    // Equal top and bottom margins of minus half the height (-50dp for a 100dp height) leave the
    // vertical centering unshifted.
    params.topMargin = -size / 2;
    params.bottomMargin = params.topMargin;
    params.rightMargin = DeviceUtils.dp2px(context, 30);
    params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

    boolean isAnimating = mClickableTipsView.isAnimating();
    DebugLogUtil.d(TAG, "showClickableTipsView isAnimating:" + isAnimating);
    parentView.addView(mClickableTipsView, params);
    // Playback starts only when not already running, so moving the view between holders does not
    // restart it.
    if (!isAnimating) {
      mClickableTipsView.playAnimation();
    }
    mViewHolderId = viewHolderId;
  }

  /**
   * True only for a positive alive-day count that passes isPowerOf2 and exceeds the stored count.
   * For example, stored 4 and current 8 gives true; once 8 is stored, it stays false until a later
   * qualifying count above 8.
   */
  public boolean checkAliveDaysCase() {
    int aliveDays = PrireRaStream.getInstance().getAliveDays();
    if (aliveDays <= 0 || !CommonUtils.isPowerOf2(aliveDays)) {
      return false;
    }

    int lastAliveDays = getSpLastAliveDays();
    DebugLogUtil.d(TAG, "checkAliveDaysCase lastAliveDays:" + lastAliveDays +
        ", aliveDays:" + aliveDays);
    return lastAliveDays < aliveDays;
  }

  public boolean equalsViewHolderId(int viewHolderId) {
    return viewHolderId == mViewHolderId;
  }

  /**
   * Acts only for the holder showing the tip. A manual click also cancels the animation and stores
   * the current alive-day count; the holder id is reset here even when the view is already gone.
   */
  public void handleClick(int viewHolderId, boolean manual) {
    if (!PrireRaStream.getInfoGlobalSettings().isSupportClickableTips()) {
      //不支持
      return;
    }

    DebugLogUtil.d(TAG, "handleTips viewHolderId:" + viewHolderId +
        ", mViewHolderId:" + mViewHolderId);

    if (mViewHolderId != viewHolderId) {
      return;
    }

    removeClickableTipsView(viewHolderId, manual);
    if (manual) {
      setSpLastAliveDays(PrireRaStream.getInstance().getAliveDays());
    }
    mViewHolderId = -1;
  }

  @Override
  public void onViewAttachedToWindow(View v) {
    if (mClickableTipsView != null) {
      boolean isAnimating = mClickableTipsView.isAnimating();
      DebugLogUtil.d(TAG, "onViewAttachedToWindow isAnimating:" + isAnimating);
    }
  }

  @Override
  public void onViewDetachedFromWindow(View v) {
    if (mClickableTipsView != null) {
      boolean isAnimating = mClickableTipsView.isAnimating();
      DebugLogUtil.d(TAG, "onViewDetachedFromWindow isAnimating:" + isAnimating);
      // Drop the view once its parent's screen is destroyed so that screen can be freed.
      Context parentContext = v.getParent() instanceof View ? ((View) v.getParent()).getContext() : null;
      if (v == mClickableTipsView && parentContext instanceof Activity
          && ((Activity) parentContext).isDestroyed()) {
        mClickableTipsView = null;
        mViewHolderId = -1;
      }
    }
  }

  public void removeClickableTipsView(int viewHolderId) {
    removeClickableTipsView(viewHolderId, false);
  }

  /**
   * Ignores other holders, and clears the holder id only when a view exists. With cancelAnim
   * false, the animation state is left as it is.
   */
  public void removeClickableTipsView(int viewHolderId,
      boolean cancelAnim) {
    if (!PrireRaStream.getInfoGlobalSettings().isSupportClickableTips()) {
      //不支持
      return;
    }

    DebugLogUtil.d(TAG, "hideClickableTipsView viewHolderId:" + viewHolderId +
        ", mViewHolderId:" + mViewHolderId);
    if (mViewHolderId != viewHolderId) {
      return;
    }

    if (mClickableTipsView != null) {
      if (cancelAnim) {
        mClickableTipsView.cancelAnimation();
      }
      CommonUtils.removeFromParent(mClickableTipsView);
      mViewHolderId = -1;
    }
  }
}
