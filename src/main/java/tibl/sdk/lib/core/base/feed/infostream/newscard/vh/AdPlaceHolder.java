/*
 * Shows one ad slot in the news feed list. On bind it asks the page's ad view cache for an ad, and
 * the callback accepts either a ready AdBaseView, placed in mAdViewContainer, or an AdSdkNativeAd,
 * whose view goes directly into mRootView. Each callback first checks that the holder is still
 * bound to the same item, so a late result never lands on a reused row. Recycling or removal hides
 * both containers, hands the item back to the cache and drops the listeners set during bind, while
 * ad events feed the base class's exposure, click and mislike notifications.
 */
package tibl.sdk.lib.core.base.feed.infostream.newscard.vh;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaWidgetParams;
import tibl.d.d.d.d.a.infostream.common.data.DataCache;
import tibl.sdk.lib.core.base.feed.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.AdSdkNativeAd;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItemAd;
import tibl.news.sdk.lib.core.main.infostream.newscard.cache.WaitingAdCallBackEntry;
import com.smart.system.infostream.newscard.view2.BaseMultiItemAdapter;
import tibl.d.d.d.d.a.infostream.ui.ad.AbsNativeAdView;
import tibl.d.d.d.d.a.infostream.ui.ad.ImgTxtAdView;
import tibl.sdk.lib.core.base.infostream.R;

/**
 * 广告内容视图容器
 */
public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {
    static final String TAG = "AdPlaceHolder";
    /**
     * Set only on the AdBaseView path and cleared on recycle, so handleViewRecycled knows whether
     * a feed listener must be removed.
     */
    @Nullable
    private AdBaseView mCurAdBaseView;
    /**
     * Set only on the native-ad path; while it is non-null, mCurNativeAdView holds the view that
     * was added to mRootView and must later be detached.
     */
    private AdSdkNativeAd mCurNativeAd;
    private AbsNativeAdView mCurNativeAdView;
    private FrameLayout mRootView;
    private FrameLayout mAdViewContainer;
    /**
     * Screen width converted with DeviceUtils.px2dp, computed once per holder and passed as the
     * requested ad width on every bind.
     */
    private int mAdWidth; //广告宽度

    public AdPlaceHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        // The base constructor makes the holder the row's click listener; that listener is cleared
        // right after, so taps on an ad row are reported only through the ad's own touch or click
        // handling, always with isAd set to true.
        super(itemView, itemViewType, prireRaPage, multiChannel);

        //移除条目自身的点击监听
        itemView.setOnClickListener(null);

        mRootView = itemView.findViewById(R.id.rootView);
        mAdViewContainer = itemView.findViewById(R.id.adViewContainer);

        mAdWidth = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsDataItem, int position) {
        super.onBindViewHolder(newsDataItem, position);
        DebugLogUtil.d(TAG, "onBindViewHolder " + newsDataItem + ", position:" + position);
        // The cast is unchecked, so this holder must only be bound to NewsCardItemAd items.
        final NewsCardItemAd newsAdPlace = (NewsCardItemAd) newsDataItem;

        ChannelBean channelBean = newsAdPlace.getChannelBean();
        String jjChannelId = newsAdPlace.getJjChannelId();

        // The callback may run after this method has returned; the width argument is mAdWidth and
        // the height argument is 0.
        mPrireRaPage.getAdSdkViewCache().getAdView(getContext(), channelBean, newsAdPlace.getPositionId(), jjChannelId, newsAdPlace.getAdId(), newsAdPlace, false, mAdWidth, 0, new WaitingAdCallBackEntry() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onLoadSuccess(AdBaseView adBaseView) {
                // Identity check against the currently bound item: if the row was recycled or
                // rebound before the ad arrived, nothing is attached and false is returned.
                if (newsAdPlace == getCurBaseNews()) {
                    DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + adBaseView);
                    adBaseView.setFeedViewOperateListener(AdPlaceHolder.this);
                    mAdViewContainer.removeAllViews();
                    // A cached AdBaseView can still belong to another parent, and
                    // ViewGroup.addView throws IllegalStateException for a child that already has
                    // one.
                    CommonUtils.removeFromParent(adBaseView);
                    mAdViewContainer.addView(adBaseView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mAdViewContainer.setVisibility(View.VISIBLE);
                    mRootView.setVisibility(View.VISIBLE);
                    mCurAdBaseView = adBaseView;

                    notifyItemExposure();

                    //手指抬起时通知条目点击
                    adBaseView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                DebugLogUtil.d(TAG, "AdBaseView ACTION_UP");
                                notifyItemClick(true);
                            }
                            // Only ACTION_UP sends the click notification, and returning false
                            // leaves every event unconsumed, so the ad view still handles its own
                            // touches.
                            return false;
                        }
                    });
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean onLoadSuccess(AdSdkNativeAd adSdkNativeAd) {
                if (newsAdPlace == getCurBaseNews()) {
                    DebugLogUtil.d(TAG, "onBindViewHolder AdSdkNativeAd：" + adSdkNativeAd);
                    mCurNativeAd = adSdkNativeAd;

                    // Some native ads carry their own view; when none is supplied, a new
                    // ImgTxtAdView is built and filled, with title and label text sizes taken from
                    // the widget params when those exist.
                    AbsNativeAdView adView = adSdkNativeAd.getNativeAdView();
                    if (adView == null) {
                        ImgTxtAdView adView2 = new ImgTxtAdView(getContext());
                        adView = adView2;
                        adView2.fillAdData(adSdkNativeAd);

                        PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();
                        if (params != null) {
                            adView2.setTextSize(params.getTextSizeTitle(), params.getTextSizeLabel());
                        }
                    }

                    // Skips re-adding a view that mRootView already holds; any other view is first
                    // detached from a previous parent, as addView requires.
                    if (mRootView.indexOfChild(adView) == -1) {
                        CommonUtils.removeFromParent(adView);
                        mRootView.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    adView.setAdViewEventListener(mNativeAdViewListener);
                    mCurNativeAdView = adView;
                    adView.setVisibility(View.VISIBLE);

                    mRootView.setVisibility(View.VISIBLE);

                    notifyItemExposure();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsDataItem, int position) {
        super.onViewRecycled(newsDataItem, position);
        handleViewRecycled(newsDataItem);
    }

    /**
     * Reverses both bind paths: the containers are hidden and emptied, the item is returned to the
     * ad cache, and whichever of the native view or the AdBaseView was set loses its listener. A
     * repeated call finds both fields null and only repeats the hiding and the cache call.
     */
    private void handleViewRecycled(NewsCardItem newsDataItem) {
        mRootView.setVisibility(View.GONE);
        mAdViewContainer.setVisibility(View.GONE);
        mAdViewContainer.removeAllViews();

        // recycle AdBaseView，解除绑定关系
        mPrireRaPage.getAdSdkViewCache().recycleAdView(newsDataItem);

        if (mCurNativeAd != null) {
            AbsNativeAdView adView = mCurNativeAdView;
            if (adView != null) {
                adView.setAdViewEventListener(null);
                mRootView.removeView(adView);
            }
            mCurNativeAd = null;
            mCurNativeAdView = null;
        }

        if (mCurAdBaseView != null) {
            mCurAdBaseView.setFeedViewOperateListener(null);
            mCurAdBaseView = null;
        }
    }

    /**
     * Reached from the AdBaseView feed listener and from the native view's onClickRemoved. It
     * tears the row down and then reports a mislike, which still carries the item because
     * handleViewRecycled does not clear mBaseNews. Nothing happens when no item is bound.
     */
    @Override
    public void onRemoveView() {
        DebugLogUtil.d(TAG, "onRemoveView " + mBaseNews);
        if (mBaseNews != null) {
            handleViewRecycled(mBaseNews);
            notifyItemClickMisLike();
        }
    }

    @Override
    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener l) {
        super.setOnRvItemEventListener(l);
    }

    /**
     * One listener instance is reused across binds; it is attached in the native-ad callback and
     * detached in handleViewRecycled.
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
}
