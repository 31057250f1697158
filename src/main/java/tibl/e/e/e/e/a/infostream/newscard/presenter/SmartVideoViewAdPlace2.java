/*
 * Manages an overlay over a SmartVideoView's ad place area: an ad layer shown while the video is
 * paused or finished, and a control layer with replay and next buttons shown after it finishes.
 * The overlay layout is inflated on the first addAdPlace or addControlView call and reused
 * afterwards. addAdPlace accepts an ad only when the player state matches the scene. In the
 * complete scene it starts a per-second countdown on the close button that, at zero, removes the
 * ad and shows the control layer. onClick routes button taps to resume, close, replay or next, and
 * the optional Callback reports them to the caller.
 */
package tibl.e.e.e.e.a.infostream.newscard.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartVideoView;

import tibl.base.core.module.lib.impl.infostream.common.debug.DebugLogUtil;
import tibl.sdk.news.feed.core.main.infostream.widget.LimitSizeFrameLayout;
import tibl.base.core.module.lib.infostream.R;

/**
 * 信息流视频：广告层、控制层控制器
 */
public class SmartVideoViewAdPlace2 implements View.OnClickListener
{
    private static final String TAG = "SmartVideoViewAdPlace2";
    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;
    private Context mContext;
    private SmartVideoView mSmartVideoView;
    private View mIvStart;
    private TextView mTvClose;
    //用于播放完成时显示
    private View mControlLayer;
    private LimitSizeFrameLayout mAdLayer;
    
    private ViewGroup mAdContainerView;
    private TextView mTvNextVTitle;
    private View mBtnReplay;
    private View mBtnNext;
    
    /**
     * mIsViewInflated guards the one-time inflation. mIsAdViewAdded records whether the container
     * holds an ad, and it also stops a running countdown once cleared.
     */
    private boolean mIsViewInflated;
    private boolean mIsAdViewAdded = false;
    
    private AdBaseView mAdBaseView;
    
    public SmartVideoViewAdPlace2(Context context, SmartVideoView smartVideoView) {
        mContext = context;
        mSmartVideoView = smartVideoView;
    }
    
    public boolean addAdPlace(@NonNull AdBaseView adBaseView, int adScene, int countDownSec, int adWidth, int adHeight, int adWidthMax, int adHeightMax, @Nullable String nextVideoTitle, @Nullable Callback callback)
    {
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(state), adScene));
        // 5: 暂停状态, 6: 播放完成状态
        if(5 == state && adScene == AD_SCENE_VIDEO_PAUSED || 6 == state && adScene == AD_SCENE_VIDEO_COMPLETE) {
            // Replaced on every accepted call, so only the latest caller's Callback receives
            // button events.
            mCallback = callback;
            setupViews();
            
            // Starts fully transparent and fades in over 200 ms once the ad view is added below.
            mAdLayer.setAlpha(0f);
            mAdLayer.setVisibility(View.VISIBLE);
            mControlLayer.setVisibility(View.GONE);
            
            ViewGroup.LayoutParams layoutParams = mAdLayer.getLayoutParams();
            layoutParams.width = adWidth;
            layoutParams.height = adHeight;
            
            // A max of -1 leaves the existing cap on the layer unchanged.
            if (adWidthMax != -1){
                mAdLayer.setMaxWidth(adWidthMax);
            }
            if (adHeightMax != -1){
                mAdLayer.setMaxHeight(adHeightMax);
            }
            
            mAdContainerView.addView(adBaseView, new FrameLayout.LayoutParams(adWidth, adHeight));
            mAdLayer.animate().alpha(1).setDuration(200).start();
            mAdBaseView = adBaseView;
            mIsAdViewAdded = true;
            
            // Complete scene: the start button is hidden, next appears only with a non-empty
            // title, and replay is shown. Example: countDownSec 5 shows "关闭 5" down to "关闭 0",
            // then swaps to the control layer.
            if(adScene == AD_SCENE_VIDEO_COMPLETE) {
                mIvStart.setVisibility(View.GONE);
                mTvNextVTitle.setText("下一个：" + nextVideoTitle);
                mBtnNext.setVisibility(!TextUtils.isEmpty(nextVideoTitle) ? View.VISIBLE : View.GONE);
                mBtnReplay.setVisibility(View.VISIBLE);
                CountDownCallback countDownCallback = () -> removeAdPlaceAndShowControlView();
                countDown(countDownSec, countDownCallback);
            }
            else {
                // Paused scene: start is shown and close has no countdown. onClickCloseAd later
                // tells the two scenes apart by the start button's visibility.
                mIvStart.setVisibility(View.VISIBLE);
                mBtnNext.setVisibility(View.GONE);
                mBtnReplay.setVisibility(View.GONE);
                mTvClose.setText("关闭");
            }
            return true;
        }
        return false;
    }
    
    public boolean addControlView(int adScene, String nextVideoTitle, @Nullable Callback callback)
    {
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addControlView mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(state), adScene));
        // Accepted only after playback has completed; the ad layer is hidden and the control layer
        // shown directly.
        if(6 == state && adScene == AD_SCENE_VIDEO_COMPLETE) {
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
    
    private void setupViews() {
        if(!mIsViewInflated) {
            mIsViewInflated = true;
            // Inflated without a parent; the layout params are supplied when it is attached to the
            // player's ad place view below.
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place2, null);
            mAdLayer = rootView.findViewById(R.id.adLayer);
            mControlLayer = rootView.findViewById(R.id.controlLayer);
            
            ViewGroup layoutImg = (ViewGroup) mAdLayer;
            mAdContainerView = (ViewGroup) layoutImg.findViewById(R.id.adView);
            mIvStart = layoutImg.findViewById(R.id.ivStart);
            mTvClose = (TextView)layoutImg.findViewById(R.id.tvClose);
            mBtnNext = mControlLayer.findViewById(R.id.btnNext);
            mBtnReplay = mControlLayer.findViewById(R.id.btnReplay);
            mTvNextVTitle = (TextView) mControlLayer.findViewById(R.id.tvNextVTitle);
        
            mIvStart.setOnClickListener(this);
            mTvClose.setOnClickListener(this);
            mBtnNext.setOnClickListener(this);
            mBtnReplay.setOnClickListener(this);
            
            // Styles the close button with a rounded gradient background.
            ViewUtils3.setGradientDrawable(mTvClose, 12, -1728053248, 0, -1);
        
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.gravity = Gravity.CENTER;
            mSmartVideoView.getAdPlaceView().addView(rootView, layoutParams);
        }
    }
    
    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }
    
    /**
     * Recursive per-second timer: each tick shows the count and reposts itself after 1000 ms with
     * one less. At 0 it calls the callback. Example: 3 shows 3, 2, 1, 0 and completes after about
     * 3 s. Each tick first checks mIsAdViewAdded, so removing the ad stops the chain. A start
     * value of 0 or below completes at once.
     */
    private void countDown(int countDownSec, CountDownCallback callback) {
        if(!mIsAdViewAdded){
            return;
        }
        
        mTvClose.setText("关闭 " + countDownSec);
        if(countDownSec > 0) {
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countDown(countDownSec - 1, callback);
                }}, 1000);
        }
        else {
            callback.onComplete();
        }
    }
    
    @Override
    public void onClick(View v) {
        if(v == mIvStart) {
            onClickResumeVideo();
        }
        else if(v == mTvClose) {
            onClickCloseAd();
        }
        else if(v == mBtnNext) {
            onClickNext();
        }
        else if(v == mBtnReplay) {
            onClickReplay();
        }
    }
    
    private void onClickCloseAd() {
        // A visible start button means the paused scene, where closing only removes the ad. In the
        // complete scene, closing also brings up the control layer.
        if (mIvStart.getVisibility() == View.VISIBLE) {
            removeAdPlace();
        } else {
            removeAdPlaceAndShowControlView();
        }
    }
    
    private void onClickReplay() {
        mControlLayer.setVisibility(View.GONE);
        if(mCallback != null) {
            mCallback.onClickReplay();
        }
    }
    
    private void onClickNext() {
        mControlLayer.setVisibility(View.GONE);
        if(mCallback != null) {
            mCallback.onClickNext();
        }
    }
    
    /**
     * Removes the ad before starting playback, then notifies the callback.
     */
    private void onClickResumeVideo() {
        removeAdPlace();
        mSmartVideoView.performClickStart();
        if(mCallback != null) {
            mCallback.onClickAdStart();
        }
    }
    
    public void removeAdPlaceAndShowControlView() {
        removeAdPlace();
        mControlLayer.setVisibility(View.VISIBLE);
    }
    
    /**
     * After the first call, repeated calls do nothing more: the flag and the null check skip work
     * already done. The ad view is destroyed and the reference dropped.
     */
    public void removeAdPlace() {
        DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]", mIsViewInflated, mIsAdViewAdded));
        if(mIsAdViewAdded) {
            mAdLayer.setVisibility(View.GONE);
            mAdContainerView.removeAllViews();
            mIsAdViewAdded = false;
        }
        
        if(mAdBaseView != null) {
            mAdBaseView.onDestroy();
            mAdBaseView = null;
        }
    }
    
    /**
     * Empty default methods let callers override only the events they need.
     */
    public static abstract class Callback {
        public void onClickAdStart(){};
        public void onClickReplay(){};
        public void onClickNext(){};
    }
    
    private Callback mCallback;
    private interface CountDownCallback {
        void onComplete();
    }
}
