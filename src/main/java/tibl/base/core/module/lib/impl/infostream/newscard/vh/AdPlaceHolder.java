/*
 * Shows one ad row in the feed list. On bind it asks the page's ad view cache for an ad for this
 * item, and the cache answers through one of two callbacks. One puts an SDK ad view into the
 * container; the other puts a native ad view straight into the root layout. Both callbacks first
 * check that the item is still the one bound, so an ad that arrives after the holder moved on is
 * refused. Clicks, exposure and removal reach the row listener through the base notify methods.
 * handleViewRecycled undoes a binding and runs both on recycle and when the ad is removed.
 */
package tibl.base.core.module.lib.impl.infostream.newscard.vh;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.PrireRaWidgetParams;
import tibl.base.core.module.lib.impl.infostream.common.data.DataCache;
import tibl.base.core.module.lib.impl.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.AdSdkNativeAd;
import tibl.e.e.e.e.a.infostream.entity.ChannelBean;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.a.infostream.entity.NewsCardItemAd;
import tibl.e.e.e.e.a.infostream.newscard.cache.WaitingAdCallBackEntry;
import tibl.sdk.lib.core.base.impl.infostream.newscard.view.BaseMultiItemAdapter;
import tibl.sdk.shared.lib.core.app.infostream.ui.ad.AbsNativeAdView;
import tibl.sdk.shared.lib.core.app.infostream.ui.ad.ImgTxtAdView;
import tibl.base.core.module.lib.infostream.R;

/**
 * Implements the SDK view's operate listener so an SDK ad view bound here can call onRemoveView on
 * this holder.
 */
public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {
    static final String TAG = "AdPlaceHolder";

    private FrameLayout mRootView;//广告根布局
    private FrameLayout mAdViewContainer;//SDK广告布局，容器
    /**
     * One listener is shared by every native ad view bound to this holder; a click is reported
     * with isAd true, and the remove button takes the same path as an SDK removal.
     */
    private AbsNativeAdView.AdViewEventListener mNativeAdViewListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {//资讯sdk广告点击
            DebugLogUtil.d(TAG, "onAdClick");
            notifyItemClick(true);
        }

        @Override
        public void onClickRemoved() {//资讯sdk广告删除按钮点击
            onRemoveView();
        }
    };
    private int mAdWidth;//广告宽度
    /**
     * Set only by the SDK-view callback and cleared in handleViewRecycled, so it is null whenever
     * no SDK ad view is attached.
     */
    @Nullable
    private AdBaseView mCurAdBaseView;
    private AdSdkNativeAd mCurNativeAd;
    private AbsNativeAdView mCurNativeAdView;

    public AdPlaceHolder(@NonNull View itemView,
                         int itemViewType,
                         @NonNull PrireRaPage prireRaPage,
                         MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
        // The base constructor makes this holder the row's click listener; clearing it means a
        // plain row tap sends no non-ad click, and ad clicks come only from the ad views' own
        // listeners.
        itemView.setOnClickListener(null);
        mRootView = itemView.findViewById(R.id.rootView);
        mAdViewContainer = itemView.findViewById(R.id.adViewContainer);
        // The screen width in pixels is turned into the ad width passed to every ad request, once
        // per holder.
        float mInitAdWidth = DataCache.getScreenWidth(getContext());
        mAdWidth = DeviceUtils.px2dp(getContext(), mInitAdWidth);
    }

    /**
     * Hides both layouts, empties the container and hands the item back to the ad cache, then
     * detaches the listeners so a late click or removal from an old ad view can no longer reach
     * this holder.
     */
    private void handleViewRecycled(NewsCardItem newsCardItem) {
        mRootView.setVisibility(View.GONE);
        mAdViewContainer.setVisibility(View.GONE);
        mAdViewContainer.removeAllViews();
        mPrireRaPage.getAdSdkViewCache().recycleAdView(newsCardItem);
        // The native view is detached from mRootView only while a native ad is recorded; its
        // listener is cleared first so events stop before removal.
        if (mCurNativeAd != null) {
            AbsNativeAdView nativeAdView = mCurNativeAdView;
            if (nativeAdView != null) {
                nativeAdView.setAdViewEventListener(null);
                mRootView.removeView(nativeAdView);
            }
            mCurNativeAd = null;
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
        final NewsCardItemAd newsAdPlace = (NewsCardItemAd) newsCardItem;
        ChannelBean channelBean = newsAdPlace.getChannelBean();
        // The request may answer later than the bind; by then the holder may have been recycled or
        // rebound, which the callbacks check.
        mPrireRaPage.getAdSdkViewCache().getAdView(getContext(), channelBean, newsAdPlace.getPositionId(), newsAdPlace.getJjChannelId(), newsAdPlace.getAdId(), newsAdPlace, false, mAdWidth, 0, new WaitingAdCallBackEntry() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onLoadSuccess(AdBaseView adBaseView) {
                // Compared by identity with the item bound now; after recycling the current item
                // is null, so a stale callback returns false without touching any view.
                if (newsAdPlace != getCurBaseNews()) {// 显示时和绑定时比较
                    return false;
                }
                DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + adBaseView);
                adBaseView.setFeedViewOperateListener(AdPlaceHolder.this);
                mAdViewContainer.removeAllViews();
                // A cached ad view may still sit in another holder's container; Android throws if
                // a view that has a parent is added again, so it is detached first.
                CommonUtils.removeFromParent(adBaseView);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, natural height.
                mAdViewContainer.addView(adBaseView, new ViewGroup.LayoutParams(-1, -2));
                mAdViewContainer.setVisibility(View.VISIBLE);
                mRootView.setVisibility(View.VISIBLE);
                mCurAdBaseView = adBaseView;
                notifyItemExposure();
                // Returning false leaves the touch to the SDK view. ACTION_UP ends every gesture,
                // including a drag that began on the ad, and each one is reported as an ad click.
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
            public boolean onLoadSuccess(AdSdkNativeAd adObject) {
                if (newsAdPlace != getCurBaseNews()) {// 显示时和绑定时比较
                    return false;
                }
                DebugLogUtil.d(TAG, "onBindViewHolder AdSdkNativeAd：" + adObject);
                mCurNativeAd = adObject;
                AbsNativeAdView nativeAdView = adObject.getNativeAdView();
                // When the ad brings no view of its own, an image-and-text view is built and
                // filled here; text sizes from the widget params are applied only when those
                // params exist.
                if (nativeAdView == null) {
                    ImgTxtAdView imgTxtAdView = new ImgTxtAdView(getContext());
                    nativeAdView = imgTxtAdView;
                    imgTxtAdView.fillAdData(adObject);

                    PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();
                    if (widgetParams != null) {
                        float titleSizeSp = widgetParams.getTextSizeTitle();
                        float subTitleSizeSp = widgetParams.getTextSizeLabel();
                        imgTxtAdView.setTextSize(titleSizeSp, subTitleSizeSp);
                    }
                }
                // On a rebind with the same native view it is already a child, so adding it again
                // is skipped.
                if (mRootView.indexOfChild(nativeAdView) == -1) {// 没有被加到mRootView，则添加。
                    CommonUtils.removeFromParent(nativeAdView);
                    mRootView.addView(nativeAdView, new FrameLayout.LayoutParams(-1, -2));
                }
                mCurNativeAdView = nativeAdView;
                nativeAdView.setAdViewEventListener(mNativeAdViewListener);
                nativeAdView.setVisibility(View.VISIBLE);
                mRootView.setVisibility(View.VISIBLE);
                notifyItemExposure();
                return true;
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

    @Override
    public void onRemoveView() {
        DebugLogUtil.d(TAG, "onRemoveView " + mBaseNews);
        if (mBaseNews != null) {
            handleViewRecycled(mBaseNews);
            notifyItemClickMisLike();
        }
    }
}
