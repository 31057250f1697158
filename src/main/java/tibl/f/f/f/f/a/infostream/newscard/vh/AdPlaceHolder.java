/*
 * Shows one ad slot in the news feed. On bind it asks the page's ad view cache for the item's ad,
 * and the cache answers through one of two callbacks. A view-based ad (AdBaseView) goes into the
 * inner container. A native ad is placed straight in the root layout, using its own view or a
 * built ImgTxtAdView. Both callbacks act only if the holder is still bound to the same item.
 * Recycling and a removal request both go through handleViewRecycled, which hides the slot, hands
 * the item back to the cache and unhooks the listeners set on bind.
 */
package tibl.f.f.f.f.a.infostream.newscard.vh;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaWidgetParams;
import tibl.sdk.lib.feed.core.app.infostream.common.data.DataCache;
import tibl.app.feed.sdk.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.AdSdkNativeAd;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItemAd;
import tibl.f.f.f.f.a.infostream.newscard.cache.WaitingAdCallBackEntry;
import tibl.f.f.f.f.a.infostream.newscard.view.BaseMultiItemAdapter;
import tibl.sdk.feed.news.base.app.infostream.ui.ad.AbsNativeAdView;
import tibl.sdk.feed.news.base.app.infostream.ui.ad.ImgTxtAdView;
import tibl.app.feed.sdk.lib.infostream.R;

public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {

    /**
     * Static tag for this class's logs; it hides the per-instance TAG inherited from
     * BaseViewHolder.
     */
    static final String TAG = "AdPlaceHolder";


    /**
     * Screen width in dp, computed once and sent to the ad cache as the requested width, with 0 as
     * the height.
     */
    private int mAdWidth;
    private FrameLayout mRootView;

    private FrameLayout mAdViewContainer; //广告框架包容器

    /**
     * Set only by a successful view-based load, and cleared on recycle after its listener is
     * detached.
     */
    @Nullable
    private AdBaseView mCurAdBaseView;
    /**
     * Acts as the flag that a native ad is shown; mCurNativeAdView is unhooked only while this is
     * non-null.
     */
    private AdSdkNativeAd mCurNativeAd;
    private AbsNativeAdView mCurNativeAdView;

    /**
     * Set on every native ad view shown here: a click becomes notifyItemClick(true), and a removal
     * takes the same path as the view-based ad's removal.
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

    public AdPlaceHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
        // Drops the root click listener that the base constructor installs, so tapping the card
        // frame reports nothing; clicks come only from the ad listeners.
        itemView.setOnClickListener(null);

        mRootView = itemView.findViewById(R.id.rootView);
        mAdViewContainer = itemView.findViewById(R.id.adViewContainer);

        mAdWidth = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));



    }

    @Override
    public void onBindViewHolder(NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        DebugLogUtil.d(TAG, "onBindViewHolder " + newsCardItem + ", position:" + position);

        NewsCardItemAd newsAdPlace = (NewsCardItemAd) newsCardItem;

        ChannelBean channelBean = newsAdPlace.getChannelBean();
        // The callback may run after this method returns, so each branch rechecks the bound item.
        // Returning false tells the cache this holder did not take the ad.
        mPrireRaPage.getAdSdkViewCache().getAdView(getContext(), channelBean, newsAdPlace.getPositionId(), newsAdPlace.getJjChannelId(), newsAdPlace.getAdId(), newsAdPlace, false, mAdWidth, 0, new WaitingAdCallBackEntry() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onLoadSuccess(AdBaseView view) {
                // Identity check: it fails if the holder was rebound to another item or recycled
                // (bound item null) before the load finished.
                if (newsAdPlace == getCurBaseNews()) {
                    DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + view);
                    view.setFeedViewOperateListener(AdPlaceHolder.this);
                    mAdViewContainer.removeAllViews();
                    // The ad view may still sit in another parent, and Android throws when adding
                    // a view that already has one, so it is detached first.
                    CommonUtils.removeFromParent(view);
                    mAdViewContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mAdViewContainer.setVisibility(View.VISIBLE);
                    mRootView.setVisibility(View.VISIBLE);
                    mCurAdBaseView = view;
                    notifyItemExposure();
                    //用户点击AdBaseView
                    view.setOnTouchListener((View adView, MotionEvent event)->{
                        if(event.getAction()==MotionEvent.ACTION_UP){
                            DebugLogUtil.d(TAG,"AdBaseView ACTION_UP");
                            notifyItemClick(true);
                        }
                        return false;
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
                    AbsNativeAdView nativeAdView = adSdkNativeAd.getNativeAdView();
                    // Without a ready-made view, an image-and-text view is built and filled; text
                    // sizes are set only when the page has widget params.
                    if (nativeAdView == null) {
                        ImgTxtAdView view = new ImgTxtAdView(getContext());
                        nativeAdView = view;
                        view.fillAdData(adSdkNativeAd);

                        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
                        if (prireRaWidgetParams != null) {
                            view.setTextSize(prireRaWidgetParams.getTextSizeTitle(), prireRaWidgetParams.getTextSizeLabel());
                        }
                    }

                    // Adds the view only if it is not already a child here, so rebinding the same
                    // native view does not add it twice.
                    if (mRootView.indexOfChild(nativeAdView) == -1) {
                        CommonUtils.removeFromParent(nativeAdView);
                        mRootView.addView(nativeAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    nativeAdView.setAdViewEventListener(mNativeAdViewListener);
                    mCurNativeAdView = nativeAdView;
                    nativeAdView.setVisibility(View.VISIBLE);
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
    public void onRemoveView() {
        DebugLogUtil.d(TAG, "onRemoveView " + mBaseNews);
        // With nothing bound this does nothing. The item is still set after handleViewRecycled, so
        // the dislike event reports it.
        NewsCardItem curBaseNews = getCurBaseNews();
        if (curBaseNews != null) {
            handleViewRecycled(curBaseNews);
            notifyItemClickMisLike();
        }

    }

    @Override
    protected void onViewRecycled(NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);
        handleViewRecycled(newsCardItem);
    }

    /**
     * Shared by recycling and removal. It hides both layers, empties the container and returns the
     * item to the cache before clearing references.
     */
    private void handleViewRecycled(NewsCardItem newsCardItem) {
        mRootView.setVisibility(View.GONE);
        mAdViewContainer.setVisibility(View.GONE);
        //回收AdBaseView
        mAdViewContainer.removeAllViews();
        mPrireRaPage.getAdSdkViewCache().recycleAdView(newsCardItem);

        // mCurNativeAd is cleared, so a later recycle does not unhook a view that another holder
        // now shows.
        if (mCurNativeAd != null) {
            AbsNativeAdView nativeAdView = mCurNativeAdView;
            if (nativeAdView != null) {
                nativeAdView.setAdViewEventListener(null);
                mRootView.removeView(nativeAdView);
            }
            mCurNativeAd = null;
        }

        // Detaches the listener so that a reused AdBaseView stops calling onRemoveView on this
        // holder.
        if (mCurAdBaseView != null) {
            mCurAdBaseView.setFeedViewOperateListener(null);
            mCurAdBaseView = null;
        }
    }

    @Override
    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        super.setOnRvItemEventListener(onRvItemEventListener);
    }
}
