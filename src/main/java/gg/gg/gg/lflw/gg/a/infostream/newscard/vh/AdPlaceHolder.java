/*
 * Hosts an ad slot in the list. On bind it asks the page's ad view cache for the slot's ad and
 * shows whichever form arrives: an AdBaseView placed in the inner container, or an AbsNativeAdView
 * added to the root. Both callbacks check that the slot is still the bound item and return false
 * otherwise, so late results after a rebind are not shown. Ad clicks are reported to the outer
 * listener as handled. The native view's remove event leads to onRemoveView, which tears the ad
 * down and reports a dislike. handleViewRecycled undoes a bind by hiding both containers,
 * returning the slot to the cache and detaching listeners.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.vh;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.webview.common.util.DeviceUtils;

import com.smart.system.infostream2.PrireRaPage;
import com.smart.system.infostream2.PrireRaWidgetParams;
import gg.gg.gg.lflw.gg.a.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.AdSdkNativeAd;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItemAd;
import gg.gg.gg.lflw.gg.a.infostream.newscard.cache.WaitingAdCallBackEntry;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.BaseMultiItemAdapter;
import gg.gg.gg.lflw.gg.a.infostream.ui.ad.AbsNativeAdView;
import gg.gg.gg.lflw.gg.a.infostream.ui.ad.ImgTxtAdView;
import gg.gg.gg.lflw.gg.infostream.R;

/**
 * 广告布局
 */
public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {
    /**
     * This static TAG hides BaseViewHolder's instance TAG inside this class, so log lines written
     * here carry no per-instance hash suffix.
     */
    static final String TAG = "AdPlaceHolder";
    private FrameLayout mRootView;
    private FrameLayout mAdViewContainer;
    /**
     * Screen width converted by DeviceUtils.px2dp and passed to the cache as the requested ad
     * width; computed once per holder.
     */
    private int mAdWidth;
    @Nullable
    private AdBaseView mCurAdBaseView;
    private AdSdkNativeAd mCurNativeAd;
    private AbsNativeAdView mCurNativeAdView;

    public AdPlaceHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage page, MultiChannel channelData) {
        super(itemView, itemViewType, page, channelData);
        // Removes the row click listener that BaseViewHolder installs, so a tap on the row itself
        // reports nothing; clicks come only from the ad views' own listeners.
        itemView.setOnClickListener(null);
        mRootView = itemView.findViewById(R.id.rootView);
        mAdViewContainer = itemView.findViewById(R.id.adViewContainer);
        mAdWidth = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
    }

    @Override
    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        DebugLogUtil.d(TAG, "onBindViewHolder " + baseNews + ", position:" + position);
        NewsCardItemAd newsAdPlace = (NewsCardItemAd) baseNews;

        ChannelBean channelBean = newsAdPlace.getChannelBean();
        // The cache answers through one of the two onLoadSuccess overloads below, depending on
        // which kind of ad it has for the slot.
        mPrireRaPage.getAdSdkViewCache().getAdView(getContext(),
                channelBean,
                newsAdPlace.getPositionId(),
                newsAdPlace.getJjChannelId(),
                newsAdPlace.getAdId(),
                newsAdPlace,
                false,
                mAdWidth, 0,
                new WaitingAdCallBackEntry() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onLoadSuccess(AdBaseView adBaseView) {
                        // The slot may have been recycled or rebound before the ad arrived;
                        // returning false then leaves the view unused.
                        if (newsAdPlace == getCurBaseNews()) {
                            DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + adBaseView);
                            adBaseView.setFeedViewOperateListener(AdPlaceHolder.this);
                            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Clears any earlier ad and detaches this view from a previous parent,
                            // because Android refuses to add a view that already has a parent.
                            mAdViewContainer.removeAllViews();
                            CommonUtils.removeFromParent(adBaseView);
                            mAdViewContainer.addView(adBaseView, param);
                            mAdViewContainer.setVisibility(View.VISIBLE);
                            mRootView.setVisibility(View.VISIBLE);
                            // Kept so handleViewRecycled can remove the operate listener set
                            // above.
                            mCurAdBaseView = adBaseView;
                            notifyItemExposure();

                            //处理AdView的点击事件
                            adBaseView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent ev) {
                                    switch (ev.getAction()) {
                                        case MotionEvent.ACTION_UP:
                                            DebugLogUtil.d(TAG, "AdBaseView ACTION_UP");
                                            notifyItemClick(true);
                                            break;
                                    }
                                    return false;
                                }
                            });
                            // true only after the view has been attached and exposure reported.
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadSuccess(AdSdkNativeAd nativeAd) {
                        if (newsAdPlace == getCurBaseNews()) {
                            DebugLogUtil.d(TAG, "onBindViewHolder AdSdkNativeAd：" + nativeAd);
                            mCurNativeAd = nativeAd;
                            AbsNativeAdView nativeAdView = nativeAd.getNativeAdView();
                            // When the native ad brings no view of its own, an ImgTxtAdView is
                            // built, filled and given the page's title and label text sizes if
                            // widget params exist.
                            if (nativeAdView == null) {
                                ImgTxtAdView adView = new ImgTxtAdView(getContext());
                                nativeAdView = adView;
                                adView.fillAdData(nativeAd);

                                PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();
                                if (params != null) {
                                    adView.setTextSize(
                                            params.getTextSizeTitle(),
                                            params.getTextSizeLabel());
                                }
                            }
                            // Skips the add when the view is already a child of the root, so a
                            // rebind with the same native view does not add it twice; otherwise it
                            // is first detached from any other parent.
                            if (mRootView.indexOfChild(nativeAdView) == -1) {
                                CommonUtils.removeFromParent(nativeAdView);
                                mRootView.addView(nativeAdView, new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            }

                            nativeAdView.setAdViewEventListener(mNativeAdViewListener);
                            // Stored with mCurNativeAd; handleViewRecycled removes the view only
                            // while both are set.
                            mCurNativeAdView = nativeAdView;
                            nativeAdView.setVisibility(View.VISIBLE);
                            mRootView.setVisibility(View.VISIBLE);
                            notifyItemExposure();
                            return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * Removal from the native ad view leads to the same teardown and dislike report as
     * onRemoveView.
     */
    private AbsNativeAdView.AdViewEventListener mNativeAdViewListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onClickRemoved() {
            onRemoveView();
        }

        @Override
        public void onAdClick() {
            DebugLogUtil.d(TAG, "onAdClick");
            notifyItemClick(true);
        }
    };

    @Override
    protected void onViewRecycled(NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        handleViewRecycled(baseNews);
    }

    @Override
    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        super.setOnRvItemEventListener(onRvItemEventListener);
    }

    public void onRemoveView() {
        DebugLogUtil.d(TAG, "onRemoveView " + mBaseNews);
        // Does nothing when no item is bound, so no dislike is reported for an empty holder.
        if (mBaseNews != null) {
            handleViewRecycled(mBaseNews);
            notifyItemClickMisLike();
        }
    }

    /**
     * Hides the containers and returns the slot to the cache before detaching the native view and
     * clearing the current ad fields, so the next bind starts with no ad shown and no listener
     * pointing back at this holder.
     */
    private void handleViewRecycled(NewsCardItem baseNews) {
        mRootView.setVisibility(View.GONE);
        mAdViewContainer.setVisibility(View.GONE);
        mAdViewContainer.removeAllViews();
        mPrireRaPage.getAdSdkViewCache().recycleAdView(baseNews);

        AbsNativeAdView nativeAdView;
        if (mCurNativeAd != null && ((nativeAdView = mCurNativeAdView) != null)) {
            nativeAdView.setAdViewEventListener(null);
            mRootView.removeView(nativeAdView);
        }
        mCurNativeAd = null;
        mCurNativeAdView = null;
        if (mCurAdBaseView != null) {
            mCurAdBaseView.setFeedViewOperateListener(null);
            mCurAdBaseView = null;
        }
    }
}
