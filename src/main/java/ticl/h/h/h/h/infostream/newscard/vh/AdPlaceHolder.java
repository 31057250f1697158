/*
 * Shows one ad slot in the feed, using either a ready-made ad view or a native ad drawn by its own
 * view. On bind it asks the page's ad view cache for an ad for the bound item and passes a
 * callback with two success paths. An AdBaseView goes into mAdViewContainer. A native ad's view,
 * or a fallback ImgTxtAdView, goes straight into mRootView. Each path first checks that the same
 * item is still bound, so a result that arrives after the holder moved on is refused. Recycling or
 * removal hides both containers, hands the item back to the cache and detaches every listener this
 * holder set.
 */
package ticl.h.h.h.h.infostream.newscard.vh;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.webview.common.util.DeviceUtils;

import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.PrireRaWidgetParams;
import ticl.h.h.h.h.infostream.common.data.DataCache;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.entity.NewsCardItemAd;
import ticl.h.h.h.h.infostream.newscard.cache.WaitingAdCallBackEntry;
import ticl.h.h.h.h.infostream.newscard.view.BaseMultiItemAdapter;
import ticl.h.h.h.h.infostream.ui.ad.AbsNativeAdView;
import ticl.h.h.h.h.infostream.ui.ad.ImgTxtAdView;

public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {
    static final String TAG = "AdPlaceHolder";

    /**
     * Native ad currently shown; it is set and cleared together with mCurNativeAdView.
     */
    private AdSdkNativeAd mCurNativeAd;
    private AbsNativeAdView mCurNativeAdView;

    /**
     * Set only on the AdBaseView path; it stays null while a native ad is shown.
     */
    @Nullable
    private AdBaseView mCurAdBaseView;

    private int mAdWidth;

    /**
     * Hosts an AdBaseView; the native path never uses it, so it stays hidden for native ads.
     */
    private FrameLayout mAdViewContainer;
    /**
     * Parent of mAdViewContainer and of any native ad view; it stays GONE until one of the load
     * callbacks shows an ad.
     */
    private FrameLayout mRootView;

    public AdPlaceHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage
            , MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        // Drops the listener the base constructor set, so a tap on the row itself reports nothing;
        // ad clicks come only from the touch listener and mNativeAdViewListener.
        itemView.setOnClickListener(null);
        mRootView = itemView.findViewById(R.id.rootView);
        mAdViewContainer = itemView.findViewById(R.id.adViewContainer);
        // Screen width converted from pixels to dp, because the cache takes the ad width in dp.
        mAdWidth = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
    }

    /**
     * Hides first, then empties the container and returns oldNews to the cache, so no half-cleared
     * ad is visible. Listeners are nulled so an ad view that is reused elsewhere can no longer
     * call back into this holder.
     */
    private void handleViewRecycled(NewsCardItem oldNews) {
        // 先重置状态
        mRootView.setVisibility(View.GONE);
        mAdViewContainer.setVisibility(View.GONE);
        mAdViewContainer.removeAllViews();
        // 释放上一条资讯
        mPrireRaPage.getAdSdkViewCache().recycleAdView(oldNews);

        // A native view is taken out of mRootView here, because removeAllViews above only clears
        // the inner container.
        if (mCurNativeAd != null) {
            AbsNativeAdView curAdView = mCurNativeAdView;
            if (curAdView != null) {
                curAdView.setAdViewEventListener(null);
                mRootView.removeView(curAdView);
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
    public void onBindViewHolder(NewsCardItem news, int position) {
        super.onBindViewHolder(news, position);
        DebugLogUtil.d(TAG, "onBindViewHolder " + news + ", position:" + position);
        final NewsCardItemAd newsAdPlace = (NewsCardItemAd) news;
        ChannelBean channelBean = newsAdPlace.getChannelBean();
        // Width is passed in dp (mAdWidth); the callback below receives the result through one of
        // its two onLoadSuccess overloads.
        mPrireRaPage.getAdSdkViewCache().getAdView(getContext()
                , channelBean
                , newsAdPlace.getPositionId()
                , newsAdPlace.getJjChannelId()
                , newsAdPlace.getAdId()
                , newsAdPlace
                , false
                , mAdWidth
                , 0
                , new WaitingAdCallBackEntry() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onLoadSuccess(AdBaseView adBaseView) {
                        // Identity check against the item bound now; if the holder was recycled or
                        // rebound meanwhile, it returns false and the view is not attached.
                        if (newsAdPlace == getCurBaseNews()) {
                            DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + adBaseView);
                            // Lets the ad view's own close action reach onRemoveView.
                            adBaseView.setFeedViewOperateListener(AdPlaceHolder.this);

                            mAdViewContainer.removeAllViews();
                            // Android refuses to add a view that still has a parent, so the view
                            // is detached from any earlier holder first.
                            CommonUtils.removeFromParent(adBaseView);
                            //将AdBaseView添加到显示父类中
                            mAdViewContainer.addView(adBaseView, new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                            //显示容器
                            mAdViewContainer.setVisibility(View.VISIBLE);
                            mRootView.setVisibility(View.VISIBLE);

                            // 保存当前展示的广告
                            mCurAdBaseView = adBaseView;

                            // Exposure is reported only after the ad is attached and both
                            // containers are visible.
                            notifyItemExposure();

                            // 手指抬起时上报点击
                            adBaseView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Returning false leaves the gesture to the ad view's own
                                    // handling; this only adds the click report on finger up.
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        DebugLogUtil.d(TAG, "AdBaseView ACTION_UP");
                                        notifyItemClick(true);
                                    }
                                    return false;
                                }
                            });

                            // True tells the caller this holder used the view; false above means
                            // the item was stale.
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadSuccess(AdSdkNativeAd mAd) {
                        if (newsAdPlace == getCurBaseNews()) {
                            DebugLogUtil.d(TAG, "onBindViewHolder AdSdkNativeAd：" + mAd);
                            // Saved before the view is resolved, so handleViewRecycled can find
                            // and detach whatever view ends up shown.
                            mCurNativeAd = mAd;
                            AbsNativeAdView curAdView = mAd.getNativeAdView();
                            // Fallback when the native ad brings no view of its own: an
                            // ImgTxtAdView is filled from the ad and, when the page has widget
                            // params, given its title and label text sizes.
                            if (curAdView == null) {
                                // 兜底广告
                                ImgTxtAdView curAdView2 = new ImgTxtAdView(getContext());
                                curAdView2.fillAdData(mAd);
                                PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
                                if (prireRaWidgetParams != null) {
                                    curAdView2.setTextSize(prireRaWidgetParams.getTextSizeTitle(), prireRaWidgetParams.getTextSizeLabel());
                                }

                                curAdView = curAdView2;
                            }
                            // A view already in mRootView is kept as is, which avoids removing and
                            // re-adding it when the same native view is bound again.
                            if (mRootView.indexOfChild(curAdView) == -1) {
                                CommonUtils.removeFromParent(curAdView);
                                mRootView.addView(curAdView, new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                            }
                            // Routes the native view's clicks and its remove action to this holder
                            // until handleViewRecycled clears it.
                            curAdView.setAdViewEventListener(mNativeAdViewListener);
                            mCurNativeAdView = curAdView;
                            curAdView.setVisibility(View.VISIBLE);
                            //显示容器
                            mRootView.setVisibility(View.VISIBLE);
                            notifyItemExposure();
                            return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * Native-view events: a click is reported as an ad click, and a remove click follows the same
     * path as the AdBaseView close action.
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
     * Does nothing when no item is bound. Otherwise it clears the ad and reports a dislike;
     * mBaseNews is still set at that point because handleViewRecycled does not clear it.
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
    protected void onViewRecycled(NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        // Runs after the base hook with the item that was bound, which is needed to release it
        // from the ad view cache.
        handleViewRecycled(baseNews);
    }

    @Override
    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        // Only delegates to the base setter.
        super.setOnRvItemEventListener(onRvItemEventListener);
    }

}
