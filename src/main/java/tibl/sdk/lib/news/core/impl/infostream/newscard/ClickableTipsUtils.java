/*
 * Shows one shared Lottie hint animation over at most one list item at a time, identified by a
 * view-holder id, and removes it when that item is clicked or hidden. The singleton keeps the
 * animation view and the current id: addClickableTipsView moves the view into a new parent, while
 * handleClick and removeClickableTipsView act only for the matching id. checkAliveDaysCase passes
 * when alive days is a power of two above the last value stored by handleClick.
 * addClickableTipsView, handleClick and removeClickableTipsView do nothing when PrireRaStream
 * reports the feature unsupported.
 */
package tibl.sdk.lib.news.core.impl.infostream.newscard;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamPreferences;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;

public class ClickableTipsUtils implements View.OnAttachStateChangeListener {
    private static String TAG = "ClickableTipsUtils";
    private static ClickableTipsUtils INSTANCE = new ClickableTipsUtils();
    /**
     * -1 means no item currently holds the hint view.
     */
    private int mViewHolderId = -1;

    /**
     * -1 means the stored value has not been read yet; getSpLastAliveDays loads it on first use.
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
        if (mLastAliveDays == -1) {
            mLastAliveDays = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getIntPreferences("clickable_tips_last_alive_days", 0);
        }
        return mLastAliveDays;
    }

    /**
     * Updates the in-memory copy and the preference together so later reads need no preference
     * lookup.
     */
    private void setSpLastAliveDays(int dayNum) {
        mLastAliveDays = dayNum;
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setIntPreferences("clickable_tips_last_alive_days", dayNum);
    }

    /**
     * 添加可点击的Tips
     */
    public void addClickableTipsView(Context context, int viewHolderId, FrameLayout parentView) {

        DebugLogUtil.d(TAG, "showClickableTipsView parentView:" + parentView + ", viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);

        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }
        // 如果是当前的view,则跳过
        if (mViewHolderId == viewHolderId) {
            return;
        }
        if (mClickableTipsView == null) {
            // The view is created once and reused across items, built from the application context
            // rather than the caller's context.
            mClickableTipsView = new LottieAnimationView(context.getApplicationContext());
            mClickableTipsView.setImageAssetsFolder("images/");
            mClickableTipsView.setAnimation("smart_info_clickable_tips.json");
            // A repeat count of -1 makes Lottie loop the animation without end.
            mClickableTipsView.setRepeatCount(-1);
            mClickableTipsView.addOnAttachStateChangeListener(this);
        }
        // The view must leave its old parent first, because addView throws when a view already has
        // a parent.
        CommonUtils.removeFromParent(mClickableTipsView);
        int viewHeight = DeviceUtils.dp2px(context, 100);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(DeviceUtils.dp2px(context, 72), viewHeight);
        // Negative margins of half the height keep the parent's height from shrinking the view;
        // with 100dp height each margin is -50dp, and equal margins keep it centered.
        flp.topMargin = -viewHeight / 2;
        flp.bottomMargin = -viewHeight / 2;
        flp.rightMargin = DeviceUtils.dp2px(context, 30);
        flp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        // Checked before re-adding so a view moved between items keeps playing instead of
        // restarting.
        boolean isAnimating = mClickableTipsView.isAnimating();
        DebugLogUtil.d(TAG, "showClickableTipsView isAnimating:" + isAnimating);
        parentView.addView(mClickableTipsView, flp);
        if (!isAnimating) {
            mClickableTipsView.playAnimation();
        }

        mViewHolderId = viewHolderId;
    }

    public boolean checkAliveDaysCase() {
        boolean casePass = false;
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        // Only days 1, 2, 4, 8 and so on qualify; with 4 stored, day 8 passes while days 4 and 6
        // do not.
        if (aliveDays > 0 && CommonUtils.isPowerOf2(aliveDays)) {
            int lastAliveDays = getSpLastAliveDays();
            DebugLogUtil.d(TAG, "checkAliveDaysCase lastAliveDays:" + lastAliveDays + ", aliveDays:" + aliveDays);
            if (lastAliveDays < aliveDays) {
                casePass = true;
            }
        }
        return casePass;
    }

    public boolean equalsViewHolderId(int viewHolderId) {
        return viewHolderId == mViewHolderId;
    }

    public void handleClick(int viewHolderId, boolean hasDisable) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }

        DebugLogUtil.d(TAG, "handleTips viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);

        // Only the holder currently showing the hint reacts to a click.
        if (mViewHolderId == viewHolderId) {
            removeClickableTipsView(viewHolderId, hasDisable);
            if (hasDisable) {
                // Storing today's alive days blocks the hint until the next larger power of two.
                setSpLastAliveDays(PrireRaStream.getInstance().getAliveDays());
            }
            // Reset here as well, because removeClickableTipsView leaves the id unchanged when no
            // view exists.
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
            // Dropping both the view and the id makes the next addClickableTipsView build a fresh
            // view.
            if (v == mClickableTipsView && parentContext instanceof Activity
                    && ((Activity) parentContext).isDestroyed()) {
                mClickableTipsView = null;
                mViewHolderId = -1;
            }
        }
    }

    /**
     * 隐藏可点击的Tips
     */
    public void removeClickableTipsView(int viewHolderId) {
        // This form detaches the view without cancelling its animation.
        removeClickableTipsView(viewHolderId, false);
    }

    /**
     * 隐藏可点击的Tips
     */
    public void removeClickableTipsView(int viewHolderId, boolean cancelClickAnimation) {
        if (!PrireRaStream.getSupportClickableTips()) {
            return;
        }

        DebugLogUtil.d(TAG, "hideClickableTipsView viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);

        if (mViewHolderId != viewHolderId) {
            return;
        }
        if (mClickableTipsView != null) {
            if (cancelClickAnimation) {
                // Without cancelling, the animation keeps running while detached, so a later add
                // continues it rather than restarting.
                mClickableTipsView.cancelAnimation();
            }
            CommonUtils.removeFromParent(mClickableTipsView);
            mViewHolderId = -1;
        }
    }
}
