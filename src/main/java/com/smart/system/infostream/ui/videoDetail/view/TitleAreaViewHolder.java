/*
 * Binds the title block of a video detail page and an optional feed ad shown below it. Tapping the
 * title or its area toggles between a one-line collapsed title and an expanded three-line title
 * with play count and quote. Ads load through FeedAdWrapper only after setAdId supplies an ad id.
 * Each refresh passes a chain of guards, may be deferred through a main-thread Handler, and on
 * success replaces whatever ad the container held. mAdObject, mIsRefreshingAd and the container
 * are shared by refreshAdIfNeed, its callbacks and releaseAdIfNeed, which tears the current ad
 * down.
 */
package com.smart.system.infostream.ui.videoDetail.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.baiducpu.FeedParseHelper;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaVideoDetailVhTitleBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.ad.ResponseAdObject;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.ad.view.ImgTxtAdView4;
import com.smart.system.infostream.widget.ViewUtils;
import com.smart.system.webview.common.util.DeviceUtils;

import java.util.List;

public class TitleAreaViewHolder extends BaseViewHolder<RequestHolder<Void>> {

    private PrireRaVideoDetailVhTitleBinding mBinding;

    /**
     * Wraps the ad now in the container. Non-null means an ad is showing, which makes non-forced
     * refreshes return early; releaseAdIfNeed destroys and clears it.
     */
    @Nullable
    private ResponseAdObject mAdObject;
    /**
     * True from the moment a load request starts until loadAdSuccess runs; while true, further
     * refresh calls return without requesting.
     */
    private boolean mIsRefreshingAd = false;
    /**
     * Bound to the main looper, so delayed refreshes run on the UI thread, where the container is
     * modified.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Base position id. When the ad manager allows slide actions for the title ad, "_float" is
     * appended, e.g. "pos" becomes "pos_float".
     */
    private String mAdPosId;
    /**
     * Without an ad id every refresh returns early, so setAdId must run before refreshAdIfNeed.
     */
    @Nullable
    private String mAdId;
    /**
     * Starts false, so the first tap expands the title.
     */
    private boolean mIsTitleExpanded = false;
    /**
     * When false, refreshAdIfNeed returns before any other check.
     */
    private boolean mSupportShowAd = true;
    private MultiChannel mMultiChannel;
    /**
     * The pending delayed refresh, kept so a later call can cancel it before scheduling another or
     * loading directly.
     */
    private Runnable mRefreshAdRunnable;

    /**
     * The title text and the whole title area share this holder as click listener, so a tap on
     * either toggles expansion.
     */
    public TitleAreaViewHolder(Context context, MultiChannel multiChannel, @NonNull PrireRaVideoDetailVhTitleBinding binding) {
        super(context, binding.getRoot());
        this.mMultiChannel = multiChannel;
        this.mBinding = binding;
        this.mBinding.tvTitle.setOnClickListener(this);
        this.mBinding.titleArea.setOnClickListener(this);
    }

    /**
     * 延迟刷新广告
     *
     * @param forceRefresh 是否强制刷新
     */
    private void refreshAdAfterDelay(boolean forceRefresh, boolean needAnim) {
        // Called from the posted runnable with delay 0. It re-runs every guard (ad id, context
        // alive, in-flight request) at fire time and then loads immediately.
        refreshAdIfNeed(forceRefresh, 0, needAnim);
    }

    /**
     * Flips the flag first, then applies the new state. Collapsing hides play count and quote,
     * limits the title to one line and resets the arrow. Expanding shows the play count, shows the
     * quote only when it has text, allows three lines and turns the arrow 180 degrees about its X
     * axis.
     */
    private void toggleTitleExpandOrCollapse() {
        mIsTitleExpanded = !mIsTitleExpanded;
        if (!mIsTitleExpanded) {
            mBinding.tvPlayCount.setVisibility(View.GONE);
            mBinding.tvQuote.setVisibility(View.GONE);
            mBinding.tvTitle.setMaxLines(1);
            mBinding.btnOpen.setRotationX(0);
        } else {
            mBinding.tvPlayCount.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mBinding.tvQuote.getText())) mBinding.tvQuote.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setMaxLines(3);
            mBinding.btnOpen.setRotationX(180);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Base handling runs first; only the two title views toggle expansion.
        if (v == mBinding.tvTitle || v == mBinding.titleArea) {
            toggleTitleExpandOrCollapse();
        }
    }

    /**
     * 如果需要刷新广告
     *
     * @param forceRefresh 是否强制刷新
     */
    public void refreshAdIfNeed(boolean forceRefresh) {
        // Immediate refresh without the insertion animation.
        refreshAdIfNeed(forceRefresh, 0, false);
    }

    /**
     * Only sets texts. Play count and quote visibility stays as toggleTitleExpandOrCollapse last
     * left it, so a quote set while collapsed appears only on the next expand.
     */
    public void refreshNewsBean(InfoStreamNewsBean newsBean) {
        mBinding.tvTitle.setText(newsBean.getTitle());
        mBinding.tvPlayCount.setText(FeedParseHelper.getFormatPlayCounts(newsBean.getPlayCounts()));
        mBinding.tvQuote.setText(newsBean.getQuote());

    }

    /**
     * Empties the container and restores WRAP_CONTENT height and full alpha, undoing any size or
     * fade applied when an ad was inserted, then destroys the held ad. With no ad held, only the
     * container reset happens.
     */
    public void releaseAdIfNeed() {
        ViewUtils3.removeAllViews(mBinding.adViewContainer);
        mBinding.adViewContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mBinding.adViewContainer.setAlpha(1);
        if (mAdObject != null) {
            mAdObject.destroy();
            mAdObject = null;
        }
    }

    /**
     * 刷新广告
     *
     * @param forceRefresh 是否强制刷新
     */
    public void refreshAdIfNeed(boolean forceRefresh, long delay, boolean needAnim) {
        // Each guard returns with a debug log and leaves all state untouched.
        if (!mSupportShowAd) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed 不支持展示广告");
            return;
        }

        if (TextUtils.isEmpty(mAdId)) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed 暂无广告ID");
            return;
        }

        if (InfoStreamManager.isAppMarketAuditMode()) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed 审核模式");
            return;
        }

        if (CommonLibManager.isForceDebug()) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed 免广告");
            return;
        }

        // An ad already showing is kept unless forceRefresh is true.
        if (mAdObject != null && !forceRefresh) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed 存在广告，并且不强制刷新");
            return;
        }

        // Prevents overlapping requests; a forced refresh that arrives during a load is dropped,
        // not queued.
        if (mIsRefreshingAd) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed 正在刷新广告... return");
            return;
        }
        if (!CommonUtils2.isContextAlive(getContext())) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed Activity 退出了 return");
            return;
        }

        // Cancels any earlier pending refresh, so at most one delayed refresh waits at a time and
        // a direct load supersedes a scheduled one.
        CommonUtils2.removeCallbacksOf(mHandler, mRefreshAdRunnable);

        // With a positive delay the call only schedules itself. The in-flight flag is not set, so
        // until the runnable fires another call can replace the schedule.
        if (delay > 0) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed 延迟刷新广告... %d", delay);
            mRefreshAdRunnable = () -> refreshAdAfterDelay(forceRefresh, needAnim);
            mHandler.postDelayed(mRefreshAdRunnable, delay);
            return;
        }

        // Set before the request; only loadAdSuccess clears it.
        mIsRefreshingAd = true;
        DebugLogUtil.d(TAG, "refreshAdIfNeed [从广告SDK获取]<START> adId:%s", mAdId);


        // The width sent to the SDK is in dp, derived from the cached screen width in px; e.g.
        // 1080px on a density-3 screen gives 360.
        int widthPx = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
        final long startTime = SystemClock.elapsedRealtime();
        // Slide-capable ads use a separate position id and, on success, record their show time
        // with the ad manager.
        boolean supportDrag = InfoStreamManager.getInfoAdManager().supportAdSlideAction("video_detail_title_ad");
        String posId = supportDrag ? mAdPosId + "_float" : mAdPosId;

        FeedAdWrapper.loadFeedAd(getContext(), posId, mAdId, new AdPosition.Builder().setWidth(widthPx).setHeight(0).build(),
                new FeedAdWrapper.FeedAdListener() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> data) {
                        super.loadAdSuccess(adViews, data);
                        long elapsedTime = SystemClock.elapsedRealtime() - startTime;
                        mIsRefreshingAd = false;
                        DebugLogUtil.d(TAG, "refreshAdIfNeed [从广告SDK获取]<END> data:" + data + ", adViews:" + adViews);
                        // Only the first element of each list is used.
                        AdBaseData baseData = CommonUtils2.getListItem(data, 0);
                        AdBaseView adView = CommonUtils2.getListItem(adViews, 0);

                        // The flag is cleared before this check, so a load finishing after the
                        // Activity is gone still leaves the holder ready for a later request.
                        if (!CommonUtils2.isContextAlive(getContext())) return;

                        // Raw ad data takes precedence and is rendered by ImgTxtAdView4 with the
                        // page's styling; a ready-made ad view is used only when no data came
                        // back.
                        if (baseData != null) {
                            // Releases the previous ad before the new one is stored in mAdObject,
                            // so the old object is destroyed and the container emptied.
                            releaseAdIfNeed();
                            AdSdkNativeAd nativeAd = new AdSdkNativeAd(baseData);
                            mAdObject = new ResponseAdObject(nativeAd);
                            nativeAd.setShowedOnScreen(true);
                            nativeAd.setReqElapsedTime(elapsedTime);

                            if (supportDrag) {
                                InfoStreamManager.getInfoAdManager().setLastSlideActionShowTime("video_detail_title_ad", SystemClock.elapsedRealtime());
                            }

                            DebugLogUtil.d(TAG, "refreshAdIfNeed [从广告SDK获取]<END> nativeAd:" + nativeAd);
                            ImgTxtAdView4 adView4 = new ImgTxtAdView4(getContext());
                            Resources resources = getContext().getResources();
                            // Vertical padding is 10dp converted to px; horizontal padding comes
                            // from the card start/end dimension.
                            int padding7 = ViewUtils.dip2px(getContext(), 10);
                            int padding10 = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
                            NewsCardParams newsCardParams = NewsCardParams.obtain()
                                    .setImageCornerRadius(10)
                                    .setSupportAdSlideAction(supportDrag)
                                    .setPrireRaWidgetParams(PrireRaWidgetParams.obtain()
                                            .setListPageVoiceEnabled(false))
                                    .setTitleMaxLines(InfoStreamManager.getConfig().getRelatedTextMaxLines())
                                    .setTitleTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_video_detail_title_textSize))
                                    .setTitleTextColor(resources.getColor(R.color.smart_info_detail_related_news_title_textColor))
                                    .setPropertyTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_properties_textSize))
                                    .setPropertyTextColor(resources.getColor(R.color.smart_info_detail_related_news_properties_textColor))
                                    .setNewsLayoutPadding(new Rect(padding10, padding7, padding10, padding7));
                            adView4.setNewsCardParams(newsCardParams);
                            adView4.fillAdData(nativeAd);
                            adView4.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
                                @Override
                                public void onAdClick() {

                                }

                                @Override
                                public void onClickRemoved() {
                                    // The user dismissing the ad tears it down the same way as any
                                    // other release.
                                    releaseAdIfNeed();
                                }
                            });
                            // Animated insertion hands UiUtils a target card height of 93dp in px;
                            // otherwise the view is added at once with wrap-content height.
                            if (needAnim) {
                                int cardHeight = DeviceUtils.dp2px(getContext(), 93);
                                UiUtils.addAdView("VDTAD", mBinding.adViewContainer, adView4, cardHeight, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            } else {
                                mBinding.adViewContainer.addView(adView4, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            }

                            // Exposure is reported after the view is in the container, with the
                            // channel's position id and id plus the ad id.
                            InfoStreamStatisticsPolicy.custom_detail_v_bottom_ad_exposure(getContext(), mMultiChannel.getPositionId(), mMultiChannel.getId(), mAdId);

                            // Debug builds draw a description of the ad over the container.
                            if (LogUtils.DEBUG) {
                                NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                                newsCardItemAd.setNativeAd(nativeAd);
                                newsCardItemAd.setRenderType(NewsCardItemAd.RenderType.NativeAd);
                                mBinding.adViewContainer.setDrawText(UiUtils.getDebugMessage(newsCardItemAd, null, 0));
                            }
                        } else if (adView != null) {
                            // Express path: the SDK's own view is hosted directly and marked as
                            // shown only after it is added.
                            releaseAdIfNeed();

                            mAdObject = new ResponseAdObject(adView);
                            if (needAnim) {
                                int cardHeight = DeviceUtils.dp2px(getContext(), 93);
                                UiUtils.addAdView("VDTAD", mBinding.adViewContainer, adView, cardHeight, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            } else {
                                mBinding.adViewContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            }
                            adView.setShowedOnScreen(true);
                            InfoStreamStatisticsPolicy.custom_detail_v_bottom_ad_exposure(getContext(), mMultiChannel.getPositionId(), mMultiChannel.getId(), mAdId);

                            if (LogUtils.DEBUG) {
                                NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                                newsCardItemAd.setExpressAdView(adView);
                                newsCardItemAd.setRenderType(NewsCardItemAd.RenderType.ExpressAd);
                                mBinding.adViewContainer.setDrawText(UiUtils.getDebugMessage(newsCardItemAd, null, 0));
                            }
                        }
                    }

                    @Override
                    public void removeView(AdBaseView callbackAdView) {
                        super.removeView(callbackAdView);
                        // When the SDK asks for its view to be removed, the whole ad is released,
                        // not just that view.
                        releaseAdIfNeed();
                    }
                });
    }

    /**
     * Returns this for chaining with setSupportShowAd; it stores the ids only and does not trigger
     * a load.
     */
    public TitleAreaViewHolder setAdId(String adId, String adPosId) {
        this.mAdId = adId;
        this.mAdPosId = adPosId;
        return this;
    }

    /**
     * Disabling does not remove an ad already showing; it only stops later refreshes.
     */
    public TitleAreaViewHolder setSupportShowAd(boolean supportShowAd) {
        this.mSupportShowAd = supportShowAd;
        return this;
    }

    /**
     * Binding changes nothing; title text and ads are driven through refreshNewsBean and
     * refreshAdIfNeed.
     */
    @Override
    public void onBindViewHolder(RequestHolder<Void> requestHolder, int position) {
        super.onBindViewHolder(requestHolder, position);


    }
}
