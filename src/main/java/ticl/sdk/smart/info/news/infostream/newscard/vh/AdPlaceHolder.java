/*
 * Shows one ad card in the feed. On bind it asks the page's ad view cache for an ad for the bound
 * item, and the cache replies through one of two callbacks. The first gives a ready ad view, which
 * goes into the container. The second gives native ad data, which is shown in a native ad view
 * added to the root. Each callback first checks that the holder is still bound to the same item,
 * because the reply can come after a rebind. Recycling and user removal both go through
 * handleViewRecycled, which hides both layers, returns the ad to the cache and detaches listeners.
 */
package ticl.sdk.smart.info.news.infostream.newscard.vh;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.webview.common.util.DeviceUtils;

import ticl.sdk.smart.info.news.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.PrireRaWidgetParams;
import ticl.sdk.smart.info.news.infostream.common.data.DataCache;
import ticl.sdk.smart.info.news.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.entity.NewsCardItemAd;
import ticl.h.h.h.h.infostream.newscard.cache.WaitingAdCallBackEntry;
import ticl.h.h.h.h.infostream.newscard.view.BaseMultiItemAdapter;
import ticl.h.h.h.h.infostream.ui.ad.AbsNativeAdView;
import ticl.h.h.h.h.infostream.ui.ad.ImgTxtAdView;

/**
 * Implementing FeedViewOperateListener lets an attached AdBaseView call back into onRemoveView.
 */
public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {
    static final String TAG = "AdPlaceHolder";
    /**
     * Hidden until one of the load callbacks attaches an ad. It is also the direct parent of the
     * native ad view.
     */
    private FrameLayout mRootView;

    /**
     * Holds at most one AdBaseView, because it is emptied before each add and on recycle.
     */
    private FrameLayout mAdViewContainer;

    /**
     * Set only when the AdBaseView callback attaches while the item is still bound. It is cleared,
     * along with its listener, in handleViewRecycled.
     */
    @Nullable
    private AdBaseView mCurAdBaseView;

    /**
     * Being non-null marks the native path as active, and handleViewRecycled tears down
     * mCurNativeAdView only while this is set.
     */
    private AdSdkNativeAd mCurNativeAd;
    private AbsNativeAdView mCurNativeAdView;

    /**
     * Screen width passed through px2dp once at construction. It is sent as the requested ad width
     * on every bind.
     */
    private int mAdWidth;

    /**
     * One listener is shared by every native ad view this holder shows. A click is reported as an
     * ad click, and a close goes through the same removal path as onRemoveView.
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

    public AdPlaceHolder(@NonNull View rootView, int cardStyle, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(rootView, cardStyle, prireRaPage, multiChannel);
        View rootView1 = rootView;
        // Clears the click listener that the base constructor installed, so taps on the bare card
        // are not reported as non-ad item clicks. Clicks come only from the ad views.
        rootView1.setOnClickListener(null);
        mRootView = (FrameLayout) rootView1.findViewById(R.id.rootView);
        mAdViewContainer = (FrameLayout) rootView1.findViewById(R.id.adViewContainer);

        int screen = DataCache.getScreenWidth(getContext());
        mAdWidth = DeviceUtils.px2dp(getContext(), screen);
    }

    /**
     * baseNews may be null when called from onViewRecycled. Views are hidden and emptied before
     * the ad is handed back to the cache, so nothing stays on screen after recycling.
     */
    private void handleViewRecycled(NewsCardItem baseNews) {
        mRootView.setVisibility(View.GONE);
        mAdViewContainer.setVisibility(View.GONE);
        mAdViewContainer.removeAllViews();

        mPrireRaPage.getAdSdkViewCache().recycleAdView(baseNews);

        // The native view is removed and its listener cleared only while mCurNativeAd is set. Both
        // references are then nulled so the next bind starts clean.
        if (mCurNativeAd != null) {
            AbsNativeAdView nativeAdView = mCurNativeAdView;
            if (nativeAdView != null) {
                // Clearing the listener stops a detached native view from sending clicks or
                // removals into this holder after it is bound to another item.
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
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        handleViewRecycled(baseNews);
    }

    @Override
    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        DebugLogUtil.d(TAG, "onBindViewHolder " + baseNews + ", position:" + position);
        // The cast assumes the adapter binds only NewsCardItemAd items to this holder; any other
        // item type throws ClassCastException.
        NewsCardItemAd newsAdPlace = (NewsCardItemAd) baseNews;

        ChannelBean channelBean = newsAdPlace.getChannelBean();
        // The requested width is mAdWidth. Which of the two onLoadSuccess overloads the cache
        // calls decides whether the container path or the native path is used.
        mPrireRaPage.getAdSdkViewCache().getAdView(getContext(), channelBean, newsAdPlace.getPositionId(), newsAdPlace.getJjChannelId(),
            newsAdPlace.getAdId(), newsAdPlace, false, mAdWidth,
            0,
            new WaitingAdCallBackEntry() {
                @Override
                @SuppressLint("ClickableViewAccessibility")
                public boolean onLoadSuccess(AdBaseView adBaseView) {
                    if (newsAdPlace == getCurBaseNews()) {
                        DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + adBaseView);
                        adBaseView.setFeedViewOperateListener(AdPlaceHolder.this);
                        mAdViewContainer.removeAllViews();
                        // A view can have only one parent, so the ad view is detached from any
                        // earlier holder first; otherwise addView throws IllegalStateException.
                        CommonUtils.removeFromParent(adBaseView);
                        mAdViewContainer.addView(adBaseView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        mAdViewContainer.setVisibility(View.VISIBLE);
                        mRootView.setVisibility(View.VISIBLE);
                        mCurAdBaseView = adBaseView;
                        // Exposure is reported when the ad is actually attached, not at bind time.
                        notifyItemExposure();

                        // ACTION_UP is reported as an ad click, but the method returns false so
                        // the ad view still receives and handles the touch itself.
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

                @Override
                public boolean onLoadSuccess(AdSdkNativeAd adSdkNativeAd) {
                    if (newsAdPlace == getCurBaseNews()) {
                        DebugLogUtil.d(TAG, "onBindViewHolder AdSdkNativeAd：" + adSdkNativeAd);
                        mCurNativeAd = adSdkNativeAd;
                        // When the native ad carries no view of its own, an ImgTxtAdView is built
                        // and filled from the ad data. It takes the page's title and label text
                        // sizes only when widget params exist.
                        AbsNativeAdView nativeAdView = adSdkNativeAd.getNativeAdView();
                        if (nativeAdView == null) {
                            ImgTxtAdView adView = new ImgTxtAdView(getContext());
                            adView.fillAdData(adSdkNativeAd);

                            PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();
                            if (widgetParams != null) {
                                adView.setTextSize(widgetParams.getTextSizeTitle(), widgetParams.getTextSizeLabel());
                            }
                            nativeAdView = adView;
                        }

                        // A view already inside mRootView is not added again. Any other view is
                        // detached from its old parent and then added.
                        if (mRootView.indexOfChild(nativeAdView) == -1) {
                            CommonUtils.removeFromParent(nativeAdView);
                            mRootView.addView(nativeAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                        nativeAdView.setAdViewEventListener(mNativeAdViewListener);
                        mCurNativeAdView = nativeAdView;
                        nativeAdView.setVisibility(View.VISIBLE);
                        // Only the root is made visible here. The container stays as
                        // handleViewRecycled left it, so the two paths never show at once after a
                        // recycle.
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
        if (mBaseNews != null) {
            handleViewRecycled(mBaseNews);
            notifyItemClickMisLike();
        }
    }

    @Override
    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        super.setOnRvItemEventListener(onRvItemEventListener);
    }
}
