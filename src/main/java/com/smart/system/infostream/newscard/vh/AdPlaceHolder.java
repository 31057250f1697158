/*
 * Shows an ad slot in the news-card list. On bind it asks the page's ad-view cache for an ad and
 * attaches whichever kind arrives: a ready AdBaseView goes inside the inner container, and a
 * native ad view goes directly in the root frame. Each callback first checks that the holder still
 * shows the same item, so a result that arrives after rebinding or recycling is refused. Exposure
 * is reported when an ad is attached, and clicks are reported through a touch listener or the
 * native view's listener. A close request runs the recycle teardown and then reports a mislike,
 * and recycling hides both frames and drops the views and listeners a bind attached.
 */
package com.smart.system.infostream.newscard.vh;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.newscard.cache.WaitingAdCallBackEntry;
import com.smart.system.infostream.newscard.view.BaseMultiItemAdapter;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.ad.view.ImgTxtAdView;
import com.smart.system.webview.common.util.DeviceUtils;

public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {
    /**
     * Hides the base class's per-instance TAG, so every log line from this holder uses the same
     * fixed tag.
     */
    static final String TAG = "AdPlaceHolder";
    /**
     * Set only when an AdBaseView is attached, so the recycle step knows whose operate listener to
     * clear.
     */
    @Nullable
    private AdBaseView mCurAdBaseView;
    /**
     * Native ad currently shown; the recycle step reaches its view through this field to unhook it
     * and remove it from the root frame.
     */
    @Nullable
    private AdSdkNativeAd mCurNativeAd;
    private FrameLayout mRootView;
    private FrameLayout mAdViewContainer;
    private int mAdWidth;
    /**
     * Default view built when the native ad supplies none; it is kept here because the native ad
     * does not hold it.
     */
    @Nullable
    private AbsNativeAdView mCurFallbackAdView;

    public AdPlaceHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage newsCardParams, MultiChannel owner) {
        super(itemView, viewType, newsCardParams, owner);
        // Drops the click listener the base constructor set, so tapping the slot reports no non-ad
        // item click; ad clicks come only from the touch and native listeners below.
        itemView.setOnClickListener(null);
        mRootView = itemView.findViewById(R.id.rootView);
        mAdViewContainer = itemView.findViewById(R.id.adViewContainer);
        // Screen width in pixels converted to dp; it is passed to the cache as the requested ad
        // width, with 0 for the height.
        mAdWidth = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
    }

    /**
     * Undoes everything onLoadSuccess may have attached. Listeners are detached so a late event
     * from an ad view reused elsewhere cannot report against this holder. mCurNativeAd is
     * cleared, so a later call does not unhook a native view that another holder now shows.
     */
    private void handleViewRecycled(NewsCardItem newsCardItem) {
        // Hides the slot first, so an emptied holder takes no layout space until the next
        // successful load.
        mRootView.setVisibility(View.GONE);
        mAdViewContainer.setVisibility(View.GONE);
        mAdViewContainer.removeAllViews();
        // Hands the item back to the page's ad-view cache once its AdBaseView has left the
        // container.
        mNewsCardParams.getAdSdkViewCache().recycleAdView(newsCardItem);
        if (mCurNativeAd != null) {
            AbsNativeAdView nativeAdView = mCurNativeAd.getNativeAdView();
            if (nativeAdView != null) {
                nativeAdView.setAdViewEventListener(null);
                mRootView.removeView(nativeAdView);
            }
            mCurNativeAd = null;
        }
        if (mCurFallbackAdView != null) {
            mCurFallbackAdView.setAdViewEventListener(null);
            mRootView.removeView(mCurFallbackAdView);
            mCurFallbackAdView = null;
        }
        if (mCurAdBaseView != null) {
            mCurAdBaseView.setFeedViewOperateListener(null);
            mCurAdBaseView = null;
        }
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsAdPlace, int position) {
        super.onBindViewHolder(newsAdPlace, position);

        DebugLogUtil.d(TAG, "onBindViewHolder " + newsAdPlace + ", position:" + position);

        // The cast requires the adapter to bind only ad items to this holder; any other item type
        // throws ClassCastException.
        NewsCardItemAd newsCardItemAd = (NewsCardItemAd) newsAdPlace;
        // The callback may run after this method returns, so the bound item is captured here and
        // each result is checked against it.
        mNewsCardParams.getAdSdkViewCache().getAdView(getContext(), newsCardItemAd.getChannelBean(), newsCardItemAd.getPositionId(), newsCardItemAd.getJjChannelId(), newsCardItemAd.getAdId(), newsCardItemAd, false, mAdWidth, 0, new WaitingAdCallBackEntry() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onLoadSuccess(AdBaseView adBaseView) {
                // Reference check: after a rebind to another item, or a recycle that set mBaseNews
                // to null, the result is refused and false is returned, leaving the view
                // unattached.
                if (newsAdPlace == getCurBaseNews()) {
                    DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + adBaseView);
                    adBaseView.setFeedViewOperateListener(AdPlaceHolder.this);
                    mAdViewContainer.removeAllViews();
                    // Detaches the view from any earlier parent, because Android refuses to add a
                    // view that already has one.
                    CommonUtils.removeFromParent(adBaseView);
                    mAdViewContainer.addView(adBaseView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mAdViewContainer.setVisibility(View.VISIBLE);
                    mRootView.setVisibility(View.VISIBLE);
                    mCurAdBaseView = adBaseView;
                    // 曝光上报
                    notifyItemExposure();

                    // 手指抬起时上报广告点击
                    adBaseView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Every ACTION_UP that reaches the ad view reports an ad click;
                            // returning false leaves the event to the view's own handling.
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
                    // Recorded before the view is resolved, so recycling can still reach the SDK's
                    // view through it.
                    mCurNativeAd = adSdkNativeAd;
                    AbsNativeAdView nativeAdView = adSdkNativeAd.getNativeAdView();
                    // If the SDK supplies no view, a default image-and-text view is built and
                    // filled (the current ad view; it takes no PrireRaPage text styling).
                    if (nativeAdView == null) {
                        ImgTxtAdView imgTxtAdView = new ImgTxtAdView(getContext());
                        nativeAdView = imgTxtAdView;
                        mCurFallbackAdView = imgTxtAdView;
                        imgTxtAdView.fillAdData(adSdkNativeAd);
                    }

                    // A native view already in this root frame is kept in place; otherwise it is
                    // moved here from any other parent.
                    int indexOfChild = mRootView.indexOfChild(nativeAdView);
                    if (indexOfChild == -1) {
                        CommonUtils.removeFromParent(nativeAdView);
                        mRootView.addView(nativeAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    // The listener is attached on every bind and cleared by the recycle step, so
                    // click and close events reach only the holder now showing the view.
                    nativeAdView.setAdViewEventListener(mNativeAdViewListener);
                    nativeAdView.setVisibility(View.VISIBLE);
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
        // A close that arrives after recycling finds mBaseNews null and does nothing. The mislike
        // report reads mBaseNews again, which works because the teardown leaves it set.
        if (mBaseNews != null) {
            // 处理类似于 MisLike 的流程
            handleViewRecycled(mBaseNews);
            notifyItemClickMisLike();
        }
    }

    /**
     * Routes native view events: clicks are reported as ad clicks, and a close click runs the same
     * removal as onRemoveView.
     */
    private AbsNativeAdView.AdViewEventListener mNativeAdViewListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {
            DebugLogUtil.d(TAG, "onAdClick");
            notifyItemClick(true);
        }

        @Override
        public void onClickRemoved() {
            // 点击关闭后移除广告
            onRemoveView();
        }
    };

    @Override
    protected void onViewRecycled(NewsCardItem newsAdPlace, int position) {
        super.onViewRecycled(newsAdPlace, position);
        // Runs while mBaseNews is still set; the base class clears it only after this returns.
        handleViewRecycled(newsAdPlace);
    }

    @Override
    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        super.setOnRvItemEventListener(onRvItemEventListener);
    }
}
