/*
 * Singleton that shows one looping Lottie hint animation on at most one list item at a time,
 * tracked by mViewHolderId. addClickableTipsView builds the view lazily and moves it onto the
 * given parent. handleClick and removeClickableTipsView take it off only for that same item id.
 * checkAliveDaysCase reports when the hint is due: the alive-day count must be a power of two and
 * above the value in preferences. handleClick stores that value when the hint is closed. The add,
 * click and remove actions return early when PrireRaStream says clickable tips are unsupported.
 */
package tibl.f.f.f.f.infostream.newscard;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.f.f.f.f.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;

/**
 * @desc: 在视图上显示可点击提示的小动画
 */

public class ClickableTipsUtils implements View.OnAttachStateChangeListener {
    private static String TAG = "ClickableTipsUtils";

    /** 上次记录的存活天数 */
    private int mLastAliveDays = -1;
    /**
     * Null until the first add, and null again after the activity holding it is destroyed.
     */
    @Nullable
    private LottieAnimationView mClickableTipsView;

    /** 当前添加提示动画所在 item 的 id，-1 表示未添加 */
    private int mViewHolderId = -1;

    //单例模式
    private static ClickableTipsUtils INSTANCE = new ClickableTipsUtils();

    public static ClickableTipsUtils getInstance() {
        return INSTANCE;
    }

    private ClickableTipsUtils() {
    }

    private int getSpLastAliveDays() {
        // -1 means not yet read. Preferences default to 0, so with nothing stored the first read
        // caches 0.
        if (mLastAliveDays == -1) {
            mLastAliveDays = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getIntPreferences("clickable_tips_last_alive_days", 0);
        }
        return mLastAliveDays;
    }

    /**
     * Updates the in-memory cache and the stored preference together, so later reads skip
     * preferences.
     */
    private void setSpLastAliveDays(int lastAliveDays) {
        mLastAliveDays = lastAliveDays;
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setIntPreferences("clickable_tips_last_alive_days", lastAliveDays);
    }

    /** 在指定 item 的父布局上添加提示动画 */
    public void addClickableTipsView(Context context, int viewHolderId, FrameLayout parentView) {
        DebugLogUtil.d(TAG, "showClickableTipsView parentView:" + parentView + ", viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }

        //已在则不再添加
        if (mViewHolderId == viewHolderId) {
            return;
        }

        // Built once with the application context and reused for every item.
        if (mClickableTipsView == null) {
            mClickableTipsView = new LottieAnimationView(context.getApplicationContext());
            //设置动画文件存放文件夹 与 动画文件
            mClickableTipsView.setImageAssetsFolder("images/");
            mClickableTipsView.setAnimation("smart_info_clickable_tips.json");
            //无限重复播放动画
            mClickableTipsView.setRepeatCount(LottieDrawable.INFINITE);
            mClickableTipsView.addOnAttachStateChangeListener(this);
        }

        // A view can have only one parent, so it is detached from any previous item before
        // addView.
        CommonUtils.removeFromParent(mClickableTipsView);
        int imageHeight = DeviceUtils.dp2px(context, 100);
        int imageWidth = DeviceUtils.dp2px(context, 72);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageWidth, imageHeight);
        // Negative margins of half the height cancel its size in a FrameLayout's measurement
        // (100dp − 50dp − 50dp = 0), so it adds no height to a wrap-content parent and stays
        // vertically centred.
        params.topMargin = params.bottomMargin = -imageHeight / 2;
        params.rightMargin = DeviceUtils.dp2px(context, 30);
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

        // Read before re-adding, so an animation already running continues instead of restarting.
        boolean isAnimating = mClickableTipsView.isAnimating();
        DebugLogUtil.d(TAG, "showClickableTipsView isAnimating:" + isAnimating);

        //设置完LayoutParams后添加View
        parentView.addView(mClickableTipsView, params);

        //开始动画
        if (!isAnimating) {
            mClickableTipsView.playAnimation();
        }

        // Set last. A repeated call for the same item then hits the early return.
        mViewHolderId = viewHolderId;
    }

    /**
     * 存活天数大于0、是2的次方，且大于上次记录的天数时返回 true
     */
    public boolean checkAliveDaysCase() {
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        // For example, days 1, 2, 4 and 8 qualify but 3 does not. With a stored value of 4, day 8
        // returns true and day 4 returns false.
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

    public void handleClick(int viewHolderId, boolean isClosed) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }

        DebugLogUtil.d(TAG, "handleTips viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);

        if (mViewHolderId == viewHolderId) {
            //请注意顺序
            removeClickableTipsView(viewHolderId, isClosed);
            if (isClosed) {
                // Stored only when the hint is closed, so it is not due again until the next
                // higher power of two.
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
            // Otherwise the view and its item id are kept for reuse on the next add.
            if (v == mClickableTipsView && parentContext instanceof Activity
                    && ((Activity) parentContext).isDestroyed()) {
                mClickableTipsView = null;
                mViewHolderId = -1;
            }
        }
    }

    /** 从父View上移除提示动画，不取消动画 */
    public void removeClickableTipsView(int viewHolderId) {
        // Detaches the view but leaves the animation running.
        removeClickableTipsView(viewHolderId, false);
    }

    public void removeClickableTipsView(int viewHolderId, boolean isCancelAnimate) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }

        DebugLogUtil.d(TAG, "hideClickableTipsView viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);

        // Only the item currently holding the hint can remove it.
        if (mViewHolderId != viewHolderId) {
            return;
        }

        // The id is reset only when a view exists to remove.
        if (mClickableTipsView != null) {
            if (isCancelAnimate) {
                mClickableTipsView.cancelAnimation();
            }
            CommonUtils.removeFromParent(mClickableTipsView);
            mViewHolderId = -1;
        }
    }
}
