/*
 * Shows one ad slot in the feed by asking the page's ad view cache for an ad sized to the screen
 * width, then filling the slot asynchronously. The cache answers through one of two callbacks: a
 * ready SDK view goes into mAdViewContainer, while native ad data is drawn by an AbsNativeAdView
 * added directly to mRootView. Each callback first checks that the holder is still bound to the
 * same item, because it may have been rebound or recycled before the ad arrived. Recycling and
 * removal hide both roots, detach listeners and hand the ad view back to the cache.
 */
package tibl.smart.system.info.feed.core.infostream.newscard.vh;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaWidgetParams;
import tibl.smart.system.info.feed.core.infostream.common.data.DataCache;
import tibl.smart.system.info.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.a.infostream.entity.ChannelBean;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.a.infostream.entity.NewsCardItemAd;
import tibl.lib.sdk.core.feed.app.infostream.newscard.cache.WaitingAdCallBackEntry;
import tibl.app.sdk.feed.lib.main.infostream.newscard.view.BaseMultiItemAdapter;
import tibl.lib.sdk.news.feed.core.infostream.ui.ad.AbsNativeAdView;
import tibl.lib.sdk.news.feed.core.infostream.ui.ad.ImgTxtAdView;
import tibl.smart.system.info.feed.infostream.R;

public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {
    static final String TAG = "AdPlaceHolder";

    private FrameLayout mRootView;

    /**
     * Holds only the SDK-rendered view; native ad views are added to mRootView beside this
     * container.
     */
    private FrameLayout mAdViewContainer;

    /**
     * Width handed to the cache as the ad width: the screen width passed through px2dp.
     */
    private int mAdWidth;

    /**
     * Set only after an SDK view is attached to this holder, so handleViewRecycled knows whose
     * operate listener to clear.
     */
    @Nullable
    private AdBaseView mCurAdBaseView;

    /**
     * Shared by every native ad view bound here; a click reports a comment-style item click, and
     * the remove button runs the same path as an SDK removal.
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

    private AdSdkNativeAd mCurNativeAd;
    private AbsNativeAdView mCurNativeAdView;

    public AdPlaceHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel oc) {
        super(itemView, itemViewType, prireRaPage, oc);
        // Drops the base class's item click listener, so a tap on the bare slot reports nothing;
        // clicks are reported only from the ad views.
        itemView.setOnClickListener(null);
        mRootView = itemView.findViewById(R.id.rootView);
        mAdViewContainer = itemView.findViewById(R.id.adViewContainer);
        mAdWidth = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
    }

    /**
     * Puts the holder back in an empty state; used both on recycling and when the ad asks to be
     * removed.
     */
    private void handleViewRecycled(NewsCardItem baseNews) {
        mRootView.setVisibility(View.GONE);
        mAdViewContainer.setVisibility(View.GONE);
        mAdViewContainer.removeAllViews();
        // Returns this item's ad view to the page cache once it is out of the container.
        mPrireRaPage.getAdSdkViewCache().recycleAdView(baseNews);

        // The native view is detached only when a native ad was bound, and its listener is cleared
        // so an old view cannot report clicks for a new item.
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
    public void onBindViewHolder(NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);
        DebugLogUtil.d(TAG, "onBindViewHolder " + item + ", position:" + position);
        NewsCardItemAd newsAdPlace = (NewsCardItemAd) item;
        final ChannelBean channelBean = newsAdPlace.getChannelBean();
        // The callback may run after this method returns, so each branch checks that newsAdPlace
        // is still the bound item.
        mPrireRaPage.getAdSdkViewCache().getAdView(getContext(), channelBean, newsAdPlace.getPositionId(),
                newsAdPlace.getJjChannelId(), newsAdPlace.getAdId(), newsAdPlace, false, mAdWidth, 0, new WaitingAdCallBackEntry() {

                    @Override
                    @SuppressLint("ClickableViewAccessibility")
                    public boolean onLoadSuccess(AdBaseView adBaseView) {
                        // Reference check: if the holder now shows another item, the ad is not
                        // attached and the method returns false.
                        if (newsAdPlace == getCurBaseNews()) {
                            DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + adBaseView);
                            adBaseView.setFeedViewOperateListener(AdPlaceHolder.this);
                            mAdViewContainer.removeAllViews();
                            // A cached view may still belong to another parent, and Android
                            // refuses to add a view that already has one.
                            CommonUtils.removeFromParent(adBaseView);
                            mAdViewContainer.addView(adBaseView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            mAdViewContainer.setVisibility(View.VISIBLE);
                            mRootView.setVisibility(View.VISIBLE);
                            mCurAdBaseView = adBaseView;
                            notifyItemExposure();
                            // Only ACTION_UP is counted as a click, so one tap is reported once.
                            adBaseView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        DebugLogUtil.d(TAG, "AdBaseView ACTION_UP");
                                        notifyItemClick(true);
                                    }
                                    // Returning false leaves the touch to the ad view's own
                                    // handling.
                                    return false;
                                }
                            });
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadSuccess(AdSdkNativeAd newsAd) {
                        if (newsAdPlace == getCurBaseNews()) {
                            DebugLogUtil.d(TAG, "onBindViewHolder AdSdkNativeAd：" + newsAd);
                            mCurNativeAd = newsAd;
                            AbsNativeAdView absNativeAdView = newsAd.getNativeAdView();
                            // When the ad brings no view of its own, an image-and-text view is
                            // built from its data, with the page's title and label text sizes if
                            // the page has widget parameters.
                            if (absNativeAdView == null) {
                                ImgTxtAdView adView = new ImgTxtAdView(getContext());

                                adView.fillAdData(newsAd);
                                absNativeAdView = adView;
                                //获取字体大小
                                PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
                                if (prireRaWidgetParams != null) {
                                    adView.setTextSize(prireRaWidgetParams.getTextSizeTitle(),
                                            prireRaWidgetParams.getTextSizeLabel());
                                }
                            }
                            // A view already under mRootView is not re-added; a view under another
                            // parent is moved here.
                            if (mRootView.indexOfChild(absNativeAdView) == -1) {
                                CommonUtils.removeFromParent(absNativeAdView);
                                mRootView.addView(absNativeAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            }
                            absNativeAdView.setAdViewEventListener(mNativeAdViewListener);
                            mCurNativeAdView = absNativeAdView;
                            absNativeAdView.setVisibility(View.VISIBLE);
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
        // Does nothing once the holder is unbound; otherwise clears the slot and reports a
        // mis-like for the item.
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

    @Override
    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener eventListener) {
        super.setOnRvItemEventListener(eventListener);
    }
}
