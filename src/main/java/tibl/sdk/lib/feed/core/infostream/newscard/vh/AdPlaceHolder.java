/*
 * Shows one ad slot in the news feed list. On bind it asks the page's ad view cache for an ad
 * sized to the screen width, and the cache answers through one of two callbacks: a native ad drawn
 * as an AbsNativeAdView inside mRootView, or a ready AdBaseView placed in mAdViewContainer. Each
 * callback first checks that the holder still shows the same item, then reports an exposure.
 * Recycling or removal hides both containers, detaches listeners and hands the item back to the
 * cache.
 */
package tibl.sdk.lib.feed.core.infostream.newscard.vh;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.sdk.lib.feed.core.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.infostream.common.data.DataCache;
import tibl.sdk.lib.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.AdSdkNativeAd;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItemAd;
import tibl.sdk.core.base.app.infostream.newscard.cache.WaitingAdCallBackEntry;
import tibl.e.e.e.e.infostream.newscard.view.BaseMultiItemAdapter;
import tibl.lib.sdk.feed.core.infostream.ui.ad.AbsNativeAdView;
import tibl.lib.sdk.feed.core.infostream.ui.ad.ImgTxtAdView;

/**
 * Also acts as the FeedViewOperateListener of the AdBaseView it shows, so that view's remove
 * requests arrive in onRemoveView.
 */
public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {
    static final String TAG = "AdPlaceHolder";
    private FrameLayout mRootView;
    private FrameLayout mAdViewContainer;

    @Nullable
    private AdBaseView mCurAdBaseView;
    private AdSdkNativeAd mCurNativeAd;
    private AbsNativeAdView mCurNativeAdView;

    /**
     * Ad width in dp: the screen width from DataCache converted by DeviceUtils.px2dp. It is
     * computed once per holder and passed to every ad request.
     */
    private int mAdWidth;

    public AdPlaceHolder(@NonNull View view, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(view, itemViewType, prireRaPage, multiChannel);

        // Drops the whole-item click listener that BaseViewHolder installs, so a tap on the slot
        // is no longer reported as a non-ad click; clicks are reported only through the ad views,
        // with isAdClick true.
        view.setOnClickListener(null);
        mRootView = view.findViewById(R.id.rootView);
        mAdViewContainer = view.findViewById(R.id.adViewContainer);
        mAdWidth = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsBase, int position) {
        super.onBindViewHolder(newsBase, position);
        DebugLogUtil.d(TAG, "onBindViewHolder " + newsBase + ", position:" + position);
        final NewsCardItemAd newsAdPlace = (NewsCardItemAd) newsBase;
        ChannelBean channelBean = newsAdPlace.getChannelBean();
        String positionId = newsAdPlace.getPositionId();
        final String jjChannelId = newsAdPlace.getJjChannelId();
        final String adId = newsAdPlace.getAdId();
        boolean preload = false;

        // The callback may arrive after this holder has been rebound or recycled, so each branch
        // compares the item captured here with the current one by identity before touching any
        // view.
        mPrireRaPage.getAdSdkViewCache().getAdView(getContext(), channelBean, positionId, jjChannelId, adId, newsAdPlace, preload, mAdWidth, 0, new WaitingAdCallBackEntry() {
            @Override
            public boolean onLoadSuccess(AdSdkNativeAd nativeAd) {
                // When the holder now shows another item or none, it returns false and leaves the
                // views alone.
                if (newsAdPlace == getCurBaseNews()) {
                    DebugLogUtil.d(TAG, "onBindViewHolder AdSdkNativeAd：" + nativeAd);
                    mCurNativeAd = nativeAd;
                    AbsNativeAdView nativeAdView = nativeAd.getNativeAdView();
                    // If the native ad brings no view of its own, an ImgTxtAdView is built and
                    // filled from the ad data, with text sizes from the widget params when these
                    // exist.
                    if (null == nativeAdView) {
                        ImgTxtAdView imgTxtAdView = new ImgTxtAdView(getContext());
                        nativeAdView = imgTxtAdView;

                        imgTxtAdView.fillAdData(nativeAd);
                        PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();
                        if (null != widgetParams) {
                            imgTxtAdView.setTextSize(widgetParams.getTextSizeTitle(), widgetParams.getTextSizeLabel());
                        }
                    }
                    // The view is added only if mRootView doesn't already hold it. A view can have
                    // just one parent, so it is first detached from any other parent, or addView
                    // would throw.
                    if (-1 == mRootView.indexOfChild(nativeAdView)) {
                        CommonUtils.removeFromParent(nativeAdView);
                        mRootView.addView(nativeAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    // Routes this view's click and remove events to mNativeAdViewListener;
                    // handleViewRecycled sets the listener back to null.
                    nativeAdView.setAdViewEventListener(mNativeAdViewListener);
                    mCurNativeAdView = nativeAdView;
                    nativeAdView.setVisibility(View.VISIBLE);
                    mRootView.setVisibility(View.VISIBLE);
                    notifyItemExposure();
                    return true;
                }
                return false;
            }

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onLoadSuccess(AdBaseView adBaseView) {
                if (newsAdPlace == getCurBaseNews()) {
                    DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + adBaseView);
                    adBaseView.setFeedViewOperateListener(AdPlaceHolder.this);
                    // Clears any earlier ad and detaches adBaseView from a previous parent before
                    // adding it at full width.
                    mAdViewContainer.removeAllViews();
                    CommonUtils.removeFromParent(adBaseView);
                    mAdViewContainer.addView(adBaseView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mAdViewContainer.setVisibility(View.VISIBLE);
                    mRootView.setVisibility(View.VISIBLE);
                    mCurAdBaseView = adBaseView;
                    notifyItemExposure();
                    // Reports every ACTION_UP on the ad as an ad click, and returns false so the
                    // ad view still receives and handles the touch itself.
                    adBaseView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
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

    /**
     * Shared teardown for recycling and removal. item may be null when the recycle hook runs on an
     * unbound holder, and it is passed to the cache as is.
     */
    private void handleViewRecycled(NewsCardItem item) {
        mRootView.setVisibility(View.GONE);
        mAdViewContainer.setVisibility(View.GONE);
        mAdViewContainer.removeAllViews();
        mPrireRaPage.getAdSdkViewCache().recycleAdView(item);
        // Listeners are detached before the fields are cleared, so a retained ad view can no
        // longer call back into this holder for a later item.
        AdSdkNativeAd nativeAd = mCurNativeAd;
        if (nativeAd != null) {
            AbsNativeAdView absNativeAdView = mCurNativeAdView;
            if (null != absNativeAdView) {
                absNativeAdView.setAdViewEventListener(null);
                mRootView.removeView(absNativeAdView);
            }
            mCurNativeAd = null;
            mCurNativeAdView = null;
        }

        if (null != mCurAdBaseView) {
            mCurAdBaseView.setFeedViewOperateListener(null);
            mCurAdBaseView = null;
        }
    }

    /**
     * Bridges native ad view events: a click is reported as an ad click, and a remove request
     * takes the same path as an AdBaseView removal.
     */
    private AbsNativeAdView.AdViewEventListener mNativeAdViewListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {
            DebugLogUtil.d(TAG, "onAdClick");
            notifyItemClick(true);
        }

        @Override
        public void onClickRemoved() {
            AdPlaceHolder.this.onRemoveView();
        }
    };

    @Override
    public void onRemoveView() {
        DebugLogUtil.d(TAG, "onRemoveView " + mBaseNews);
        // Does nothing when unbound. Otherwise it tears the slot down first and then reports a
        // dislike for the item; mBaseNews stays set until the next bind or recycle.
        if (null != mBaseNews) {
            handleViewRecycled(mBaseNews);
            notifyItemClickMisLike();
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
        super.onViewRecycled(item, position);
        handleViewRecycled(item);
    }

    @Override
    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        super.setOnRvItemEventListener(onRvItemEventListener);
    }
}
