/*
 * Shows one shared, looping Lottie hint on at most one card at a time, tracked by that card's view
 * holder id, and only when PrireRaStream reports the feature as supported. addClickableTipsView
 * moves the single view into the given parent and starts it. handleClick and
 * removeClickableTipsView take it off only for the matching holder id. checkAliveDaysCase compares
 * the current active-day count with the count stored at the last recorded click, which is kept in
 * preferences and cached in memory. The view reference is dropped once the Activity hosting it is
 * destroyed.
 */
package tibl.app.sdk.lib.core.infostream.newscard;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.news.feed.sdk.core.infostream.InfoStreamPreferences;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;

public class ClickableTipsUtils implements View.OnAttachStateChangeListener{

    private static String TAG = "ClickableTipsUtils";

    /**
     * Created eagerly, so the hint view and holder id are shared by every caller in the process.
     */
    private static ClickableTipsUtils INSTANCE = new ClickableTipsUtils();

    @Nullable
    private LottieAnimationView mClickableTipsView;
    /**
     * -1 means no card currently shows the hint.
     */
    private int mViewHolderId = -1;
    private int mLastAliveDays = -1; //上次页面激活天数
    private ClickableTipsUtils() {

    }

    public static ClickableTipsUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The preference is read only while the cached value is -1; a missing stored value defaults to
     * 0.
     */
    private int getSpLastAliveDays() {
        //懒加载
        if (mLastAliveDays == -1) {
            mLastAliveDays = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getIntPreferences("clickable_tips_last_alive_days", 0);
        }
        return mLastAliveDays;
    }

    /**
     * Updates the memory copy together with the preference so the lazy read does not return an
     * older value.
     */
    private void setSpLastAliveDays(int lastAliveDays) {
        mLastAliveDays = lastAliveDays;
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setIntPreferences("clickable_tips_last_alive_days", lastAliveDays);
    }

    /**
     * Does nothing when the feature is off or this card already has the hint. Otherwise it
     * detaches the shared view from wherever it is, adds it to parentView and records
     * viewHolderId.
     */
    public void addClickableTipsView(Context context, int viewHolderId, FrameLayout parentView) {
        DebugLogUtil.d(TAG, "showClickableTipsView parentView:" + parentView + ", viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (!PrireRaStream.getSupportClickableTips()) {
            //没有开启可点击效果标识，直接返回
            return;
        }
        if (mViewHolderId == viewHolderId) {
            //已经展示，直接返回
            return;
        }
        if (mClickableTipsView == null) {
            // Uses the application context because the singleton keeps this view beyond any single
            // card.
            mClickableTipsView = new LottieAnimationView(context.getApplicationContext());
            mClickableTipsView.setImageAssetsFolder("images/");
            mClickableTipsView.setAnimation("smart_info_clickable_tips.json");
            mClickableTipsView.setRepeatCount(LottieDrawable.INFINITE);
            mClickableTipsView.addOnAttachStateChangeListener(this);
        }
        // The view may still sit in another card, and Android refuses to add a view that already
        // has a parent, so it is detached first.
        CommonUtils.removeFromParent(mClickableTipsView);
        int height = DeviceUtils.dp2px(context, 100);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DeviceUtils.dp2px(context, 72), height);
        // Negative margins of half the height on both sides, -50dp for the 100dp height, let the
        // view stay vertically centered without requiring that much room from the parent.
        params.topMargin = -(height / 2);
        params.bottomMargin = -(height / 2);
        params.rightMargin = DeviceUtils.dp2px(context, 30);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

        // Checked before adding so an animation still running from another card is not restarted.
        boolean animating = mClickableTipsView.isAnimating();
        DebugLogUtil.d(TAG, "showClickableTipsView isAnimating:" + animating);

        parentView.addView(mClickableTipsView, params);
        if (!animating) {
            mClickableTipsView.playAnimation();
        }
        mViewHolderId = viewHolderId;
    }

    public boolean checkAliveDaysCase() {
        //统计页面激活天数是否满足效果条件
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        // True only for a positive count accepted by CommonUtils.isPowerOf2 that is larger than
        // the stored one. For example, with 4 stored and 8 accepted it returns true. After a click
        // records 8, it stays false until a larger accepted count.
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
        if (viewHolderId == mViewHolderId) {
            return true;
        }
        return false;
    }

    /**
     * Only the card currently holding the hint reacts. With isRecordAliveDays the animation is
     * also cancelled and the current active-day count is stored, which turns checkAliveDaysCase
     * off for that count. The holder id is reset even if the view was already released.
     */
    public void handleClick(int viewHolderId, boolean isRecordAliveDays) {
        if (!PrireRaStream.getSupportClickableTips()) {
            //没有开启可点击效果标识，直接返回
            return;
        }

        DebugLogUtil.d(TAG, "handleTips viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (mViewHolderId == viewHolderId) {
            //标记已人为点击，并移除相关view
            removeClickableTipsView(viewHolderId, isRecordAliveDays);
            if (isRecordAliveDays) {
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
            // Only the hint view itself counts, and only when its parent's context is an Activity
            // that is destroyed; other detaches keep both the view and the holder id.
            if (v == mClickableTipsView && parentContext instanceof Activity
                    && ((Activity) parentContext).isDestroyed()) {
                mClickableTipsView = null;
                mViewHolderId = -1;
            }
        }
    }

    /**
     * Removes the hint without cancelling its animation.
     */
    public void removeClickableTipsView(int viewHolderId) {
        removeClickableTipsView(viewHolderId, false);
    }

    /**
     * Does nothing unless the feature is on and viewHolderId is the card now showing the hint.
     * When showAnimation is true the animation is cancelled before the view is detached, and the
     * holder id resets only if the view still exists.
     */
    public void removeClickableTipsView(int viewHolderId, boolean showAnimation) {
        if (!PrireRaStream.getSupportClickableTips()) {
            //没有开启可点击效果标识，直接返回
            return;
        }
        DebugLogUtil.d(TAG, "hideClickableTipsView viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (mViewHolderId != viewHolderId) {
            return;
        }
        if (mClickableTipsView != null) {
            if (showAnimation) {
                mClickableTipsView.cancelAnimation();
            }
            CommonUtils.removeFromParent(mClickableTipsView);
            mViewHolderId = -1;
        }
    }

}
