/*
 * Manages one shared Lottie "clickable" hint that is attached to at most one feed view holder at a
 * time. mViewHolderId records which holder owns it, with -1 meaning none. addClickableTipsView
 * places and starts the hint, and removeClickableTipsView or handleClick takes it down.
 * checkAliveDaysCase compares the current alive-days count with the value handleClick last saved
 * to preferences. Every public show or hide path does nothing while PrireRaStream reports the
 * feature unsupported.
 */
package sdk.news.feed.core.lib.app.infostream.newscard;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.f.f.f.f.a.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.news.feed.core.lib.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;

public class ClickableTipsUtils implements View.OnAttachStateChangeListener {
    private static String TAG = "ClickableTipsUtils";
    private static ClickableTipsUtils INSTANCE = new ClickableTipsUtils();
    @Nullable
    private LottieAnimationView mClickableTipsView; // 可点击的提示动画
    /**
     * Holder that currently owns the hint; calls carrying any other id are ignored by the remove
     * and click paths.
     */
    private int mViewHolderId = -1; // ViewHolder对象的 id
    /**
     * In-memory copy of the stored value; -1 means preferences have not been read yet, and the
     * stored default is 0.
     */
    private int mLastAliveDays = -1; // 保存上次生效天数

    public static ClickableTipsUtils getInstance() {
        return INSTANCE;
    }

    private ClickableTipsUtils() {
    }

    private int getSpLastAliveDays() {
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
     * 增加可点击的提示动画显示
     */
    public void addClickableTipsView(Context context, int viewHolderId, FrameLayout parentView) {
        // Adding again for the current owner is a no-op. For a new holder, the single view moves
        // out of its old parent.
        DebugLogUtil.d(TAG, "showClickableTipsView parentView:" + parentView + ", viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        boolean supportClickableTips = PrireRaStream.getSupportClickableTips();
        if (!supportClickableTips) {
            return;
        }
        if (mViewHolderId == viewHolderId) {
            return;
        }
        // The animation view is created lazily and reused for every later holder of the same context.
        if (mClickableTipsView != null && mClickableTipsView.getContext() != context) {
            mClickableTipsView.removeOnAttachStateChangeListener(this);
            CommonUtils.removeFromParent(mClickableTipsView);
            mClickableTipsView = null;
        }
        if (mClickableTipsView == null) {
            mClickableTipsView = new LottieAnimationView(context);
            mClickableTipsView.setImageAssetsFolder("images/");
            mClickableTipsView.setAnimation("smart_info_clickable_tips.json");
            // -1 makes the animation loop until it is removed.
            mClickableTipsView.setRepeatCount(-1); // 循环播放
            mClickableTipsView.addOnAttachStateChangeListener(this);
        }
        CommonUtils.removeFromParent(mClickableTipsView);
        int height = DeviceUtils.dp2px(context, 100);
        int width = DeviceUtils.dp2px(context, 72);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        // Each vertical margin is minus half the height, so for 100dp that is 100 - 50 - 50 = 0,
        // and the hint adds nothing to the parent's measured height.
        params.topMargin = params.bottomMargin = -height / 2;
        params.rightMargin = DeviceUtils.dp2px(context, 30);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        boolean isAnimating = mClickableTipsView.isAnimating();
        DebugLogUtil.d(TAG, "showClickableTipsView isAnimating:" + isAnimating);
        parentView.addView(mClickableTipsView, params);
        // s() is called only when the shared view is not already animating, so moving the view
        // between holders does not restart it.
        if (!isAnimating) {
            mClickableTipsView.s();
        }
        mViewHolderId = viewHolderId;
    }

    /**
     * Returns true only for a positive count that CommonUtils.isPowerOf2 accepts and that is above
     * the stored count. With a stored 2, a count of 4 passes; once 4 is saved, it fails until 8.
     */
    public boolean checkAliveDaysCase() {
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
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
     * Ignores clicks from other holders. When isShouldShow is true, the current alive-days count
     * is saved, which keeps checkAliveDaysCase false until a larger qualifying count.
     */
    public void handleClick(int viewHolderId, boolean isShouldShow) {
        boolean supportClickableTips = PrireRaStream.getSupportClickableTips();
        if (!supportClickableTips) {
            return;
        }
        DebugLogUtil.d(TAG, "handleTips viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (mViewHolderId != viewHolderId) {
            return;
        }
        removeClickableTipsView(viewHolderId, isShouldShow); // 隐藏
        // 存储下这次消除的天数
        if (isShouldShow) {
            int aliveDays = PrireRaStream.getInstance().getAliveDays();
            setSpLastAliveDays(aliveDays);
        }
        // Cleared here even if the view was already null, whereas removeClickableTipsView only
        // clears it when a view exists.
        mViewHolderId = -1;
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
            // Forgetting the view when its parent's activity is destroyed stops the singleton from
            // holding that screen; the next add builds a new view.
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
     * e() runs only when isShouldShow is true. The view is detached either way, but it is kept for
     * reuse.
     */
    public void removeClickableTipsView(int viewHolderId, boolean isShouldShow) {
        boolean supportClickableTips = PrireRaStream.getSupportClickableTips();
        if (!supportClickableTips) {
            return;
        }
        DebugLogUtil.d(TAG, "hideClickableTipsView viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (mViewHolderId != viewHolderId) {
            return;
        }
        if (mClickableTipsView != null) {
            if (isShouldShow) {
                mClickableTipsView.e();
            }
            CommonUtils.removeFromParent(mClickableTipsView);
            mViewHolderId = -1;
        }
    }

}
