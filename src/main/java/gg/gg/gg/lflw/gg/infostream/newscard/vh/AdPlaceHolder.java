/*
 * Shows an ad row whose content arrives asynchronously from the page's ad cache. It comes either
 * as a ready AdBaseView placed in mAdViewContainer or as an AdSdkNativeAd drawn by an
 * AbsNativeAdView inside mRootView. onBindViewHolder requests the ad, and the callback attaches it
 * only if the holder is still bound to the same item, then reports exposure. Clicks are reported
 * from the ad views, and removal requests from either ad kind go through onRemoveView.
 * handleViewRecycled is the cleanup path for both recycling and removal.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.vh;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.webview.common.util.DeviceUtils;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.PrireRaWidgetParams;
import gg.gg.gg.lflw.gg.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.AdSdkNativeAd;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import app.news.feed.sdk.core.infostream.entity.NewsCardItemAd;
import gg.gg.gg.lflw.gg.infostream.newscard.cache.WaitingAdCallBackEntry;
import gg.gg.gg.lflw.gg.infostream.newscard.view.BaseMultiItemAdapter;
import gg.gg.gg.lflw.gg.infostream.ui.ad.AbsNativeAdView;
import gg.gg.gg.lflw.gg.infostream.ui.ad.ImgTxtAdView;

public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {
    /**
     * This static TAG hides the per-instance TAG inherited from BaseViewHolder, so logs here use
     * the plain class name.
     */
    static final String TAG = "AdPlaceHolder";

    @Nullable
    private AdBaseView mCurAdBaseView;
    private FrameLayout mRootView;
    private FrameLayout mAdViewContainer;
    private int mAdWidth;
    private AdSdkNativeAd mCurNativeAd;
    private AbsNativeAdView mCurNativeAdView;

    public AdPlaceHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage page, MultiChannel channel) {
        super(itemView, itemViewType, page, channel);
        // This drops the click listener set by BaseViewHolder, so a tap on the row itself is not
        // reported; clicks come from the ad views instead.
        itemView.setOnClickListener(null);
        mRootView = itemView.findViewById(R.id.rootView);
        mAdViewContainer = itemView.findViewById(R.id.adViewContainer);
        // This width goes with every ad request: the screen width from DataCache passed through
        // DeviceUtils.px2dp. The height argument is 0.
        mAdWidth = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
    }

    @Override
    public void onBindViewHolder(NewsCardItem baseNews, final int position) {
        super.onBindViewHolder(baseNews, position);
        DebugLogUtil.d(TAG, "onBindViewHolder " + baseNews + ", position:" + position);
        final NewsCardItemAd newsAdPlace = (NewsCardItemAd) baseNews;
        ChannelBean channel = newsAdPlace.getChannelBean();
        // The request carries the item's channel and ids; whichever ad form arrives goes to the
        // matching onLoadSuccess overload below.
        mPrireRaPage.getAdSdkViewCache().getAdView(getContext(), channel, newsAdPlace.getPositionId(), newsAdPlace.getJjChannelId(), newsAdPlace.getAdId(),
                newsAdPlace, false, mAdWidth, 0, new WaitingAdCallBackEntry() {
                    @Override
                    @SuppressLint("ClickableViewAccessibility")
                    public boolean onLoadSuccess(AdBaseView adView) {
                        // The load can finish after the row was recycled or rebound; comparing
                        // with getCurBaseNews drops the ad and returns false in that case, and
                        // true once it is attached.
                        if (newsAdPlace == getCurBaseNews()) {
                            DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + adView);
                            adView.setFeedViewOperateListener(AdPlaceHolder.this);
                            // The container is emptied and the ad detached from any earlier parent
                            // first, because an Android view can have only one parent and addView
                            // would throw otherwise. The ad is added with MATCH_PARENT width and
                            // WRAP_CONTENT height.
                            mAdViewContainer.removeAllViews();
                            CommonUtils.removeFromParent(adView);
                            mAdViewContainer.addView(adView, new ViewGroup.LayoutParams(-1, -2));
                            mAdViewContainer.setVisibility(View.VISIBLE);
                            mRootView.setVisibility(View.VISIBLE);
                            mCurAdBaseView = adView;
                            notifyItemExposure();
                            adView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_UP://抬起
                                            DebugLogUtil.d(TAG, "AdBaseView ACTION_UP");
                                            notifyItemClick(true);
                                            break;
                                        default:
                                            break;
                                    }
                                    // Each finger release is reported as a handled click, but
                                    // returning false lets the ad view still receive the event and
                                    // run its own handling.
                                    return false;
                                }
                            });
                            return true;
                        }

                        return false;
                    }

                    @Override
                    public boolean onLoadSuccess(AdSdkNativeAd adSdkNativeAd) {
                        if (newsAdPlace == getCurBaseNews()) {
                            DebugLogUtil.d(TAG, "onBindViewHolder AdSdkNativeAd：" + adSdkNativeAd);
                            mCurNativeAd = adSdkNativeAd;

                            AbsNativeAdView nativeAdView = adSdkNativeAd.getNativeAdView();
                            // A native ad without its own view gets an ImgTxtAdView filled from
                            // the ad and sized from the page's widget params, when those exist.
                            if (nativeAdView == null) {
                                ImgTxtAdView adView = new ImgTxtAdView(getContext());
                                adView.fillAdData(adSdkNativeAd);
                                nativeAdView = adView;

                                PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();
                                if (widgetParams != null) {
                                    adView.setTextSize(widgetParams.getTextSizeTitle(), widgetParams.getTextSizeLabel());
                                }
                            }
                            // The view is added only when it is not already a child of mRootView,
                            // so rebinding the same native view does not add it twice.
                            if (mRootView.indexOfChild(nativeAdView) == -1) {
                                CommonUtils.removeFromParent(nativeAdView);
                                mRootView.addView(nativeAdView, new FrameLayout.LayoutParams(-1, -2));
                            }
                            // The native path leaves mAdViewContainer hidden; only mRootView is
                            // shown.
                            nativeAdView.setAdViewEventListener(mNativeAdViewListener);
                            mCurNativeAdView = nativeAdView;
                            nativeAdView.setVisibility(View.VISIBLE);
                            mRootView.setVisibility(View.VISIBLE);

                            notifyItemExposure();

                            return true;
                        }
                        return false;
                    }
                });
    }

    private AbsNativeAdView.AdViewEventListener mNativeAdViewListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onClickRemoved() {
            // The native view's remove action takes the same path as the SDK view's removal
            // callback.
            onRemoveView();
        }

        @Override
        public void onAdClick() {
            DebugLogUtil.d(TAG, "onAdClick");
            notifyItemClick(true);
        }
    };

    @Override
    protected void onViewRecycled(NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        handleViewRecycled(baseNews);
    }


    @Override
    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener listener) {
        super.setOnRvItemEventListener(listener);
    }

    @Override
    public void onRemoveView() {
        DebugLogUtil.d(TAG, "onRemoveView " + mBaseNews);
        // With no bound item there is nothing to release or report. Otherwise the ad is cleaned up
        // and the row is reported as disliked.
        if (mBaseNews != null) {
            handleViewRecycled(mBaseNews);
            notifyItemClickMisLike();
        }
    }

    /**
     * Shared by recycle and removal: hides both containers, returns the ad to the cache, and
     * detaches listeners so old ads cannot call back into this holder. mCurNativeAd and its view
     * are reset here.
     */
    private void handleViewRecycled(NewsCardItem baseNews) {
        mRootView.setVisibility(View.GONE);
        mAdViewContainer.setVisibility(View.GONE);
        mAdViewContainer.removeAllViews();
        mPrireRaPage.getAdSdkViewCache().recycleAdView(baseNews);
        AbsNativeAdView nativeAdView;
        // The native view is removed from mRootView only when a native ad was attached; the next
        // bind's indexOfChild check then adds a view again.
        if (mCurNativeAd != null) {
            nativeAdView = mCurNativeAdView;
            if (nativeAdView != null) {
                nativeAdView.setAdViewEventListener(null);
                mRootView.removeView(nativeAdView);
            }
            mCurNativeAd = null;
            mCurNativeAdView = null;
        }
        if (mCurAdBaseView != null) {
            mCurAdBaseView.setFeedViewOperateListener(null);
            mCurAdBaseView = null;
        }
    }


}
