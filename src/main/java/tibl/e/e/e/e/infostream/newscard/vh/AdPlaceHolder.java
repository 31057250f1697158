/*
 * Shows an advertisement row in the news feed. On bind it asks the page's ad view cache for an ad,
 * and the cache answers through one of two callbacks. One gives a ready AdBaseView, which goes
 * into mAdViewContainer. The other gives an AdSdkNativeAd, whose own view or a newly built
 * ImgTxtAdView goes straight into mRootView. The row stays hidden until a callback accepts an ad,
 * and recycling or removal undoes all of this: views are detached, listeners cleared and the ad
 * handed back to the cache.
 */
package tibl.e.e.e.e.infostream.newscard.vh;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.app.sdk.core.lib.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaWidgetParams;
import tibl.app.sdk.core.lib.infostream.common.data.DataCache;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.AdSdkNativeAd;
import tibl.e.e.e.e.infostream.entity.ChannelBean;
import tibl.e.e.e.e.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.entity.NewsCardItemAd;
import tibl.app.sdk.core.lib.infostream.newscard.cache.WaitingAdCallBackEntry;
import tibl.e.e.e.e.infostream.newscard.view.BaseMultiItemAdapter;
import tibl.e.e.e.e.infostream.ui.ad.AbsNativeAdView;
import tibl.e.e.e.e.infostream.ui.ad.ImgTxtAdView;

public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {

    static final String TAG = "AdPlaceHolder";

    private FrameLayout mRootView;
    private FrameLayout mAdViewContainer;
    private int mAdWidth;
    @Nullable
    private AdBaseView mCurAdBaseView;
    private AdSdkNativeAd mCurNativeAd;
    @Nullable
    private AbsNativeAdView mBuiltNativeAdView;

    public AdPlaceHolder(@NonNull View itemView, int itemViewTypeInner, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewTypeInner, prireRaPage, multiChannel);
        // Drops the click listener the base constructor installed, so a tap on the bare row raises
        // no plain item click; ad clicks are reported only by the touch listener and the native ad
        // listener below.
        itemView.setOnClickListener(null);
        mRootView = itemView.findViewById(R.id.rootView);
        mAdViewContainer = itemView.findViewById(R.id.adViewContainer);

        // 广告宽度
        int screenWidth = DataCache.getScreenWidth(getContext());
        // The width given to the cache is the screen width passed through DeviceUtils.px2dp,
        // worked out once per holder.
        mAdWidth = DeviceUtils.px2dp(getContext(), screenWidth);
    }

    /**
     * Undoes a bind: hides both layers, empties the container, hands the item's ad back to the
     * page cache and unhooks the listeners this holder set. Native views sit in mRootView, not in
     * mAdViewContainer, so removeAllViews does not reach them and they must be removed one by one.
     */
    private void handleViewRecycled(NewsCardItem item) {
        mRootView.setVisibility(View.GONE);
        mAdViewContainer.setVisibility(View.GONE);
        mAdViewContainer.removeAllViews();
        mPrireRaPage.getAdSdkViewCache().recycleAdView(item);
        if (mCurNativeAd != null) {
            AbsNativeAdView adView = mCurNativeAd.getNativeAdView();
            if (adView == null) {
                adView = mBuiltNativeAdView;
            }
            if (adView != null) {
                adView.setAdViewEventListener(null);
                mRootView.removeView(adView);
            }
            mCurNativeAd = null;
            mBuiltNativeAdView = null;
        }
        if (mCurAdBaseView != null) {
            mCurAdBaseView.setFeedViewOperateListener(null);
            mCurAdBaseView = null;
        }
    }

    @Override
    public void onBindViewHolder(NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);
        DebugLogUtil.d(TAG, "onBindViewHolder " + item + ", position:" + position);
        NewsCardItemAd newsAdPlace = (NewsCardItemAd) item;
        ChannelBean channel = newsAdPlace.getChannelBean();

        // The width passed is mAdWidth and the next argument is 0. A callback may arrive after the
        // holder has been rebound, so each one compares the captured item with the current one and
        // returns false to turn down an ad for an item no longer shown.
        mPrireRaPage.getAdSdkViewCache().getAdView(getContext(), channel, newsAdPlace.getPositionId(), newsAdPlace.getJjChannelId(), newsAdPlace.getAdId(), newsAdPlace, false, mAdWidth, 0, new WaitingAdCallBackEntry() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onLoadSuccess(AdBaseView adBaseView) {
                if (newsAdPlace == getCurBaseNews()) {
                    DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + adBaseView);
                    adBaseView.setFeedViewOperateListener(AdPlaceHolder.this);
                    mAdViewContainer.removeAllViews();
                    // A view can have only one parent, so the cached view is detached from any
                    // earlier parent before it is added here.
                    CommonUtils.removeFromParent(adBaseView);
                    mAdViewContainer.addView(adBaseView, new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                    mAdViewContainer.setVisibility(View.VISIBLE);
                    mRootView.setVisibility(View.VISIBLE);
                    mCurAdBaseView = adBaseView;
                    notifyItemExposure();
                    // Reports a click on finger up; returning false leaves the event to the ad
                    // view's own touch handling.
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
                return false;
            }

            @Override
            public boolean onLoadSuccess(AdSdkNativeAd adSdkNativeAd) {
                if (newsAdPlace == getCurBaseNews()) {
                    DebugLogUtil.d(TAG, "onBindViewHolder AdSdkNativeAd：" + adSdkNativeAd);
                    mCurNativeAd = adSdkNativeAd;
                    AbsNativeAdView adView = adSdkNativeAd.getNativeAdView();
                    // When the ad supplies no view, an ImgTxtAdView is built, filled from the ad,
                    // and given the page's title and label text sizes if widget params exist.
                    if (adView == null) {
                        ImgTxtAdView imgTxtAdView = new ImgTxtAdView(getContext());
                        adView = imgTxtAdView;
                        mBuiltNativeAdView = imgTxtAdView;
                        imgTxtAdView.fillAdData(adSdkNativeAd);
                        PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();
                        if (widgetParams != null) {
                            imgTxtAdView.setTextSize(widgetParams.getTextSizeTitle(),widgetParams.getTextSizeLabel());
                        }
                    }
                    // Adds the view only when it is not already a child, so binding the same ad
                    // again does not add it twice.
                    if (mRootView.indexOfChild(adView) == -1) {
                        CommonUtils.removeFromParent(adView);
                        mRootView.addView(adView, new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                    }
                    adView.setAdViewEventListener(mNativeAdViewListener);
                    adView.setVisibility(View.VISIBLE);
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
        // After the base onViewRecycled() clears mBaseNews, a late removal does nothing. Otherwise
        // the item is recycled first and then reported as disliked; mBaseNews is still set at that
        // point, because handleViewRecycled leaves it alone.
        if (mBaseNews != null) {
            handleViewRecycled(mBaseNews);
            notifyItemClickMisLike();
        }
    }

    @Override
    protected void onViewRecycled(NewsCardItem holder, int position) {
        // Called from BaseViewHolder.onViewRecycled() while the item is still bound, before the
        // base clears it.
        super.onViewRecycled(holder, position);
        handleViewRecycled(holder);
    }

    /**
     * Native ad events: a click is reported as an immediate ad click, and a close request takes
     * the same path as onRemoveView.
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
    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        super.setOnRvItemEventListener(onRvItemEventListener);
    }
}
