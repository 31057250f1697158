/*
 * Keeps a single looping Lottie hint on at most one list row at a time. It also stores in
 * preferences the alive-day count at which the user last confirmed the hint. checkAliveDaysCase
 * reports whether a new hint is due. addClickableTipsView attaches the shared animation view to a
 * row's FrameLayout, and handleClick or removeClickableTipsView takes it off again. mViewHolderId
 * names the row holding the hint, with -1 meaning none, and all state lives in one process-wide
 * instance.
 */
package tibl.e.e.e.e.infostream.newscard;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.e.e.e.e.infostream.InfoStreamPreferences;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;

public class ClickableTipsUtils implements View.OnAttachStateChangeListener {
    private static ClickableTipsUtils INSTANCE = new ClickableTipsUtils();

    private static String TAG = "ClickableTipsUtils";

    /**
     * Built lazily and then reused across rows. It is null until first use, and null again after
     * the Activity it was shown in is destroyed.
     */
    @Nullable
    private LottieAnimationView mClickableTipsView;
    private int mViewHolderId = -1;
    /**
     * Cached copy of the stored preference. -1 means not yet read, and the preference itself
     * defaults to 0.
     */
    private int mLastAliveDays = -1;

    private ClickableTipsUtils() {

    }

    public static ClickableTipsUtils getInstance() {
        return INSTANCE;
    }

    private int getSpLastAliveDays() {
        if (mLastAliveDays == -1) {
            mLastAliveDays = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                    .getIntPreferences("clickable_tips_last_alive_days", 0);
        }

        return mLastAliveDays;
    }

    private void setSpLastAliveDays(int value) {
        mLastAliveDays = value;
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .setIntPreferences("clickable_tips_last_alive_days", mLastAliveDays);
    }

    /**
     * Returns early when the feature is off or the hint already sits on this row. The view is
     * built from the application context, and a repeat count of -1 makes the Lottie animation loop
     * without end.
     */
    public void addClickableTipsView(Context context, int viewHolderId, FrameLayout parentView) {
        DebugLogUtil.d(TAG, "showClickableTipsView parentView:" + parentView + ", viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (!PrireRaStream.getSupportClickableTips()) { //不支持
            return;
        }

        if (mViewHolderId == viewHolderId) { //已经显示
            return;
        }

        if (mClickableTipsView == null) {
            mClickableTipsView = new LottieAnimationView(context.getApplicationContext());
            mClickableTipsView.setImageAssetsFolder("images/");
            mClickableTipsView.setAnimation("smart_info_clickable_tips.json");
            mClickableTipsView.setRepeatCount(-1);
            mClickableTipsView.addOnAttachStateChangeListener(this);
        }
        // A View can have only one parent, so the view is detached from its previous row before
        // addView.
        CommonUtils.removeFromParent(mClickableTipsView);
        // The box is 72dp wide and 100dp tall: left holds the width and bottom the height.
        int bottom = DeviceUtils.dp2px(context, 100);
        int left = DeviceUtils.dp2px(context, 72);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(left, bottom);
        // Top and bottom margins are both minus half the height, for example -150 for a height of
        // 300px. The view sits vertically centred, 30dp from the right edge.
        lp.topMargin = -bottom / 2;
        lp.bottomMargin = lp.topMargin;
        lp.rightMargin = DeviceUtils.dp2px(context, 30);
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

        // l() is read before the view is attached, and s() runs only when that value was false.
        boolean animating = mClickableTipsView.l();
        DebugLogUtil.d(TAG, "showClickableTipsView isAnimating:" + animating);
        parentView.addView(mClickableTipsView, lp);
        if (!animating) {
            mClickableTipsView.s();
        }
        // Recorded last, so a repeat call for the same row returns early.
        mViewHolderId = viewHolderId;
    }

    /**
     * Returns true only when the alive-day count is positive, passes CommonUtils.isPowerOf2 and
     * exceeds the stored count. Example: with 8 days and a stored 4 it returns true. After a
     * confirm stores 8, it returns false for that count.
     */
    public boolean checkAliveDaysCase() {
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        if (aliveDays > 0 && CommonUtils.isPowerOf2(aliveDays)) { //满足生命周期数，并且为2的次方
            int lastAliveDays = getSpLastAliveDays();
            DebugLogUtil.d(TAG, "checkAliveDaysCase lastAliveDays:" + lastAliveDays + ", aliveDays:" + aliveDays);
            return lastAliveDays < aliveDays;
        }
        return false;
    }

    public boolean equalsViewHolderId(int viewHolderId) {
        return viewHolderId == mViewHolderId;
    }

    /**
     * Acts only on the row holding the hint and passes confirm on as stopAnimation. A confirm also
     * stores the current alive-day count. mViewHolderId is reset here even when no view exists.
     */
    public void handleClick(int viewHolderId, boolean confirm) {
        if (!PrireRaStream.getSupportClickableTips()) { //不支持
            return;
        }

        DebugLogUtil.d(TAG, "handleTips viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (mViewHolderId == viewHolderId) {
            removeClickableTipsView(viewHolderId, confirm);
            if (confirm) {
                setSpLastAliveDays(PrireRaStream.getInstance().getAliveDays());
            }
            mViewHolderId = -1;
        }
    }

    /**
     * Notifies that {@code v} has been attached to a window.
     *
     * @param v
     */
    @Override
    public void onViewAttachedToWindow(View v) {
        if (mClickableTipsView != null) {
            boolean animating = mClickableTipsView.l();
            DebugLogUtil.d(TAG, "onViewAttachedToWindow isAnimating:" + animating);
        }
    }

    /**
     * Notifies that {@code v} has been detached from its window.
     *
     * @param v
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        if (mClickableTipsView != null) {
            boolean animating = mClickableTipsView.l();
            DebugLogUtil.d(TAG, "onViewDetachedFromWindow isAnimating:" + animating);
            // Drop the view once its parent's screen is destroyed so that screen can be freed.
            Context parentContext = v.getParent() instanceof View ? ((View) v.getParent()).getContext() : null;
            if (v == mClickableTipsView && parentContext instanceof Activity
                    && ((Activity) parentContext).isDestroyed()) {
                // With the field null, the next addClickableTipsView builds a new view. Resetting
                // the id keeps that call from returning early.
                mClickableTipsView = null;
                mViewHolderId = -1;
            }
        }
    }

    public void removeClickableTipsView(int viewHolderId) {
        // Removes the hint without stopping the animation.
        removeClickableTipsView(viewHolderId, false);
    }

    /**
     * @param viewHolderId
     * @param stopAnimation true:停止动画，false：继续播放动画
     */
    public void removeClickableTipsView(int viewHolderId, boolean stopAnimation) {
        if (!PrireRaStream.getSupportClickableTips()) { //不支持
            return;
        }

        DebugLogUtil.d(TAG, "hideClickableTipsView viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        // Calls for any other row are ignored, so a recycled row cannot remove a hint now shown
        // elsewhere.
        if (mViewHolderId != viewHolderId) {
            return;
        }

        if (mClickableTipsView != null) {
            if (stopAnimation) {
                mClickableTipsView.e();
            }
            CommonUtils.removeFromParent(mClickableTipsView);
            // The id is reset only when there was a view to remove.
            mViewHolderId = -1;
        }
    }
}
