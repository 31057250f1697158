/*
 * Shows one full-screen ad page in the pager, using either a ready-made template ad view or a view
 * rendered from native ad data. Binding calls loadAdData, which asks mReusableHelper for an ad
 * under the item's object key, or under a fresh key when forced. The callback then fills the
 * matching view, marks the key as rendered and, if the page is visible, as exposed. Recycling, or
 * a remove request from either ad type, clears the container, detaches listeners, collapses the
 * page to zero height and marks it as a jump card again. mCurAdBaseView and mCurNativeAd hold the
 * current ad for listener cleanup and strict exposure.
 */
package com.smart.system.infostream.module.draw.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.data.CustomMap;
import com.smart.system.commonlib.reusable.DataCallback;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaDrawItemAdBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.module.draw.helper.DrawAdViewReusableHelper;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.INativeAdRender;
import com.smart.system.infostream.ui.ad.ReqAdParams;
import com.smart.system.infostream.ui.ad.ResponseAdObject;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;

public class DrawAdViewHolder extends BaseViewPager2ViewHolder<NewsCardItemAd>{


    private PrireRaDrawItemAdBinding mBinding;

    /**
     * Screen width in dp, computed once in the constructor; it is sent as the requested ad width
     * and also stored on each bound item.
     */
    private final int mAdWidthDp;
    /**
     * Screen height in dp without the virtual key bar, so the requested ad fills the visible page.
     */
    private final int mAdHeightDp;
    /**
     * Set when a request starts; while it is true, loadAdData returns early. The callback clears
     * it only if this holder is still bound to the same item, and onViewRecycled always clears it.
     */
    private boolean mIsLoading = false;
    private DrawAdViewReusableHelper mReusableHelper;
    /**
     * Used only when the native ad has no view cached on it yet.
     */
    private INativeAdRender mNativeAdRender;

    /**
     * 模板广告
     */
    private AdBaseView mCurAdBaseView;

    /**
     * Native自渲染广告
     */
    private AdSdkNativeAd mCurNativeAd;

    public DrawAdViewHolder(Context context, @NonNull PrireRaDrawItemAdBinding binding, NewsCardParams newsCardParams, DrawAdViewReusableHelper reusableHelper, INativeAdRender nativeAdRender) {
        super(context, binding.getRoot(), newsCardParams);
        this.mBinding = binding;
        this.mReusableHelper = reusableHelper;
        this.mNativeAdRender = nativeAdRender;

        //标记该viewholder是一张跳页卡片
        itemView.setTag(R.id.smart_info_viewpager2_jump_item, true);

        // Pixel sizes come from DataCache and are converted to dp, because ReqAdParams takes dp
        // values.
        mAdWidthDp = ViewUtils3.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
        mAdHeightDp = ViewUtils3.px2dp(getContext(), DataCache.getScreenHeightExcludeVirtualKeyHeight(context));

        // The debug button exists only when logcat logging is on; it dumps the view tree and the
        // current ads of both kinds.
        if (DebugLogUtil.isLogcatEnable()) {
            this.mBinding.btnUiDebug.setVisibility(View.VISIBLE);
            this.mBinding.btnUiDebug.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils3.printViewsTree(TAG, itemView);
                    DebugLogUtil.d(TAG,"返回元素广告：%s", mCurNativeAd);
                    DebugLogUtil.d(TAG,"返回View广告：%s", mCurAdBaseView);
                }
            });
        }
    }

    /**
     * Adds the view at MATCH_PARENT in both directions unless it is already a direct child of the
     * container; a null view is ignored and offset is only logged.
     */
    private void addAdViewToParentIfNeed(View adView, Integer offset) {
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "addAdViewToParentIfNeed adView[%s], offset[%s]", adView, offset);
        }
        if (adView == null) {
            return;
        }
        ViewGroup adViewContainer = mBinding.adViewContainer;
        boolean isAdded = adViewContainer.indexOfChild(adView) >= 0;
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "addAdViewToParentIfNeed isAdded[%s]", isAdded);
        }
        if (isAdded) {
            return;
        }
        adViewContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 最终渲染的广告View
     */
    private View mFinalAdView;


    /**
     * Template ad path. If this view is already in the container, it returns at once, without
     * setting listeners or reporting exposure again. Otherwise it records the view on the item
     * (render type 1, hex hash), moves the view into an emptied container, clears the jump-card
     * tag and reports exposure. It always returns true.
     */
    @SuppressLint("ClickableViewAccessibility")
    private boolean fillAdView(NewsCardItemAd cardItemAd, AdBaseView adBaseView, int adBuildPosition) {
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "fillAdView isVisibleToUser[用户可见]:%s", isVisibleToUser());
        }
        // Restores full height, because handleViewRecycled sets the height to 0.
        setItemViewLayoutParamsHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        if (mBinding.adViewContainer.indexOfChild(adBaseView) != -1) {//added
            DebugLogUtil.d(TAG, "fillAdView adView added");
            return true;
        }
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "fillAdView[%d] 请求广告[%s]<END> adView:%s", adBuildPosition, cardItemAd, adBaseView);
        }
        cardItemAd.setExpressAdView(adBaseView);
        cardItemAd.setRenderType(1);
        cardItemAd.setAdHashCode(Integer.toHexString(adBaseView.hashCode()));
        adBaseView.setFeedViewOperateListener(mFeedViewOperateListener);
        adBaseView.setShowedOnScreen(true);
        // The view must be detached first, since Android's addView throws if a view still has a
        // parent.
        CommonUtils2.removeFromParent(adBaseView);
        // Empties the container so that an earlier ad view is not left stacked under the new one.
        ViewUtils3.removeAllViews(mBinding.adViewContainer);
        mBinding.adViewContainer.setBackground(null);
        mFinalAdView = adBaseView;
        addAdViewToParentIfNeed(adBaseView, mPageOffset);

        itemView.setVisibility(View.VISIBLE);
        // Clearing the tag marks the page as a real ad instead of a jump card; handleViewRecycled
        // sets it back to true.
        itemView.setTag(R.id.smart_info_viewpager2_jump_item, null);
        mCurAdBaseView = adBaseView;

        // Runs after mCurAdBaseView is set, so notifyStrictExpIfNeed always fires "exposure" on
        // this path, whether or not the page is visible.
        notifyItemExposure(null);
        notifyStrictExpIfNeed();

        // Returns false so the touch still reaches the ad view's own handling; it only logs
        // ACTION_UP.
        adBaseView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    DebugLogUtil.d(TAG, "AdBaseView ACTION_UP");
                }
                return false;//向上传递，并不拦截触摸事件
            }
        });

        refreshDebugMessage();
        return true;
    }

    /**
     * Native ad path. It records render type 2, reuses the AbsNativeAdView cached on the native ad
     * or renders and caches a new one, then shows it. Unlike fillAdView it does not empty the
     * container first, so an already-added view is kept as it is. It always returns true.
     */
    private boolean fillNativeAdView(NewsCardItemAd newsCardItemAd, AdSdkNativeAd nativeAd, int adBuildPosition) {
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "fillNativeAdView position[%d] isVisibleToUser[用户可见]:%s", adBuildPosition, isVisibleToUser());
        }
        setItemViewLayoutParamsHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        newsCardItemAd.setNativeAd(nativeAd);
        newsCardItemAd.setRenderType(2);
        newsCardItemAd.setAdHashCode(Integer.toHexString(nativeAd.hashCode()));

        //记录当前广告
        this.mCurNativeAd = nativeAd;

        //优先复用nativeAd中缓存的nativeAdView，没有则新建并存入缓存
        AbsNativeAdView nativeAdView = nativeAd.getNativeAdView();
        // Only the first fill for a native ad renders a view; later fills of the same ad reuse the
        // cached one.
        if (nativeAdView == null) {
            nativeAdView = mNativeAdRender.render(getContext(), nativeAd, mNewsCardParams);
            nativeAd.setNativeAdView(nativeAdView);
            if (DebugLogUtil.DEBUG) {
                DebugLogUtil.d(TAG, "fillNativeAdView 新建NativeAdView:%s", nativeAdView);
            }
        } else {
            if (DebugLogUtil.DEBUG) {
                DebugLogUtil.d(TAG, "fillNativeAdView 缓存里有:%s", nativeAdView);
            }
        }
        mFinalAdView = nativeAdView;

        // Added only if the view is not already a direct child of the container.
        addAdViewToParentIfNeed(nativeAdView, mPageOffset);
        // Set on every fill and cleared in handleViewRecycled, so a view from an old binding stops
        // calling this holder.
        nativeAdView.setAdViewEventListener(mNativeAdViewListener);

        nativeAdView.setVisibility(View.VISIBLE);

        itemView.setVisibility(View.VISIBLE);
        itemView.setTag(R.id.smart_info_viewpager2_jump_item, null);

        notifyItemExposure(null);
        // On this path, strict exposure fires only if the page is visible to the user right now.
        notifyStrictExpIfNeed();

        //添加上浮动画
        startAppearAnimation("fillNativeAdView");
        refreshDebugMessage();
        return true;
    }

    /**
     * Resets the holder to an empty jump card. It is called from onViewRecycled and from both
     * remove callbacks; the remove callbacks then also drop the key from mReusableHelper.
     */
    private void handleViewRecycled() {
        DebugLogUtil.d(TAG, "handleViewRecycled");
        // A height of 0 collapses the page until one of the fill methods sets it back to
        // MATCH_PARENT.
        setItemViewLayoutParamsHeight(0);
        itemView.setTag(R.id.smart_info_viewpager2_jump_item, true);

        mFinalAdView = null;
        mBinding.adViewContainer.setBackground(null);
        ViewUtils3.removeAllViews(mBinding.adViewContainer);

        NewsCardItemAd cardItemAd = getItem();
        if (cardItemAd != null) {
            cardItemAd.setExpressAdView(null);
            cardItemAd.setNativeAd(null);
            // The item loses its ad references, and its key is passed back to
            // mReusableHelper.recycle.
            mReusableHelper.recycle(cardItemAd.getObjectKey());
        }

        // Listeners are cleared before the fields are nulled, so that a detached ad view cannot
        // call back into a holder that has since been rebound.
        if (mCurNativeAd != null) {
            AbsNativeAdView absNativeAdView = mCurNativeAd.getNativeAdView();
            if (absNativeAdView != null) {
                absNativeAdView.setAdViewEventListener(null);
            }
            mCurNativeAd = null;
        }
        if (mCurAdBaseView != null) {
            mCurAdBaseView.setFeedViewOperateListener(null);
            mCurAdBaseView = null;
        }
    }

    /**
     * True only if the item is the same instance as the one bound now and the holder is not
     * recycled; the async callback uses it to spot rebinding.
     */
    private boolean isViewHolderAndDataBinding(NewsCardItemAd cardItemAd) {
        return cardItemAd == getItem() && !isViewRecycled();
    }

    /**
     * Requests an ad for the bound item. If force is false, the item's key lets the helper return
     * an ad it already has. If force is true, a new key is used, and on a non-null reply it
     * replaces the item's key while the old key is recycled. The UI is filled only if the holder
     * is still bound and the page has not flipped sides.
     */
    private void loadAdData(final String callScene, final boolean force) {
        final NewsCardItemAd newsCardItemAd = getItem();
        final int position = getViewHolderPosition();
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "loadAdData<start> callScene[%s], adSize[%d, %d] force[%s], mIsLoading(正在加载):%s, data:%s",
                    callScene, mAdWidthDp, mAdHeightDp, force, mIsLoading, newsCardItemAd);
        }
        // A bind that arrives while a request is pending is dropped here; onViewRecycled resets
        // the flag so the next bind can load.
        if (mIsLoading || newsCardItemAd == null) {
            if (DebugLogUtil.DEBUG) {
                DebugLogUtil.d(TAG, "loadAdData<end> callScene[%s], return");
            }
            return;
        }
        mIsLoading = true;

        NewsCardItemAd.ObjectKey objectKey;
        if (force) {//强制要拿新的
            objectKey = new NewsCardItemAd.ObjectKey();
        } else {
            objectKey = newsCardItemAd.getObjectKey();
        }
        // A final copy so the callback can mark the key as rendered or exposed.
        final NewsCardItemAd.ObjectKey finalObjectKey = objectKey;
        mReusableHelper.getData(getContext(),
                new ReqAdParams()
                        .setPosId(newsCardItemAd.getAdPosId())
                        .setAdId(newsCardItemAd.getAdId())
                        .setWidthDp(mAdWidthDp)
                        .setHeightDp(mAdHeightDp),
                objectKey, new DataCallback<ResponseAdObject>() {
            @Override
            public boolean call(Object tag, ResponseAdObject adModuleObject) {

                // Evaluated when the reply arrives, which can be after the holder has been rebound
                // to another item.
                boolean isBinding = isViewHolderAndDataBinding(newsCardItemAd);
                if (DebugLogUtil.DEBUG) {
                    DebugLogUtil.d(TAG, "loadAdData<end> callScene[%s], force(强制刷新)[%s],mLastPageOffset[%s] -> mPageOffset[%s], isViewHolderAndDataBinding(绑定状态)[%s], isViewRecycled[%s], isVisibleToUser(用户可见的)[%s],  %s",
                            callScene, force, mLastPageOffset, mPageOffset, isBinding, isViewRecycled(), isVisibleToUser(), adModuleObject);
                }
                // When the holder is no longer bound, the flag is left alone, because it now
                // belongs to a newer request.
                if (isBinding) {
                    mIsLoading = false;
                }
                if (adModuleObject == null) {
                    return false;
                }
                // The key swap happens even when the holder is no longer bound, so the item keeps
                // the new key either way.
                if (force) {//强制要拿新的,并且要移除缓存里原有的
                    NewsCardItemAd.ObjectKey oldObjectKey = newsCardItemAd.getObjectKey();
                    newsCardItemAd.setObjectKey(finalObjectKey);
                    mReusableHelper.recycle(oldObjectKey);
                }
                if (isBinding) {
                    /*
                     * 返回时页面偏移方向已经反转（viewHolder已滑到另一侧），就不刷新UI了
                     * */
                    if (mLastPageOffset != null && mPageOffset != null) {
                        // Example: mLastPageOffset 1 and mPageOffset -1 count as a reversal, so
                        // nothing is filled; an offset of 0 on either side never counts.
                        if ((mLastPageOffset > 0 && mPageOffset < 0) || (mLastPageOffset < 0 && mPageOffset > 0)) {
                            return false;
                        }
                    }
                    // The two checks are independent, so a reply that carries both kinds of ad
                    // fills both.
                    if (adModuleObject.getAdView() != null) {
                        fillAdView(newsCardItemAd, adModuleObject.getAdView(), position);
                    }
                    if (adModuleObject.getNativeAd() != null) {
                        fillNativeAdView(newsCardItemAd, adModuleObject.getNativeAd(), position);
                    }

                    // The key is marked exposed only if the page is visible now; otherwise
                    // onUserVisibleChanged marks it later.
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
     * A native ad counts only while the page is visible to the user, but a template ad counts
     * whenever one is current.
     */
    private void notifyStrictExpIfNeed() {
        boolean isNativeAdStrictExp = isVisibleToUser() && mCurNativeAd != null;
        boolean isAdViewStrictExp = mCurAdBaseView != null;
        if (isNativeAdStrictExp || isAdViewStrictExp) {
            notifyCustomEvent("exposure", null);
        }
    }

    /**
     * 动态调整viewHolder高度
     */
    private void setItemViewLayoutParamsHeight(int height) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // There are no layout params before the view is attached to a parent, so nothing is
        // changed then.
        if (layoutParams == null) {
            return;
        }
        // The params are written only when the height actually changes, which avoids a needless
        // relayout.
        if (layoutParams.height != height) {
            layoutParams.height = height;
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 上浮动画
     */
    private void startAppearAnimation(String callScene) {
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "startAppearAnimation callScene[%s] isPageSelected[%s] mCurNativeAd[%s]", callScene, isPageSelected(), mCurNativeAd);
        }
        // Only a selected page with a current native ad and a cached view animates; template ads
        // never do.
        if (!isPageSelected()) {
            return;
        }
        if (mCurNativeAd == null) {
            return;
        }
        AbsNativeAdView nativeAdView = mCurNativeAd.getNativeAdView();
        if (nativeAdView == null) {
            return;
        }
        nativeAdView.startAppearAnimation(callScene);
    }

    @Override
    protected void onPageOffsetChanged(int offset) {
        super.onPageOffsetChanged(offset);
    }

    @Override
    protected void onPageSelected(boolean selected, int position, int positionOffsetPixels) {
        super.onPageSelected(selected, position, positionOffsetPixels);
        // The animation is replayed each time the page becomes selected while the container has
        // content.
        if (selected && mBinding.adViewContainer.getChildCount() > 0) {
            mBinding.adViewContainer.setVisibility(View.VISIBLE);
            startAppearAnimation("onPageSelected");
        }
    }

    @Override
    protected void onUserVisibleChanged(boolean isVisibleToUser) {
        super.onUserVisibleChanged(isVisibleToUser);
        // Loose exposure: any visibility change, including one to hidden, marks the key exposed
        // once its ad has rendered.
        notifyStrictExpIfNeed();
        NewsCardItemAd newsCardItemAd = getItem();
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "onUserVisibleChanged %s, newsCardItemAd:%s, isViewRecycled:%s", isVisibleToUser, newsCardItemAd, isViewRecycled());
        }
        //曝光，宽松口径
        if (newsCardItemAd != null) {
            NewsCardItemAd.ObjectKey objectKey = newsCardItemAd.getObjectKey();
            if (objectKey.isRenderSuccess()) {
                objectKey.setExposed(true);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Stack traces under the "devtrace" tag are logged only in debug builds.
        if (DebugLogUtil.DEBUG) {
            Log.d("devtrace", Log.getStackTraceString(new Throwable("onViewAttachedToWindow")));
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        if (DebugLogUtil.DEBUG) {
            Log.d("devtrace", Log.getStackTraceString(new Throwable("onViewDetachedFromWindow")));
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Cleared before cleanup, so the next bind can start a request even if the pending reply
        // never comes.
        mIsLoading = false;
        handleViewRecycled();
    }

    @Override
    public void onBindViewHolder(NewsCardItemAd item, int position) {
        super.onBindViewHolder(item, position);
        if (DebugLogUtil.DEBUG) {
            mBinding.btnUiDebug.setText("UI Debug + " + position);
        }
        // The width is stored on the item before the request; force is false, so the item's
        // existing key is reused.
        item.setReqAdWidthDp(mAdWidthDp);
        loadAdData("onBindViewHolder", false);
    }


    /**
     * Template ad removal: it cleans up the holder, drops the key with remove rather than recycle,
     * then emits "mis_like".
     */
    private AdBaseView.FeedViewOperateListener mFeedViewOperateListener = new AdBaseView.FeedViewOperateListener() {

        @Override
        public void onRemoveView() {
            DebugLogUtil.d(TAG, "[模版广告]AdBaseView.FeedViewOperateListener.onRemoveView");
            handleViewRecycled();
            NewsCardItemAd cardItemAd = getItem();
            if (cardItemAd != null) {
                mReusableHelper.remove(cardItemAd.getObjectKey());
            }
            notifyCustomEvent("mis_like", null);
        }
    };

    /**
     * Native ad events: a click becomes an item click with click_area set to itemView, and a
     * removal is handled the same way as for a template ad.
     */
    private AbsNativeAdView.AdViewEventListener mNativeAdViewListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {
            DebugLogUtil.d(TAG, "[返回元素]AbsNativeAdView.AdViewEventListener.onAdClick");
            CustomMap customMap = new CustomMap();
            customMap.putValue("click_area", "itemView");
            notifyItemClick(customMap);
        }

        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "[返回元素]AbsNativeAdView.AdViewEventListener.onClickRemoved");
            handleViewRecycled();
            NewsCardItemAd cardItemAd = getItem();
            if (cardItemAd != null) {
                mReusableHelper.remove(cardItemAd.getObjectKey());
            }
            notifyCustomEvent("mis_like", null);
        }
    };

}
