/*
 * Shows one looping Lottie hint animation on at most one feed item at a time, through a single
 * process-wide instance. mViewHolderId records the owning holder, with -1 meaning none.
 * addClickableTipsView moves the one shared view into the given parent, while handleClick and
 * removeClickableTipsView take it off only when called for that owner. checkAliveDaysCase says
 * whether a hint is due, and a followed click saves the current alive-day count so that milestone
 * does not trigger again. The getSupportClickableTips switch gates adding, clicking and removing.
 */
package tibl.e.e.e.e.a.infostream.newscard;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.e.e.e.e.a.infostream.InfoStreamPreferences;
import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.embedded.sdk.lib.core.feed.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;

public class ClickableTipsUtils implements View.OnAttachStateChangeListener {

    private static String TAG = "ClickableTipsUtils";
    /**
     * 上次处理提示时的活跃天数，存在本地
     */
    private int mLastAliveDays = -1;
    private static ClickableTipsUtils INSTANCE = new ClickableTipsUtils();
    @Nullable
    private LottieAnimationView mClickableTipsView;
    /**
     * Id of the holder currently showing the view, or -1 for none.
     */
    private int mViewHolderId = -1;

    private ClickableTipsUtils() {

    }

    public static ClickableTipsUtils getInstance() {
        return INSTANCE;
    }

    private int getSpLastAliveDays() {
        if(mLastAliveDays == -1) {
            mLastAliveDays = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getIntPreferences("clickable_tips_last_alive_days", 0);
        }
        return mLastAliveDays;
    }

    private void setSpLastAliveDays(int days) {
        mLastAliveDays = days;
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setIntPreferences("clickable_tips_last_alive_days", days);
    }

    /**
     * Returns early if this holder already owns the view. The view is built once with the
     * application context and then reused, so it is first detached from any earlier parent. It is
     * 72dp by 100dp, placed 30dp from the right and centred vertically, with top and bottom
     * margins of minus 50dp each.
     */
    public void addClickableTipsView(Context context, int viewHolderId, FrameLayout parentView) {
        DebugLogUtil.d(TAG, "showClickableTipsView parentView:" + parentView + ", viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        if (mViewHolderId == viewHolderId) {
            return;
        }

        if(mClickableTipsView == null) {
            mClickableTipsView = new LottieAnimationView(context.getApplicationContext());
            mClickableTipsView.setImageAssetsFolder("images/");
            mClickableTipsView.setAnimation("smart_info_clickable_tips.json");
            // -1 makes the animation repeat indefinitely.
            mClickableTipsView.setRepeatCount(-1);
            mClickableTipsView.addOnAttachStateChangeListener(this);
        }
        CommonUtils.removeFromParent(mClickableTipsView);
        FrameLayout.LayoutParams layoutParams;
        int dp100 = DeviceUtils.dp2px(context, 100);
        layoutParams = new FrameLayout.LayoutParams(
                DeviceUtils.dp2px(context, 72), dp100);
        layoutParams.topMargin = -dp100 / 2;
        layoutParams.bottomMargin = -dp100 / 2;
        layoutParams.rightMargin = DeviceUtils.dp2px(context, 30);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        boolean animating = mClickableTipsView.l();
        DebugLogUtil.d(TAG, "showClickableTipsView isAnimating:" + animating);
        parentView.addView(mClickableTipsView, layoutParams);
        if(!animating) {
            mClickableTipsView.s();
        }

        mViewHolderId = viewHolderId;
    }

    /**
     * Only reads the stored value and never writes it. Returns true when alive days is a positive
     * power of two above the stored count. For example, 8 with 4 stored gives true, 8 with 8
     * stored gives false, and 6 gives false whatever is stored.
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
     * Acts only for the owning holder. isFollowed decides both the end-animation flag and whether
     * the current alive days are recorded.
     */
    public void handleClick(int viewHolderId, boolean isFollowed) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        DebugLogUtil.d(TAG, "handleTips viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (mViewHolderId == viewHolderId) {
            removeClickableTipsView(viewHolderId, isFollowed);
            if (isFollowed) {
                setSpLastAliveDays(PrireRaStream.getInstance().getAliveDays());
            }
            mViewHolderId = -1;
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (mClickableTipsView != null) {
            boolean animating = mClickableTipsView.l();
            DebugLogUtil.d(TAG, "onViewAttachedToWindow isAnimating:" + animating);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (mClickableTipsView != null) {
            boolean animating = mClickableTipsView.l();
            DebugLogUtil.d(TAG, "onViewDetachedFromWindow isAnimating:" + animating);
            // Drop the view once its parent's screen is destroyed so that screen can be freed.
            Context parentContext = v.getParent() instanceof View ? ((View) v.getParent()).getContext() : null;
            // The view is dropped only when it is the view detaching and its parent's context is a
            // destroyed Activity; in every other case it is kept for reuse.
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
     * Does nothing for a holder that does not own the view; the owner id is cleared only when a
     * view exists.
     */
    public void removeClickableTipsView(int viewHolderId, boolean playEndAnim) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        DebugLogUtil.d(TAG, "hideClickableTipsView viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (mViewHolderId != viewHolderId) {
            return;
        }
        if (mClickableTipsView != null) {
            if(playEndAnim) {
                mClickableTipsView.e();
            }
            CommonUtils.removeFromParent(mClickableTipsView);
            mViewHolderId = -1;
        }
    }
}
