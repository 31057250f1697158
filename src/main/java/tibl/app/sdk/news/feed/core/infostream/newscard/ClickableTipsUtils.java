/*
 * Shows a single looping Lottie hint view inside at most one view holder at a time, tracked by
 * mViewHolderId, where -1 means none. checkAliveDaysCase decides whether the hint is due from the
 * active-day count and the last count stored in preferences; addClickableTipsView attaches the
 * shared view, and handleClick or removeClickableTipsView detach it, with handleClick also able to
 * store the current count so the hint does not return for it. All calls go through one eagerly
 * created instance, and the attach listener drops the view once the activity holding it is
 * destroyed.
 */
package tibl.app.sdk.news.feed.core.infostream.newscard;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.f.f.f.f.a.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;

public class ClickableTipsUtils implements View.OnAttachStateChangeListener {
    private static String TAG = ClickableTipsUtils.class.getSimpleName();
    private int mViewHolderId = -1;
    @Nullable
    private LottieAnimationView mClickableTipsView;
    private static ClickableTipsUtils INSTANCE = new ClickableTipsUtils();
    private ClickableTipsUtils() {
    }

    /**
     * -1 means not loaded yet; getSpLastAliveDays reads the preference once and keeps it here, and
     * setSpLastAliveDays updates both copies.
     */
    private int mLastAliveDays = -1;

    public static ClickableTipsUtils getInstance() {
        return INSTANCE;
    }

    private int getSpLastAliveDays() {
        if (mLastAliveDays == -1) {
            // Defaults to 0 when nothing is stored, so any qualifying positive count shows the
            // hint the first time.
            mLastAliveDays = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getIntPreferences("clickable_tips_last_alive_days", 0);
        }
        return mLastAliveDays;
    }

    private void setSpLastAliveDays(int aliveDays) {
        mLastAliveDays = aliveDays;
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setIntPreferences("clickable_tips_last_alive_days", aliveDays);
    }

    /**
     * The hint is due only when the count is positive, accepted by CommonUtils.isPowerOf2 and
     * strictly greater than the stored count; for example, a stored 4 and a current 4 give false,
     * so after handleClick stores a value the hint stays off until a larger qualifying count
     * arrives.
     */
    public boolean checkAliveDaysCase() {
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        boolean showTips = false;
        if (aliveDays > 0 && CommonUtils.isPowerOf2(aliveDays)) {
            int lastAliveDays = getSpLastAliveDays();
            DebugLogUtil.d(TAG, "checkAliveDaysCase lastAliveDays:" + lastAliveDays + ", aliveDays:" + aliveDays);
            if (lastAliveDays < aliveDays) {
                showTips = true;
                //显示tips
            }
        }
        return showTips;
    }

    public void addClickableTipsView(Context context, int viewHolderId, FrameLayout parentView) {
        DebugLogUtil.d(TAG, "showClickableTipsView parentView:" + parentView + ", viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);

        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }

        if (mViewHolderId == viewHolderId) {   //相等说明已经显示了
            return;
        }
        if (mClickableTipsView == null) {
            // Built once with the application context and reused for every holder, so it is not
            // tied to any one activity's context.
            mClickableTipsView = new LottieAnimationView(context.getApplicationContext());
            mClickableTipsView.setImageAssetsFolder("images/");

            mClickableTipsView.setAnimation("smart_info_clickable_tips.json");
            mClickableTipsView.setRepeatCount(LottieDrawable.INFINITE);
            mClickableTipsView.addOnAttachStateChangeListener(this);
        }

        // The one shared view can have only one parent, so it is detached from the previous holder
        // before being added here.
        CommonUtils.removeFromParent(mClickableTipsView);

        int width = DeviceUtils.dp2px(context, 72);
        int height = DeviceUtils.dp2px(context, 100);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // Top and bottom margins are both minus half the height; for a 100 dp height at density 2
        // that is 200 px with margins of -100 px, and the equal margins keep the view centred
        // vertically.
        layoutParams.topMargin = -height/2;
        layoutParams.bottomMargin = layoutParams.topMargin;
        layoutParams.rightMargin = DeviceUtils.dp2px(context, 30);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

        // An animation already running is left alone; playAnimation is called only when it is not
        // running.
        boolean animating = mClickableTipsView.isAnimating();
        DebugLogUtil.d(TAG, "showClickableTipsView isAnimating:" + animating);
        parentView.addView(mClickableTipsView, layoutParams);

        if (!animating) {
            mClickableTipsView.playAnimation();
        }
        mViewHolderId = viewHolderId;
    }

    public boolean equalsViewHolderId(int viewHolderId) {
        return viewHolderId == this.mViewHolderId;
    }

    /**
     * Acts only for the holder currently showing the hint; with updateSp the animation is
     * cancelled and the current active-day count is stored, which turns checkAliveDaysCase false
     * for that count.
     */
    public void handleClick(int viewHolderId, boolean updateSp) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        DebugLogUtil.d(TAG, "handleTips viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (mViewHolderId == viewHolderId) {
            removeClickableTipsView(viewHolderId, updateSp);
            if (updateSp) {
                setSpLastAliveDays(PrireRaStream.getInstance().getAliveDays());
            }
            // Reset here even when the view was null and removeClickableTipsView left the id
            // untouched, so a later add for the same holder is not skipped.
            mViewHolderId = -1;
        }
    }

    public void removeClickableTipsView(int viewHolderId) {
        removeClickableTipsView(viewHolderId, false);
    }

    /**
     * Without handleClick the animation is not cancelled, so the next addClickableTipsView may
     * find it still running and not restart it.
     */
    public void removeClickableTipsView(int viewHolderId, boolean handleClick) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }

        DebugLogUtil.d(TAG, "hideClickableTipsView viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (mViewHolderId == viewHolderId) {
            if (mClickableTipsView != null) {
                if (handleClick) {
                    mClickableTipsView.cancelAnimation();
                }
                CommonUtils.removeFromParent(mClickableTipsView);
                mViewHolderId = -1;
            }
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
            // Clearing the reference and the holder id makes the next addClickableTipsView build a
            // fresh view for any holder.
            if (v == mClickableTipsView && parentContext instanceof Activity
                    && ((Activity) parentContext).isDestroyed()) {
                mClickableTipsView = null;
                mViewHolderId = -1;
            }
        }
    }
}
