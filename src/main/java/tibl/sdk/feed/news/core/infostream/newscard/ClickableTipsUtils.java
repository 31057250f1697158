/*
 * Shows one shared, endlessly looping Lottie tip over at most one list item at a time, which it
 * tracks by ViewHolder id, and hides it on click or on request. The single instance creates the
 * animation view lazily and reuses it by moving it between parents. checkAliveDaysCase lets a
 * caller show the tip when the app's alive-day count passes CommonUtils.isPowerOf2 and is above
 * the count last saved in preferences. handleClick with alpha saves the current count, so the same
 * count cannot qualify again. Adding, hiding and click handling all return early when
 * PrireRaStream.getSupportClickableTips() is false.
 */
package tibl.sdk.feed.news.core.infostream.newscard;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.f.f.f.f.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;

/**
 * 可拔插tips提示工具类
 */
public class ClickableTipsUtils implements View.OnAttachStateChangeListener {

    private static String TAG = "ClickableTipsUtils";

    /**
     * Created eagerly, so every list that uses the tip shares this state.
     */
    private static ClickableTipsUtils INSTANCE = new ClickableTipsUtils();

    @Nullable
    private LottieAnimationView mClickableTipsView; // 可拔插tips 提示动画

    private int mViewHolderId = -1; // 当前显示tips的ViewHolder id，-1表示没有

    /**
     * In-memory copy of the saved preference, so it is read from preferences at most once until
     * setSpLastAliveDays replaces it.
     */
    private int mLastAliveDays = -1; // 上次记录的app活跃天数，SP保存，-1表示未初始化
    private ClickableTipsUtils() {
    }

    public static ClickableTipsUtils getInstance() {
        return INSTANCE;
    }

    /**
     * SP获取上次记录的app活跃天数
     */
    private int getSpLastAliveDays() {
        // -1 marks the value as not yet loaded; a missing preference yields 0, so the first
        // positive alive-day count that qualifies is strictly greater.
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
     * 显示可拔插的tips提示
     */
    public void addClickableTipsView(Context context, int viewHolderId, FrameLayout parentView) {
        DebugLogUtil.d(TAG, "showClickableTipsView parentView:" + parentView + ", viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }

        // The tip is already on this holder, so re-adding it is skipped.
        if (mViewHolderId == viewHolderId) {
            return;
        }

        if (mClickableTipsView == null) {
            // Built from the application context because the one view outlives and moves between
            // screens.
            mClickableTipsView = new LottieAnimationView(context.getApplicationContext());
            mClickableTipsView.setImageAssetsFolder("images/");
            mClickableTipsView.setAnimation("smart_info_clickable_tips.json");
            mClickableTipsView.setRepeatCount(LottieDrawable.INFINITE);
            mClickableTipsView.addOnAttachStateChangeListener(this);
        }

        // A view can have only one parent, so it is detached from the previous holder before
        // addView.
        CommonUtils.removeFromParent(mClickableTipsView);

        int height = DeviceUtils.dp2px(context, 100);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DeviceUtils.dp2px(context, 72), height);
        // Top and bottom margins are each minus half the height, for example -50dp for the 100dp
        // view, and the view sits 30dp from the right edge, centred vertically.
        params.topMargin = params.bottomMargin = -height / 2;
        params.rightMargin = DeviceUtils.dp2px(context, 30);
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        // The animation state is read before addView, and s() is called only when it was not
        // already animating.
        boolean animating = mClickableTipsView.isAnimating();
        DebugLogUtil.d(TAG, "showClickableTipsView isAnimating:" + animating);
        parentView.addView(mClickableTipsView, params);
        if (!animating) {
            mClickableTipsView.s();
        }
        mViewHolderId = viewHolderId;
    }


    /**
     * 检查app活跃的天数，如果是2的幂且大于上次记录的天数，可以显示提示
     */
    public boolean checkAliveDaysCase() {
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        // A positive count that passes isPowerOf2 qualifies only if it is strictly above the saved
        // value. For example, saved 4 and today 8 returns true, while saved 8 and today 8 returns
        // false.
        if (aliveDays > 0 && CommonUtils.isPowerOf2(aliveDays)) {
            int lastAliveDays = getSpLastAliveDays();
            DebugLogUtil.d(TAG, "checkAliveDaysCase lastAliveDays:" + lastAliveDays + ", aliveDays:" + aliveDays);
            if (lastAliveDays < aliveDays) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断是否相同的viewHolderId
     */
    public boolean equalsViewHolderId(int viewHolderId) {
        return viewHolderId == mViewHolderId;
    }

    /**
     * 处理tips click 事件
     */
    public void handleClick(int viewHolderId, boolean alpha) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        DebugLogUtil.d(TAG, "handleTips viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        // Only the holder that shows the tip reacts. mViewHolderId is reset here as well because
        // removeClickableTipsView leaves it unchanged once the view has been dropped.
        if (mViewHolderId == viewHolderId) {
            removeClickableTipsView(viewHolderId, alpha);
            if (alpha) {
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
                mClickableTipsView = null;
                mViewHolderId = -1;
            }
        }
    }

    /**
     * Hides the tip without calling e() and without saving the alive-day count.
     */
    public void removeClickableTipsView(int viewHolderId) {
        removeClickableTipsView(viewHolderId, false);
    }

    /**
     * 隐藏可拔插的Tips
     */
    public void removeClickableTipsView(int viewHolderId, boolean alpha) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        DebugLogUtil.d(TAG, "hideClickableTipsView viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (mViewHolderId != viewHolderId) {
            return;
        }
        // When the view has been dropped there is nothing to detach, and mViewHolderId is left as
        // it is.
        if (mClickableTipsView != null) {
            if (alpha) {
                // e() is called only when alpha is true, and before the view is detached.
                mClickableTipsView.e();
            }
            CommonUtils.removeFromParent(mClickableTipsView);
            mViewHolderId = -1;
        }
    }
}
