/*
 * Shows one ad slot in the image-text detail list. On bind it asks the shared reusable helper for
 * an ad and places the result in a single container: either a ready-made express ad view, or a
 * native ad view that is rendered on first use and then kept on the ad object. The ObjectKey
 * stored on the item links the request to the helper and records whether the ad rendered and was
 * exposed; refreshIfExposed swaps in a new key so a fresh ad can be fetched. Recycling or a user
 * dismissal empties the container, detaches listeners and returns the key to the helper (recycle)
 * or drops it (remove).
 */
package com.smart.system.infostream.ui.imgTxtDetail.vh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.data.CustomMap;
import com.smart.system.commonlib.reusable.DataCallback;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaImgtxtDetailAdCntrBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.INativeAdRender;
import com.smart.system.infostream.ui.ad.ReqAdParams;
import com.smart.system.infostream.ui.ad.ResponseAdObject;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.imgTxtDetail.AdViewReusableHelper;
import com.smart.system.infostream.ui.newscard.viewholder.BaseViewHolder;

public class AdViewHolder extends BaseViewHolder<NewsCardItemAd> {
    private PrireRaImgtxtDetailAdCntrBinding mBinding;
    private Drawable mShadowDrawable;
    /**
     * Blocks a second request while one is pending; it is cleared by the callback when the holder
     * is still bound, or by onViewRecycled.
     */
    private boolean mIsLoading = false;
    /**
     * These two hold the ad currently placed; isAdShowing and notifyStrictExpIfNeed test them for
     * null.
     */
    private AdBaseView mCurAdBaseView;
    private AdSdkNativeAd mCurNativeAd;
    private INativeAdRender mNativeAdRender;
    private AdViewReusableHelper mReusableHelper;
    /**
     * Screen width converted to dp (for example 1080 px at density 3 gives 360 dp); sent as the
     * request width and stored on the item at bind.
     */
    private int mAdWidthDp;

    public AdViewHolder(Context context, @NonNull PrireRaImgtxtDetailAdCntrBinding binding, MultiChannel channel, NewsCardParams params, AdViewReusableHelper reusableHelper, INativeAdRender nativeAdRender) {
        super(context, binding.getRoot(), channel, params);
        mBinding = binding;
        mReusableHelper = reusableHelper;
        mNativeAdRender = nativeAdRender;
        mAdWidthDp = ViewUtils3.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
        // The shadow is loaded only when params supplies a resource id; otherwise it stays null
        // and native ads get no container background.
        if (params.getNativeAdShadowDrawableResId() != null) {
            mShadowDrawable = context.getDrawable(params.getNativeAdShadowDrawableResId());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean fillAdView(NewsCardItemAd newsCardItemAd, AdBaseView adView, int index) {
        DebugLogUtil.d(TAG, "fillAdView isVisibleToUser[用户可见]:%s", isVisibleToUser());
        // If this exact view is already in the container, the method returns without registering
        // listeners or sending exposure again.
        if (mBinding.adViewContainer.indexOfChild(adView) != -1) {
            return true;
        }
        DebugLogUtil.d(TAG, "fillAdView[%d] 请求广告[%s]<END> adView:%s", index, newsCardItemAd, adView);
        // Records the view, render type and hex hash on the item so later code knows which kind of
        // ad fills it.
        newsCardItemAd.setExpressAdView(adView);
        newsCardItemAd.setRenderType(NewsCardItemAd.RenderType.ExpressAd);
        newsCardItemAd.setAdHashCode(Integer.toHexString(adView.hashCode()));
        adView.setFeedViewOperateListener(mFeedViewOperateListener);
        adView.setShowedOnScreen(true);
        // A view can have only one parent, so it is detached from any earlier container; adding an
        // attached view throws IllegalStateException.
        CommonUtils2.removeFromParent(adView);
        ViewUtils3.removeAllViews(mBinding.adViewContainer);
        // Express ads get no shadow background, unlike native ads in fillNativeAdView.
        mBinding.adViewContainer.setBackground(null);
        mBinding.adViewContainer.addView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mBinding.adViewContainer.setVisibility(View.VISIBLE);
        itemView.setVisibility(View.VISIBLE);

        // Must be set before notifyStrictExpIfNeed, which decides exposure from this field.
        mCurAdBaseView = adView;
        notifyItemExposure(null);
        notifyStrictExpIfNeed();


        // Only logs ACTION_UP and returns false, so the ad view's own touch and click handling
        // still receives every event.
        adView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    DebugLogUtil.d(TAG, "AdBaseView ACTION_UP");
                }
                return false;
            }
        });

        return true;
    }

    /**
     * Unlike fillAdView, there is no check for an already-attached view, so exposure is notified
     * on every call.
     */
    private boolean fillNativeAdView(NewsCardItemAd newsCardItemAd, AdSdkNativeAd nativeAd, int index) {
        DebugLogUtil.d(TAG, "fillNativeAdView isVisibleToUser[用户可见]:%s", isVisibleToUser());
        newsCardItemAd.setNativeAd(nativeAd);
        newsCardItemAd.setRenderType(NewsCardItemAd.RenderType.NativeAd);
        newsCardItemAd.setAdHashCode(Integer.toHexString(nativeAd.hashCode()));

        mCurNativeAd = nativeAd;

        // The rendered view is cached on the ad object, so binding the same ad again reuses it
        // instead of calling the renderer.
        AbsNativeAdView nativeAdView = nativeAd.getNativeAdView();
        if (nativeAdView == null) {
            nativeAdView = mNativeAdRender.render(getContext(), nativeAd, mNewsCardParams);
            nativeAd.setNativeAdView(nativeAdView);
            DebugLogUtil.d(TAG, "fillNativeAdView 新建NativeAdView:%s", nativeAdView);
        } else {
            DebugLogUtil.d(TAG, "fillNativeAdView 缓存里有:%s", nativeAdView);
        }

        CommonUtils.removeFromParent(nativeAdView);
        ViewUtils3.removeAllViews(mBinding.adViewContainer);
        mBinding.adViewContainer.setBackground(mShadowDrawable);
        mBinding.adViewContainer.addView(nativeAdView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mBinding.adViewContainer.setVisibility(View.VISIBLE);
        // Routes clicks and removal of the native view back to this holder through
        // mNativeAdViewListener.
        nativeAdView.setAdViewEventListener(mNativeAdViewListener);

        nativeAdView.setVisibility(View.VISIBLE);
        itemView.setVisibility(View.VISIBLE);

        notifyItemExposure(null);
        notifyStrictExpIfNeed();
        return true;
    }

    /**
     * Hides and empties the slot, clears the ad references on the item, and returns its key to the
     * helper for reuse. Listeners are detached so a view later shown elsewhere no longer calls
     * back into this holder.
     */
    private void handleViewRecycled() {
        itemView.setVisibility(View.GONE);
        mBinding.adViewContainer.setVisibility(View.GONE);
        mBinding.adViewContainer.setBackground(null);
        ViewUtils3.removeAllViews(mBinding.adViewContainer);

        NewsCardItemAd newsCardItemAd = getItem();
        if (newsCardItemAd != null) {
            newsCardItemAd.setNativeAd(null);
            newsCardItemAd.setExpressAdView(null);
            mReusableHelper.recycle(newsCardItemAd.getObjectKey());
        }


        if (mCurNativeAd != null) {
            AbsNativeAdView adView = mCurNativeAd.getNativeAdView();
            if (adView != null) {
                adView.setAdViewEventListener(null);
            }
            mCurNativeAd = null;
        }

        if (mCurAdBaseView != null) {
            mCurAdBaseView.setFeedViewOperateListener(null);
            mCurAdBaseView = null;
        }
    }

    /**
     * True only when the holder still shows the same item instance (identity compare) and has not
     * been recycled; guards the asynchronous callback.
     */
    private boolean isViewHolderAndDataBinding(NewsCardItemAd newsCardItemAd) {
        return newsCardItemAd == getItem() && !isViewRecycled();
    }

    private void loadAdData(String callScene, boolean isRefresh) {
        NewsCardItemAd newsCardItemAd = getItem();
        int pos = getViewHolderPosition();

        DebugLogUtil.d(TAG, "loadAdData<start> callScene[%s], force[%s], mIsLoading(正在加载):%s, data:%s", callScene, isRefresh, mIsLoading, newsCardItemAd);
        // Without a bound item, or while a request is pending, nothing is requested.
        if (mIsLoading || newsCardItemAd == null) {
            return;
        }

        mIsLoading = true;
        // A refresh uses a new key so the helper fetches a new ad instead of the one cached under
        // the old key; a plain bind reuses the item's key.
        NewsCardItemAd.ObjectKey objectKey = isRefresh ? new NewsCardItemAd.ObjectKey() : newsCardItemAd.getObjectKey();
        objectKey.setListIndex(pos);

        final NewsCardItemAd.ObjectKey finalObjectKey = objectKey;
        mReusableHelper.getData(getContext(), new ReqAdParams()
                .setPosId(newsCardItemAd.getAdPosId())
                .setAdId(newsCardItemAd.getAdId())
                .setWidthDp(mAdWidthDp)
                .setHeightDp(0)
                .setListIndex(pos), objectKey, new DataCallback<ResponseAdObject>() {
            @Override
            public boolean call(Object tag, ResponseAdObject adObject) {
                // Checked once when the result arrives, because the holder may have been rebound
                // or recycled while waiting.
                boolean isViewHolderAndDataBinding = isViewHolderAndDataBinding(newsCardItemAd);
                DebugLogUtil.d(TAG, "loadAdData<end> callScene[%s], force(强制刷新)[%s], isViewHolderAndDataBinding(绑定状态)[%s], isViewRecycled[%s], isVisibleToUser(用户可见的)[%s],  %s",
                        callScene, isRefresh, isViewHolderAndDataBinding, isViewRecycled(), isVisibleToUser(), adObject);

                // When no longer bound the flag is left as is; onViewRecycled has already reset
                // it.
                if (isViewHolderAndDataBinding) {
                    mIsLoading = false;
                }

                // A null result leaves the slot empty and skips the key swap.
                if (adObject == null) {
                    return false;
                }

                // On refresh the item adopts the new key even if the holder was rebound meanwhile,
                // and the old key goes back to the helper.
                if (isRefresh) {
                    // 回收不用的ObjectKey
                    NewsCardItemAd.ObjectKey oldObjectKey = newsCardItemAd.getObjectKey();
                    newsCardItemAd.setObjectKey(finalObjectKey);
                    mReusableHelper.recycle(oldObjectKey);
                }

                // The ad is placed, and true returned, only when the holder still shows this item.
                if (isViewHolderAndDataBinding) {
                    if (adObject.getAdView() != null) {
                        fillAdView(newsCardItemAd, adObject.getAdView(), pos);
                    }

                    if (adObject.getNativeAd() != null) {
                        fillNativeAdView(newsCardItemAd, adObject.getNativeAd(), pos);
                    }

                    // Exposed is set only if visible now; otherwise onUserVisibleChanged sets it
                    // later once the key has rendered.
                    finalObjectKey.setRenderSuccess(true);
                    if (isVisibleToUser()) {
                        finalObjectKey.setExposed(true);
                    }
                    refreshDebugMessage();
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * When visible, either kind of ad counts as exposure; when not visible, only an express view
     * does, so a native ad fires only once seen. It runs after each fill and on every visibility
     * change, so one ad can fire more than once.
     */
    private void notifyStrictExpIfNeed() {
        // 曝光为自定义事件
        boolean exp;
        if (isVisibleToUser()) {
            exp = mCurNativeAd != null ||
                    mCurAdBaseView != null;
        } else {
            exp = mCurAdBaseView != null;
        }
        if (exp) {
            notifyCustomEvent("exposure", null);
        }
    }

    public boolean isAdShowing() {
        return mCurAdBaseView != null ||
                mCurNativeAd != null;
    }

    /**
     * Any visibility change, to visible or hidden, marks a rendered key as exposed, which enables
     * refreshIfExposed.
     */
    @Override
    protected void onUserVisibleChanged(boolean isVisibleToUser) {
        super.onUserVisibleChanged(isVisibleToUser);
        notifyStrictExpIfNeed();

        NewsCardItemAd newsCardItemAd = getItem();
        DebugLogUtil.d(TAG, "onUserVisibleChanged %s, newsCardItemAd:%s, isViewRecycled:%s", isVisibleToUser, newsCardItemAd, isViewRecycled());
        if (newsCardItemAd != null) {
            NewsCardItemAd.ObjectKey objectKey = newsCardItemAd.getObjectKey();
            if (objectKey.isRenderSuccess()) {
                objectKey.setExposed(true);
            }
        }
    }

    /**
     * On dismissal the slot is cleared, the key removed from the helper rather than kept for
     * reuse, and "mis_like" reported.
     */
    private AdBaseView.FeedViewOperateListener mFeedViewOperateListener = new AdBaseView.FeedViewOperateListener() {
        @Override
        public void onRemoveView() {
            DebugLogUtil.d(TAG, "[模版广告]AdBaseView.FeedViewOperateListener.onRemoveView");
            handleViewRecycled();
            NewsCardItemAd newsCardItemAd = getItem();
            if (newsCardItemAd != null) {
                mReusableHelper.remove(newsCardItemAd.getObjectKey());
            }
            notifyCustomEvent("mis_like", null);
        }
    };

    /**
     * A click is reported as an item click with click_area "itemView"; onClickRemoved follows the
     * same path as the express dismissal.
     */
    private AbsNativeAdView.AdViewEventListener mNativeAdViewListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {
            DebugLogUtil.d(TAG, "[返回元素]AbsNativeAdView.AdViewEventListener.onAdClick");
            CustomMap map = new CustomMap();
            map.putValue("click_area", "itemView");
            notifyItemClick(map);
        }

        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "[返回元素]AbsNativeAdView.AdViewEventListener.onClickRemoved");
            handleViewRecycled();
            NewsCardItemAd newsCardItemAd = getItem();
            if (newsCardItemAd != null) {
                mReusableHelper.remove(newsCardItemAd.getObjectKey());
            }
            notifyCustomEvent("mis_like", null);
        }
    };

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Reset here so the next bind can start a request even while an old callback is pending.
        mIsLoading = false;
        handleViewRecycled();
    }

    /**
     * Reloads with a fresh key only after the current ad has been exposed; an unexposed ad is
     * kept.
     */
    public void refreshIfExposed(String debugMsg) {
        NewsCardItemAd newsCardItemAd = getItem();
        DebugLogUtil.d(TAG, "refreshIfExposed %s", newsCardItemAd);
        if (newsCardItemAd == null) {
            return;
        }

        NewsCardItemAd.ObjectKey objectKey = newsCardItemAd.getObjectKey();
        if (!objectKey.isExposed()) {
            return;
        }
        loadAdData(debugMsg, true);
    }

    @Override
    public void onBindViewHolder(NewsCardItemAd newsCardItemAd, int position) {
        super.onBindViewHolder(newsCardItemAd, position);

        newsCardItemAd.setReqAdWidthDp(mAdWidthDp);
        loadAdData("onBindViewHolder", false);

        refreshDebugMessage();
    }
}
