/*
 * Shows an ad over a video player when the player is paused or has finished, and after a finished
 * video a control layer with next and replay buttons. setupViews inflates the layout once, lazily,
 * into the player's ad-place view, and each public add method calls it before touching any view.
 * addAdPlace fills the ad layer; in the complete scene a one-second countdown then swaps the ad
 * for the control layer. removeAdPlace clears and destroys the ad, and the mIsAdViewAdded flag
 * both guards that removal and stops a running countdown. Clicks go through one onClick and are
 * reported to the caller's Callback.
 */
package ticl.h.h.h.h.infostream.newscard.presenter;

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

import ticl.sdk.smart.info.news.infostream.R;
import ticl.sdk.smart.info.news.infostream.common.debug.DebugLogUtil;
import ticl.sdk.lib.base.feed.infostream.widget.LimitSizeFrameLayout;

/**
 * 视频广告位。创建当前类的实例并调用 addAdPlace 方法即可
 */
public class SmartVideoViewAdPlace2 implements View.OnClickListener{
	private static final String TAG = "SmartVideoViewAdPlace2";
	private ViewGroup mAdContainerView;
	/**
	 * Scene codes passed to addAdPlace and addControlView; each must match the player's state for
	 * the call to take effect.
	 */
	public static final int AD_SCENE_VIDEO_PAUSED = 1;
	public static final int AD_SCENE_VIDEO_COMPLETE = 2;
	
	/**
	 * Set once by setupViews; every view field below stays null until then.
	 */
	private boolean mIsViewInflated;
	private LimitSizeFrameLayout mAdLayer;
	private View mIvStart;
	private View mControlLayer;
	private TextView mTvNextVTitle;
	private TextView mTvClose;
	private View mBtnNext;
	private View mBtnReplay;
	private Context mContext;
	private SmartVideoView mSmartVideoView;
	private AdBaseView mAdBaseView;
	
	/**
	 * 是否已经添加 AdView。addAdPlace 时置 true，removeAdPlace 时置 false
	 */
	private boolean mIsAdViewAdded = false;
	
	/**
	 * Methods have empty bodies so a caller overrides only the events it needs; a null Callback is
	 * also accepted.
	 */
	public abstract static class Callback {
		public void onClickAdStart(){}
		public void onClickNext(){}
		public void onClickReplay(){}
	}
	
	private interface CountDownCallback{
		void onComplete();
	}
	
	public SmartVideoViewAdPlace2(Context context, SmartVideoView smartVideoView){
		mContext = context;
		mSmartVideoView = smartVideoView;
	}
	
	/**
	 * Shows count on the close label and re-posts itself every 1000 ms with count minus one until
	 * 0, then calls the callback. With count 3 the label reads 3, 2, 1, 0 and onComplete runs
	 * about three seconds after the first call. Each step first checks mIsAdViewAdded, so removing
	 * the ad stops the chain before onComplete. A negative count calls onComplete at once.
	 */
	private void countDown(final int count, final CountDownCallback countDownCallback){
		if(!mIsAdViewAdded) return;
		mTvClose.setText("关闭 " + count);
		if(count > 0){
			mTvClose.postDelayed(new Runnable() {
				@Override
				public void run() {
					countDown(count - 1, countDownCallback);
				}
			}, 1000);
		}else{
			countDownCallback.onComplete();
		}
	}
	
	private Callback mCallback;
	
	private void setupViews() {
		if(!mIsViewInflated){
			mIsViewInflated = true;
			
			View rootView = LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place2, null);
			
			mAdLayer = rootView.findViewById(R.id.adLayer);
			mAdContainerView = mAdLayer.findViewById(R.id.adView);
			mIvStart = mAdLayer.findViewById(R.id.ivStart);
			mTvClose = mAdLayer.findViewById(R.id.tvClose);
			mControlLayer = rootView.findViewById(R.id.controlLayer);
			mBtnNext = mControlLayer.findViewById(R.id.btnNext);
			mBtnReplay = mControlLayer.findViewById(R.id.btnReplay);
			mTvNextVTitle = mControlLayer.findViewById(R.id.tvNextVTitle);
			mIvStart.setOnClickListener(this);
			mTvClose.setOnClickListener(this);
			mBtnNext.setOnClickListener(this);
			mBtnReplay.setOnClickListener(this);
			ViewUtils3.setGradientDrawable(mTvClose, 12, 0x99000000, 0, 0xffffffff);
			
			// The root is inflated without a parent and only gets its match-parent, centred params
			// here.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			lp.gravity = Gravity.CENTER;
			mSmartVideoView.getAdPlaceView().addView(rootView, lp);
		}
	}
	
	/**
	 *
	 * @param adBaseView 广告 view
	 * @param adScene 广告场景：暂停 or 完成
	 * @param autoCloseDelay 自动关闭的延时
	 * @param width 广告宽
	 * @param height 广告高
	 * @param maxWidth 最大宽度限制，如果为 -1，不设置限制，下同
	 * @param maxHeight 最大高度限制
	 * @param nextTitle 下一个可能需要播放的视频的 title
	 * @param callback {@link Callback}
	 */
	public boolean addAdPlace(@NonNull AdBaseView adBaseView, int adScene, int autoCloseDelay, int width, int height, int maxWidth, int maxHeight, @Nullable String nextTitle, @Nullable Callback callback) {
		int state = mSmartVideoView.getState();
		DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(state), adScene));
		
		// Only state 5 with the paused scene or state 6 with the complete scene goes on; any other
		// pair returns false and changes nothing, not even the stored callback.
		if(state == 5 && adScene == AD_SCENE_VIDEO_PAUSED 
				|| state == 6 && adScene == AD_SCENE_VIDEO_COMPLETE) {
			mCallback = callback;
			setupViews();
			// The layer starts transparent and fades in over 200 ms below, with the control layer
			// hidden behind it.
			mAdLayer.setAlpha(0);
			mAdLayer.setVisibility(View.VISIBLE);
			mControlLayer.setVisibility(View.GONE);
			// The width and height go into the layer's existing params and also size the ad view
			// inside the container; a max of -1 skips its setter.
			ViewGroup.LayoutParams lp = mAdLayer.getLayoutParams();
			
			lp.width = width;
			lp.height = height;
			if(maxWidth != -1){
				mAdLayer.setMaxWidth(maxWidth);
			}
			if(maxHeight != -1){
				mAdLayer.setMaxHeight(maxHeight);
			}
			mAdContainerView.addView(adBaseView, new FrameLayout.LayoutParams(width, height));
			mAdLayer.animate().alpha(1f).setDuration(200L).start();
			mAdBaseView = adBaseView;
			mIsAdViewAdded = true;
			// In the complete scene the control layer is filled now but stays hidden until the
			// countdown ends or the close label is clicked; the next button shows only for a
			// non-empty title.
			if (adScene == AD_SCENE_VIDEO_COMPLETE){
				mIvStart.setVisibility(View.GONE);
				mTvNextVTitle.setText("下一个：" + nextTitle);
				mBtnNext.setVisibility(TextUtils.isEmpty(nextTitle) ? View.GONE : View.VISIBLE);
				mBtnReplay.setVisibility(View.VISIBLE);
				countDown(autoCloseDelay, new CountDownCallback() {
					@Override
					public void onComplete() {
						removeAdPlaceAndShowControlView();
					}
				});
			}else{
				// The paused scene has no countdown, and onClickCloseAd relies on the start
				// button's visibility to tell the two scenes apart.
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
	 * Shows the control layer without an ad, only for state 6 with the complete scene; otherwise
	 * returns false. It only hides the ad layer and leaves mIsAdViewAdded and any current ad
	 * untouched.
	 */
	public boolean addControlView(int adScene,  String nextTitle, @Nullable Callback callback){
		int state = mSmartVideoView.getState();
		DebugLogUtil.d(TAG, String.format("addControlView mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(state), adScene));
		
		if(state == 6 && adScene == AD_SCENE_VIDEO_COMPLETE) {
			mCallback = callback;
			setupViews();
			mAdLayer.setVisibility(View.GONE);
			mTvNextVTitle.setText("下一个：" + nextTitle);
			mControlLayer.setVisibility(View.VISIBLE);
			mBtnNext.setVisibility(TextUtils.isEmpty(nextTitle)? View.GONE : View.VISIBLE);
			mBtnReplay.setVisibility(View.VISIBLE);
			return true;
		}
		
		return false;
	}
	
	public AdBaseView getAdBaseView(){
		return mAdBaseView;
	}
	
	private void onClickResumeVideo(){
		// 隐藏广告位
		removeAdPlace();
		// The ad is removed and destroyed before the player resumes, and the callback hears of it
		// last.
		mSmartVideoView.performClickStart();
		if (mCallback != null) {
			mCallback.onClickAdStart();
		}
	}

	private void onClickCloseAd(){
		// The start button is visible only in the paused scene, which just closes the ad; after a
		// finished video the control layer is shown instead.
		if (mIvStart.getVisibility() == View.VISIBLE){
			removeAdPlace();
		} else {
			removeAdPlaceAndShowControlView();
		}
	}
	
	private void onClickNext(){
		mControlLayer.setVisibility(View.GONE);
		if (mCallback != null) {
			mCallback.onClickNext();
		}
	}
	
	private void onClickReplay(){
		mControlLayer.setVisibility(View.GONE);
		if (mCallback != null) {
			mCallback.onClickReplay();
		}
	}
	
	/**
	 * 移除广告视图并销毁当前广告
	 */
	public void removeAdPlace(){
		DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]", mIsViewInflated, mIsAdViewAdded));
		// The flag makes a repeat call skip the view work; the ad is destroyed in a separate
		// check, so it is released even when the flag is already false, and the null reset keeps
		// it from being destroyed twice.
		if(mIsAdViewAdded){
			mAdLayer.setVisibility(View.GONE);
			mAdContainerView.removeAllViews();
			mIsAdViewAdded = false;
		}
		
		if(mAdBaseView != null){
			mAdBaseView.onDestroy();
			mAdBaseView = null;
		}
	}
	
	public void removeAdPlaceAndShowControlView(){
		removeAdPlace();
		mControlLayer.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onClick(View v) {
		if (v == mIvStart){
			onClickResumeVideo();
		}else if (v == mTvClose){
			onClickCloseAd();
		}else if (v == mBtnNext){
			onClickNext();
		}else if (v == mBtnReplay){
			onClickReplay();
		}
	}
}
