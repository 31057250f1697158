/*
 * Shows one ad slot in the news list and fills it asynchronously from the page's ad-view cache. On
 * bind it asks the cache for an ad using the item's channel, position id and ad ids. The cache
 * answers through one of two callbacks. One gives native ad data, which is rendered into an
 * AbsNativeAdView placed directly in mRootView. The other gives a ready AdBaseView, which is
 * placed in mAdViewContainer. Both paths reveal the root, report an exposure and report clicks as
 * ad clicks. Recycling, or the ad's own remove action, hides the views, hands the ad back to the
 * cache and detaches this holder's listeners.
 */
package ticl.h.h.h.h.a.infostream.newscard.vh;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.webview.common.util.DeviceUtils;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaWidgetParams;
import ticl.h.h.h.h.a.infostream.common.data.DataCache;
import ticl.app.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItemAd;
import ticl.repack.lib.vendor.smart.sdk.infostream.newscard.cache.WaitingAdCallBackEntry;
import ticl.h.h.h.h.a.infostream.newscard.view.BaseMultiItemAdapter;
import ticl.h.h.h.h.a.infostream.ui.ad.AbsNativeAdView;
import ticl.h.h.h.h.a.infostream.ui.ad.ImgTxtAdView;
import ticl.app.sdk.news.feed.infostream.R;

public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {
    static final String TAG = "AdPlaceHolder";

    /**
     * The AdBaseView currently attached. It is null before an ad arrives and after teardown, and
     * this holder is registered as its operate listener only while it is set.
     */
    @Nullable
    private AdBaseView mCurAdBaseView;

    private FrameLayout mRootView;
    private FrameLayout mAdViewContainer;
    /**
     * Native ad data and the view rendering it are set together in the native callback and cleared
     * together in teardown.
     */
    private AdSdkNativeAd mCurNativeAd;
    private AbsNativeAdView mCurNativeAdView;

    /**
     * Width passed to the cache for every request, computed once here from the screen width
     * through px2dp.
     */
    private int mAdWidth;

    public AdPlaceHolder(@NonNull final View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
        // Drops the click listener the base constructor installed, so a tap on the bare slot is
        // not reported as a non-ad click. Clicks come only from the ad views below.
        itemView.setOnClickListener(null);

        mRootView = itemView.findViewById(R.id.rootView);
        mAdViewContainer = itemView.findViewById(R.id.adViewContainer);

        mAdWidth = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
    }


    /**
     * Undoes a bind. It hides and empties the containers, returns the item's ad view to the page
     * cache and unhooks whichever ad view was shown. The native view needs its own removeView
     * because it sits in mRootView, where removeAllViews on mAdViewContainer does not reach it.
     */
    private void handleViewRecycled(NewsCardItem baseNews) {
        mRootView.setVisibility(View.GONE);
        mAdViewContainer.setVisibility(View.GONE);
        mAdViewContainer.removeAllViews();

        mPrireRaPage.getAdSdkViewCache().recycleAdView(baseNews);

        // The native view is only detached when native ad data is recorded, since the callback
        // sets both at once.
        if (null != mCurNativeAd) {
            AbsNativeAdView view = mCurNativeAdView;
            if (null != view) {
                view.setAdViewEventListener(null);
                mRootView.removeView(view);
            }
            mCurNativeAd = null;
            mCurNativeAdView = null;
        }

        if (null != mCurAdBaseView) {
            mCurAdBaseView.setFeedViewOperateListener(null);
            mCurAdBaseView = null;
        }
    }

    @Override
    public void onBindViewHolder(final NewsCardItem newsAdPlace, int position) {
        super.onBindViewHolder(newsAdPlace, position);

        DebugLogUtil.d(TAG, "onBindViewHolder " + newsAdPlace + ", position:" + position);

        // The cast requires every item bound here to be a NewsCardItemAd, and any other type
        // throws ClassCastException.
        final NewsCardItemAd info = (NewsCardItemAd) newsAdPlace;
        ChannelBean channelBean = info.getChannelBean();
        // The request is asynchronous, so either callback may run after this holder has been
        // rebound to another item or recycled.
        mPrireRaPage.getAdSdkViewCache().getAdView(getContext(), channelBean,
                info.getPositionId(), info.getJjChannelId(), info.getAdId(), info,
                false, mAdWidth, 0, new WaitingAdCallBackEntry() {

                    @Override
                    public boolean onLoadSuccess(AdSdkNativeAd adSdkNativeAd) {
                        // Identity check against the currently bound item. If the holder now shows
                        // something else, the ad is ignored and false is returned, so true means
                        // the ad was actually attached.
                        if(info == getCurBaseNews()) {
                            DebugLogUtil.d(TAG, "onBindViewHolder AdSdkNativeAd：" + adSdkNativeAd);
                            mCurNativeAd = adSdkNativeAd;
                            AbsNativeAdView nativeAdView = adSdkNativeAd.getNativeAdView();
                            // When the ad brings no view of its own, a default image-and-text view
                            // is built and filled. The page's title and label text sizes are
                            // applied to it only if widget params exist.
                            if(null ==nativeAdView) {
                                ImgTxtAdView view = new ImgTxtAdView(getContext());
                                nativeAdView = view;
                                view.fillAdData(adSdkNativeAd);

                                final PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();
                                if(null != params) {
                                    final float textSizeTitle = params.getTextSizeTitle();
                                    final float textSizeLabel = params.getTextSizeLabel();
                                    view.setTextSize(textSizeTitle, textSizeLabel);
                                }
                            }

                            // Skips re-adding when this view is already a child of mRootView.
                            // Otherwise it is first detached from any old parent, because Android
                            // throws IllegalStateException when adding a view that still has a
                            // parent.
                            if(mRootView.indexOfChild(nativeAdView) == -1) {
                                CommonUtils.removeFromParent(nativeAdView);
                                mRootView.addView(nativeAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            }
                            nativeAdView.setAdViewEventListener(mNativeAdViewListener);
                            mCurNativeAdView = nativeAdView;
                            nativeAdView.setVisibility(View.VISIBLE);
                            mRootView.setVisibility(View.VISIBLE);
                            // Exposure is reported only once an ad is really shown, not at bind
                            // time.
                            notifyItemExposure();
                            return true;
                        }
                        return false;
                    }

                    @Override
                    @SuppressLint("ClickableViewAccessibility")
                    public boolean onLoadSuccess(AdBaseView adBase) {
                        // 涉及到广告位复用，判断newsAdPlace对象是否改变
                        if(info == getCurBaseNews()) {
                            DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + adBase);
                            // Registering this holder lets a close action inside AdBaseView reach
                            // onRemoveView.
                            adBase.setFeedViewOperateListener(AdPlaceHolder.this);
                            // Clears any earlier ad so the container holds exactly one view.
                            mAdViewContainer.removeAllViews();
                            CommonUtils.removeFromParent(adBase);
                            mAdViewContainer.addView(adBase, new ViewGroup.LayoutParams(-1, -2));
                            mAdViewContainer.setVisibility(View.VISIBLE);
                            mRootView.setVisibility(View.VISIBLE);
                            mCurAdBaseView = adBase;
                            notifyItemExposure();
                            //接管上报用adbase的onTouchListener上报
                            adBase.setOnTouchListener(new View.OnTouchListener() {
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
                });
    }

    /**
     * Runs when the ad is closed, either from AdBaseView or through the native view's remove
     * action. The null check skips it once the base recycle has cleared mBaseNews. Otherwise the
     * slot is torn down and the listener gets a dislike for the still-bound item and position.
     */
    @Override
    public void onRemoveView() {
        DebugLogUtil.d(TAG, "onRemoveView " + mBaseNews);
        // 当广告View被关闭时，隐藏AdBaseView
        if (null != mBaseNews) {
            handleViewRecycled(mBaseNews);

            notifyItemClickMisLike();
        }
    }

    /**
     * Base hook first, then the ad teardown. mBaseNews is still set at this point because the base
     * clears it only after this hook returns.
     */
    @Override
    protected void onViewRecycled(NewsCardItem newsFeed, int position) {
        super.onViewRecycled(newsFeed, position);
        handleViewRecycled(newsFeed);
    }

    /**
     * Listener attached to native ad views. A click is reported as an ad click, and the view's
     * remove action takes the same path as closing an AdBaseView.
     */
    private AbsNativeAdView.AdViewEventListener mNativeAdViewListener =  new AbsNativeAdView.AdViewEventListener() {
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
