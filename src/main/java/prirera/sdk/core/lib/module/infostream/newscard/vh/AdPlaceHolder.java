/*
 * Shows an ad slot in the feed list. On bind it asks the page's ad view cache for an ad and
 * handles one of two results: a ready AdBaseView goes into the inner container, or a native ad's
 * view (or a default ImgTxtAdView) goes into the root. A result is dropped if the holder has been
 * bound to another item in the meantime, and each attached result reports exposure. Recycling, or
 * the ad's own remove request, hides the slot, returns the item to the cache and detaches
 * listeners, and a removal is also reported as a dislike.
 */
package prirera.sdk.core.lib.module.infostream.newscard.vh;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.webview.common.util.DeviceUtils;

import prirera.sdk.core.lib.module.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.PrireRaWidgetParams;
import tibl.d.d.d.d.infostream.common.data.DataCache;
import prirera.sdk.core.lib.module.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.AdSdkNativeAd;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.entity.NewsCardItemAd;
import tibl.d.d.d.d.infostream.newscard.cache.WaitingAdCallBackEntry;
import tibl.sdk.lib.content.feed.infostream.newscard.view.BaseMultiItemAdapter;
import com.smart.system.infostream.ui.ad2.AbsNativeAdView;
import com.smart.system.infostream.ui.ad2.ImgTxtAdView;

public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {
    static final String TAG = "AdPlaceHolder";
    private FrameLayout mRootView;
    private FrameLayout mAdViewContainer;
    @Nullable
    private AdBaseView mCurAdBaseView;
    private AdSdkNativeAd mCurNativeAd;
    @Nullable
    private AbsNativeAdView mCurNativeAdView;
    /**
     * Screen width passed through DeviceUtils.px2dp. It is computed once here and sent as the
     * requested ad width on every bind.
     */
    private int mAdWidth;

    public AdPlaceHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage uikitDetailPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, uikitDetailPage, multiChannel);
        // Clears the whole-row listener the base constructor set, so a tap on the slot is not
        // reported as a non-ad click. Ad clicks come from the touch listener and the native view
        // listener instead.
        itemView.setOnClickListener(null);

        mRootView = itemView.findViewById(R.id.rootView);
        mAdViewContainer = itemView.findViewById(R.id.adViewContainer);

        mAdWidth = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
    }

    @Override
    public void onBindViewHolder(NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);
        DebugLogUtil.d(TAG, "onBindViewHolder " + item + ", position:" + position);
        // The cast throws unless the adapter gives this holder NewsCardItemAd items only.
        NewsCardItemAd newsAdPlace = (NewsCardItemAd) item;
        ChannelBean channelBean = newsAdPlace.getChannelBean();

        // Requests the ad for this slot's channel, position and ad ids. Results arrive through one
        // of the two onLoadSuccess overloads below, possibly after the holder has been reused.
        mPrireRaPage.getAdSdkViewCache().getAdView(getContext(), channelBean, newsAdPlace.getPositionId(), newsAdPlace.getJjChannelId(),
                newsAdPlace.getAdId(), newsAdPlace, false, mAdWidth, 0, new WaitingAdCallBackEntry() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onLoadSuccess(AdBaseView adBaseView) {
                        // Guards against late results: if the holder was recycled (item null) or
                        // rebound to another item, nothing is attached and false is returned.
                        if (newsAdPlace != getCurBaseNews()) {
                            return false;
                        }
                        DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + adBaseView);
                        adBaseView.setFeedViewOperateListener(AdPlaceHolder.this);
                        // Empties the container and detaches the view from any former parent
                        // first, because a cached view may still sit in another layout and a View
                        // can have only one parent.
                        mAdViewContainer.removeAllViews();
                        CommonUtils.removeFromParent(adBaseView);
                        mAdViewContainer.addView(adBaseView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        mAdViewContainer.setVisibility(View.VISIBLE);
                        mRootView.setVisibility(View.VISIBLE);
                        mCurAdBaseView = adBaseView;

                        // 上报广告展示
                        notifyItemExposure();

                        // Watches touches without consuming them (returns false), so the ad view
                        // keeps its own click handling. Each ACTION_UP is reported as an ad click.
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

                    @Override
                    public boolean onLoadSuccess(AdSdkNativeAd adSdkNativeAd) {
                        if (newsAdPlace != getCurBaseNews()) {
                            return false;
                        }
                        DebugLogUtil.d(TAG, "onBindViewHolder AdSdkNativeAd：" + adSdkNativeAd);
                        mCurNativeAd = adSdkNativeAd;
                        // Uses the native ad's own view when it has one. Otherwise a default
                        // image-and-text view is built, filled with the ad data, and given the
                        // page's title and label text sizes when widget params exist.
                        AbsNativeAdView adView = adSdkNativeAd.getNativeAdView();
                        if (adView == null) {
                            // 默认使用ImgTxtAdView
                            ImgTxtAdView imgTxtAdView = new ImgTxtAdView(getContext());
                            adView = imgTxtAdView;

                            imgTxtAdView.fillAdData(adSdkNativeAd);

                            PrireRaWidgetParams uikitWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
                            if (uikitWidgetParams != null) {
                                imgTxtAdView.setTextSize(uikitWidgetParams.getTextSizeTitle(), uikitWidgetParams.getTextSizeLabel());
                            }
                        }
                        // The native view goes into the root, not the container, and is added only
                        // when it is not already a child, so rebinding with the same cached view
                        // does not add it twice.
                        if (mRootView.indexOfChild(adView) == -1) {
                            CommonUtils.removeFromParent(adView);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mRootView.addView(adView, layoutParams);
                        }
                        // Routes this view's clicks and remove requests to mNativeAdViewListener.
                        adView.setAdViewEventListener(mNativeAdViewListener);
                        mCurNativeAdView = adView;
                        adView.setVisibility(View.VISIBLE);
                        mRootView.setVisibility(View.VISIBLE);

                        // 上报广告展示
                        notifyItemExposure();
                        return true;
                    }
                });
    }

    @Override
    protected void onViewRecycled(NewsCardItem item, int position) {
        super.onViewRecycled(item, position);
        handleViewRecycled(item);
    }

    /**
     * Shared by recycling and by ad removal. It hides both layouts, empties the container and
     * hands the item back to the ad view cache, then detaches listeners so later events from a
     * cached ad view are not reported against this holder.
     */
    private void handleViewRecycled(NewsCardItem item) {
        mRootView.setVisibility(View.GONE);
        mAdViewContainer.setVisibility(View.GONE);
        mAdViewContainer.removeAllViews();

        mPrireRaPage.getAdSdkViewCache().recycleAdView(item);

        if (mCurNativeAd != null) {
            AbsNativeAdView nativeAdView = mCurNativeAdView;
            if (nativeAdView != null) {
                nativeAdView.setAdViewEventListener(null);
                // The view attached in the bind callback, whether from the native ad or a fallback
                // ImgTxtAdView, is removed here.
                mRootView.removeView(nativeAdView);
                mCurNativeAdView = null;
            }
        }

        if (mCurAdBaseView != null) {
            mCurAdBaseView.setFeedViewOperateListener(null);
            mCurAdBaseView = null;
        }
    }

    /**
     * A native click is reported as an ad click, and a remove request takes the same path as
     * onRemoveView.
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

    /**
     * Does nothing when the holder is unbound. handleViewRecycled leaves mBaseNews set, because
     * only the base onViewRecycled() clears it, so the dislike report still carries the item.
     */
    @Override
    public void onRemoveView() {
        DebugLogUtil.d(TAG, "onRemoveView " + mBaseNews);
        if (null != mBaseNews) {
            handleViewRecycled(mBaseNews);
            notifyItemClickMisLike();
        }
    }

    /**
     * Only delegates to the base setter.
     */
    @Override
    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        super.setOnRvItemEventListener(onRvItemEventListener);
    }
}
