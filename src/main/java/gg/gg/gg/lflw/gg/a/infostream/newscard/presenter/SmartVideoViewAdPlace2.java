/*
 * Shows ads over a SmartVideoView's ad place view on two layers inflated once from one layout: an
 * ad layer and a control layer with replay and next buttons. addAdPlace shows an ad when the
 * player state matches the scene, and addControlView shows only the controls after completion.
 * Closing a completion ad, or letting its countdown reach zero, hides the ad and reveals the
 * control layer; closing a paused ad only removes it. The Callback set by each add call receives
 * start, next and replay clicks.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.presenter;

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
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.videoplayer.SmartVideoView;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.widget.LimitSizeFrameLayout;
import gg.gg.gg.lflw.gg.infostream.R;

/**
 * 信息流 视频广告 各种业务的表现形式
 */
public class SmartVideoViewAdPlace2 implements View.OnClickListener {

    private static final String TAG = "SmartVideoViewAdPlace2";
    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;

    /**
     * Set once by setupViews, so the layout is inflated at most once.
     */
    private boolean mIsViewInflated;
    /**
     * True between addAdPlace and removeAdPlace; countDown stops once it is false.
     */
    private boolean mIsAdViewAdded = false;

    private SmartVideoView mSmartVideoView;
    private Context mContext;

    private AdBaseView mAdBaseView;

    /**广告层*/
    private LimitSizeFrameLayout mAdLayer;
    /**广告去展示view*/
    private ViewGroup mAdContainerView;
    /**播放按钮*/
    private View mIvStart;
    /**关闭按钮*/
    private TextView mTvClose;
    /**控制层*/
    private View mControlLayer;
    /**重播按钮*/
    private View mBtnReplay;
    /**下一集按钮*/
    private View mBtnNext;

    private TextView mTvNextVTitle;
    /**
     * Replaced by each addAdPlace or addControlView call and never cleared in this class.
     */
    private Callback mCallback;

    public SmartVideoViewAdPlace2(Context context, SmartVideoView smartVideoView) {
        mContext = context;
        mSmartVideoView = smartVideoView;
    }

    /**
     * Must run before any view field is used. The root is added filling the ad place view with a
     * plain addView, and the close label is styled through ViewUtils.setGradientDrawable.
     */
    private void setupViews() {

        if (!mIsViewInflated) {

            mIsViewInflated = true;

            View rootView = LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place2, null);
            mAdLayer = (LimitSizeFrameLayout) rootView.findViewById(R.id.adLayer);
            mAdContainerView = (ViewGroup) mAdLayer.findViewById(R.id.adView);
            mIvStart = mAdLayer.findViewById(R.id.ivStart);
            mTvClose = (TextView) mAdLayer.findViewById(R.id.tvClose);
            mControlLayer = rootView.findViewById(R.id.controlLayer);
            mBtnNext = mControlLayer.findViewById(R.id.btnNext);
            mBtnReplay = mControlLayer.findViewById(R.id.btnReplay);
            mTvNextVTitle = (TextView) mControlLayer.findViewById(R.id.tvNextVTitle);

            mIvStart.setOnClickListener(this);
            mTvClose.setOnClickListener(this);
            mBtnNext.setOnClickListener(this);
            mBtnReplay.setOnClickListener(this);

            ViewUtils.setGradientDrawable(mTvClose, 12, 0x99000000, 0, 0xffffffff);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;

            mSmartVideoView.getAdPlaceView().addView(rootView, lp);

        }

    }

    @Override
    public void onClick(View v) {
        if(v == mIvStart){
            onClickResumeVideo();
        }else if(v == mTvClose){
            onClickCloseAd();
        } else if (v == mBtnNext){
            onClickNext();
        } else if(v == mBtnReplay) {
            onClickReplay();
        }
    }

    private void onClickResumeVideo() {
        removeAdPlace();
        mSmartVideoView.performClickStart();
        if(mCallback != null){
            mCallback.onClickAdStart();
        }
    }

    /**
     * The start button is visible only for paused-scene ads, so its visibility picks the path:
     * plain removal, or removal that reveals the replay and next controls.
     */
    private void onClickCloseAd() {
        // Closing a completion ad shows the replay and next controls and keeps the callback,
        // unlike the single layer version.
        if (mIvStart.getVisibility() == View.VISIBLE) {
            removeAdPlace();
        } else {
            removeAdPlaceAndShowControlView();
        }
    }

    /**
     * Next and replay hide the controls, then notify; nothing else changes.
     */
    private void onClickNext(){
        mControlLayer.setVisibility(View.GONE);
        if(mCallback != null){
            mCallback.onClickNext();
        }
    }

    private void onClickReplay(){
        mControlLayer.setVisibility(View.GONE);
        if(mCallback != null){
            mCallback.onClickReplay();
        }
    }

    /**
     * Reached from a close on a completion ad and from the end of its countdown.
     */
    public void removeAdPlaceAndShowControlView() {
        removeAdPlace();
        mControlLayer.setVisibility(View.VISIBLE);
    }

    /**
     * Works before setupViews, since mAdLayer is touched only while an ad is added.
     */
    public void removeAdPlace() {
        DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]",
                mIsViewInflated, mIsAdViewAdded));

        if (mIsAdViewAdded) {
            mAdLayer.setVisibility(View.GONE);
            mAdContainerView.removeAllViews();
            mIsAdViewAdded = false;
        }

        if( mAdBaseView != null){
            mAdBaseView.onDestroy();
            mAdBaseView = null;
        }
    }

    /**
     * Accepts only the completion scene while the state is 6, otherwise it returns false. It hides
     * the ad layer without destroying any held AdBaseView. Next is hidden when nextVTitle is
     * empty; for example "" leaves the label as the bare prefix and hides Next.
     */
    public boolean addControlView(int adScene, String nextVTitle, @Nullable Callback callback) {
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addControlView mIsInflate[%s], state[%s], adScene[%d]",
                mIsViewInflated, SmartVideoView.stateToString(state), adScene));

        // state 6: completed
        if( ! (6 == state && adScene == AD_SCENE_VIDEO_COMPLETE)){
            return false;
        }

        mCallback = callback;

        setupViews();
        mAdLayer.setVisibility(View.GONE);
        mTvNextVTitle.setText("下一个：" + nextVTitle);
        mControlLayer.setVisibility(View.VISIBLE);
        mBtnNext.setVisibility(TextUtils.isEmpty(nextVTitle)? View.GONE : View.VISIBLE);
        mBtnReplay.setVisibility(View.VISIBLE);
        return true;

    }

    /**
     * @param adScene {@link #AD_SCENE_VIDEO_PAUSED}
     * {@link #AD_SCENE_VIDEO_COMPLETE}
     */
    public boolean addAdPlace(@NonNull AdBaseView adView, int adScene, int seconds, int width, int height, int maxWidth, int maxHeight, @Nullable String nextVTitle, @Nullable Callback callback) {
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]",
                mIsViewInflated, SmartVideoView.stateToString(state), adScene));

        // state 5: paused, state 6: completed
        if ((5 == state && adScene == AD_SCENE_VIDEO_PAUSED)
                || (6 == state && adScene == AD_SCENE_VIDEO_COMPLETE)) {

            mCallback = callback;

            setupViews();
            // Fades in over 200 ms while the control layer stays hidden. The next and replay
            // settings below are made ahead of time, because those buttons sit in the control
            // layer that appears after the ad.
            mAdLayer.setAlpha(0f);
            mAdLayer.setVisibility(View.VISIBLE);
            mControlLayer.setVisibility(View.GONE);

            // A width or height of -1 is MATCH_PARENT; a -1 limit leaves any earlier limit in
            // place.
            ViewGroup.LayoutParams lp = mAdLayer.getLayoutParams();
            lp.width = width;
            lp.height = height;
            if (maxWidth != -1) {
                mAdLayer.setMaxWidth(maxWidth);
            }
            if (maxHeight != -1) {
                mAdLayer.setMaxHeight(maxHeight);
            }

            mAdContainerView.addView(adView, new FrameLayout.LayoutParams(width, height));
            mAdLayer.animate().alpha(1f).setDuration(200).start();

            mAdBaseView = adView;
            mIsAdViewAdded = true;

            if (adScene == AD_SCENE_VIDEO_COMPLETE) {
                mIvStart.setVisibility(View.GONE);
                mTvNextVTitle.setText("下一个：" + nextVTitle);
                mBtnNext.setVisibility(TextUtils.isEmpty(nextVTitle)? View.GONE : View.VISIBLE);
                mBtnReplay.setVisibility(View.VISIBLE);

                // At zero, the ad is removed and the control layer shown.
                countDown(seconds, new CountDownCallback() {
                    @Override
                    public void onComplete() {
                        removeAdPlaceAndShowControlView();
                    }
                });
            } else {
                mIvStart.setVisibility(View.VISIBLE);
                mBtnNext.setVisibility(View.GONE);
                mBtnReplay.setVisibility(View.GONE);
                mTvClose.setText("关闭");
            }

            return true;

        } else {
            return false;
        }

    }

    /**
     * Shows count and steps down once per second on the close label, running the callback at zero.
     * Example: 5 shows 5 down to 0, about 5 s in all.
     */
    private void countDown(final int count, final CountDownCallback countDownCallback) {
        if(!mIsAdViewAdded) return;
        mTvClose.setText("关闭 " + count);

        if(count > 0){
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countDown(count - 1, countDownCallback);
                }
            }, 1000);
        } else{
            countDownCallback.onComplete();
        }

    }

    private interface CountDownCallback {
        void onComplete();
    }

    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    /**
     * The methods are no-op defaults, so callers override only what they need. Closing is handled
     * inside this class and has no callback.
     */
    public static abstract class Callback {
        public void onClickAdStart(){

        }

        public void onClickNext(){

        }

        public void onClickReplay(){

        }
    }

}
