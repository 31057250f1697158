/*
 * Shows one ad slot in the feed by asking the page's ad view cache for an ad. The ad comes back
 * either as an SDK-rendered AdBaseView placed in mAdViewContainer, or as a native ad drawn by an
 * AbsNativeAdView added to mRootView. Each success path checks by identity that the item is still
 * the one bound to this holder and returns false when it is not. Both paths make the slot visible
 * and report an exposure. Clicks report ad clicks, and a close from either view goes through
 * onRemoveView. Recycling and removal share handleViewRecycled, which hides the slot and drops the
 * listeners and references set while binding.
 */
package tibl.app.sdk.feed.core.infostream.newscard.vh;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.app.sdk.feed.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaWidgetParams;
import tibl.sdk.base.core.lib.infostream.common.data.DataCache;
import tibl.app.sdk.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.entity.NewsCardItemAd;
import tibl.sdk.smart.system.core.infostream.newscard.cache.WaitingAdCallBackEntry;
import tibl.sdk.news.feed.core.infostream.newscard.view.BaseMultiItemAdapter;
import tibl.sdk.smart.system.lib.infostream.ui.ad.AbsNativeAdView;
import tibl.sdk.smart.system.lib.infostream.ui.ad.ImgTxtAdView;

public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {
	static final String TAG = "AdPlaceHolder";
	
	/**
	 * Set only by the SDK-view path for the current item. handleViewRecycled detaches this holder
	 * as its operate listener and nulls it.
	 */
	@Nullable private AdBaseView mCurAdBaseView;
	/**
	 * Set together with mCurNativeAdView by the native path, and cleared together with it in
	 * handleViewRecycled.
	 */
	private AdSdkNativeAd mCurNativeAd;
	private AbsNativeAdView mCurNativeAdView;
	
	private FrameLayout mRootView;
	private FrameLayout mAdViewContainer;
	/**
	 * Ad width in dp, from the screen width in pixels converted by DeviceUtils.px2dp. It is
	 * computed once per holder and passed to the cache on every bind.
	 */
	private int mAdWidth;

	/**
	 * Forwards native view events. A click reports an ad click, and a close runs the same removal
	 * as the SDK view's close.
	 */
	private AbsNativeAdView.AdViewEventListener mNativeAdViewListener = new AbsNativeAdView.AdViewEventListener(){

		@Override
		public void onAdClick() {
			DebugLogUtil.d(TAG, "onAdClick");
			notifyItemClick(true);
		}

		@Override
		public void onClickRemoved() {
			onRemoveView();
		}
	};

	public AdPlaceHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage page, MultiChannel channel) {
		super(itemView, itemViewType, page, channel);
		// Clears the listener the base constructor set, so a tap on the row itself is not reported
		// as a non-ad click. Ad clicks come from the ad views instead.
		itemView.setOnClickListener(null);
		
		mRootView = itemView.findViewById(R.id.rootView);
		mAdViewContainer = itemView.findViewById(R.id.adViewContainer);
		mAdWidth = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
	}
	
	/**
	 * Hides and empties the slot, then detaches listeners so a recycled holder no longer receives
	 * ad events. mCurNativeAd and the view shown for it are cleared.
	 */
	private void handleViewRecycled(NewsCardItem item) {
		// Hides both layers before emptying them, so the slot takes no space until a new ad is
		// shown. The item is then handed back to the page's ad view cache.
		mRootView.setVisibility(View.GONE);
		mAdViewContainer.setVisibility(View.GONE);
		mAdViewContainer.removeAllViews();
		mPrireRaPage.getAdSdkViewCache().recycleAdView(item);

		// The native view is detached only when a native ad was recorded, because both fields are
		// set together in the native path.
		if(mCurNativeAd != null) {
			AbsNativeAdView nativeAdView = mCurNativeAdView;
			if(nativeAdView != null) {
				// The listener is dropped first so that a later click or close on the detached
				// view no longer reaches this holder.
				nativeAdView.setAdViewEventListener(null);
				mRootView.removeView(nativeAdView);
			}
			mCurNativeAd = null;
			mCurNativeAdView = null;
		}
		if(mCurAdBaseView != null) {
			mCurAdBaseView.setFeedViewOperateListener(null);
			mCurAdBaseView = null;
		}
	}

	@Override
	public void onBindViewHolder(NewsCardItem item, int position) {
		super.onBindViewHolder(item, position);

		DebugLogUtil.d(TAG, "onBindViewHolder " + item + ", position:" + position);
		
		// The cast assumes only NewsCardItemAd items are bound to this holder. Any other type
		// throws ClassCastException.
		NewsCardItemAd newsAdPlace = (NewsCardItemAd) item;
		ChannelBean channelBean = newsAdPlace.getChannelBean();
		mPrireRaPage.getAdSdkViewCache().getAdView(getContext(), channelBean, newsAdPlace.getPositionId(),
				newsAdPlace.getJjChannelId(), newsAdPlace.getAdId(), newsAdPlace, false, mAdWidth, 0, new WaitingAdCallBackEntry() {

					@SuppressLint("ClickableViewAccessibility")
					@Override
					public boolean onLoadSuccess(AdBaseView adBaseView) {
						// If the holder was rebound to another item, or recycled so that
						// getCurBaseNews() is null, the view is not attached and false is
						// returned.
						if(newsAdPlace == getCurBaseNews()) {
							DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + adBaseView);
							adBaseView.setFeedViewOperateListener(AdPlaceHolder.this);
							// Empties the container and detaches the view from any earlier parent,
							// because addView throws when the child still has a parent.
							mAdViewContainer.removeAllViews();
							CommonUtils.removeFromParent(adBaseView);
							mAdViewContainer.addView(adBaseView, new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
							mAdViewContainer.setVisibility(View.VISIBLE);
							mRootView.setVisibility(View.VISIBLE);
							mCurAdBaseView = adBaseView;

							notifyItemExposure();

							// Reports an ad click on each ACTION_UP. Returning false leaves the
							// event unconsumed, so the ad view still handles the touch itself.
							adBaseView.setOnTouchListener(new View.OnTouchListener() {
								@Override
								public boolean onTouch(View v, MotionEvent ev) {
									if(ev.getAction() == MotionEvent.ACTION_UP) {
										DebugLogUtil.d(TAG, "AdBaseView ACTION_UP");
										notifyItemClick(true);
									}
									return false;
								}
							});
							
							return true;
						}
						return false;
					}

					@Override
					public boolean onLoadSuccess(AdSdkNativeAd ad) {
						if(newsAdPlace == getCurBaseNews()) {
							DebugLogUtil.d(TAG, "onBindViewHolder AdSdkNativeAd：" + ad);
							mCurNativeAd = ad;
							AbsNativeAdView adView = ad.getNativeAdView();
							// An ad that already carries a view reuses it. Otherwise a new
							// ImgTxtAdView is filled with the ad and, when widget params exist,
							// given the page's title and label text sizes.
							if(adView != null) {
								//view复用
							} else {
								ImgTxtAdView imgTxtAdView = new ImgTxtAdView(getContext());
								adView = imgTxtAdView;

								imgTxtAdView.fillAdData(ad);
								
								PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();
								if (params != null) {
									imgTxtAdView.setTextSize(
											params.getTextSizeTitle(),
											params.getTextSizeLabel());
								}
							}
							
							// Adds the view only if it is not already a child of mRootView,
							// detaching it from any other parent first.
							if(mRootView.indexOfChild(adView) == -1) {
								CommonUtils.removeFromParent(adView);
								mRootView.addView(adView, new FrameLayout.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
							}
							adView.setAdViewEventListener(mNativeAdViewListener);
							mCurNativeAdView = adView;
							adView.setVisibility(View.VISIBLE);
							mRootView.setVisibility(View.VISIBLE);
							notifyItemExposure();
							return true;
						}
						return false;
					}
				});
	}

	@Override
	public void onRemoveView() {
		DebugLogUtil.d(TAG, "onRemoveView " + mBaseNews);
		// Acts only while an item is bound. It tears the slot down first, then reports the item as
		// disliked to the listener.
		if(mBaseNews != null){
			//真正广告点×移除
			handleViewRecycled(mBaseNews);
			notifyItemClickMisLike();
		}
	}

	@Override
	protected void onViewRecycled(NewsCardItem item, int position) {
		super.onViewRecycled(item, position);
		// The base class calls this with the bound item before it nulls mBaseNews.
		handleViewRecycled(item);
	}
	
	@Override
	public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
		super.setOnRvItemEventListener(onRvItemEventListener);
	}
}
