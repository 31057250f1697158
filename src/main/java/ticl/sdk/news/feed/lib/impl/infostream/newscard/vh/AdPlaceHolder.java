/*
 * Shows one ad slot in the news feed list. On bind it asks the page's ad view cache for an ad, and
 * a WaitingAdCallBackEntry returns either a ready AdBaseView or an AdSdkNativeAd. A ready
 * AdBaseView goes into the container. For a native ad, its AbsNativeAdView goes straight into the
 * root layout. Both paths first check that the holder is still bound to the same item, then show
 * the root, record which view is current and report exposure. Recycling and user removal share one
 * teardown that hides and detaches the ad views, unhooks their listeners and hands the item back
 * to the cache.
 */
package ticl.sdk.news.feed.lib.impl.infostream.newscard.vh;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.webview.common.util.DeviceUtils;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.PrireRaWidgetParams;
import ticl.app.sdk.feed.core.main.infostream.common.data.DataCache;
import ticl.sdk.news.feed.lib.impl.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.AdSdkNativeAd;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItemAd;
import ticl.c.c.c.c.a.infostream.newscard.cache.WaitingAdCallBackEntry;
import ticl.c.c.c.c.a.infostream.newscard.view.BaseMultiItemAdapter;
import ticl.c.c.c.c.a.infostream.ui.ad.AbsNativeAdView;
import ticl.c.c.c.c.a.infostream.ui.ad.ImgTxtAdView;
import ticl.sdk.news.feed.lib.infostream.R;

/**
 * Registered as the FeedViewOperateListener of each AdBaseView it shows, so removal requests from
 * that view arrive in onRemoveView.
 */
public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {
    static final String TAG = "AdPlaceHolder";
    private FrameLayout mRootView;
    private FrameLayout mAdViewContainer;//广告视图容器
    /**
     * Set together with mCurNativeAdView when a native ad loads; teardown clears both, but only
     * when this field is non-null.
     */
    private AdSdkNativeAd mCurNativeAd;//拉取到的广告数据
    private AbsNativeAdView mCurNativeAdView;
    /**
     * Passed to the cache as the requested ad width; computed once per holder from the cached
     * screen width.
     */
    private int mAdWidth;
    //信息流广告视图
    @Nullable
    private AdBaseView mCurAdBaseView;
    /**
     * 原生广告View的事件监听
     */
    private AbsNativeAdView.AdViewEventListener mNativeAdViewListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {
            DebugLogUtil.d(TAG, "onAdClick");
            // Passes true for ignoreButtonTouch, as the touch listener on an AdBaseView also does.
            notifyItemClick(true);
        }

        @Override
        public void onClickRemoved() {
            // Removal from the native view takes the same path as a removal from an AdBaseView, so
            // the item is torn down and reported as disliked.
            onRemoveView();
        }
    };

    public AdPlaceHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
        // Undoes the whole-item click listener set by the base constructor, so clicks are reported
        // only from the ad views' own listeners.
        itemView.setOnClickListener(null);
        mRootView = itemView.findViewById(R.id.rootView);
        mAdViewContainer = itemView.findViewById(R.id.adViewContainer);
        //广告宽度取屏幕宽度(dp)
        mAdWidth =  DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
    }

    /**
     * Shared teardown for recycling and removal. It hides both layouts, drops the container's
     * children and returns the item's view to the cache. It then detaches the native view from the
     * root and unhooks listeners, so a reused ad view no longer calls back into this holder.
     */
    private void handleViewRecycled(NewsCardItem curNews) {
        mRootView.setVisibility(View.GONE);
        mAdViewContainer.setVisibility(View.GONE);
        mAdViewContainer.removeAllViews();
        mPrireRaPage.getAdSdkViewCache().recycleAdView(curNews);
        AdSdkNativeAd nativeAd = mCurNativeAd;
        if(nativeAd != null) {
            AbsNativeAdView nativeAdView = mCurNativeAdView;
            if(nativeAdView != null) {
                nativeAdView.setAdViewEventListener(null);
                //从父布局中移除自己
                mRootView.removeView(nativeAdView);
            }
            mCurNativeAd = null;
            mCurNativeAdView = null;
        }
        AdBaseView adBaseView = mCurAdBaseView;
        if(adBaseView != null) {
            adBaseView.setFeedViewOperateListener(null);
            mCurAdBaseView = null;
        }
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsAdPlace, int position) {
        super.onBindViewHolder(newsAdPlace, position);
        DebugLogUtil.d(TAG, "onBindViewHolder " + newsAdPlace + ", position:" + position);
        // Casts the item to NewsCardItemAd, so only that type may be bound here; the identity
        // checks in the callback guard against a result arriving for an item the holder no longer
        // shows.
        mPrireRaPage.getAdSdkViewCache().getAdView(getContext(), ((NewsCardItemAd)newsAdPlace).getChannelBean(), ((NewsCardItemAd)newsAdPlace).getPositionId(),
                ((NewsCardItemAd)newsAdPlace).getJjChannelId(), ((NewsCardItemAd)newsAdPlace).getAdId(),
                (NewsCardItemAd)newsAdPlace, false,
                mAdWidth, 0, new WaitingAdCallBackEntry() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onLoadSuccess(AdBaseView adBaseView) {
                        // Reference check: if the holder was rebound or recycled since the
                        // request, the view is not attached and false is returned.
                        if (newsAdPlace == getCurBaseNews()) {
                            DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + adBaseView);
                            adBaseView.setFeedViewOperateListener(AdPlaceHolder.this);
                            mAdViewContainer.removeAllViews();
                            // A view can have only one parent, so it is detached from any earlier
                            // parent before being added.
                            CommonUtils.removeFromParent(adBaseView);
                            mAdViewContainer.addView(adBaseView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            mAdViewContainer.setVisibility(View.VISIBLE);
                            mRootView.setVisibility(View.VISIBLE);
                            mCurAdBaseView = adBaseView;
                            notifyItemExposure();
                            adBaseView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Only ACTION_UP is reported, and false is returned so the ad
                                    // view still receives and handles the touch itself.
                                    if(event.getAction() == MotionEvent.ACTION_UP) {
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
                            // Uses the ad's own view if it has one. Otherwise it builds an
                            // image-and-text view filled from the ad data, with title and label
                            // sizes taken from the page's widget params when those exist.
                            AbsNativeAdView mNativeAdView = adSdkNativeAd.getNativeAdView();
                            if(mNativeAdView == null) {
                                mNativeAdView = new ImgTxtAdView(getContext());
                                ((ImgTxtAdView)mNativeAdView).fillAdData(adSdkNativeAd);
                                //调整AbsNativeAdView上字体大小
                                PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
                                if(prireRaWidgetParams != null) {
                                    ((ImgTxtAdView)mNativeAdView).setTextSize(prireRaWidgetParams.getTextSizeTitle(), prireRaWidgetParams.getTextSizeLabel());
                                }
                            }
                            // Adds the view only if the root does not already hold it, detaching
                            // it from any other parent first.
                            if(mRootView.indexOfChild(mNativeAdView) == -1) {
                                CommonUtils.removeFromParent(mNativeAdView);
                                mRootView.addView(mNativeAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            }
                            mNativeAdView.setAdViewEventListener(mNativeAdViewListener);
                            mCurNativeAdView = mNativeAdView;
                            mNativeAdView.setVisibility(View.VISIBLE);
                            mRootView.setVisibility(View.VISIBLE);
                            notifyItemExposure();
                            return true;
                        }
                        return false;
                    }
                });
    }

    @Override
    protected void onViewRecycled(NewsCardItem curNews, int position) {
        super.onViewRecycled(curNews, position);
        handleViewRecycled(curNews);
    }

    /**
     * 触发删除视图
     */
    @Override
    public void onRemoveView() {
        DebugLogUtil.d(TAG, "onRemoveView " + mBaseNews);
        NewsCardItem curNews = mBaseNews;
        // After recycling mBaseNews is null, so a removal arriving then does nothing; otherwise
        // the slot is torn down and reported to the listener as disliked.
        if(curNews != null) {
            handleViewRecycled(curNews);
            notifyItemClickMisLike();
        }
    }

    @Override
    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        super.setOnRvItemEventListener(onRvItemEventListener);
    }
}
