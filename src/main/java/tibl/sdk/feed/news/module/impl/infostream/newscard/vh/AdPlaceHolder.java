/*
 * Shows an ad slot in the feed list. Binding asks the page's ad view cache for the slot's ad at
 * screen width and passes a callback. The callback handles two cases. A ready AdBaseView goes into
 * the inner container. A native ad is shown with its own view, or with a fallback image-and-text
 * view, added straight to the root frame. Both cases first check that the holder still shows the
 * same item. Recycling and removal share one cleanup path that hides the frames, returns the item
 * to the cache, detaches listeners and drops references; removal also reports a dislike event.
 */
package tibl.sdk.feed.news.module.impl.infostream.newscard.vh;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.app.sdk.news.feed.core.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.a.infostream.common.data.DataCache;
import tibl.sdk.feed.news.module.impl.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.AdSdkNativeAd;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItemAd;
import tibl.sdk.core.lib.module.app.infostream.newscard.cache.WaitingAdCallBackEntry;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.BaseMultiItemAdapter;
import bundled.vendor.lib.core.feed.main.infostream.ui.ad.AbsNativeAdView;
import bundled.vendor.lib.core.feed.main.infostream.ui.ad.ImgTxtAdView;
import tibl.sdk.feed.news.module.infostream.R;

/**
 * 广告的ViewHolder
 */
public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {
    /**
     * A static tag used for this class's logs. Within this class it hides the per-instance TAG
     * that the base class builds.
     */
    static final String TAG = "AdPlaceHolder";
    // AdBaseView 相关属性
    private FrameLayout mRootView;
    /**
     * Holds only AdBaseView results. Native ad views are added to mRootView directly, beside this
     * container.
     */
    private FrameLayout mAdViewContainer;
    /**
     * Non-null only between a successful AdBaseView callback and the next cleanup.
     */
    @Nullable
    private AdBaseView mCurAdBaseView;

    // NativeAd 相关属性
    private AbsNativeAdView.AdViewEventListener mNativeAdViewListener = new AbsNativeAdView.AdViewEventListener() {
        // A tap inside a native ad view is reported as an ad click, with the flag true.
        @Override
        public void onAdClick() {
            DebugLogUtil.d(TAG, "onAdClick");
            AdPlaceHolder.this.notifyItemClick(true);
        }

        // A close or remove action inside the native ad view takes the same path as the AdBaseView
        // removal callback.
        @Override
        public void onClickRemoved() {
            AdPlaceHolder.this.onRemoveView();
        }
    };
    /**
     * When non-null, the native branch is active, and cleanup then detaches mCurNativeAdView from
     * the root frame.
     */
    private AdSdkNativeAd mCurNativeAd;
    private AbsNativeAdView mCurNativeAdView;

    /**
     * The screen width in dp, computed once in the constructor. Every request passes it as the ad
     * width, with 0 as the height.
     */
    private int mAdWidth;

    public AdPlaceHolder(@NonNull View itemView, int itemViewType,
                  @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
        // Clears the listener the base constructor set, so taps on the item are not reported as
        // non-ad clicks. Ad clicks arrive through the touch and native listeners instead.
        itemView.setOnClickListener(null);
        mRootView = (FrameLayout) itemView.findViewById(R.id.rootView);
        mAdViewContainer = (FrameLayout) itemView.findViewById(R.id.adViewContainer);
        // 屏幕宽度转成dip
        mAdWidth = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener listener) {
        super.setOnRvItemEventListener(listener);
    }

    /**
     * Shared by onViewRecycled and onRemoveView. The frames are hidden and emptied first, so
     * nothing from the old ad stays visible while the references are cleared.
     */
    private void handleViewRecycled(NewsCardItem baseNews) {
        mRootView.setVisibility(View.GONE);
        mAdViewContainer.setVisibility(View.GONE);
        mAdViewContainer.removeAllViews();
        // Passes the item back to the page's ad view cache, which is the same cache that
        // onBindViewHolder requests from.
        mPrireRaPage.getAdSdkViewCache().recycleAdView(baseNews);
        // NativeAd
        if (mCurNativeAd != null) {
            AbsNativeAdView adView = mCurNativeAdView;
            if (adView != null) {
                // The listener is detached before the view is removed, so later clicks or removals
                // from that view no longer reach this holder.
                adView.setAdViewEventListener(null);
                mRootView.removeView(adView);
            }
            mCurNativeAd = null;
            mCurNativeAdView = null;
        }
        // AdBaseView
        if (mCurAdBaseView != null) {
            // After this the AdBaseView can no longer call onRemoveView on this holder.
            mCurAdBaseView.setFeedViewOperateListener(null);
            mCurAdBaseView = null;
        }
    }

    @Override
    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        DebugLogUtil.d(TAG, "onBindViewHolder " + baseNews + ", position:" + position);
        // This assumes the adapter binds only NewsCardItemAd items here; any other item type
        // throws ClassCastException.
        NewsCardItemAd newsAdPlace = (NewsCardItemAd) baseNews;
        ChannelBean channelBean = newsAdPlace.getChannelBean();
        // The callback can run after the holder has been rebound or recycled. Each branch
        // therefore compares the requested item with the one currently bound.
        mPrireRaPage.getAdSdkViewCache().getAdView(getContext(), channelBean,
                newsAdPlace.getPositionId(), newsAdPlace.getJjChannelId(), newsAdPlace.getAdId(),
                newsAdPlace, false, mAdWidth, 0,
                new WaitingAdCallBackEntry() {
                    @Override
                    @SuppressLint("ClickableViewAccessibility")
                    public boolean onLoadSuccess(AdBaseView adView) {
                        // A mismatch covers both a rebind to another item and a recycle, where the
                        // current item is null. In that case the method returns false and leaves
                        // the views alone.
                        if (newsAdPlace == AdPlaceHolder.this.getCurBaseNews()) {
                            DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + adView);
                            adView.setFeedViewOperateListener(AdPlaceHolder.this);
                            // A view can have only one parent, so it is detached from any previous
                            // parent before addView; otherwise Android throws
                            // IllegalStateException.
                            mAdViewContainer.removeAllViews();
                            CommonUtils.removeFromParent(adView);
                            mAdViewContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            mAdViewContainer.setVisibility(View.VISIBLE);
                            mRootView.setVisibility(View.VISIBLE);
                            mCurAdBaseView = adView;
                            AdPlaceHolder.this.notifyItemExposure();
                            // Reports an ad click on each ACTION_UP. It returns false so the ad
                            // view still receives and handles the touch itself.
                            adView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        DebugLogUtil.d(TAG, "AdBaseView ACTION_UP");
                                        AdPlaceHolder.this.notifyItemClick(true);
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
                        // The same item identity check as the AdBaseView branch.
                        if (newsAdPlace == AdPlaceHolder.this.getCurBaseNews()) {
                            DebugLogUtil.d(TAG, "onBindViewHolder AdSdkNativeAd：" + ad);
                            mCurNativeAd = ad;
                            AbsNativeAdView nativeAdView = mCurNativeAd.getNativeAdView();
                            // If the ad has no view of its own, an ImgTxtAdView is filled from the
                            // ad. Page text sizes are applied to it only when widget params exist.
                            if (nativeAdView == null) {
                                ImgTxtAdView imgTxtAdView = new ImgTxtAdView(getContext());
                                nativeAdView = imgTxtAdView;
                                imgTxtAdView.fillAdData(mCurNativeAd);
                                PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();
                                if (params != null) {
                                    imgTxtAdView.setTextSize(params.getTextSizeTitle(), params.getTextSizeLabel());
                                }
                            }
                            // A native view already under the root frame is reused as it is.
                            // Otherwise it is moved there from any other parent.
                            if (mRootView.indexOfChild(nativeAdView) == -1) {
                                CommonUtils.removeFromParent(nativeAdView);
                                mRootView.addView(nativeAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            }
                            nativeAdView.setAdViewEventListener(mNativeAdViewListener);
                            mCurNativeAdView = nativeAdView;
                            nativeAdView.setVisibility(View.VISIBLE);
                            mRootView.setVisibility(View.VISIBLE);
                            AdPlaceHolder.this.notifyItemExposure();
                            return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * The base hook runs first, then the ad-specific cleanup.
     */
    @Override
    protected void onViewRecycled(NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        handleViewRecycled(baseNews);
    }

    // AdBaseView.FeedViewOperateListener 移除Feed广告的回调
    @Override
    public void onRemoveView() {
        // Does nothing when no item is bound. Otherwise it clears the views as recycling does,
        // then reports a dislike for the item with its position and view type.
        DebugLogUtil.d(TAG, "onRemoveView " + mBaseNews);
        if (mBaseNews != null) {
            handleViewRecycled(mBaseNews);
            notifyItemClickMisLike();
        }
    }
}
