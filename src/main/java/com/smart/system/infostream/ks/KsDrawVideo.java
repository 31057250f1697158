/*
 * Wraps a loaded KsContentPage and interleaves draw ads into it. initContentPage loads the page
 * for the content position id and attaches page, video and share listeners. Each page enter calls
 * loadSubAd, which requests enough draw ads to top up a cache of two and adds each loaded view to
 * the page as a TextSubAd. mTextSubAds tracks ads added but not yet shown, while mAllSubAd keeps
 * every ad so onDestroy can release them. mIsDestroyed makes late ad callbacks discard their
 * views.
 */
package com.smart.system.infostream.ks;

import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.infostream.AdSdKWrapper;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.widget.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class KsDrawVideo implements KsContentWrapper {
	private static final String TAG = "KsDrawVideo";
	/**
	 * Upper bound on ads added to the page but not yet instantiated; loadSubAd only requests the
	 * shortfall.
	 */
	private static final int MAX_AD_CACHE = 2;//最大广告缓存个数
	private static final int TYPE_IMG = 1;
	private KsContentPage mKsContentPage;
	private String mAdId;
	private String mPosId;
	private long mKsContentPosId;
	private String mChannelName;
	private View mView;
	/**
	 * Set in onDestroy; ad callbacks arriving after that destroy their view instead of adding it
	 * to the page.
	 */
	private boolean mIsDestroyed;
	public KsDrawVideo(View parent, String mChannelName, String mPosId, long mKsContentPosId, String mAdId) {
		mView = parent;
		this.mAdId = mAdId;
		this.mPosId = mPosId;
		this.mKsContentPosId = mKsContentPosId;
		this.mChannelName = mChannelName;
	}

	/**
	 * Ads handed to the page whose view has not been built yet. An entry leaves when
	 * instantiateItem first builds its container, so the size is the pending count checked against
	 * MAX_AD_CACHE.
	 */
	private List<KsContentPage.SubShowItem> mTextSubAds = new ArrayList<>();


	/**
	 * Every ad ever added, shown or pending, kept so onDestroy can release all of their views.
	 */
	private List<TextSubAd> mAllSubAd = new ArrayList<>();

	/**
	 * True while a batch of ad requests is open; it stops loadSubAd from starting another batch
	 * until every request in the batch has answered.
	 */
	private boolean mIsGettingDrawAd;

	public interface SubShowItemCallback {
		void onInstantiateItem(TextSubAd textSubAd);
	}

	/**
	 * Drops an ad from the pending list the first time the page instantiates it, which frees a
	 * cache slot for the next loadSubAd.
	 */
	private SubShowItemCallback mSubShowItemCallback = new SubShowItemCallback() {
		@Override
		public void onInstantiateItem(TextSubAd ad) {
			mTextSubAds.remove(ad);
			DebugLogUtil.d(TAG, "onInstantiateItem size:" + mTextSubAds.size());
		}
	};

	/**
	 * Page item wrapping one loaded ad view. The page gets its view through instantiateItem; the
	 * onPage lifecycle methods here only log.
	 */
	private static class TextSubAd extends KsContentPage.SubShowItem {
		private FrameLayout frameLayout;
		private String mAdId;
		private String mPosId;
		private long mKsContentPosId;
		private String mChannelName;
		private AdBaseView mAdView;
		private SubShowItemCallback callback;

		@Override
		public int getItemViewType() {
			return TYPE_IMG;
		}

		@Override
		public View instantiateItem() {
			DebugLogUtil.d(TAG, "KsContentPage.SubShowItem.instantiateItem frameLayout:" + frameLayout);
			// The container is built only on the first call that has an ad view. Later calls
			// return the same container, so the pending-list callback fires at most once per ad.
			if (frameLayout == null && mAdView != null) {
				callback.onInstantiateItem(this);
				frameLayout = new FrameLayout(PrireRaStream.getAppCtx());
				frameLayout.setId(ViewUtils.generateViewId());
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				frameLayout.addView(mAdView, params);
			}
			return frameLayout;
		}

		@Override
		public void onPageCreate() {
			super.onPageCreate();
			DebugLogUtil.d(TAG, "KsContentPage.SubShowItem.onPageCreate");
		}

		@Override
		public void onPageDestroy() {
			super.onPageDestroy();
			DebugLogUtil.d(TAG, "KsContentPage.SubShowItem.onPageDestroy");
		}

		@Override
		public void onPagePause() {
			super.onPagePause();
			DebugLogUtil.d(TAG, "KsContentPage.SubShowItem.onPagePause");
		}

		@Override
		public void onPageResume() {
			super.onPageResume();
			DebugLogUtil.d(TAG, "KsContentPage.SubShowItem.onPageResume");
		}

		@Override
		public void onPageVisibleChange(boolean visible) {
			super.onPageVisibleChange(visible);
			DebugLogUtil.d(TAG, "KsContentPage.SubShowItem.onPageVisibleChange  visible:" + visible);
		}

		/**
		 * Detaches and destroys the ad view. Clearing mAdView keeps instantiateItem from wrapping
		 * a destroyed view and makes a second release only empty the container.
		 */
		public void release() {
			if (frameLayout != null) {
				frameLayout.removeAllViews();
			}
			if (mAdView != null) {
				mAdView.onDestroy();
				mAdView = null;
			}
		}

		private TextSubAd(String mChannelName, String mPosId, String mAdId, long mKsContentPosId, AdBaseView adBaseView, SubShowItemCallback subShowItemCallback) {
			this.mAdId = mAdId;
			this.mPosId = mPosId;
			this.mKsContentPosId = mKsContentPosId;
			this.mChannelName = mChannelName;
			mAdView = adBaseView;
			callback = subShowItemCallback;
		}

	}

	/**
	 * Tops up the pending-ad cache when the page reports sub items. Example: with one ad pending
	 * and no batch open, needCount is 2 - 1 = 1, so one request is made. With two pending, or a
	 * batch still open, nothing is requested.
	 */
	private void loadSubAd() {
		int subCountInPage = mKsContentPage.getSubCountInPage();

		int preloadCount = mTextSubAds.size();
		DebugLogUtil.d(TAG, "loadSubAd subCountInPage:" + subCountInPage + ", preloadCount:" + preloadCount + ", mIsGettingDrawAd:" + mIsGettingDrawAd);
		if (subCountInPage > 0 && preloadCount < MAX_AD_CACHE && !mIsGettingDrawAd) {
			int needCount = MAX_AD_CACHE - preloadCount;
			// A one-element array lets the anonymous listeners count down the requests still open
			// in this batch; every request in the loop shares it.
			final int[] adReqCount = {needCount};
			// The container's measured pixel size is converted to dp for the request; before
			// layout these measurements are 0.
			int adW = DeviceUtils.px2dp(PrireRaStream.getAppCtx(), mView.getMeasuredWidth());
			int adH = DeviceUtils.px2dp(PrireRaStream.getAppCtx(), mView.getMeasuredHeight());
			DebugLogUtil.d(TAG, "loadSubAd need req count:" + needCount + ", adW:" + adW + ", adH:" + adH);
			// Set before the requests go out so that a page enter during the batch does not start
			// a second one.
			mIsGettingDrawAd = true;
			for (int i = 0; i < needCount; i++) {
				AdSdKWrapper.getInstance().getDrawAdView(PrireRaStream.getAppCtx(), mPosId, mAdId, 1, new JJAdManager.DrawAdEventListener() {
					@Override
					public void onADExposure() {
						DebugLogUtil.d(TAG, "getDrawAdView.DrawAdEventListener.onADExposure ");
					}

					@Override
					public void onAdClick() {
						DebugLogUtil.d(TAG, "getDrawAdView.DrawAdEventListener.onAdClick ");
					}

					@Override
					public void onAdLoaded(List<AdBaseView> adViewList, List<com.smart.system.advertisement.AdBaseData> nativeAdData) {
						// One ad is requested per call, so the first view is the result.
						AdBaseView adBaseView = adViewList == null || adViewList.isEmpty() ? null : adViewList.get(0);
						// After destroy a loaded view is destroyed rather than added, and the
						// batch counter is left untouched.
						if(mIsDestroyed){
							if (adBaseView != null){
								adBaseView.onDestroy();
							}
							return;
						}
						// The batch closes only when all of its requests have answered. For
						// example, two requests need two callbacks before mIsGettingDrawAd clears.
						adReqCount[0]--;
						if (adReqCount[0] == 0) {
							mIsGettingDrawAd = false;
						}
						DebugLogUtil.d(TAG, "getDrawAdView.DrawAdEventListener.onAdLoaded adBaseView:" + adBaseView + ", adReqCount:" + adReqCount[0]);
						if(adBaseView != null){
							// Each ad goes to the page as its own one-item list, then into both
							// the pending list and the full list.
							TextSubAd ksTextSubAd = new TextSubAd(mChannelName, mPosId, mAdId, mKsContentPosId, adBaseView, mSubShowItemCallback);
							List<KsContentPage.SubShowItem> subShowItemList = new ArrayList<>();
							subShowItemList.add(ksTextSubAd);
							mKsContentPage.addSubItem(subShowItemList);
							mTextSubAds.add(ksTextSubAd);
							mAllSubAd.add(ksTextSubAd);
							DebugLogUtil.d(TAG, "loadSubAd.getDrawAdView.onAdLoaded mTextSubAds size:" + mTextSubAds.size());
						}
					}

					@Override
					public void onError(String adId, String message) {
						// A failed request still counts toward closing the batch; without this,
						// mIsGettingDrawAd would stay true and block every later top-up.
						adReqCount[0]--;
						if (adReqCount[0] == 0) {
							mIsGettingDrawAd = false;
						}
						DebugLogUtil.d(TAG, "getDrawAdView.DrawAdEventListener.onError adId: " + adId + ", message:" + message + ", adReqCount:" + adReqCount[0]);
					}

					@Override
					public void preLoadedAd(boolean b, AdConfigData adConfigData, String s, String s1) {
						DebugLogUtil.d(TAG, "getDrawAdView.DrawAdEventListener.preLoadedAd b:" + b + ", s:" + s + ", s1:" + s1);
					}
				}, new AdPosition.Builder().setWidth(adW).setHeight(adH).build());
			}
		}
	}


	@Override
	public Fragment getFragment() {
		// Returns the loaded page's fragment, so initContentPage must have succeeded first.
		return mKsContentPage.getFragment();
	}

	@Override
	public boolean initContentPage() {
		if (mKsContentPage == null) {
			KsScene scene = new KsScene.Builder(mKsContentPosId).build();
			mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
			if(mKsContentPage != null){
				initContentPageListener();
			}
		}
		return mKsContentPage != null;
	}

	/**
	 * Page enters trigger ad top-ups. Video start and completion record stats with the item's
	 * material type, and the other events only log.
	 */
	protected void initContentPageListener() {
		// 设置内容联盟页面的各种行为监听
		mKsContentPage.setPageListener(new KsContentPage.PageListener() {
			@Override
			public void onPageEnter(KsContentPage.ContentItem contentItem) {
				int subCountInPage = mKsContentPage.getSubCountInPage();
				DebugLogUtil.d(TAG, "页面Enter:" + contentItem + ", SubCountInPage:" + subCountInPage);
				// Every page enter is a chance to refill the ad cache; loadSubAd itself decides
				// whether any request is needed.
				loadSubAd();
			}

			@Override
			public void onPageLeave(KsContentPage.ContentItem contentItem) {
				DebugLogUtil.d(TAG, "页面Leave: " + contentItem);
			}

			@Override
			public void onPagePause(KsContentPage.ContentItem contentItem) {
				DebugLogUtil.d(TAG, "页面Pause" + contentItem);
			}

			@Override
			public void onPageResume(KsContentPage.ContentItem contentItem) {
				DebugLogUtil.d(TAG, "页面Resume:" + contentItem);
			}
		});
		mKsContentPage.setVideoListener(new KsContentPage.VideoListener() {
			@Override
			public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
				DebugLogUtil.d(TAG, "视频PlayCompleted: " + contentItem);
				PrireRaStatsUtils.info_ks_video_completed(mPosId, mKsContentPosId, mChannelName, contentItem.materialType);
			}

			@Override
			public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {
				DebugLogUtil.d(TAG, "视频PlayError: " + contentItem);
			}

			@Override
			public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
				DebugLogUtil.d(TAG, "视频PlayPaused: " + contentItem);
			}

			@Override
			public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
				DebugLogUtil.d(TAG, "视频PlayResume: " + contentItem);
			}

			@Override
			public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
				DebugLogUtil.d(TAG, "视频PlayStart: " + contentItem);
				PrireRaStatsUtils.info_ks_video_play(mPosId, mKsContentPosId, mChannelName, contentItem.materialType);
			}
		});
		mKsContentPage.setShareListener(new KsContentPage.KsShareListener() {
			@Override
			public void onClickShareButton(String shareData) {
				DebugLogUtil.d(TAG, "TestContentAllianceActivity onClickShareButton shareData: " + shareData);
			}
		});
	}

	@Override
	public boolean onBackPress() {
		// Without a loaded page the press is not consumed and falls through to the activity.
		return mKsContentPage != null && mKsContentPage.onBackPressed();
	}

	@Override
	public void onDestroy() {
		// Set first so that ad callbacks still in flight destroy their views instead of adding
		// them to a page being torn down.
		mIsDestroyed = true;
		DebugLogUtil.d(TAG, "onDestroy " + mAllSubAd.size());
		// Releases every ad, shown or pending, then empties the list so a second call has nothing
		// left to release.
		for(int i = 0;i < mAllSubAd.size();i++){
			mAllSubAd.get(i).release();
		}
		mAllSubAd.clear();
		// Listeners are removed so the SDK drops its references to this object; there is no page
		// if initContentPage failed.
		if (mKsContentPage == null) {
			return;
		}
		mKsContentPage.setShareListener(null);
		mKsContentPage.setPageListener(null);
		mKsContentPage.setVideoListener(null);
	}
}
