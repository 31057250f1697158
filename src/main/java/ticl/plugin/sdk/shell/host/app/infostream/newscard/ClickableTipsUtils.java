/*
 * Shows one looping Lottie animation as a tap hint on at most one view holder at a time, as a
 * process-wide singleton. mViewHolderId records the holder currently showing it, with -1 for none,
 * and the add, remove and click calls compare against it. checkAliveDaysCase decides whether a
 * hint is due from the alive-day count and the value last stored in preferences. handleClick with
 * a refresh stores the current count, so the hint waits for the next qualifying day. The attach
 * listener drops the view once the activity holding it has been destroyed.
 */
package ticl.plugin.sdk.shell.host.app.infostream.newscard;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.smart.system.webview.common.util.DeviceUtils;

import ticl.c.c.c.c.a.infostream.InfoStreamPreferences;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;

public class ClickableTipsUtils implements View.OnAttachStateChangeListener {
    private static String TAG = "ClickableTipsUtils";
    @Nullable
    private LottieAnimationView mClickableTipsView;
    private int mViewHolderId = -1;
    private static ClickableTipsUtils INSTANCE = new ClickableTipsUtils();
    private int mLastAliveDays = -1;

    private ClickableTipsUtils() {
    }

    public static ClickableTipsUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Reads preferences only on first use, with -1 as the unread marker and 0 passed as the
     * default.
     */
    private int getSpLastAliveDays() {
        if (mLastAliveDays == -1) {
            mLastAliveDays = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getIntPreferences("clickable_tips_last_alive_days", 0);
        }
        return mLastAliveDays;
    }

    private void setSpLastAliveDays(int lastAliveDays) {
        this.mLastAliveDays = lastAliveDays;
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setIntPreferences("clickable_tips_last_alive_days", lastAliveDays);
    }

    public void addClickableTipsView(Context context, int viewHolderId, FrameLayout parentView) {
        DebugLogUtil.d(TAG, "showClickableTipsView parentView:" + parentView + ", viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        // Adding again for the holder that already shows the hint does nothing, so rebinding that
        // holder does not restart the animation.
        if (this.mViewHolderId == viewHolderId) {
            return;
        }
        // The Lottie view is created once with the application context and reused for later
        // holders.
        if (mClickableTipsView == null) {
            mClickableTipsView = new LottieAnimationView(context.getApplicationContext());
            mClickableTipsView.setImageAssetsFolder("images/");
            mClickableTipsView.setAnimation("smart_info_clickable_tips.json");
            mClickableTipsView.setRepeatCount(LottieDrawable.INFINITE);
            mClickableTipsView.addOnAttachStateChangeListener(this);
        }
        // A view can have only one parent, so it is detached from the previous holder before being
        // added here.
        CommonUtils.removeFromParent(mClickableTipsView);
        int height = DeviceUtils.dp2px(context, 100);
        int width = DeviceUtils.dp2px(context, 72);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        // Margins of minus half the height (-50dp for the 100dp view) cancel out when FrameLayout
        // centres the view vertically. They also add up to zero when a parent that wraps its
        // content measures its height, so the hint does not enlarge it.
        int marginTop = height / 2;
        params.topMargin = -marginTop;
        params.bottomMargin = -marginTop;
        params.rightMargin = DeviceUtils.dp2px(context, 30);
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        // Read before adding so an animation already running from the previous holder carries on
        // instead of being started again.
        boolean isAnimating = mClickableTipsView.isAnimating();
        DebugLogUtil.d(TAG, "showClickableTipsView isAnimating:" + isAnimating);
        parentView.addView(mClickableTipsView, params);
        if (!isAnimating) {
            mClickableTipsView.playAnimation();
        }
        mViewHolderId = viewHolderId;
    }

    /**
     * True only when the alive-day count is a positive power of two above the stored value: 8 days
     * with a stored 4 gives true, 6 days gives false, and once 8 is stored it stays false until
     * day 16.
     */
    public boolean checkAliveDaysCase() {
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        if (aliveDays > 0 && CommonUtils.isPowerOf2(aliveDays)) {
            int lastAliveDays = getSpLastAliveDays();
            DebugLogUtil.d(TAG, "checkAliveDaysCase lastAliveDays:" + lastAliveDays + ", aliveDays:" + aliveDays);
            return lastAliveDays < aliveDays;
        }
        return false;
    }

    public boolean equalsViewHolderId(int viewHolderId) {
        return viewHolderId == mViewHolderId;
    }

    public void handleClick(int viewHolderId, boolean isNeedRefresh) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        DebugLogUtil.d(TAG, "handleTips viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (mViewHolderId == viewHolderId) {
            removeClickableTipsView(viewHolderId, isNeedRefresh);
            // Only a click that refreshes stores the day count; other clicks hide the hint without
            // pushing back the next showing.
            if (isNeedRefresh) {
                setSpLastAliveDays(PrireRaStream.getInstance().getAliveDays());
            }
            mViewHolderId = -1;
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (mClickableTipsView != null) {
            boolean animating = mClickableTipsView.isAnimating();
            DebugLogUtil.d(TAG, "onViewAttachedToWindow isAnimating:" + animating);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (mClickableTipsView != null) {
            boolean animating = mClickableTipsView.isAnimating();
            DebugLogUtil.d(TAG, "onViewDetachedFromWindow isAnimating:" + animating);
            // Drop the view once its parent's screen is destroyed so that screen can be freed.
            Context parentContext = v.getParent() instanceof View ? ((View) v.getParent()).getContext() : null;
            if (v == mClickableTipsView && parentContext instanceof Activity
                    && ((Activity) parentContext).isDestroyed()) {
                // Clearing the id as well makes the next add build a new view, even for the same
                // holder.
                mClickableTipsView = null;
                mViewHolderId = -1;
            }
        }
    }

    public void removeClickableTipsView(int viewHolderId) {
        removeClickableTipsView(viewHolderId, false);
    }

    /**
     * Does nothing unless viewHolderId is the holder showing the hint. Without isNeedAnimation the
     * animation keeps running while detached, and the next add sees it as running and does not
     * restart it.
     */
    public void removeClickableTipsView(int viewHolderId, boolean isNeedAnimation) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        DebugLogUtil.d(TAG, "hideClickableTipsView viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (mViewHolderId != viewHolderId) {
            return;
        }
        if (mClickableTipsView != null) {
            if (isNeedAnimation) {
                mClickableTipsView.cancelAnimation();
            }
            CommonUtils.removeFromParent(mClickableTipsView);
            mViewHolderId = -1;
        }
    }
}
