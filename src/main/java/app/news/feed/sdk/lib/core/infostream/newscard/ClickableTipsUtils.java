/*
 * Shows one looping Lottie hint on a single feed item at a time, identified by a view holder id,
 * and stores in preferences the alive-day count at which the hint was last dismissed with force.
 * checkAliveDaysCase decides whether a hint is due, and addClickableTipsView moves the shared view
 * onto an item. handleClick and removeClickableTipsView act only when given the holder id that
 * currently shows the hint. Add, click and remove do nothing unless PrireRaStream reports support
 * for the hint.
 */
package app.news.feed.sdk.lib.core.infostream.newscard;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.app.sdk.news.feed.core.infostream.InfoStreamPreferences;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;

public class ClickableTipsUtils implements View.OnAttachStateChangeListener {

    private static ClickableTipsUtils INSTANCE = new ClickableTipsUtils();
    private static String TAG = "ClickableTipsUtils";

    /**
     * -1 means no holder shows the hint; the add, click and remove methods compare against this
     * value.
     */
    private int mViewHolderId = -1;
    /**
     * In-memory copy of the stored value; -1 means it has not been read yet.
     */
    private int mLastAliveDays = -1;

    @Nullable
    private LottieAnimationView mClickableTipsView;

    private ClickableTipsUtils() {
    }

    public static ClickableTipsUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Reads preferences only once and defaults to 0, so the first positive power-of-two day counts
     * as new.
     */
    private int getSpLastAliveDays() {
        if (mLastAliveDays == -1) {
            mLastAliveDays = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getIntPreferences("clickable_tips_last_alive_days", 0);
        }
        return mLastAliveDays;
    }

    /**
     * Updates memory and preferences together so the cached copy stays in step with what is
     * stored.
     */
    private void setSpLastAliveDays(int newLastAliveDays) {
        this.mLastAliveDays = newLastAliveDays;
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setIntPreferences("clickable_tips_last_alive_days", newLastAliveDays);
    }

    public void addClickableTipsView(Context context, int viewHolderId, FrameLayout parentView) {
        DebugLogUtil.d(TAG, "showClickableTipsView parentView:" + parentView + ", viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        // Skips the call when this holder already shows the hint, since it would only remove and
        // re-add the same view.
        if (mViewHolderId == viewHolderId) {
            return;
        }

        // 初始化
        if (mClickableTipsView == null) {
            // Built once with the application context and reused across holders; a repeat count of
            // -1 makes Lottie loop forever.
            mClickableTipsView = new LottieAnimationView(context.getApplicationContext());
            mClickableTipsView.setImageAssetsFolder("images/");
            mClickableTipsView.setAnimation("smart_info_clickable_tips.json");
            mClickableTipsView.setRepeatCount(-1);
            mClickableTipsView.addOnAttachStateChangeListener(this);
        }
        // A view can have only one parent, so it is detached from the previous holder before
        // addView.
        CommonUtils.removeFromParent(mClickableTipsView);

        // 添加布局
        int tipsHeight = DeviceUtils.dp2px(context, 100);
        FrameLayout.LayoutParams clickableTipsLP = new FrameLayout.LayoutParams(DeviceUtils.dp2px(context, 72), tipsHeight);
        // Both vertical margins are minus half the height; at a density of 2, the 100 dp height is
        // 200 px and each margin is -100 px.
        clickableTipsLP.topMargin = clickableTipsLP.bottomMargin = -tipsHeight / 2;
        clickableTipsLP.rightMargin = DeviceUtils.dp2px(context, 30);
        clickableTipsLP.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

        // 播放动画
        boolean isAnimation = mClickableTipsView.isAnimating();
        DebugLogUtil.d(TAG, "showClickableTipsView isAnimating:" + isAnimation);
        parentView.addView(mClickableTipsView, clickableTipsLP);
        // A hint that is already running keeps playing when it moves to another holder instead of
        // restarting.
        if (!isAnimation) {
            mClickableTipsView.playAnimation();
        }

        mViewHolderId = viewHolderId;
    }

    /**
     * True only for a positive power-of-two alive-day count above the last recorded one. Example:
     * with last 4, current 8 gives true, 6 fails the power-of-two test, and 4 gives false because
     * it is not above 4.
     */
    public boolean checkAliveDaysCase() {
        int curAliveDays = PrireRaStream.getInstance().getAliveDays();
        // 活跃天数达到2的N次幂时触发提示
        if (curAliveDays <= 0 || !CommonUtils.isPowerOf2(curAliveDays)) {
            return false;
        }
        int lastAliveDays = getSpLastAliveDays();
        DebugLogUtil.d(TAG, "checkAliveDaysCase lastAliveDays:" + lastAliveDays + ", aliveDays:" + curAliveDays);
        return lastAliveDays < curAliveDays;
    }

    public boolean equalsViewHolderId(int viewHolderId) {
        return viewHolderId == mViewHolderId;
    }

    /**
     * @param force 为true时取消动画，并把上次提示的活跃天数设为当前活跃天数
     */
    public void handleClick(int viewHolderId, boolean force) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        DebugLogUtil.d(TAG, "handleTips viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (mViewHolderId != viewHolderId) {
            return;
        }
        removeClickableTipsView(viewHolderId, force);
        // Storing the current alive days keeps checkAliveDaysCase false until a larger power of
        // two is reached.
        if (force) {
            setSpLastAliveDays(PrireRaStream.getInstance().getAliveDays());
        }
        // Reset even when no view existed, so the next add for any holder goes ahead.
        mViewHolderId = -1;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (mClickableTipsView != null) {
            boolean isAnimation = mClickableTipsView.isAnimating();
            DebugLogUtil.d(TAG, "onViewAttachedToWindow isAnimating:" + isAnimation);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (mClickableTipsView != null) {
            boolean isAnimation = mClickableTipsView.isAnimating();
            DebugLogUtil.d(TAG, "onViewDetachedFromWindow isAnimating:" + isAnimation);
            // Drop the view once its parent's screen is destroyed so that screen can be freed.
            Context parentContext = v.getParent() instanceof View ? ((View) v.getParent()).getContext() : null;
            // Only the tips view itself is dropped, and only when its parent's context is a
            // destroyed Activity. Resetting the holder id lets the next add build a new view.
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

    public void removeClickableTipsView(int viewHolderId, boolean force) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        DebugLogUtil.d(TAG, "hideClickableTipsView viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (mViewHolderId != viewHolderId) {
            return;
        }
        if (mClickableTipsView != null) {
            // Only force cancels the animation; a plain removal just detaches the view.
            if (force) {
                mClickableTipsView.cancelAnimation();
            }
            CommonUtils.removeFromParent(mClickableTipsView);
            // The holder id is reset here only when a view existed.
            mViewHolderId = -1;
        }
    }
}
