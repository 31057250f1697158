/*
 * Shows one looping Lottie hint animation over at most one feed card at a time, with the card
 * identified by a view-holder ID. A single shared instance keeps the animation view and the ID it
 * is attached to. addClickableTipsView moves the view onto a card, and handleClick or
 * removeClickableTipsView detach it when called with that same ID. checkAliveDaysCase compares the
 * active-day count against the count stored when a user last closed the hint, which handleClick
 * saves to preferences. The add, click and remove calls do nothing when PrireRaStream reports the
 * feature as off.
 */
package ticl.shaded.sdk.lib.core.app.infostream.newscard;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.system.webview.common.util.DeviceUtils;

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamPreferences;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.shaded.sdk.lib.core.app.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;

public class ClickableTipsUtils implements View.OnAttachStateChangeListener {
    private static String TAG = "ClickableTipsUtils";

    private @Nullable LottieAnimationView mClickableTipsView;
    /**
     * -1 means the hint is on no card; otherwise it holds the ID of the card it was last added to.
     */
    private int mViewHolderId = -1;
    /**
     * -1 means the stored value has not been read yet; getSpLastAliveDays loads it once (default
     * 0) and then serves this copy.
     */
    private int mLastAliveDays = -1;

    private static ClickableTipsUtils INSTANCE = new ClickableTipsUtils();

    private ClickableTipsUtils() {
    }

    public static ClickableTipsUtils getInstance() {
        return INSTANCE;
    }

    private int getSpLastAliveDays() {
        if (mLastAliveDays == -1) {
            mLastAliveDays = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getIntPreferences("clickable_tips_last_alive_days", 0);
        }
        return mLastAliveDays;
    }

    private void setSpLastAliveDays(int lastAliveDays) {
        mLastAliveDays = lastAliveDays;
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setIntPreferences("clickable_tips_last_alive_days", lastAliveDays);
    }

    public void addClickableTipsView(Context context, int viewHolderId, FrameLayout parentView) {
        DebugLogUtil.d(TAG, "showClickableTipsView parentView:" + parentView + ", viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        // The same ID means the hint is already placed there, so rebinding that card neither
        // re-adds nor restarts it.
        if (mViewHolderId == viewHolderId) {// 已在该位置添加引导
            return;
        }

        if (mClickableTipsView == null) {
            // Uses the application context and is configured once, so the same view is reused for
            // every card.
            mClickableTipsView = new LottieAnimationView(context.getApplicationContext());
            mClickableTipsView.setImageAssetsFolder("images/");
            mClickableTipsView.setAnimation("smart_info_clickable_tips.json");
            mClickableTipsView.setRepeatCount(ValueAnimator.INFINITE);
            mClickableTipsView.addOnAttachStateChangeListener(this);
        }

        // The view must be detached from any previous card first, because addView throws when the
        // child already has a parent.
        CommonUtils.removeFromParent(mClickableTipsView);
        // The view is 72dp wide and 100dp tall, sits 30dp from the right, and has top and bottom
        // margins of minus half its height (-50dp).
        int size = DeviceUtils.dp2px(context, 100);
        int width = DeviceUtils.dp2px(context, 72);
        int right = DeviceUtils.dp2px(context, 30);
        FrameLayout.LayoutParams tipsLyp = new FrameLayout.LayoutParams(width, size);
        tipsLyp.bottomMargin = tipsLyp.topMargin = -size / 2;
        tipsLyp.rightMargin = right;
        tipsLyp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

        boolean isAnimating = mClickableTipsView.isAnimating();
        DebugLogUtil.d(TAG, "showClickableTipsView isAnimating:" + isAnimating);
        parentView.addView(mClickableTipsView, tipsLyp);
        // An animation that is already running, for example one moved from another card, keeps
        // playing instead of restarting.
        if (!isAnimating) {
            mClickableTipsView.playAnimation();
        }
        mViewHolderId = viewHolderId;
    }

    /**
     * 检查日活天数2^n的引导
     */
    public boolean checkAliveDaysCase() {
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        // True only when CommonUtils.isPowerOf2 accepts a positive count that exceeds the stored
        // one. For example, with 4 stored, a count of 8 can pass, while with 8 stored the count of
        // 8 is rejected.
        if (aliveDays > 0 && CommonUtils.isPowerOf2(aliveDays)) {
            int lastAliveDays = getSpLastAliveDays();
            DebugLogUtil.d(TAG, "checkAliveDaysCase lastAliveDays:" + lastAliveDays + ", aliveDays:" + aliveDays);
            if (lastAliveDays < aliveDays) {
                return true;
            }
        }
        return false;
    }

    public boolean equalsViewHolderId(int viewHolderId) {
        return viewHolderId == mViewHolderId;
    }


    /**
     * 点击可点击的引导处理Utils
     *
     * @param isClosedByUser true:停止动画并记录当前日活天数
     */
    public void handleClick(int viewHolderId, boolean isClosedByUser) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        DebugLogUtil.d(TAG, "handleTips viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        // Only the card currently showing the hint is affected. A user close stores the current
        // active-day count, so checkAliveDaysCase stays false until the count rises above it.
        if (mViewHolderId == viewHolderId) {
            removeClickableTipsView(viewHolderId, isClosedByUser);
            if (isClosedByUser) {
                int aliveDays = PrireRaStream.getInstance().getAliveDays();
                setSpLastAliveDays(aliveDays);
            }
            // Also reset here, because removeClickableTipsView skips its own reset when the view
            // is already null.
            mViewHolderId = -1;
        }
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
            // Once the view is cleared, the next addClickableTipsView builds a fresh view from its
            // own context.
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
     * A removal that is not a user close leaves the animation running, so a later add on another
     * card continues it; a user close cancels it.
     */
    public void removeClickableTipsView(int viewHolderId, boolean isClosedByUser) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        DebugLogUtil.d(TAG, "hideClickableTipsView viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (mViewHolderId == viewHolderId) {// 仅当给mViewHolderId添加了引导
            if (mClickableTipsView != null) {
                if (isClosedByUser) {
                    mClickableTipsView.cancelAnimation();
                }
                CommonUtils.removeFromParent(mClickableTipsView);
                mViewHolderId = -1;
            }
        }
    }
}
