/*
 * Displays an ad slot in the news feed. On bind it asks the page's ad view cache for an ad
 * matching the item's channel, position id, channel id and ad id. The cache answers through one of
 * two callbacks: a native ad, whose own view or a freshly built image-text view is added to
 * mRootView, or a ready AdBaseView, which is placed inside mAdViewContainer. Either path first
 * checks that the holder still shows the same item, then records the view, shows it and reports an
 * exposure. Recycling or removal undoes this through handleViewRecycled, which returns the item to
 * the cache and detaches the listeners.
 */
package ticl.c.c.c.c.infostream.newscard.vh;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.webview.common.util.DeviceUtils;

import ticl.app.module.news.sdk.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.PrireRaWidgetParams;
import ticl.c.c.c.c.infostream.common.data.DataCache;
import ticl.app.module.news.sdk.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.AdSdkNativeAd;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.entity.NewsCardItemAd;
import ticl.c.c.c.c.infostream.newscard.cache.WaitingAdCallBackEntry;
import ticl.c.c.c.c.infostream.newscard.view.BaseMultiItemAdapter;
import ticl.c.c.c.c.infostream.ui.ad.AbsNativeAdView;
import ticl.c.c.c.c.infostream.ui.ad.ImgTxtAdView;

public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {
    static final String TAG = "AdPlaceHolder";
    private FrameLayout mRootView;
    private FrameLayout mAdViewContainer;
    private int mAdWidth;
    private AdSdkNativeAd mCurNativeAd;
    private AbsNativeAdView mCurNativeAdView;
    /**
     * Set only on the AdBaseView path and cleared in handleViewRecycled; null while a native ad or
     * nothing is shown.
     */
    @Nullable
    private AdBaseView mCurAdBaseView;
    /**
     * Forwards native ad events: a click is reported as an ad click, and a remove request goes
     * through onRemoveView, the same method the AdBaseView listener interface calls.
     */
    private AbsNativeAdView.AdViewEventListener mNativeAdViewListener = new AbsNativeAdView.AdViewEventListener() {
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

    public AdPlaceHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
        // Undoes the item-view click listener set by BaseViewHolder, so a tap on the slot outside
        // the ad is not reported as a plain item click; clicks come only from the ad views' own
        // listeners.
        itemView.setOnClickListener(null);
        mRootView = itemView.findViewById(R.id.rootView);
        mAdViewContainer = itemView.findViewById(R.id.adViewContainer);
        // Screen width converted from pixels to dp, e.g. 1080 px at density 3 gives 360; this is
        // passed as the requested ad width, with 0 as the height.
        mAdWidth = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
    }

    @Override
    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        DebugLogUtil.d(TAG, "onBindViewHolder " + baseNews + ", position:" + position);
        final NewsCardItemAd newsAdPlace = (NewsCardItemAd) baseNews;
        ChannelBean channelBean = newsAdPlace.getChannelBean();
        // The cache may answer through either onLoadSuccess overload, and each overload returns
        // whether this holder took the ad.
        mPrireRaPage.getAdSdkViewCache().getAdView(getContext(), channelBean, newsAdPlace.getPositionId(),
                newsAdPlace.getJjChannelId(), newsAdPlace.getAdId(), newsAdPlace,
                false, mAdWidth, 0, new WaitingAdCallBackEntry() {
                    @Override
                    public boolean onLoadSuccess(AdSdkNativeAd adSdkNativeAd) {
                        NewsCardItem curBaseNews = getCurBaseNews();
                        // Identity check: if the holder was recycled (mBaseNews null) or rebound
                        // to another item before this answer came, no view is touched and false is
                        // returned.
                        if (newsAdPlace == curBaseNews) {
                            DebugLogUtil.d(TAG, "onBindViewHolder AdSdkNativeAd：" + adSdkNativeAd);
                            mCurNativeAd = adSdkNativeAd;
                            AbsNativeAdView nativeAdView = adSdkNativeAd.getNativeAdView();
                            if (nativeAdView == null) {
                                // No native view supplied by the ad; build an image-text one
                                ImgTxtAdView imgTxtAdNewsItemView = new ImgTxtAdView(getContext());
                                nativeAdView = imgTxtAdNewsItemView;
                                imgTxtAdNewsItemView.fillAdData(adSdkNativeAd);
                                PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
                                if (prireRaWidgetParams != null) {
                                    imgTxtAdNewsItemView.setTextSize(prireRaWidgetParams.getTextSizeTitle(),
                                            prireRaWidgetParams.getTextSizeLabel());
                                }
                            }
                            // Skips re-adding a view already in mRootView; otherwise detaches it
                            // from any former parent first, because Android refuses to add a view
                            // that still has a parent.
                            if (mRootView.indexOfChild(nativeAdView)==-1) {
                                CommonUtils.removeFromParent(nativeAdView);
                                mRootView.addView(nativeAdView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT));
                            }
                            // Set on every success and reset to null in handleViewRecycled, so a
                            // pooled view reports only to the holder now showing it.
                            nativeAdView.setAdViewEventListener(mNativeAdViewListener);
                            mCurNativeAdView = nativeAdView;
                            nativeAdView.setVisibility(View.VISIBLE);
                            mRootView.setVisibility(View.VISIBLE);
                            // Reported once per accepted load, after the view has been made
                            // visible.
                            notifyItemExposure();
                            return true;
                        }
                        return false;
                    }

                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onLoadSuccess(final AdBaseView adBaseView) {
                        NewsCardItem curBaseNews = getCurBaseNews();
                        if (newsAdPlace == curBaseNews) {
                            DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + adBaseView);
                            // This holder receives the AdBaseView's remove request through
                            // onRemoveView until handleViewRecycled clears the listener.
                            adBaseView.setFeedViewOperateListener(AdPlaceHolder.this);
                            // The container holds at most one ad: old children are cleared and the
                            // new view is detached from any previous parent before it is added.
                            mAdViewContainer.removeAllViews();
                            CommonUtils.removeFromParent(adBaseView);
                            mAdViewContainer.addView(adBaseView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            mAdViewContainer.setVisibility(View.VISIBLE);
                            mRootView.setVisibility(View.VISIBLE);
                            mCurAdBaseView = adBaseView;
                            notifyItemExposure();
                            // Reports an ad click on ACTION_UP; returning false leaves the event
                            // to the ad view's own handling, so the ad still gets its touch.
                            adBaseView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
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
                });
    }

    @Override
    public void onRemoveView() {
        DebugLogUtil.d(TAG, "onRemoveView " + mBaseNews);
        if (mBaseNews != null) {
            handleViewRecycled(mBaseNews);
            notifyItemClickMisLike();
        }
    }

    @Override
    protected void onViewRecycled(NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        handleViewRecycled(baseNews);
    }

    /**
     * Hides both containers, hands the item back to the ad cache, and unhooks listeners so a
     * pooled ad view no longer calls back into this holder. mCurNativeAd and its view are
     * cleared, so a later recycle does not detach a view another holder now shows.
     */
    private void handleViewRecycled(NewsCardItem baseNews) {
        mRootView.setVisibility(View.GONE);
        mAdViewContainer.setVisibility(View.GONE);
        mAdViewContainer.removeAllViews();
        mPrireRaPage.getAdSdkViewCache().recycleAdView(baseNews);
        if (mCurNativeAd != null) {
            AbsNativeAdView nativeAdView = mCurNativeAdView;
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

    @Override
    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        super.setOnRvItemEventListener(onRvItemEventListener);
    }
}
