/*
 * Shows an ad overlay and a next/replay control layer inside a SmartVideoView's ad place view.
 * addAdPlace or addControlView first checks the player state against the requested scene, then
 * inflates the shared layout once through setupViews and stores the caller's Callback. Clicks on
 * the layer's four buttons come back through onClick and end in removeAdPlace, the control layer,
 * a restart of playback or a callback. In the completion scene, a one-second countdown on the
 * close button removes the ad by itself and reveals the control layer. mIsAdViewAdded is the
 * shared state that stops a running countdown and lets removeAdPlace take the ad out only once.
 */
package ticl.core.sdk.lib.module.app.infostream.newscard.presenter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.DrawableUtils;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartVideoView;

import ticl.core.sdk.lib.module.app.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.base.infostream.widget.LimitSizeFrameLayout;
import ticl.core.sdk.lib.module.infostream.R;

public class SmartVideoViewAdPlace2 implements View.OnClickListener{
    private static final String TAG = "SmartVideoViewAdPlace2";
    // 视频播放暂停的时候
    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    // 视频播放完成的时候
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;


    private Context mContext;
    private SmartVideoView mSmartVideoView;
    private LimitSizeFrameLayout mAdLayer;// 广告容器层
    private ViewGroup mAdContainerView;// 广告实际展示view

    private View mIvStart;// 开始播放
    private TextView mTvClose;// 关闭广告层，继续播放
    private View mControlLayer;// 控制按钮层，下一个，重播
    private View mBtnNext;
    private View mBtnReplay;
    private TextView mTvNextVTitle;// 下个视频标题

    private AdBaseView mAdBaseView; // 添加的广告，需要及时释放
    /**
     * Set on the first setupViews call and never reset, so the layout is inflated and attached to
     * the player at most once per instance.
     */
    private boolean mIsViewInflated; // 控件是否创建过
    /**
     * Gates countDown and the removal branch of removeAdPlace; it is true from a successful
     * addAdPlace until the next removeAdPlace.
     */
    private boolean mIsAdViewAdded = false;// 广告view是否添加过
    private Callback mCallback;

    /**
     * Every method has an empty body, so a caller overrides only the clicks it needs; the callback
     * passed to the last successful add call is the one used.
     */
    public abstract static class Callback{
        // 点击继续播放
        public void onClickAdStart(){}
        // 点击下一个
        public void onClickNext(){}
        // 点击重播
        public void onClickReplay(){}
    }

    public SmartVideoViewAdPlace2(Context context, SmartVideoView svv){
        mContext = context;
        mSmartVideoView = svv;
    }

    /**
     * Each step writes the remaining seconds on the close button and reposts itself one second
     * later with count-1. For count 3 the button shows 关闭 3, 2, 1, 0, and onComplete fires after
     * about three seconds; a count of 0 or below fires onComplete at once.
     */
    private void countDown(final int count, final CountDownCallback countDownCallback){
        // Ends the chain when the ad was removed in the meantime, so a pending post neither
        // updates the button nor triggers onComplete.
        if(!mIsAdViewAdded){
            return;
        }
        mTvClose.setText("关闭 " + count);
        if(count > 0){
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countDown(count-1, countDownCallback);
                }
            },1000);
        }else{
            countDownCallback.onComplete();
        }
    }

    /**
     * Needs setupViews to have run first, because mControlLayer is only assigned there.
     */
    public void removeAdPlaceAndShowControlView(){
        removeAdPlace();
        mControlLayer.setVisibility(View.VISIBLE);
    }

    /**
     * The start icon is visible only in the paused scene, so closing there just drops the ad and
     * leaves the player paused; in the completion scene closing also reveals next/replay.
     */
    private void onClickCloseAd(){
        if(mIvStart.getVisibility() == View.VISIBLE){
            removeAdPlace();
        }else{
            removeAdPlaceAndShowControlView();
        }
    }

    private void onClickNext(){
        mControlLayer.setVisibility(View.GONE);
        if(mCallback != null) {
            mCallback.onClickNext();
        }
    }

    private void onClickReplay(){
        mControlLayer.setVisibility(View.GONE);
        if(mCallback != null) {
            mCallback.onClickReplay();
        }
    }

    /**
     * The ad is removed and destroyed before playback restarts, and only then is the caller
     * notified.
     */
    private void onClickResumeVideo(){
        removeAdPlace();
        mSmartVideoView.performClickStart();
        if(mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    private void setupViews(){
        if(!mIsViewInflated){
            mIsViewInflated = true;
            // With a null root the XML layout attributes of the inflated root are ignored; its
            // size comes from the addView params below.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place2, null);
            mAdLayer = inflate.findViewById(R.id.adLayer);
            mAdContainerView = mAdLayer.findViewById(R.id.adView);
            mIvStart = mAdLayer.findViewById(R.id.ivStart);
            mTvClose = mAdLayer.findViewById(R.id.tvClose);
            mControlLayer = inflate.findViewById(R.id.controlLayer);
            mBtnNext = mControlLayer.findViewById(R.id.btnNext);
            mBtnReplay = mControlLayer.findViewById(R.id.btnReplay);
            mTvNextVTitle = mControlLayer.findViewById(R.id.tvNextVTitle);

            mIvStart.setOnClickListener(this);
            mTvClose.setOnClickListener(this);
            mBtnNext.setOnClickListener(this);
            mBtnReplay.setOnClickListener(this);

            // (0x99 << 24) | 0x000000 gives 0x99000000, black at alpha 153 of 255, used as the
            // close button's fill.
            final int bgColor = 0x000000;
            final int alpha = 0x99;
            final int enable_button_color = (alpha << 24) | bgColor;
            DrawableUtils.setGradientDrawable(mTvClose, 12, enable_button_color, 0, 0xffffffff);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            mSmartVideoView.getAdPlaceView().addView(inflate, layoutParams);
        }
    }

    /**
     * 添加广告
     */
    public boolean addAdPlace(@NonNull AdBaseView adBaseView, int adScene, int countDownSeconds,
                              int adWidth, int adHeight, int adContainerMaxWidth, int adContainerMaxHeight,
                              @Nullable String nextVideoTitle, @Nullable Callback callback){
        // Proceeds only for state 5 with AD_SCENE_VIDEO_PAUSED or state 6 with
        // AD_SCENE_VIDEO_COMPLETE; any other pair returns false and leaves the views and the
        // stored callback unchanged.
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(state), adScene));
        if( (5 == state && adScene == AD_SCENE_VIDEO_PAUSED)
                || (6 == state && adScene == AD_SCENE_VIDEO_COMPLETE)
        ){
            mCallback = callback;
            setupViews();
            // Starts fully transparent so the animation below can fade it in over 200 ms.
            mAdLayer.setAlpha(0);
            mAdLayer.setVisibility(View.VISIBLE);
            mControlLayer.setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams = mAdLayer.getLayoutParams();
            layoutParams.width = adWidth;
            layoutParams.height = adHeight;
            // A value of -1 leaves that maximum as it was.
            if(adContainerMaxWidth != -1){
                mAdLayer.setMaxWidth(adContainerMaxWidth);
            }
            if(adContainerMaxHeight != -1){
                mAdLayer.setMaxHeight(adContainerMaxHeight);
            }
            mAdContainerView.addView(adBaseView, new FrameLayout.LayoutParams(adWidth, adHeight));

            mAdLayer.animate()
                    .alpha(1)
                    .setDuration(200)
                    .start();
            // 已经添加过广告
            mAdBaseView = adBaseView;
            mIsAdViewAdded = true;

            // Completion scene: the resume icon is hidden, replay is always offered, next appears
            // only for a non-empty title, and the countdown later swaps the ad for the control
            // layer. Paused scene: only the resume icon, and a plain close label with no
            // countdown.
            if(adScene == AD_SCENE_VIDEO_COMPLETE){
                mIvStart.setVisibility(View.GONE);
                mTvNextVTitle.setText("下一个：" + nextVideoTitle);
                mBtnNext.setVisibility(!TextUtils.isEmpty(nextVideoTitle) ? View.VISIBLE : View.GONE);
                mBtnReplay.setVisibility(View.VISIBLE);
                countDown(countDownSeconds, new CountDownCallback() {
                    @Override
                    public void onComplete() {
                        removeAdPlaceAndShowControlView();
                    }
                });
            }else{
                mIvStart.setVisibility(View.VISIBLE);
                mBtnNext.setVisibility(View.GONE);
                mBtnReplay.setVisibility(View.GONE);
                mTvClose.setText("关闭");
            }
            return true;
        }
        return false;
    }

    /**
     * Shows next/replay without an ad, under the same state-6 and completion-scene check; the ad
     * layer is only hidden here, and removeAdPlace is what removes and destroys an ad.
     */
    public boolean addControlView(int adScene, String nextVideoTitle, @Nullable Callback callback){
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addControlView mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(state), adScene));
        if(6 == state && adScene == AD_SCENE_VIDEO_COMPLETE){
            mCallback = callback;
            setupViews();
            mAdLayer.setVisibility(View.GONE);
            mTvNextVTitle.setText("下一个：" + nextVideoTitle);
            mControlLayer.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(!TextUtils.isEmpty(nextVideoTitle) ? View.VISIBLE : View.GONE);
            mBtnReplay.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Matches by identity against the four views wired in setupViews; clicks from any other
        // view are ignored.
        if(v == mIvStart){
            onClickResumeVideo();
        }else if(v == mTvClose){
            onClickCloseAd();
        }else if(v == mBtnNext){
            onClickNext();
        }else if(v == mBtnReplay){
            onClickReplay();
        }
    }

    /**
     * 移除广告
     */
    public void removeAdPlace(){
        // Repeated calls only log, because both branches clear their own condition. Clearing
        // mIsAdViewAdded also ends a running countdown at its next step.
        DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]", mIsViewInflated, mIsAdViewAdded));
        if(mIsAdViewAdded){
            mAdLayer.setVisibility(View.GONE);
            mAdContainerView.removeAllViews();
            mIsAdViewAdded = false;
        }
        // Checked apart from the flag, so whatever ad is held gets destroyed and dropped.
        if(mAdBaseView != null){
            mAdBaseView.onDestroy();
            mAdBaseView = null;
        }
    }

    /**
     * Returns null before any ad is added and after removeAdPlace.
     */
    public AdBaseView getAdBaseView(){
        return mAdBaseView;
    }

    private interface CountDownCallback{
        void onComplete();
    }
}
