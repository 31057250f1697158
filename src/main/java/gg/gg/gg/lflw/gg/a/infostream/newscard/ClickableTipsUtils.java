/*
 * Shows a single looping Lottie hint over at most one view holder at a time, tracked by
 * mViewHolderId. addClickableTipsView builds the view when none exists and moves it between
 * parents, while removeClickableTipsView and handleClick detach it only for the matching id. A
 * click records the current alive-days count in preferences, and checkAliveDaysCase compares
 * today's count with that record, so the hint qualifies again only on a later power-of-two day.
 * Each method that adds, removes or handles a click returns early when clickable tips are not
 * supported.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.smart.system.webview.common.util.DeviceUtils;

import com.smart.system.infostream2.InfoStreamPreferences;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;

public class ClickableTipsUtils implements View.OnAttachStateChangeListener{
    private static String TAG = "ClickableTipsUtils";
    @Nullable
    private LottieAnimationView mClickableTipsView;

    /**
     * Id of the holder currently showing the hint; -1 means it is shown nowhere.
     */
    private int mViewHolderId = -1;

    /**
     * In-memory copy of the stored value. -1 means the preference has not been read yet, while the
     * stored default is 0.
     */
    private int mLastAliveDays = -1;//存活天数

    /**
     * Created eagerly; every caller shares this hint view and its state.
     */
    private static ClickableTipsUtils INSTANCE = new ClickableTipsUtils();

    private ClickableTipsUtils(){

    }
    public static ClickableTipsUtils getInstance(){
        return INSTANCE;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if(mClickableTipsView != null) {
            boolean isAnimating = mClickableTipsView.isAnimating();
            DebugLogUtil.d(TAG, "onViewAttachedToWindow isAnimating:" + isAnimating);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if(mClickableTipsView != null) {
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

    public void addClickableTipsView(Context appCtx, int viewHolderId,  FrameLayout parentView){
        DebugLogUtil.d(TAG, "showClickableTipsView parentView:"+parentView+", viewHolderId:"+viewHolderId+", mViewHolderId:"+mViewHolderId);
        if(!PrireRaStream.getSupportClickableTips()){
            return;
        }
        // Returning early for the same holder avoids detaching and re-adding a view that is
        // already in place.
        if(mViewHolderId == viewHolderId){
            return;
        }
        if(mClickableTipsView == null){
            mClickableTipsView = new LottieAnimationView(appCtx);
            mClickableTipsView.setImageAssetsFolder("images/");
            mClickableTipsView.setAnimation("smart_info_clickable_tips.json");
            mClickableTipsView.setRepeatCount(LottieDrawable.INFINITE);
            mClickableTipsView.addOnAttachStateChangeListener(this);
        }

        CommonUtils.removeFromParent(mClickableTipsView);//可能之前已经添加到别的地方
        final int height = DeviceUtils.dp2px(appCtx, 100);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DeviceUtils.dp2px(appCtx, 72), height);
        // With the 100dp height, both vertical margins become -50dp.
        lp.bottomMargin =lp.topMargin=-(height/2);//让其上下居中
        lp.rightMargin = DeviceUtils.dp2px(appCtx, 30);
        lp.gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;

        // Checked before adding, so a hint whose animation was not cancelled is not restarted by
        // playAnimation.
        final boolean isAnimating = mClickableTipsView.isAnimating();
        DebugLogUtil.d(TAG, "showClickableTipsView isAnimating:"+isAnimating);
        parentView.addView(mClickableTipsView, lp);
        if(!isAnimating) {
            mClickableTipsView.playAnimation();
        }

        mViewHolderId = viewHolderId;
    }

    public void removeClickableTipsView(int viewHolderId){
        removeClickableTipsView(viewHolderId, false);
    }
    public void removeClickableTipsView(int viewHolderId, boolean hasClick){
        if(!PrireRaStream.getSupportClickableTips()){
            return;
        }
        DebugLogUtil.d(TAG, "hideClickableTipsView viewHolderId:"+viewHolderId+", mViewHolderId:"+mViewHolderId);
        if(mViewHolderId != viewHolderId){
            return;
        }
        // If the view was never created, the id is left unchanged here; handleClick resets it
        // afterwards for that case.
        if(mClickableTipsView != null){
            // Only a click cancels the animation; a plain removal leaves it uncancelled, so a
            // later add can skip playAnimation.
            if(hasClick) {
                mClickableTipsView.cancelAnimation();
            }
            CommonUtils.removeFromParent(mClickableTipsView);
            mViewHolderId = -1;
        }
    }

    public void handleClick(int viewHolderId, boolean hasClick){
        if(!PrireRaStream.getSupportClickableTips()){
            return;
        }
        DebugLogUtil.d(TAG, "handleTips viewHolderId:"+viewHolderId+", mViewHolderId:"+mViewHolderId);
        if(mViewHolderId == viewHolderId){
            removeClickableTipsView(viewHolderId, hasClick);
            if(hasClick) {
                // Recording today's count keeps checkAliveDaysCase false until alive days reach a
                // higher power of two.
                final int aliveDays = PrireRaStream.getInstance().getAliveDays();
                setSpLastAliveDays(aliveDays);
            }
            mViewHolderId = -1;
        }
    }

    public boolean equalsViewHolderId(int viewHolderId){
        return viewHolderId == mViewHolderId;
    }

    /**
     * 是否满足存活的天数条件---2的指数倍数,且大于上次记录的存活天数
     */
    public boolean checkAliveDaysCase() {
        // With 8 alive days and a stored 4 this returns true; 6 fails the power-of-two test, and 4
        // fails the greater-than test. Zero or negative counts return false.
        final int aliveDays = PrireRaStream.getInstance().getAliveDays();
        if (aliveDays <= 0 || !CommonUtils.isPowerOf2(aliveDays)) {
            return false;
        }
        int lastAliveDays = getSpLastAliveDays();
        DebugLogUtil.d(TAG, "checkAliveDaysCase lastAliveDays:"+lastAliveDays+", aliveDays:"+aliveDays);
        return lastAliveDays < aliveDays;
    }

    private int getSpLastAliveDays() {
        if(mLastAliveDays == -1){
            mLastAliveDays = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getIntPreferences("clickable_tips_last_alive_days", 0);
        }
        return mLastAliveDays;
    }
    private void setSpLastAliveDays(int aliveDays) {
        mLastAliveDays = aliveDays;
        // Memory and the stored preference are updated together, so within this class the cached
        // copy matches the saved one.
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setIntPreferences("clickable_tips_last_alive_days", aliveDays);
    }
}
