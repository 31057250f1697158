/*
 * Shows one ad slot in the news feed. On bind, the holder asks the page's ad view cache for an ad.
 * The cache's callback delivers either a native ad, which is drawn by an AbsNativeAdView placed
 * directly in mRootView, or a ready-made AdBaseView, which is placed in mAdViewContainer. Both
 * paths show the ad only while the holder is still bound to the item that made the request.
 * Recycling and user removal share handleViewRecycled, which hides both containers, hands the item
 * back to the cache and detaches the listeners. Exposure, clicks and dislikes go out through the
 * base class's notify methods.
 */
package tibl.f.f.f.f.infostream.newscard.vh;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaWidgetParams;
import tibl.sdk.feed.news.core.infostream.common.data.DataCache;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.entity.NewsCardItemAd;
import tibl.f.f.f.f.infostream.newscard.cache.WaitingAdCallBackEntry;
import tibl.f.f.f.f.infostream.newscard.view.BaseMultiItemAdapter;
import tibl.f.f.f.f.infostream.ui.ad.AbsNativeAdView;
import tibl.f.f.f.f.infostream.ui.ad.ImgTxtAdView;

/**
 * 广告
 *
 */
public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {

    static final String TAG = "AdPlaceHolder";

    private FrameLayout mRootView;
    private FrameLayout mAdViewContainer;
    /**
     * Last native ad delivered to this holder; it is set on load but not read within this class.
     */
    private AdSdkNativeAd mCurNativeAd;
    @Nullable
    private AbsNativeAdView mCurNativeAdView;
    @Nullable
    private AdBaseView mCurAdBaseView;
    /**
     * Width requested from the ad cache: the screen width passed through DeviceUtils.px2dp,
     * computed once per holder.
     */
    private int mAdWidth;

    public AdPlaceHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, itemViewType, prireRaPage, channel);
        // Drops the click listener the base constructor installed, so a tap on the card frame is
        // not reported as a plain item click; ad clicks are reported by the ad views instead.
        itemView.setOnClickListener(null);
        mRootView = itemView.findViewById(R.id.rootView);
        mAdViewContainer = itemView.findViewById(R.id.adViewContainer);
        mAdWidth = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
    }

    /**
     * Puts the slot back to an empty, hidden state and returns the item's ad to the cache.
     * Listeners are cleared so that a detached view can no longer report clicks or removal for
     * this holder, and both references are nulled so a later teardown does nothing twice.
     */
    private void handleViewRecycled(NewsCardItem newsCardItem) {
        mRootView.setVisibility(View.GONE);
        mAdViewContainer.setVisibility(View.GONE);
        mAdViewContainer.removeAllViews();
        mPrireRaPage.getAdSdkViewCache().recycleAdView(newsCardItem);
        if (mCurNativeAdView != null) {
            mCurNativeAdView.setAdViewEventListener(null);
            mRootView.removeView(mCurNativeAdView);
            mCurNativeAdView = null;
        }
        if (mCurAdBaseView != null) {
            mCurAdBaseView.setFeedViewOperateListener(null);
            mCurAdBaseView = null;
        }
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        DebugLogUtil.d(TAG, "onBindViewHolder " + newsCardItem + ", position:" + position);
        // The cast requires this holder to be bound only to NewsCardItemAd items; any other item
        // type throws ClassCastException here.
        NewsCardItemAd newsAdPlace = (NewsCardItemAd) newsCardItem;
        ChannelBean channelBean = newsAdPlace.getChannelBean();
        mPrireRaPage.getAdSdkViewCache().getAdView(getContext(), channelBean, newsAdPlace.getPositionId(),
                newsAdPlace.getJjChannelId(), newsAdPlace.getAdId(), newsAdPlace, false, mAdWidth, 0,
                new WaitingAdCallBackEntry() {

                    // Returns true when the ad was shown. It returns false when the holder is now
                    // bound to a different item, for example after it was recycled (the base class
                    // then clears the item to null) and reused for another slot.
                    @Override
                    public boolean onLoadSuccess(AdSdkNativeAd nativeAd) {
                        // 已经可以出现在UI上了，此时可以显示出来了。
                        if (newsAdPlace == getCurBaseNews()) {
                            DebugLogUtil.d(TAG, "onBindViewHolder AdSdkNativeAd：" + nativeAd);
                            mCurNativeAd = nativeAd;
                            AbsNativeAdView absNativeAdView = nativeAd.getNativeAdView();
                            // The native ad carries no view of its own, so a default
                            // image-and-text view is built and filled. The text sizes from the
                            // widget params are applied only when those params exist.
                            if (absNativeAdView == null) {
                                ImgTxtAdView adView = new ImgTxtAdView(getContext());
                                absNativeAdView = adView;
                                adView.fillAdData(nativeAd);
                                PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();
                                if (widgetParams != null) {
                                    adView.setTextSize(widgetParams.getTextSizeTitle(), widgetParams.getTextSizeLabel());
                                }
                            }
                            // A view can have only one parent, and Android throws
                            // IllegalStateException when it is added while still attached
                            // elsewhere. It is therefore detached first, and it is re-added only
                            // when it is not already a child of this root.
                            if (mRootView.indexOfChild(absNativeAdView) == -1) {
                                CommonUtils.removeFromParent(absNativeAdView);
                                mRootView.addView(absNativeAdView, new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                            }
                            mCurNativeAdView = absNativeAdView;
                            absNativeAdView.setAdViewEventListener(mNativeAdViewListener);
                            absNativeAdView.setVisibility(View.VISIBLE);
                            mRootView.setVisibility(View.VISIBLE);
                            notifyItemExposure();
                            return true;
                        }
                        return false;
                    }

                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onLoadSuccess(AdBaseView view) {
                        // 已经可以出现在UI上了，此时可以显示出来了。
                        if (newsAdPlace == getCurBaseNews()) {
                            DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + view);
                            view.setFeedViewOperateListener(AdPlaceHolder.this);
                            // Clears any earlier ad view from the container before adding this
                            // one, so that the container holds at most one ad.
                            mAdViewContainer.removeAllViews();
                            CommonUtils.removeFromParent(view);
                            mAdViewContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            mAdViewContainer.setVisibility(View.VISIBLE);
                            mRootView.setVisibility(View.VISIBLE);
                            mCurAdBaseView = view;
                            notifyItemExposure();
                            // Each gesture on the ad view that ends in ACTION_UP is reported as an
                            // ad click. The listener returns false, so the ad view still receives
                            // and handles the touch itself.
                            view.setOnTouchListener(new View.OnTouchListener() {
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

    @Override
    protected void onViewRecycled(NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);
        handleViewRecycled(newsCardItem);
    }

    @Override
    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        super.setOnRvItemEventListener(onRvItemEventListener);
    }

    /**
     * Bridges native ad view events into the feed: a click is reported as an ad click, and the
     * view's remove action follows the same path as an AdBaseView removal.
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

    @Override
    public void onRemoveView() {
        DebugLogUtil.d(TAG, "onRemoveView " + mBaseNews);
        NewsCardItem newsCardItem = mBaseNews;
        if (newsCardItem != null) {
            handleViewRecycled(newsCardItem);
            notifyItemClickMisLike();
        }
    }

}
