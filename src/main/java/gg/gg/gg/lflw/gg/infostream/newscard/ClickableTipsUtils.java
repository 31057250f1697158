/*
 * Manages one looping Lottie hint animation that is moved between list item containers, with
 * mViewHolderId recording which holder currently shows it. Callers use checkAliveDaysCase to
 * decide whether to show it, addClickableTipsView to attach it, and removeClickableTipsView or
 * handleClick to take it off. handleClick with cancel also stores the current alive-days count, so
 * the hint waits for the next qualifying count. Adding, removing and click handling do nothing
 * when PrireRaStream reports the hint as unsupported.
 */
package gg.gg.gg.lflw.gg.infostream.newscard;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.smart.system.webview.common.util.DeviceUtils;

import gg.gg.gg.lflw.gg.infostream.InfoStreamPreferences;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;

public class ClickableTipsUtils implements View.OnAttachStateChangeListener {
    private static String TAG = "ClickableTipsUtils";

    /**
     * Id of the holder that owns the hint view, or -1 when it is attached to none.
     */
    private int mViewHolderId = -1;
    private @Nullable LottieAnimationView mClickableTipsView;
    /**
     * -1 means the stored value has not yet been read from preferences.
     */
    private int mLastAliveDays = -1; // 保存上次提示时的日活

    private static ClickableTipsUtils INSTANCE = new ClickableTipsUtils();
    private ClickableTipsUtils() {}
    public static ClickableTipsUtils getInstance() {
        return INSTANCE;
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

    public void addClickableTipsView(Context appCtx, int viewHolderId, FrameLayout parentView) {
        DebugLogUtil.d(TAG, "showClickableTipsView parentView:" + parentView +
                ", viewHolderId:" + viewHolderId +
                ", mViewHolderId:" + mViewHolderId);

        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }

        // Nothing to do when this holder already owns the hint.
        if (mViewHolderId == viewHolderId) {
            return;
        }

        // The view is created once with the context passed in and then reused; it listens to its
        // own attach state.
        if (mClickableTipsView == null) {
            mClickableTipsView = new LottieAnimationView(appCtx);
            mClickableTipsView.setImageAssetsFolder("images/");
            mClickableTipsView.setAnimation("smart_info_clickable_tips.json");
            mClickableTipsView.setRepeatCount(LottieDrawable.INFINITE);
            mClickableTipsView.addOnAttachStateChangeListener(this);
        }

        // Detach from any previous holder first, since a view can have only one parent.
        CommonUtils.removeFromParent(mClickableTipsView);

        // The view is 100dp tall with top and bottom margins of -50dp each, so its margins cancel
        // its height and it adds no vertical space when the parent measures with margins, while
        // staying vertically centred 30dp from the right edge.
        int imgHeight = DeviceUtils.dp2px(appCtx, 100);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DeviceUtils.dp2px(appCtx, 72), imgHeight);
        lp.bottomMargin = lp.topMargin = -(imgHeight / 2);
        lp.rightMargin = DeviceUtils.dp2px(appCtx, 30);
        lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

        // playAnimation is called only when the view was not already animating, so a hint moved
        // between holders is not started again.
        boolean isAnimating = mClickableTipsView.isAnimating();
        DebugLogUtil.d(TAG, "showClickableTipsView isAnimating:" + isAnimating);
        parentView.addView(mClickableTipsView, lp);

        if (!isAnimating) {
            mClickableTipsView.playAnimation();
        }

        mViewHolderId = viewHolderId;
    }

    public void removeClickableTipsView(int viewHolderId) {
        removeClickableTipsView(viewHolderId, false);
    }

    public void removeClickableTipsView(int viewHolderId, boolean cancel) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        DebugLogUtil.d(TAG, "hideClickableTipsView viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (mViewHolderId != viewHolderId) {
            return;
        }
        if (mClickableTipsView != null) {
            // Without cancel, the animation is not stopped here.
            if (cancel) {
                mClickableTipsView.cancelAnimation();
            }
            CommonUtils.removeFromParent(mClickableTipsView);
            mViewHolderId = -1;
        }
    }

    public void handleClick(int viewHolderId, boolean cancel) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        DebugLogUtil.d(TAG, "handleTips viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);

        if (mViewHolderId == viewHolderId) {
            removeClickableTipsView(viewHolderId, cancel);

            // A cancel records the current alive-days count, which makes checkAliveDaysCase return
            // false until the count reaches a larger power of two.
            if (cancel) {
                int curAliveDays = PrireRaStream.getInstance().getAliveDays();
                setSpLastAliveDays(curAliveDays);
            }

            mViewHolderId = -1;
        }
    }

    public boolean equalsViewHolderId(int viewHolderId) {
        return viewHolderId == mViewHolderId;
    }

    /**
     * True when the current alive-days count is a positive power of two greater than the stored
     * one; with 2 stored, counts 2 and 3 give false and 4 gives true, and after a cancel at 4 the
     * next true is at 8.
     */
    public boolean checkAliveDaysCase() {
        int curAliveDays = PrireRaStream.getInstance().getAliveDays();
        if (curAliveDays > 0 && CommonUtils.isPowerOf2(curAliveDays)) {
            int lastAliveDays = getSpLastAliveDays();
            DebugLogUtil.d(TAG, "checkAliveDaysCase lastAliveDays:" + lastAliveDays +
                    ", aliveDays:" + curAliveDays);
            // 该日活还没显示过
            if (lastAliveDays < curAliveDays) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads the stored value, defaulting to 0, on first use, and serves it from memory afterwards.
     */
    private int getSpLastAliveDays() {
        if (mLastAliveDays == -1) {
            mLastAliveDays = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                    .getIntPreferences(
                            "clickable_tips_last_alive_days", 0);
        }
        return mLastAliveDays;
    }

    /**
     * Memory and preferences are updated together so later reads need no preference lookup.
     */
    private void setSpLastAliveDays(int aliveDays) {
        mLastAliveDays = aliveDays;
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setIntPreferences("clickable_tips_last_alive_days", aliveDays);
    }
}
