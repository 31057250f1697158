/*
 * Shows one advertisement slot in the news feed list. On bind it asks the page's ad view cache for
 * an ad that matches the slot's channel, position and ad ids. The cache answers through one of two
 * callbacks: either with a ready SDK view, which goes into mAdViewContainer, or with a native ad,
 * whose view is added directly to mRootView. Exposure and clicks are reported through the base
 * holder's notify methods. Recycling or removal hides both layers, detaches listeners and hands
 * the item back to the cache with recycleAdView.
 */
package tibl.g.g.g.g.infostream.newscard.vh;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.news.feed.sdk.core.infostream.PrireRaWidgetParams;
import tibl.g.g.g.g.infostream.common.data.DataCache;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.AdSdkNativeAd;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.entity.NewsCardItemAd;
import tibl.sdk.lib.core.module.infostream.newscard.cache.WaitingAdCallBackEntry;
import tibl.sdk.news.feed.core.infostream.newscard.view2.BaseMultiItemAdapter;
import tibl.g.g.g.g.infostream.ui.ad.AbsNativeAdView;
import tibl.g.g.g.g.infostream.ui.ad.ImgTxtAdView;

public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {

    static final String TAG = "AdPlaceHolder";
    private FrameLayout mRootView; //广告外层布局
    private FrameLayout mAdViewContainer;
    /**
     * Non-null only while an SDK ad view is attached to mAdViewContainer; it is cleared during
     * teardown after its operate listener is removed.
     */
    private @Nullable
    AdBaseView mCurAdBaseView;
    private AdSdkNativeAd mCurNativeAd;
    private AbsNativeAdView mCurNativeAdView;
    private int mAdWidth;

    /**
     * Shared by every native ad view this holder shows: a click inside the ad is reported as an ad
     * click, and a removal request runs onRemoveView.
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

    public AdPlaceHolder(@NonNull View itemView, int itemViewType
            , @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, itemViewType, prireRaPage, channel);

        //防止rootView点击事件影响广告view点击事件
        itemView.setOnClickListener(null);

        // Because the base click listener is cleared above, BaseViewHolder.onClick never fires for
        // this row, and clicks come only from the ad listeners set below.
        mRootView = itemView.findViewById(R.id.rootView);
        mAdViewContainer = itemView.findViewById(R.id.adViewContainer);

        mAdWidth = DataCache.getScreenWidth(getContext());
        mAdWidth = DeviceUtils.px2dp(getContext(), mAdWidth);
    }

    @Override
    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        DebugLogUtil.d(TAG, "onBindViewHolder " + baseNews + ", position:" + position);
        // The cast assumes this holder is bound only to NewsCardItemAd items.
        NewsCardItemAd newsAdPlace = (NewsCardItemAd) baseNews;
        ChannelBean channel = newsAdPlace.getChannelBean();
        // Width is the screen width in dp and height is passed as 0; the cache answers through one
        // of the two onLoadSuccess overloads.
        mPrireRaPage.getAdSdkViewCache().getAdView(getContext(), channel, newsAdPlace.getPositionId()
                , newsAdPlace.getJjChannelId(), newsAdPlace.getAdId()
                , newsAdPlace, false, mAdWidth, 0, new WaitingAdCallBackEntry(){
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onLoadSuccess(AdBaseView adView) {
                // If the holder was rebound, or recycled so that getCurBaseNews() is null, before
                // this callback arrives, the reference check refuses the stale ad by returning
                // false.
                if (newsAdPlace != getCurBaseNews()) {
                    return false;
                }
                DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + adView);
                adView.setFeedViewOperateListener(AdPlaceHolder.this);
                // A cached view can still sit in another parent, and Android throws when adding a
                // view that already has one, so the view is detached after the old ad is cleared.
                mAdViewContainer.removeAllViews();
                CommonUtils.removeFromParent(adView);
                mAdViewContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mAdViewContainer.setVisibility(View.VISIBLE);
                mRootView.setVisibility(View.VISIBLE);
                mCurAdBaseView = adView;
                notifyItemExposure();

                //手指在广告View上抬起时按点击上报
                adView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Any touch sequence that ends in ACTION_UP is reported as an ad click;
                        // returning false leaves the event to the ad view itself.
                        if (event.getAction() == MotionEvent.ACTION_UP){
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
                AbsNativeAdView nativeAdView = adSdkNativeAd.getNativeAdView();
                // When the ad has no view of its own, a fresh ImgTxtAdView is filled from it; text
                // sizes are applied only when widget params exist.
                if (nativeAdView == null) {
                    ImgTxtAdView imgTxtAdView = new ImgTxtAdView(getContext());
                    imgTxtAdView.fillAdData(adSdkNativeAd);
                    PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();
                    if (widgetParams != null) {
                        imgTxtAdView.setTextSize(widgetParams.getTextSizeTitle(), widgetParams.getTextSizeLabel());
                    }
                    nativeAdView = imgTxtAdView;
                }

                // Adding only when absent keeps a rebound native view from being added twice.
                if (mRootView.indexOfChild(nativeAdView) == -1) {
                    CommonUtils.removeFromParent(nativeAdView);
                    mRootView.addView(nativeAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
    public void onRemoveView() {
        DebugLogUtil.d(TAG, "onRemoveView " + mBaseNews);
        // Reached from the SDK view and from native onClickRemoved; with an item bound, it tears
        // the slot down and reports a dislike.
        NewsCardItem baseNews = getCurBaseNews();
        if(baseNews != null) {
            handleViewRecycled(baseNews);
            notifyItemClickMisLike();
        }
    }

    @Override
    protected void onViewRecycled(NewsCardItem baseNews, int position) {
        // mBaseNews is still set here, since the base onViewRecycled() clears it only after this
        // hook returns.
        super.onViewRecycled(baseNews, position);
        handleViewRecycled(baseNews);
    }

    /**
     * Hides both layers, returns the item to the cache, and detaches listeners so later ad
     * callbacks no longer reach this holder; the native view is removed from mRootView only while
     * mCurNativeAd is set.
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
            mCurNativeAdView = null;
        }
        if (mCurAdBaseView != null) {
            mCurAdBaseView.setFeedViewOperateListener(null);
            mCurAdBaseView = null;
        }
    }

    @Override
    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener eventListener) {
        super.setOnRvItemEventListener(eventListener);
    }
}
