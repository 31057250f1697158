/*
 * Singleton that shows one looping Lottie hint on at most one list item at a time, identified by a
 * view-holder id. addClickableTipsView moves the shared view into the given FrameLayout and
 * records the id. handleClick and removeClickableTipsView take it down only when the id matches,
 * and handleClick with isSwitch also stores the current alive-day count. checkAliveDaysCase
 * reports the hint as due on positive power-of-two alive-day values above the stored one. The
 * attach listener drops the view once its parent Activity is destroyed.
 */
package ticl.h.h.h.h.infostream.newscard;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.system.webview.common.util.DeviceUtils;

import ticl.h.h.h.h.infostream.InfoStreamPreferences;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;

/**
 * 可点击的Tips功能
 */
public class ClickableTipsUtils implements View.OnAttachStateChangeListener {
    private static String TAG = "ClickableTipsUtils";
    private static ClickableTipsUtils INSTANCE = new ClickableTipsUtils();
    @Nullable
    private LottieAnimationView mClickableTipsView;
    /**
     * -1 means no list item currently holds the tips view.
     */
    private int mViewHolderId = -1;
    /**
     * Cached copy of the stored preference; -1 means it has not been read yet.
     */
    private int mLastAliveDays = -1;

    public static ClickableTipsUtils getInstance() {
        return INSTANCE;
    }

    private ClickableTipsUtils() {

    }

    private int getSpLastAliveDays() {
        // Read lazily once; the default of 0 lets day 1 qualify on a fresh install.
        if (mLastAliveDays == -1) {
            mLastAliveDays = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                    .getIntPreferences("clickable_tips_last_alive_days", 0);
        }
        return mLastAliveDays;
    }

    private void setSpLastAliveDays(int lastAliveDays) {
        // Memory and preference are updated together, so later reads skip storage.
        mLastAliveDays = lastAliveDays;
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .setIntPreferences("clickable_tips_last_alive_days", lastAliveDays);
    }

    public void addClickableTipsView(final Context context, final int viewHolderId, final FrameLayout parentView) {
        DebugLogUtil.d(TAG, "showClickableTipsView parentView:" + parentView + ", viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        // Already shown on this item, so re-adding is skipped.
        if (mViewHolderId == viewHolderId) {
            return;
        }
        // Created once with the application context. Later calls reuse the view and use their
        // context only for dp conversion.
        if (mClickableTipsView == null) {
            mClickableTipsView = new LottieAnimationView(context.getApplicationContext());
            mClickableTipsView.setImageAssetsFolder("images/");
            mClickableTipsView.setAnimation("smart_info_clickable_tips.json");
            // 无限循环
            mClickableTipsView.setRepeatCount(-1);
            mClickableTipsView.addOnAttachStateChangeListener(this);
        }
        // A view can have only one parent, so it is detached from any previous item before
        // addView.
        CommonUtils.removeFromParent(mClickableTipsView);
        final int tipsWidth = DeviceUtils.dp2px(context, 72);
        final int tipsHeight = DeviceUtils.dp2px(context, 100);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(tipsWidth, tipsHeight);
        // FrameLayout vertical centering cancels equal top and bottom margins. Subtracting the
        // full height in margins means the tip adds nothing to a wrap-content parent's measured
        // height.
        lp.topMargin = lp.bottomMargin = -tipsHeight / 2;
        lp.rightMargin = DeviceUtils.dp2px(context, 30);
        lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        // Checked before attaching. s() is called only when the view was not animating beforehand.
        boolean isAnimating = mClickableTipsView.isAnimating();
        DebugLogUtil.d(TAG, "showClickableTipsView isAnimating:" + isAnimating);
        parentView.addView(mClickableTipsView, lp);
        if (!isAnimating) {
            mClickableTipsView.s();
        }
        // Recorded last, so the early returns leave the previous id in place.
        mViewHolderId = viewHolderId;
    }

    /**
     * 检测用户活跃度是否需要弹出可点击的Tips
     */
    public boolean checkAliveDaysCase() {
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        // Example: days 4 with stored 2 returns true, days 4 with stored 4 returns false, and days
        // 6 fails the CommonUtils.isPowerOf2 check.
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

    public void handleClick(int viewHolderId, boolean isSwitch) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        DebugLogUtil.d(TAG, "handleTips viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (mViewHolderId == viewHolderId) {
            // isSwitch is passed as isUserClicked.
            removeClickableTipsView(viewHolderId, isSwitch);
            if (isSwitch) {
                // Storing today's count keeps checkAliveDaysCase false until a larger qualifying
                // day is reached.
                setSpLastAliveDays(PrireRaStream.getInstance().getAliveDays());
            }
            // Also covers the case where the view was null and removeClickableTipsView left the id
            // set.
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
            // Only the shared view is dropped, and only when its parent's context is an already
            // destroyed Activity; resetting the id lets the next add build a fresh view.
            if (v == mClickableTipsView && parentContext instanceof Activity
                    && ((Activity) parentContext).isDestroyed()) {
                mClickableTipsView = null;
                mViewHolderId = -1;
            }
        }
    }

    /**
     * Treated as a non-user removal, so e() is not called.
     */
    public void removeClickableTipsView(int viewHolderId) {
        removeClickableTipsView(viewHolderId, false);
    }

    public void removeClickableTipsView(int viewHolderId, boolean isUserClicked) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        DebugLogUtil.d(TAG, "hideClickableTipsView viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        // A holder whose id does not match cannot remove another holder's tip.
        if (mViewHolderId != viewHolderId) {
            return;
        }
        if (mClickableTipsView != null) {
            if (isUserClicked) {
                // e() runs only for user clicks, before the view is detached.
                mClickableTipsView.e();
            }
            CommonUtils.removeFromParent(mClickableTipsView);
            // The id is reset only when a view existed.
            mViewHolderId = -1;
        }
    }
}
