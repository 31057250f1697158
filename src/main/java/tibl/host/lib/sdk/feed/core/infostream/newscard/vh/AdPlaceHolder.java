/*
 * Shows one advertisement slot in the feed list, filled from the page's ad view cache with either
 * a ready-made AdBaseView or native ad data. onBindViewHolder asks the cache for the ad and passes
 * a callback. That callback attaches the result only if the holder still shows the same item,
 * records it in the mCur fields and reports exposure. Clicks on either ad type are reported as ad
 * clicks, and a remove request from either reports a dislike. Recycling and removal both go
 * through handleViewRecycled, which hides the slot, returns the item to the cache and detaches the
 * listeners.
 */
package tibl.host.lib.sdk.feed.core.infostream.newscard.vh;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.webview.common.util.DeviceUtils;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaWidgetParams;
import tibl.g.g.g.g.a.infostream.common.data.DataCache;
import tibl.host.lib.sdk.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.AdSdkNativeAd;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItemAd;
import tibl.g.g.g.g.a.infostream.newscard.cache.WaitingAdCallBackEntry;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.BaseMultiItemAdapter;
import tibl.vendor.sdk.lib.module.core.infostream.ui.ad.AbsNativeAdView;
import tibl.vendor.sdk.lib.module.core.infostream.ui.ad.ImgTxtAdView;
import tibl.host.lib.sdk.feed.infostream.R;

public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {
    static final String TAG = "AdPlaceHolder";

    private FrameLayout mRootView;
    private FrameLayout mAdViewContainer;
    /**
     * Requested ad width in dp: the screen width from DataCache, converted from pixels by
     * DeviceUtils.px2dp once in the constructor and passed to every getAdView call along with a
     * height argument of 0.
     */
    private int mAdWidth;

    @Nullable
    private AdBaseView mCurAdBaseView; // 不为空就说明当前被bind的view就是这个对象，所以需要有释放的工作
    private AdSdkNativeAd mCurNativeAd; // 同上
    private AbsNativeAdView mCurNativeAdView; // 同上

    /**
     * Shared by every native ad view this holder shows. It is set on the view at bind and cleared
     * on recycle. A click reports an ad click, and a remove request runs the same teardown as a
     * remove coming from an AdBaseView.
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

        // Undoes the base constructor's registration of this holder as the item's click listener,
        // so a tap on the item frame does not report a non-ad click; ad clicks arrive only through
        // the touch listener and mNativeAdViewListener.
        itemView.setOnClickListener(null);
        mRootView = itemView.findViewById(R.id.rootView);
        mAdViewContainer = itemView.findViewById(R.id.adViewContainer);
        mAdWidth = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
    }

    /**
     * Hides the slot, empties the container and gives the item back to the ad view cache. The
     * native ad view sits directly in mRootView rather than in mAdViewContainer, so removeAllViews
     * does not reach it and it is removed on its own. Clearing the listeners stops a view now
     * shown by another holder from calling back into this one.
     */
    private void handleViewRecycled(final NewsCardItem newsCardItem) {
        mRootView.setVisibility(View.GONE);
        mAdViewContainer.setVisibility(View.GONE);
        mAdViewContainer.removeAllViews();
        mPrireRaPage.getAdSdkViewCache().recycleAdView(newsCardItem);

        // mCurNativeAd and the view shown for it are cleared here, so a later recycle does not
        // detach a native view that another holder now shows.
        if (mCurNativeAd != null) {
            AbsNativeAdView nativeAdView = mCurNativeAdView;
            if (nativeAdView != null) {
                nativeAdView.setAdViewEventListener(null);
                mRootView.removeView(nativeAdView);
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
    public void onBindViewHolder(final NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        DebugLogUtil.d(TAG, "onBindViewHolder " + newsCardItem + ", position:" + position);
        final NewsCardItemAd newsAdPlace = (NewsCardItemAd) newsCardItem;
        ChannelBean channelBean = newsAdPlace.getChannelBean();
        // The cache may answer later. Each callback compares the captured newsAdPlace by identity
        // with the currently bound item, which is null after onViewRecycled and different after a
        // rebind. A late result is therefore not attached to the wrong row, and the callback
        // returns false.
        mPrireRaPage.getAdSdkViewCache()
                .getAdView(this.getContext(), channelBean, newsAdPlace.getPositionId(), newsAdPlace.getJjChannelId(),
                        newsAdPlace.getAdId(), newsAdPlace, false, mAdWidth,
                        0,
                        new WaitingAdCallBackEntry() {
                            @Override
                            @SuppressLint("ClickableViewAccessibility")
                            public boolean onLoadSuccess(AdBaseView adView) {
                                if (newsAdPlace == getCurBaseNews()) {
                                    DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + adView);
                                    adView.setFeedViewOperateListener(AdPlaceHolder.this);
                                    // Any earlier ad view is cleared from the container, and the
                                    // new one is detached from whatever parent it had, since a
                                    // view that still has a parent cannot be added to another
                                    // ViewGroup.
                                    mAdViewContainer.removeAllViews();
                                    CommonUtils.removeFromParent(adView);
                                    mAdViewContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                    mAdViewContainer.setVisibility(View.VISIBLE);
                                    mRootView.setVisibility(View.VISIBLE);

                                    mCurAdBaseView = adView;
                                    notifyItemExposure();

                                    // Reports every ACTION_UP on the ad view as an ad click;
                                    // returning false leaves the event to the ad view's own touch
                                    // handling.
                                    adView.setOnTouchListener(new View.OnTouchListener() {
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
                            public boolean onLoadSuccess(AdSdkNativeAd nativeAd) {
                                if (newsAdPlace == getCurBaseNews()) {
                                    DebugLogUtil.d(TAG, "onBindViewHolder AdSdkNativeAd：" + nativeAd);
                                    mCurNativeAd = nativeAd;

                                    AbsNativeAdView nativeAdView = nativeAd.getNativeAdView();

                                    // When the native ad brings no view of its own, a new
                                    // ImgTxtAdView is built and filled from the ad data. Text
                                    // sizes come from the widget params only when the page has
                                    // them; otherwise the view keeps its own sizes.
                                    if (nativeAdView == null) {
                                        ImgTxtAdView textImgAdView = new ImgTxtAdView(getContext());
                                        nativeAdView = textImgAdView;
                                        textImgAdView.fillAdData(nativeAd);
                                        PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();
                                        if (params != null) {
                                            textImgAdView.setTextSize(params.getTextSizeTitle(), params.getTextSizeLabel());
                                        }
                                    }
                                    mCurNativeAdView = nativeAdView;

                                    // A native view already in this root is left in place.
                                    // Otherwise it is first taken from any previous parent, such
                                    // as another holder's root, and then added at full width.
                                    if (mRootView.indexOfChild(nativeAdView) == -1) {
                                        CommonUtils.removeFromParent(nativeAdView);
                                        mRootView.addView(nativeAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                                    }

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
        NewsCardItem newsCardItem = mBaseNews;
        if (newsCardItem != null) {
            handleViewRecycled(newsCardItem);
            notifyItemClickMisLike();
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);
        handleViewRecycled(newsCardItem);
    }

    @Override
    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        super.setOnRvItemEventListener(onRvItemEventListener);
    }

}
