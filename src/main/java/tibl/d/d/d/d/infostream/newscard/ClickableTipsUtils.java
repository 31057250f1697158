/*
 * Shows one animated hand icon that prompts the user to tap a card, using a single Lottie view
 * that moves between card containers. addClickableTipsView places it in a holder's FrameLayout and
 * records that holder's id. handleClick and removeClickableTipsView act only for that same id, and
 * a successful click stores the current alive-day count in preferences. checkAliveDaysCase
 * compares against that stored count to decide whether the prompt is due. Adding, removing and
 * click handling all do nothing when the stream does not support the tips.
 */
package tibl.d.d.d.d.infostream.newscard;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.d.d.d.d.infostream.InfoStreamPreferences;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;

/**
 * 手(可点击的)提示引导用户点击，此类是单例
 */
public class ClickableTipsUtils implements View.OnAttachStateChangeListener {
    private static ClickableTipsUtils INSTANCE = new ClickableTipsUtils();
    private static String TAG = "ClickableTipsUtils";
    /**
     * Id of the holder currently hosting the icon, or -1 when none does. Every remove and click
     * call must match it.
     */
    private int mViewHolderId = -1;
    @Nullable
    private LottieAnimationView mClickableTipsView;
    /**
     * In-memory copy of the stored alive-day count. -1 means not yet read, and a missing
     * preference reads as 0.
     */
    private int mLastAliveDays = -1;

    private ClickableTipsUtils() {

    }

    public static ClickableTipsUtils getInstance() {
        return INSTANCE;
    }

    private int getSpLastAliveDays() {
        if (mLastAliveDays == -1) {
            InfoStreamPreferences preferences = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
            mLastAliveDays = preferences.getIntPreferences("clickable_tips_last_alive_days", 0);
        }
        return mLastAliveDays;
    }

    private void setSpLastAliveDays(int lastAliveDays) {
        mLastAliveDays = lastAliveDays;
        InfoStreamPreferences preferences = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
        preferences.setIntPreferences("clickable_tips_last_alive_days", mLastAliveDays);
    }

    /**
     * 添加手引导点击图标
     */
    public void addClickableTipsView(Context context, int viewHolderId, FrameLayout parentView) {
        DebugLogUtil.d(TAG, "showClickableTipsView parentView:" + parentView + ", viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);

        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        //已经是显示的不需要重复显示
        if (mViewHolderId == viewHolderId) {
            return;
        }
        if (mClickableTipsView == null) {
            // Built once with the application context because this singleton outlives any screen;
            // later calls only move it.
            mClickableTipsView = new LottieAnimationView(context.getApplicationContext());
            mClickableTipsView.setImageAssetsFolder("images/");
            mClickableTipsView.setAnimation("smart_info_clickable_tips.json");
            mClickableTipsView.setRepeatCount(LottieDrawable.INFINITE);
            mClickableTipsView.addOnAttachStateChangeListener(this);
        }
        // A view can have only one parent, so it is detached from any previous container before
        // being added.
        CommonUtils.removeFromParent(mClickableTipsView);
        int clickableTipsH = DeviceUtils.dp2px(context, 100);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DeviceUtils.dp2px(context, 72)
                , clickableTipsH);
        // The 100dp height gives margins of -50dp at top and bottom. These cancel out in centred
        // placement, and the icon adds no height when the FrameLayout sizes itself to its
        // children.
        layoutParams.topMargin = layoutParams.bottomMargin = -(clickableTipsH / 2);
        layoutParams.rightMargin = DeviceUtils.dp2px(context, 30);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        // Checked before adding, so an animation already running from a previous holder continues
        // instead of restarting.
        boolean isAnimating = mClickableTipsView.isAnimating();
        DebugLogUtil.d(TAG, "showClickableTipsView isAnimating:" + isAnimating);

        parentView.addView(mClickableTipsView, layoutParams);
        if (!isAnimating) {
            mClickableTipsView.playAnimation();
        }
        mViewHolderId = viewHolderId;
    }

    /**
     * 检测存活天数情况，
     * 1.存活天数为2^n
     * 2.存活天数比上一次点击存活天数大,即此存活天数未点击过
     */
    public boolean checkAliveDaysCase() {
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        // Due only on positive power-of-two day counts above the stored one. With stored 4, alive
        // 8 gives true. Alive 6 gives false because it is not a power of two, and alive 4 gives
        // false because it equals the stored count.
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
     * 处理点击事件
     */
    public void handleClick(int viewHolderId, boolean isSuccessClick) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }

        DebugLogUtil.d(TAG, "handleTips viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (mViewHolderId == viewHolderId) {
            // A successful click also cancels the animation and stores the current alive-day
            // count, so the prompt is not due again until a larger power of two.
            removeClickableTipsView(viewHolderId, isSuccessClick);
            if (isSuccessClick) {
                setSpLastAliveDays(PrireRaStream.getInstance().getAliveDays());
            }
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
                // Clearing both makes the next addClickableTipsView build a fresh view, even for
                // the same holder id.
                mClickableTipsView = null;
                mViewHolderId = -1;
            }
        }
    }

    /**
     * 移除手引导点击图标，不关闭动画
     */
    public void removeClickableTipsView(int viewHolderId) {
        removeClickableTipsView(viewHolderId, false);
    }

    /**
     * 移除手引导点击图标
     *
     * @param cancelAnimation 是否关闭动画
     */
    public void removeClickableTipsView(int viewHolderId, boolean cancelAnimation) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        DebugLogUtil.d(TAG, "hideClickableTipsView viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        // Calls from a holder that is not hosting the icon are ignored.
        if (mViewHolderId != viewHolderId) {
            return;
        }

        if (mClickableTipsView != null) {
            if (cancelAnimation) {
                mClickableTipsView.cancelAnimation();
            }
            CommonUtils.removeFromParent(mClickableTipsView);
            mViewHolderId = -1;
        }
    }
}
