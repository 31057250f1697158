/*
 * Shows one looping Lottie hint animation on at most one list item at a time, tracked by
 * ViewHolder id in a process-wide singleton. checkAliveDaysCase allows the hint when the
 * active-day count is positive, passes CommonUtils.isPowerOf2 and is greater than the count saved
 * at the last click. addClickableTipsView moves the single shared animation view into the given
 * parent and remembers the holder id. handleClick and removeClickableTipsView remove it only for
 * that id, and a click also saves the current day count. Adding, handling and removing all return
 * early when clickable tips are not supported.
 */
package ticl.sdk.core.lib.base.app.infostream.newscard;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.system.webview.common.util.DeviceUtils;

import ticl.h.h.h.h.a.infostream.InfoStreamPreferences;
import ticl.h.h.h.h.a.infostream.PrireRaStream;
import ticl.sdk.core.lib.base.app.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;

public class ClickableTipsUtils implements View.OnAttachStateChangeListener {

    private static String TAG = "ClickableTipsUtils";

    private static ClickableTipsUtils INSTANCE = new ClickableTipsUtils();

    @Nullable
    private LottieAnimationView mClickableTipsView;

    /**
     * 当前显示提示动图的ViewHolder Id，-1 表示未显示
     */
    private int mViewHolderId = -1;

    /**
     * In-memory copy of the saved day count; -1 means it has not yet been read from preferences,
     * where a missing value reads as 0.
     */
    private int mLastAliveDays = -1;


    private ClickableTipsUtils() {

    }

    public static ClickableTipsUtils getInstance() {
        return INSTANCE;
    }


    /**
     * 获取上次记录的活跃天数
     */
    private int getSpLastAliveDays() {
        if (mLastAliveDays == -1) {
            mLastAliveDays = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getIntPreferences("clickable_tips_last_alive_days", 0);
        }
        return mLastAliveDays;
    }

    /**
     * 记录活跃天数
     */
    private void setSpLastAliveDays(int days) {
        // Memory and preferences are updated together, so getSpLastAliveDays keeps returning the
        // new value without reading preferences again.
        mLastAliveDays = days;
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setIntPreferences("clickable_tips_last_alive_days", days);
    }

    /**
     * 显示可点击提示动图
     *
     * @param viewHolderId 要显示动图的ViewHolder Id，与当前 {@link #mViewHolderId} 相同时不再重复添加
     */
    public void addClickableTipsView(final Context context, int viewHolderId, final FrameLayout parentView) {
        DebugLogUtil.d(TAG, "showClickableTipsView parentView:" + parentView + ", viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        // The same id means the hint is already on that holder, so it is not added again.
        if (mViewHolderId == viewHolderId) {
            return;
        }

        if (mClickableTipsView == null) {
            // Built once from the application context and then reused for every holder; the repeat
            // count of -1 makes it loop.
            mClickableTipsView = new LottieAnimationView(context.getApplicationContext());
            mClickableTipsView.setImageAssetsFolder("images/");
            mClickableTipsView.setAnimation("smart_info_clickable_tips.json");
            mClickableTipsView.setRepeatCount(-1);
            mClickableTipsView.addOnAttachStateChangeListener(this);
        }
        // A view can have only one parent, so it is detached from the previous holder first;
        // addView would throw otherwise.
        CommonUtils.removeFromParent(mClickableTipsView);
        int h = DeviceUtils.dp2px(context, 100);
        int w = DeviceUtils.dp2px(context, 72);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
        // With h of 100dp, the top and bottom margins are each -50dp, so the view need not fit
        // into the parent's height while staying centered vertically at the right.
        lp.topMargin = lp.bottomMargin = -h / 2;
        lp.rightMargin = DeviceUtils.dp2px(context, 30);
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        // Read before the view is added; s() is called below only when this is false.
        boolean isAnimating = mClickableTipsView.l();
        DebugLogUtil.d(TAG, "showClickableTipsView isAnimating:" + isAnimating);
        parentView.addView(mClickableTipsView, lp);

        if (!isAnimating) {
            mClickableTipsView.s();
        }

        this.mViewHolderId = viewHolderId;
    }

    /**
     * 检查满足显示条件的活跃天数
     *
     * @return 活跃天数为2的幂且大于上次记录的天数时返回true
     */
    public boolean checkAliveDaysCase() {
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        // Zero or negative counts never qualify; a count of 8 that passes isPowerOf2 qualifies
        // after a saved 4 but not after a saved 8.
        if (aliveDays > 0 && CommonUtils.isPowerOf2(aliveDays)) {
            int sp = getSpLastAliveDays();
            DebugLogUtil.d(TAG, "checkAliveDaysCase lastAliveDays:" + sp + ", aliveDays:" + aliveDays);
            if (sp < aliveDays) {
                return true;
            }
        }
        return false;
    }


    /**
     * @return 与当前显示动图的ViewHolder Id相同时返回true
     */
    public boolean equalsViewHolderId(int viewHolderId) {
        return viewHolderId == mViewHolderId;
    }

    /**
     * 处理点击：移除提示动图，点击时记录当前活跃天数
     */
    public void handleClick(int viewHolderId, boolean isClick) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        DebugLogUtil.d(TAG, "handleTips viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        // Only the holder showing the hint is handled, and the id is reset even when no view
        // exists.
        if (mViewHolderId == viewHolderId) {
            removeClickableTipsView(viewHolderId, isClick);
            if (isClick) {
                // Saving the current count makes checkAliveDaysCase return false until the count
                // reaches a larger value.
                setSpLastAliveDays(PrireRaStream.getInstance().getAliveDays());
            }
            mViewHolderId = -1;
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (mClickableTipsView != null) {
            boolean isAnimating = mClickableTipsView.l();
            DebugLogUtil.d(TAG, "onViewAttachedToWindow isAnimating:" + isAnimating);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (mClickableTipsView != null) {
            boolean isAnimating = mClickableTipsView.l();
            DebugLogUtil.d(TAG, "onViewDetachedFromWindow isAnimating:" + isAnimating);
            // Drop the view once its parent's screen is destroyed so that screen can be freed.
            Context parentContext = v.getParent() instanceof View ? ((View) v.getParent()).getContext() : null;
            // Once the parent's Activity is destroyed, both fields are reset, so the next
            // addClickableTipsView builds a new view for any id, including the old one.
            if (v == mClickableTipsView && parentContext instanceof Activity
                    && ((Activity) parentContext).isDestroyed()) {
                mClickableTipsView = null;
                mViewHolderId = -1;
            }
        }
    }

    /**
     * 移除提示动图
     */
    public void removeClickableTipsView(int viewHolderId) {
        // Same as a removal that was not caused by a click.
        removeClickableTipsView(viewHolderId, false);
    }

    /**
     * 移除提示动图
     */
    public void removeClickableTipsView(int viewHolderId, boolean isClick) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        DebugLogUtil.d(TAG, "hideClickableTipsView viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        // A mismatched id leaves the hint where it is.
        if (mViewHolderId != viewHolderId) {
            return;
        }
        if (mClickableTipsView != null) {
            if (isClick) {
                mClickableTipsView.e();
            }
            CommonUtils.removeFromParent(mClickableTipsView);
            mViewHolderId = -1;
        }
    }
}
