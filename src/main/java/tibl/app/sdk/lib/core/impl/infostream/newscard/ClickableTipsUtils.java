/*
 * Shows one shared looping Lottie hint inside at most one view holder at a time, tracked by
 * mViewHolderId. addClickableTipsView moves the hint into the given FrameLayout and records the
 * holder id. handleClick and removeClickableTipsView detach it only when called with that same id,
 * and a click on the hint stores the current alive days in preferences. checkAliveDaysCase lets
 * callers show the hint only on alive days that pass the power-of-two check and exceed the last
 * stored value. All state lives in the eager singleton and is not synchronized.
 */
package tibl.app.sdk.lib.core.impl.infostream.newscard;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamPreferences;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;

/**
 * 可点⬆️提示。
 */
public class ClickableTipsUtils implements View.OnAttachStateChangeListener {

    private static ClickableTipsUtils INSTANCE = new ClickableTipsUtils();

    public static ClickableTipsUtils getInstance(){
        return INSTANCE;
    }

    private static String TAG = "ClickableTipsUtils";
    private ClickableTipsUtils(){}

    /**
     * 显示可点⬆️提示的 viewHolder id
     */
    private int mViewHolderId = -1;

    /** 最后一次显示的 使用天数*/
    private int mLastAliveDays = -1;

    /**
     * -1 marks "not read yet", so preferences are read at most once until a value is written; a
     * missing key yields 0.
     */
    private int getSpLastAliveDays(){
        if(mLastAliveDays == -1){
            mLastAliveDays = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getIntPreferences("clickable_tips_last_alive_days", 0);
        }
        return mLastAliveDays;
    }

    /**
     * Memory and preferences are updated together, so the cached copy always matches the stored
     * one.
     */
    private void setSpLastAliveDays(int days){
        mLastAliveDays = days;
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setIntPreferences("clickable_tips_last_alive_days", days);
    }

    /**
     * 显示可点⬆️提示
     * @param viewHolderId  viewholder id
     * @param parentView    提示view的父布局
     */
    public void addClickableTipsView(Context context, int viewHolderId, FrameLayout parentView) {
        DebugLogUtil.d(TAG, "showClickableTipsView parentView:" + parentView + ", viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        // 是否支持可点提示
        if(!PrireRaStream.getSupportClickableTips()){
            return;
        }
        // viewHolder id 一致时已在显示，整个页面只能有一个地方显示 可点击提示信息
        if (mViewHolderId == viewHolderId) {
            return;
        }

        if(mClickableTipsView == null){
            // Built once with the application context, set to loop forever (-1), then reused
            // across holders; the attach listener is registered only here, at creation.
            mClickableTipsView = new LottieAnimationView(context.getApplicationContext());
            mClickableTipsView.setImageAssetsFolder("images/");
            mClickableTipsView.setAnimation("smart_info_clickable_tips.json");
            mClickableTipsView.setRepeatCount(-1);

            mClickableTipsView.addOnAttachStateChangeListener(this);
        }
        // 删除父亲
        CommonUtils.removeFromParent(mClickableTipsView);

        // The hint is 72x100dp; top and bottom margins of -50dp cancel its height in layout, so it
        // overlaps the card's edges instead of growing a wrap-content parent.
        int size = DeviceUtils.dp2px(context, 100);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DeviceUtils.dp2px(context, 72),size);
        layoutParams.topMargin = layoutParams.bottomMargin = -size/2;
        layoutParams.rightMargin = DeviceUtils.dp2px(context, 30);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

        // Checked before adding, so a hint that is already looping keeps running when moved;
        // playAnimation only starts it when stopped, as on first show or after a click cancelled
        // it.
        boolean animating = mClickableTipsView.isAnimating();
        DebugLogUtil.d(TAG, "showClickableTipsView isAnimating:" + animating);
        parentView.addView(mClickableTipsView,layoutParams);
        if(!animating){
            mClickableTipsView.playAnimation();
        }

        mViewHolderId = viewHolderId;
    }

    /**
     * 检查点⬆️提示匹配情况
     */
    public boolean checkAliveDaysCase(){
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        // For example, aliveDays 8 with a stored 4 returns true and with a stored 8 returns false,
        // provided 8 passes isPowerOf2; zero or negative days always return false.
        if(aliveDays <= 0 || !CommonUtils.isPowerOf2(aliveDays)){
            return false;
        }

        int lastAliveDays = getSpLastAliveDays();
        DebugLogUtil.d(TAG, "checkAliveDaysCase lastAliveDays:" + lastAliveDays + ", aliveDays:" + aliveDays);
        return lastAliveDays < aliveDays;
    }

    /**
     * 是否和 当前显示的 viewHolderId 相等
     */
    public boolean equalsViewHolderId(int viewHolderId){
        return viewHolderId == mViewHolderId;
    }


    /**
     * 处理点击事件，根据不同viewholder，只有自身处理移除事件，其他无法触发
     */
    public void handleClick(int viewHolderId, boolean clickTips) {
        if(!PrireRaStream.getSupportClickableTips()){
            return;
        }

        DebugLogUtil.d(TAG, "handleTips viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        if (mViewHolderId == viewHolderId) {
            // 隐藏可点击 提示
            removeClickableTipsView(viewHolderId, clickTips);
            // Storing the current alive days keeps checkAliveDaysCase false until aliveDays grows
            // past this value.
            if(clickTips){
                // 点击的提示, 记录最后消失的 天数
                setSpLastAliveDays(PrireRaStream.getInstance().getAliveDays());
            }
            // Reset here as well, because removeClickableTipsView leaves the id untouched when the
            // view is null.
            mViewHolderId = -1;
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if(mClickableTipsView != null){
            boolean animating = mClickableTipsView.isAnimating();
            DebugLogUtil.d(TAG, "onViewAttachedToWindow isAnimating:" + animating);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if(mClickableTipsView != null){
            boolean animating = mClickableTipsView.isAnimating();
            DebugLogUtil.d(TAG, "onViewDetachedFromWindow isAnimating:" + animating);
            // Drop the view once its parent's screen is destroyed so that screen can be freed.
            Context parentContext = v.getParent() instanceof View ? ((View) v.getParent()).getContext() : null;
            // At detach the parent may already be null, and then nothing is dropped; clearing the
            // id too makes the next add build a fresh view.
            if (v == mClickableTipsView && parentContext instanceof Activity
                    && ((Activity) parentContext).isDestroyed()) {
                mClickableTipsView = null;
                mViewHolderId = -1;
            }
        }
    }

    /**
     * 移除可点击 ⬆️提示
     * @param viewHolderId          viewholder id
     */
    public void removeClickableTipsView(int viewHolderId){
        // A removal that is not a click leaves the animation running, so it continues when the
        // hint is added elsewhere.
        removeClickableTipsView(viewHolderId, false);
    }

    /**
     * 移除可点击 ⬆️提示
     * @param viewHolderId          viewholder id
     * @param clicked           是否点击 了，点击之后停止动画
     */
    public void removeClickableTipsView(int viewHolderId, boolean clicked){
        if(!PrireRaStream.getSupportClickableTips()){
            return;
        }

        DebugLogUtil.d(TAG, "hideClickableTipsView viewHolderId:" + viewHolderId + ", mViewHolderId:" + mViewHolderId);
        // Calls from any other holder are ignored, so only the holder showing the hint can remove
        // it.
        if(mViewHolderId != viewHolderId){
            return;
        }

        if (mClickableTipsView != null) {
            if(clicked){
                mClickableTipsView.cancelAnimation();
            }
            CommonUtils.removeFromParent(mClickableTipsView);
            mViewHolderId = -1;
        }
    }

    /**
     * Null until first shown, and set back to null after the Activity of its screen is destroyed.
     */
    @Nullable
    private LottieAnimationView mClickableTipsView;
}
