/*
 * Shows one looping Lottie hint over a single list item at a time and remembers, by alive-day
 * count, when the user last dismissed it. A single instance owns one animation view, created
 * lazily and moved between parents. mViewHolderId names the holder showing it, with -1 meaning
 * none. checkAliveDaysCase decides whether the hint is due and addClickableTipsView places it.
 * handleClick or removeClickableTipsView takes it off, and handleClick can also persist the day
 * count. addClickableTipsView, handleClick and removeClickableTipsView do nothing when clickable
 * tips are not supported.
 */
package ticl.lib.smart.system.sdk.infostream.newscard;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.smart.system.webview.common.util.DeviceUtils;

import ticl.c.c.c.c.infostream.InfoStreamPreferences;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.lib.smart.system.sdk.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;

/**
 * 可点击提示语
 */
public class ClickableTipsUtils implements View.OnAttachStateChangeListener {
    private static String TAG = "ClickableTipsUtils";
    private static ClickableTipsUtils INSTANCE = new ClickableTipsUtils();
    private int mViewHolderId = -1;// 添加 Tips View 的ViewHolder
    /**
     * Cached copy of the stored day count; -1 means it has not been read from preferences yet.
     */
    private int mLastAliveDays = -1;
    @Nullable
    private LottieAnimationView mClickableTipsView;

    private ClickableTipsUtils() {
    }

    public static ClickableTipsUtils getInstance() {
        return INSTANCE;
    }

    private int getSpLastAliveDays() {
        // Reads the preference only on first use, defaulting to 0, so any positive power of two
        // qualifies until a dismissal is stored.
        if (mLastAliveDays == -1) {
            mLastAliveDays = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getIntPreferences("clickable_tips_last_alive_days", 0);
        }
        return mLastAliveDays;
    }

    private void setSpLastAliveDays(int aliveDays) {
        mLastAliveDays = aliveDays;
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setIntPreferences("clickable_tips_last_alive_days", aliveDays);
    }

    /**
     * 添加可点击提示语
     *
     * @param context
     * @param viewHolderId
     * @param parentView
     */
    public void addClickableTipsView(Context context, int viewHolderId, FrameLayout parentView) {
        DebugLogUtil.d(TAG, "showClickableTipsView parentView:" + parentView + ", viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        // Nothing to do when this holder already shows the hint.
        if (mViewHolderId == viewHolderId) {
            return;
        }
        if (mClickableTipsView == null) {
            // Built with the application context so one view can move between screens.
            mClickableTipsView = new LottieAnimationView(context.getApplicationContext());
            mClickableTipsView.setImageAssetsFolder("images/");
            mClickableTipsView.setAnimation("smart_info_clickable_tips.json");
            mClickableTipsView.setRepeatCount(LottieDrawable.INFINITE);
            mClickableTipsView.addOnAttachStateChangeListener(this);
        }
        // A view can have only one parent, so it is first removed from wherever it was shown
        // before.
        CommonUtils.removeFromParent(mClickableTipsView);
        int width = DeviceUtils.dp2px(context, 72);
        int height = DeviceUtils.dp2px(context, 100);
        int rightMargin = DeviceUtils.dp2px(context, 30);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // Top and bottom margins are minus half the height, -50dp each for the 100dp view, so
        // together they offset the view's full height.
        layoutParams.topMargin = -(height / 2);
        layoutParams.bottomMargin = -(height / 2);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = rightMargin;
        boolean isAnimating = mClickableTipsView.isAnimating();
        DebugLogUtil.d(TAG, "showClickableTipsView isAnimating:" + isAnimating);
        parentView.addView(mClickableTipsView, layoutParams);
        // An animation still running from the previous parent is not restarted.
        if (!isAnimating) {
            mClickableTipsView.playAnimation();
        }
        // Recorded last, so the early returns above leave the owner unchanged.
        mViewHolderId = viewHolderId;
    }

    /**
     * 检查可点击提示语AliveDay
     *
     * @return
     */
    public boolean checkAliveDaysCase() {
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        boolean isOK = false;
        // The hint is due on positive power-of-two alive days later than the stored one. With 2
        // stored, day 4 qualifies and day 6 does not; once day 4 is stored, the next chance is day
        // 8.
        if (aliveDays > 0 && CommonUtils.isPowerOf2(aliveDays)) {
            int lastAliveDays = getSpLastAliveDays();
            DebugLogUtil.d(TAG, "checkAliveDaysCase lastAliveDays:" + lastAliveDays + ", aliveDays:" + aliveDays);
            if (lastAliveDays < aliveDays) {
                isOK = true;
            }
        }
        return isOK;
    }

    /**
     * 判断当前区块对应的 ViewHolderId 是否和外部传对内部的 ViewHolderId 相同
     *
     * @param viewHolderId
     * @return
     */
    public boolean equalsViewHolderId(int viewHolderId) {
        return viewHolderId == mViewHolderId;
    }

    /**
     * 处理关闭提示语操作
     *
     * @param viewHolderId 操作对象
     * @param needAnim     是否取消动画并记录活跃天数
     */
    public void handleClick(int viewHolderId, boolean needAnim) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        DebugLogUtil.d(TAG, "handleTips viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        // Clicks on any other holder are ignored.
        if (mViewHolderId == viewHolderId) {
            removeClickableTipsView(viewHolderId, needAnim);
            // Saving the current day count makes checkAliveDaysCase false until a larger power of
            // two is reached.
            if (needAnim) {
                int aliveDays = PrireRaStream.getInstance().getAliveDays();
                setSpLastAliveDays(aliveDays);
            }
            // Cleared here as well, since the removal above keeps the id when the view is already
            // gone.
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
            if (v == mClickableTipsView && parentContext instanceof Activity
                    && ((Activity) parentContext).isDestroyed()) {
                mClickableTipsView = null;
                mViewHolderId = -1;
            }
        }
    }

    /**
     * 移除提示语【提供给外部的接口方法】
     *
     * @param viewHolderId
     */
    public void removeClickableTipsView(int viewHolderId) {
        // Removes without cancelling the animation and without touching the stored day count.
        removeClickableTipsView(viewHolderId, false);
    }

    /**
     * 移除提示语
     *
     * @param viewHolderId 操作对象
     * @param needAnim     是否取消动画
     */
    public void removeClickableTipsView(int viewHolderId, boolean needAnim) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        DebugLogUtil.d(TAG, "hideClickableTipsView viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (mViewHolderId != viewHolderId) {
            return;
        }
        if (mClickableTipsView != null) {
            if (needAnim) {
                // The animation keeps running after a plain removal, which lets
                // addClickableTipsView skip playAnimation on the next placement.
                mClickableTipsView.cancelAnimation();
            }
            CommonUtils.removeFromParent(mClickableTipsView);
            mViewHolderId = -1;
        }
    }
}
