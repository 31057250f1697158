/*
 * Wraps a native ad from the TopOn SDK as an AdBaseData so the feed code can show it. initFromAd
 * copies the SDK material (title, images, icon, compliance info) into the base fields, creates the
 * ATNativeView container, and picks a display style and action type; its return value says whether
 * a style was found. Later, registerViewForInteraction or renderView builds an
 * ATNativePrepareExInfo from the binder's view ids and hands the container and parent view to the
 * SDK; only the first also attaches impression, click, close and download callbacks. Those
 * callbacks report to AdReporter, forward to the app listeners and keep downloadProgress and
 * downloadStatus, which the getters merge with the SDK's own values.
 */
package topon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.dlopt.api.ATAppDownloadListener;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.ATNativeView;
import com.anythink.nativead.api.NativeAd;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdCacheManager;
import com.smart.system.advertisement.ExposedAdRecorder;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.advertisement.JJComplianceInfo;
import com.smart.system.advertisement.TopOnADPackage.TopOnAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.NativeAdStyleBean;
import com.smart.system.advertisement.config.NativeAdStyleUtils;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;
import app.config.DeviceInfo;
import ad.stat.AdReporter;
import log.AdLog;

import java.util.ArrayList;
import java.util.List;

/**
 * TopOn 原生广告数据，封装了TopOn返回的原生广告，进行二次处理
 */
public class TopOnNativeData extends AdBaseData<NativeAd> {

    private static final String TAG = "TopOnNativeData";
    
    /** TopOn原生广告视图容器 */
    private ATNativeView nativeAdView;
    /** 下载进度 */
    private int downloadProgress;
    /** 下载状态 */
    private int downloadStatus = DOWNLOAD_IDLE;
    /** 广告事件监听器 */
    private JJAdManager.FeedAdEventListener adListener;

    /**
     * Read by the close-button callback, which detaches the returned view from its parent;
     * detachFromParent does nothing when it is null.
     */
    public ViewGroup getAdContainer() {
        return adContainer;
    }

    private ViewGroup adContainer;

    /**
     * Calls the base onDestory rather than this class's override, so the SDK ad is destroyed once
     * here and adListener is not cleared. The null check covers a partner ad that was never set or
     * was cleared by destoryAddWhenScreenFailed.
     */
    @Override
    public void closeAd() {
        super.closeAd();
        super.onDestory();
        // 销毁 TopOn 广告
        if (getPartnerAd() != null) {
            getPartnerAd().destory();
        }
    }

    /**
     * Drops the feed listener and the partner ad without calling the SDK's destory. Afterwards
     * every method here that checks getPartnerAd skips its SDK work.
     */
    @Override
    public void destoryAddWhenScreenFailed() {
        super.destoryAddWhenScreenFailed();
        this.adListener = null;
        this.setPartnerAd(null);
    }

    /**
     * Pausing and resuming a download are left to the SDK, so both of these overrides do nothing.
     */
    @Override
    public void pauseAppDownload() {
        // 不处理
    }

    @Override
    public void resumeAppDownload() {
        // 不处理
    }

    /**
     * Forwards the pause to the SDK ad after the base class has handled it. Nothing more happens
     * when no ad is held.
     */
    @Override
    public void onPause() {
        super.onPause();
        AdLog.e("TopOnNativeData","onPause....");
        if (getPartnerAd() != null) {
            getPartnerAd().onPause();
        }
    }

    /**
     * Forwards the resume to the SDK ad after the base class has handled it. Nothing more happens
     * when no ad is held.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdLog.e("TopOnNativeData","onResume....");
        if (getPartnerAd() != null) {
            getPartnerAd().onResume();
        }
    }

    /**
     * Also called from the close-button callback. It reads getmAdConfigData for the log line, so
     * initFromAd must have set the config data first. Clearing adListener means a later
     * registerViewForInteraction passes a null feed listener to bindInteractionListeners.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        AdLog.e("TopOnNativeData","onDestory...."+getmAdConfigData().adId+"...."+getmAdConfigData().partnerPosId);
        if (getPartnerAd() != null) {
            getPartnerAd().destory();
        }
        this.adListener = null;
    }

    /**
     * Removes the view from its parent only when that parent is a ViewGroup. A null view, or a
     * view with no parent or a non-ViewGroup parent, is left as it is.
     */
    public static void detachFromParent(View view) {
        if(view != null) {
            ViewParent p = view.getParent();
            if (p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(view);
            }
        }
    }

    /**
     * 绑定广告交互监听器
     */
    private void bindInteractionListeners(Activity activity, View parentView,
                                          List<View> clickViews, List<View> creativeViews,
                                          final AdBaseData.AdInteractionListener adInteractionListener,
                                          JJAdNativeBaseViewBinder viewBinder,
                                          final JJAdManager.FeedAdEventListener feedAdEventListener)
    {
        // Runs the same prepare and render steps as renderView, after first registering three SDK
        // listeners. When no partner ad is held, neither listeners nor views are bound.
        final NativeAd partnerAd = getPartnerAd();
        AdLog.v(TAG, "bindAdData:" + (partnerAd != null));
        if(null != partnerAd){
            // The impression and click handlers report to AdReporter first, then notify the
            // interaction listener and the feed listener, each only if it is non-null. Video and
            // deeplink events are only logged.
            partnerAd.setNativeEventListener(new ATNativeEventExListener() {

                @Override
                public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo entity) {
                    AdLog.v(TAG, "native ad onAdImpressed:" + entity.toString());
                    if (AdLog.isDebug()) {
                        Toast.makeText(activity, "Topon.....native......onAdShow", Toast.LENGTH_LONG).show();
                    }
                    AdReporter.reportAdExposureWithStyle(activity, getmAdConfigData(), getFromID(), "selfRenderingAd", TopOnNativeData.this);
                    // Adds the partner position id to the static set of exposed position ids held
                    // by ExposedAdRecorder, which is shared across ads.
                    ExposedAdRecorder.exposedPosIds.add(getmAdConfigData().partnerPosId);
                    if (adInteractionListener != null) {
                        adInteractionListener.onAdExposure();
                    }
                    if (feedAdEventListener != null) {
                        feedAdEventListener.onADExposure();
                    }
                    // 更新缓存中的ecpm
                    if(getmAdConfigData().getCachePriorityRule() == 2){
                        if (entity.getEcpm(ATAdConst.CURRENCY.RMB) > 0) {
                            AdLog.e(TAG,"onAdShow --entity.getEcpm"+entity.getEcpm(ATAdConst.CURRENCY.RMB) * 100);
                            TopOnAdManager.getInstance().putEcpm(getmAdConfigData().getPartnerPosId(),entity.getEcpm(ATAdConst.CURRENCY.RMB) * 100);
                            AdCacheManager.getInstance().updatePrice(getmAdConfigData().adId,getmAdConfigData().partnerPosId,entity.getEcpm(ATAdConst.CURRENCY.RMB) * 100);
                        } else if(partnerAd.getAdInfo() != null && partnerAd.getAdInfo().getEcpm(ATAdConst.CURRENCY.RMB) > 0){
                            AdLog.e(TAG,"onAdShow --nativeAd.getEcpm"+partnerAd.getAdInfo().getEcpm(ATAdConst.CURRENCY.RMB) * 100);
                            TopOnAdManager.getInstance().putEcpm(getmAdConfigData().getPartnerPosId(),partnerAd.getAdInfo().getEcpm(ATAdConst.CURRENCY.RMB) * 100);
                            AdCacheManager.getInstance().updatePrice(getmAdConfigData().adId,getmAdConfigData().partnerPosId,partnerAd.getAdInfo().getEcpm(ATAdConst.CURRENCY.RMB) * 100);
                        }
                    }

                }

                @Override
                public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    AdLog.v(TAG, "native ad onAdClicked:" + atAdInfo.toString());
                    if (AdLog.isDebug()) {
                        Toast.makeText(activity, "Topon.....native......onAdClicked", Toast.LENGTH_LONG).show();
                    }
                    AdReporter.reportAdClick(activity, getmAdConfigData(), getFromID(), TopOnNativeData.this);
                    if (adInteractionListener != null) {
                        adInteractionListener.onAdClick();
                    }
                    if (feedAdEventListener != null) {
                        feedAdEventListener.onAdClick();
                    }
                }

                @Override
                public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                    AdLog.v(TAG, "native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                    AdLog.v(TAG, "native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                    AdLog.v(TAG, "native ad onAdVideoProgress:" + i);
                }

                @Override
                public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo entity, boolean isSuccess) {
                    AdLog.v(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + isSuccess);
                }
            });
            // The SDK close button detaches the getAdContainer view, then destroys the SDK ad and
            // clears adListener through this class's onDestory. Only after that is the interaction
            // listener told the ad closed.
            partnerAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                    AdLog.v(TAG, "native ad onAdCloseButtonClick");
                    detachFromParent(getAdContainer());
                    onDestory();
                    if (adInteractionListener != null) {
                        adInteractionListener.onAdClosed();
                    }
                }
            });
            // Each download callback updates downloadStatus and downloadProgress before it
            // forwards to mAppDownloadListener and signals onADStatusChanged, so listeners that
            // call the getters see the new values. onDownloadStart changes nothing.
            partnerAd.setAdDownloadListener(new ATAppDownloadListener() {
                @Override
                public void onDownloadStart(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadUpdate(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {
                    downloadStatus = DOWNLOAD_RUNNING;
                    // Converts the byte counts into the progress value that getDownloadProgress
                    // returns whenever the SDK itself reports 0.
                    downloadProgress = NativeAdStyleUtils.calcPercent(totalBytes, currBytes);
                    AdLog.logFormat(TAG, "onDownloadUpdate totalBytes[%d], currBytes[%d], 下载进度:%d, fileName:%s, appName:%s", totalBytes, currBytes, downloadProgress, fileName, appName);
                    if (TopOnNativeData.this.mAppDownloadListener != null) {
                        TopOnNativeData.this.mAppDownloadListener.onDownloadUpdate(totalBytes, currBytes, fileName, appName);
                    }
                    if (adInteractionListener != null) {
                        adInteractionListener.onADStatusChanged();
                    }
                }

                @Override
                public void onDownloadPause(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {
                    downloadStatus = DOWNLOAD_PAUSED;
                    downloadProgress = NativeAdStyleUtils.calcPercent(totalBytes, currBytes);
                    AdLog.logFormat(TAG, "onDownloadPaused totalBytes[%d], currBytes[%d], 下载进度:%d, fileName:%s, appName:%s", totalBytes, currBytes, downloadProgress, fileName, appName);
                    if (TopOnNativeData.this.mAppDownloadListener != null) {
                        TopOnNativeData.this.mAppDownloadListener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
                    }
                    if (adInteractionListener != null) {
                        adInteractionListener.onADStatusChanged();
                    }
                }

                @Override
                public void onDownloadFail(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {
                    AdLog.logFormat(TAG, "onDownloadFailed totalBytes[%d], currBytes[%d], fileName:%s, appName:%s", totalBytes, currBytes, fileName, appName);
                    downloadStatus = DOWNLOAD_FAILED;
                    // A failure resets the kept progress to 0, while a finished download and an
                    // install both set it to 100.
                    downloadProgress = 0;
                    if (TopOnNativeData.this.mAppDownloadListener != null) {
                        TopOnNativeData.this.mAppDownloadListener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
                    }
                    if (adInteractionListener != null) {
                        adInteractionListener.onADStatusChanged();
                    }
                }

                @Override
                public void onInstalled(ATAdInfo atAdInfo, String fileName, String appName) {
                    AdLog.logFormat(TAG, "onInstalled fileName:%s, appName:%s", fileName, appName);
                    downloadStatus = DOWNLOAD_INSTALLED;
                    downloadProgress = 100;
                    if (TopOnNativeData.this.mAppDownloadListener != null) {
                        TopOnNativeData.this.mAppDownloadListener.onInstalled(fileName, appName);
                    }
                    if (adInteractionListener != null) {
                        adInteractionListener.onADStatusChanged();
                    }
                }

                @Override
                public void onDownloadFinish(ATAdInfo atAdInfo, long totalBytes, String fileName, String appName) {
                    AdLog.logFormat(TAG, "onDownloadFinished totalBytes[%d], fileName:%s, appName:%s", totalBytes, fileName, appName);
                    downloadStatus = DOWNLOAD_FINISHED;
                    downloadProgress = 100;
                    if (TopOnNativeData.this.mAppDownloadListener != null) {
                        TopOnNativeData.this.mAppDownloadListener.onDownloadFinished(totalBytes, fileName, appName);
                    }
                    if (adInteractionListener != null) {
                        adInteractionListener.onADStatusChanged();
                    }
                }
            });

            // Puts the click views, the creative views and the base class's logo layout params
            // into the prepare info. prepareClickViews then adds the binder's element views.
            ATNativePrepareExInfo prepareInfo = new ATNativePrepareExInfo();
            prepareInfo.setChoiceViewLayoutParams(mAdLogoLayoutParams);
            prepareInfo.setClickViewList(clickViews);
            prepareInfo.setCreativeClickViewList(creativeViews);
            //调用prepare绑定广告，点击事件交由TopOn完成
            prepareClickViews(activity, (ViewGroup) parentView, viewBinder, prepareInfo);
            // prepare below is called after renderAdContainer whether or not that call threw.
            try {
                // 将 TopOn 广告视图绑定到容器
                partnerAd.renderAdContainer(nativeAdView, parentView);
            } catch (Exception e) {
            }
            // nativeAdView must be the container created in initFromAd; if initFromAd has not run,
            // it is still unset here.
            partnerAd.prepare(nativeAdView, prepareInfo);
        }
    }
    /**
     * 准备点击视图
     */
    public void prepareClickViews(Activity activity, ViewGroup parentView,
                                   JJAdNativeBaseViewBinder feedAdBaseViewBinder,
                                   ATNativePrepareInfo prepareInfo) {
        // Runs the base lookup with the same activity, parent view and binder before the prepare
        // info is filled.
        findViewById(activity, parentView, feedAdBaseViewBinder);

        if (feedAdBaseViewBinder.layoutId != 0) {
            ViewGroup clickView = (ViewGroup) activity.findViewById(feedAdBaseViewBinder.layoutId);
        }
        // A binder id of 0 means that element is absent, and its setter is skipped. Non-zero ids
        // are looked up under parentView, and Android's findViewById returns null for an id that
        // is not in that tree.
        if (feedAdBaseViewBinder.dislikeId != 0) {
            prepareInfo.setCloseView(parentView.findViewById(feedAdBaseViewBinder.dislikeId));
        }
        if (feedAdBaseViewBinder.titleId != 0) {
            prepareInfo.setTitleView(parentView.findViewById(feedAdBaseViewBinder.titleId));
        }
        if (feedAdBaseViewBinder.decriptionTextId != 0) {
            prepareInfo.setDescView(parentView.findViewById(feedAdBaseViewBinder.decriptionTextId));
        }
        if (feedAdBaseViewBinder.mainImageId != 0) {
            prepareInfo.setMainImageView((ImageView)parentView.findViewById(feedAdBaseViewBinder.mainImageId));
        }
        if (feedAdBaseViewBinder.callToActionId != 0) {
            prepareInfo.setCtaView(parentView.findViewById(feedAdBaseViewBinder.callToActionId));
        }
        if (feedAdBaseViewBinder.logoLayoutId != 0) {
            prepareInfo.setAdLogoView(parentView.findViewById(feedAdBaseViewBinder.logoLayoutId));
        }
        // Without a partner ad the app-info lists are not built, but the element views set above
        // stay in prepareInfo.
        if (getPartnerAd() == null) {
            return;
        }
        // Sorts compliance click views into three lists. Function, privacy and permission views
        // are added only when the SDK gives the matching URL and the binder has the id; developer
        // and version views need only the id. E.g. with a privacy URL but no permission URL,
        // privacyId's view is added and permissionClickViews stays empty.
        final ATAdAppInfo appInfo = getPartnerAd().getAdMaterial().getAdAppInfo();
        if (appInfo != null) {
            List<View> appInfoClickViews = new ArrayList<>();
            List<View> privacyClickViews = new ArrayList<>();
            List<View> permissionClickViews = new ArrayList<>();
            if (!TextUtils.isEmpty(appInfo.getFunctionUrl())) {
                if (feedAdBaseViewBinder.functionId != 0) {
                    appInfoClickViews.add(parentView.findViewById(feedAdBaseViewBinder.functionId));
                }
            }

            if (feedAdBaseViewBinder.appDevelopId != 0) {
                appInfoClickViews.add(parentView.findViewById(feedAdBaseViewBinder.appDevelopId));
            }

            if (feedAdBaseViewBinder.appVersionId != 0) {
                appInfoClickViews.add(parentView.findViewById(feedAdBaseViewBinder.appVersionId));
            }

            if (!TextUtils.isEmpty(appInfo.getAppPrivacyUrl())) {
                if (feedAdBaseViewBinder.privacyId != 0) {
                    privacyClickViews.add(parentView.findViewById(feedAdBaseViewBinder.privacyId));
                }
            }

            if (!TextUtils.isEmpty(appInfo.getAppPermissonUrl())) {
                if (feedAdBaseViewBinder.permissonId != 0) {
                    permissionClickViews.add(parentView.findViewById(feedAdBaseViewBinder.permissonId));
                }
            }
            // The cast needs prepareInfo to be an ATNativePrepareExInfo, which both callers in
            // this class pass. The three lists are set even when they are empty.
            ATNativePrepareExInfo extraInfo = (ATNativePrepareExInfo) prepareInfo;
            extraInfo.setAppInfoClickViewList(appInfoClickViews);
            extraInfo.setPermissionClickViewList(permissionClickViews);
            extraInfo.setPrivacyClickViewList(privacyClickViews);
        }

    }

    /**
     * 初始化TopOn广告数据
     * @return 广告样式类型是否有效
     */
    public boolean initFromAd(Context context, NativeAd adData, AdConfigData adConfigData,
                          String appSourceType, JJAdManager.FeedAdEventListener adListener) {
        // Stored for bindInteractionListeners; onDestory and destoryAddWhenScreenFailed clear it
        // again.
        this.adListener = adListener;
        // 初始化TopOn原生广告容器视图
        nativeAdView = new ATNativeView(context);
        // A new container that fills its parent is built on every call. It becomes the base
        // class's third-party container and the view the ad is later rendered into.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        nativeAdView.setLayoutParams(params);

        setNetType("TopOn");
        ViewUtils3.removeFromParent(nativeAdView);
        this.setThirdParteAdContainer(nativeAdView);

        IATThirdPartyMaterial adMaterial = adData.getAdMaterial();
        // The config data and partner ad must be set before resolveAdStyle and the later steps,
        // which read them back through the getters.
        setmAdConfigData(adConfigData);
        setPartnerAd(adData);
        setFromID(appSourceType);

        AdLog.e(TAG, "..initAdData..." + adMaterial.getTitle());
        this.setTitle(adMaterial.getTitle());
        this.setDesc(adMaterial.getDescriptionText());

        this.setIconUrl(adMaterial.getIconImageUrl());
        AdLog.e(TAG, "..initAdData..." + adMaterial.getIconImageUrl());
        this.setSourcelogoUrl(adMaterial.getIconImageUrl());
        this.setButtonText(adMaterial.getCallToActionText());
        // The source falls back to getAdFrom when the advertiser name is null or empty.
        this.setSource(TextUtils.isEmpty(adMaterial.getAdvertiserName()) ? adMaterial.getAdFrom() : adMaterial.getAdvertiserName());
        this.setAdLog(adMaterial.getAdLogo());
        this.setAdLogoUrl(adMaterial.getAdChoiceIconUrl());
        this.setAdLogoView(adMaterial.getAdLogoView());

        AdLog.e(TAG, "..initAdData..IconImageUrl." + (adMaterial.getIconImageUrl() != null ? adMaterial.getIconImageUrl() : "null"));
        AdLog.e(TAG, "..initAdData..AdIconView." + (adMaterial.getAdIconView() != null ? adMaterial.getAdIconView() : "null"));

        if (adMaterial.getImageUrlList() != null) {
            this.setMultiPicUrls(adMaterial.getImageUrlList());
        }

        // The main image URL wins. Otherwise the first entry of the image list is used, and with
        // no list or an empty list no main image is set.
        if (TextUtils.isEmpty(adMaterial.getMainImageUrl())) {
            if (adMaterial.getImageUrlList() != null && adMaterial.getImageUrlList().size() > 0) {
                this.setAdImageUrl(adMaterial.getImageUrlList().get(0));
            }
        } else {
            AdLog.e(TAG, "..initAdData..." + adMaterial.getMainImageUrl());
            this.setAdImageUrl(adMaterial.getMainImageUrl());
        }
        this.setCp_ad_style(adData.getAdMaterial().getAdType());
        // 解析广告样式
        resolveAdStyle(context, adData);

        // Ad type "1" takes the video path here and in resolveAdStyle: the SDK media view is moved
        // into a new centered FrameLayout, which becomes the video view. If the SDK returns no
        // media view, no video view is set.
        if ("1".equals(adData.getAdMaterial().getAdType())) {
            FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View adMediaView = null;
            FrameLayout container = new FrameLayout(context);
            adMediaView = getPartnerAd().getAdMaterial().getAdMediaView(container);
            if (adMediaView != null) {
                // The media view may already have a parent, and Android's addView throws
                // IllegalStateException for a child that still has one.
                if(adMediaView.getParent() != null){
                    ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
                }
                mediaParams.gravity = Gravity.CENTER;
                adMediaView.setLayoutParams(mediaParams);
                container.addView(adMediaView, mediaParams);
                this.setVideoView(container);
            }
        }

        // 解析广告交互类型
        resolveActionType(adData);
        this.setNeedThirdAdContainer(true);
        // 设置广告合规信息
        if (adMaterial.getAdAppInfo() != null) {
            ATAdAppInfo adAppInfo = adMaterial.getAdAppInfo();
            JJComplianceInfo jJComplianceInfo = new JJComplianceInfo();
            jJComplianceInfo.setAppName(adAppInfo.getAppName());
            jJComplianceInfo.setDeveloperName(adAppInfo.getPublisher());
            jJComplianceInfo.setPrivacyUr(adAppInfo.getAppPrivacyUrl());
            jJComplianceInfo.setAppVersion(adAppInfo.getAppVersion());
            jJComplianceInfo.setFunctionDescUrl(adAppInfo.getFunctionUrl());
            jJComplianceInfo.setPermissionUrl(adAppInfo.getAppPermissonUrl());
            this.setComplianceInfo(jJComplianceInfo);
            this.setBrandName(!TextUtils.isEmpty(adAppInfo.getAppName()) ? adAppInfo.getAppName() : TextUtils.isEmpty(adMaterial.getAdvertiserName()) ? adMaterial.getAdFrom() : adMaterial.getAdvertiserName());
            this.setCp_ad_function(TextUtils.isEmpty(adAppInfo.getAppPermissonUrl()) ? 1 : 0);
        } else {
            this.setCp_ad_function(0);
        }

        AdLog.e(TAG, "initAdData....videoView is " + (this.getVideoView() != null ? this.getVideoView() : "null"));

        // The category is 1 with a video view, 0 with a main image or any non-null image list
        // (even an empty one), and 2 otherwise.
        if (getVideoView() != null) {
            this.setCp_ad_category(1);
        } else if (!TextUtils.isEmpty(this.getAdImageUrl()) || this.getMultiPicUrls() != null) {
            this.setCp_ad_category(0);
        } else {
            this.setCp_ad_category(2);
        }
        // Returns false only when the style result set by resolveAdStyle gives style type -1.
        return this.getAdStyleType() != -1;
    }


    /**
     * 解析广告样式类型
     */
    private void resolveAdStyle(Context context, NativeAd adData) {
        // Builds a priority list of style ids and a default id, and lets pickNativeAdStyle match
        // them against the configured styles and the anim percent. Video ads choose from 5,1,6,3,2
        // (default 5) when portrait, else from 1,6,3,2 (default 1). Image ads choose from 4,3,2
        // with three or more images, from the portrait list for a portrait main image, from
        // 1,6,3,2 for a wide enough image, and from 3,2 otherwise.
        int mainImageHeight = adData.getAdMaterial().getMainImageHeight();
        int mainImageWidth = adData.getAdMaterial().getMainImageWidth();
        int videoWidth = adData.getAdMaterial().getVideoWidth();
        int videoHeight = adData.getAdMaterial().getVideoHeight();
        AdLog.e(TAG, "..initAdData..." + mainImageHeight + "mainImageWidth=" + mainImageWidth + "videomainImageWidth=" + videoWidth + "videomainImageHeight" + videoHeight);
        AdLog.e(TAG, "..initAdData..." + adData.getAdMaterial().getAdType());
        List<NativeAdStyleBean> styleBeans = getmAdConfigData().getAdStyle();
        if("1".equals(adData.getAdMaterial().getAdType())){
            // This is integer division, so the ratio is below 1 only when the width is less than
            // the height: 720/1280 gives 0 and counts as portrait, while 1280/720 gives 1. A
            // height of zero or less skips the portrait branch and also avoids dividing by zero.
            if(videoHeight > 0 && videoWidth / videoHeight < 1){
                List<String> priorities = CommonUtils2.listOf(new String[]{"5", "1", "6", "3", "2"});
                this.setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(styleBeans, priorities, "5", getmAdConfigData().getAnimPercent()));
            }else{
                List<String> priorities = CommonUtils2.listOf(new String[]{"1", "6", "3", "2"});
                this.setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(styleBeans, priorities, "1", getmAdConfigData().getAnimPercent()));
            }
        }else{
            if (adData.getAdMaterial().getImageUrlList() != null && adData.getAdMaterial().getImageUrlList().size() >= 3) {
                List<String> priorities = CommonUtils2.listOf(new String[]{"4", "3", "2"});
                this.setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(styleBeans, priorities, "4", getmAdConfigData().getAnimPercent()));
            }else if (mainImageHeight > 0 && mainImageWidth / mainImageHeight < 1) {
                List<String> priorities = CommonUtils2.listOf(new String[]{"5", "1", "6", "3", "2"});
                this.setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(styleBeans, priorities, "5", getmAdConfigData().getAnimPercent()));
            } else {
                AdLog.e(TAG, "topon.....");
                // E.g. if getMinDimension returns 1080, a main image 540 wide or more gets the
                // 1,6,3,2 list and one 539 wide gets 3,2. A width and height of 0 both reach this
                // branch and get 3,2.
                if (mainImageWidth >= DeviceInfo.getMinDimension(context)/2) {
                    List<String> priorities = CommonUtils2.listOf(new String[]{"1", "6", "3", "2"});
                    this.setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(styleBeans, priorities, "1", getmAdConfigData().getAnimPercent()));

                } else {
                    List<String> priorities = CommonUtils2.listOf(new String[]{"3", "2"});
                    this.setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(styleBeans, priorities, "3", getmAdConfigData().getAnimPercent()));
                }
            }
        }

        AdLog.e(TAG, "setStyleType..." + this.getAdStyleType());
    }

    /**
     * 解析广告交互类型
     */
    private void resolveActionType(NativeAd adData) {
        // Maps SDK interaction types 0 and 2 to action type 1, type 1 to 2, and type 3 to 3. Any
        // other value leaves the action type unchanged.
        int nativeAdInteractionType = adData.getAdMaterial().getNativeAdInteractionType();

        switch (nativeAdInteractionType) {
            case 0:
            case 2:
                this.setActionType(1);
                break;
            case 1:
                this.setActionType(2);
                break;
            case 3:
                this.setActionType(3);
        }
    }

    @Override
    public LinearLayout getRefinedActButton(Context context) {
        return super.getRefinedActButton(context);
    }

    @Override
    public boolean isNeedDownloadApp() {
        // Type 1 is the SDK interaction type that resolveActionType maps to action type 2; a
        // download is reported as needed only for that type.
        NativeAd nativeAd = getPartnerAd();
        return (nativeAd != null && nativeAd.getAdMaterial().getNativeAdInteractionType() == 1);
    }

    @Override
    public int getDownloadProgress() {
        // Prefers the SDK's own progress whenever it is non-zero. A 0 from the SDK, or no partner
        // ad, falls back to the value kept by the download callbacks. E.g. if the SDK reports 0
        // and the callbacks stored 40, this returns 40, while an SDK value of 65 returns 65.
        int progress = this.downloadProgress;
        NativeAd nativeAd = getPartnerAd();
        if (nativeAd != null) {
            int sdkProgress = nativeAd.getDownloadProgress();
            if (sdkProgress != 0) {
                progress = sdkProgress;
            }
        }
        return progress;
    }

    /**
     * A nonzero SDK status is returned as it is, since every case, including default, yields
     * sdkStatus. When the SDK reports 0, the status last set by a download callback is used,
     * starting at 1.
     */
    @Override
    public int getDownloadStatus() {
        // Without a partner ad, the value kept by the callbacks is returned unchanged.
        int status = this.downloadStatus;
        NativeAd nativeAd = getPartnerAd();
        if (nativeAd != null) {
            int sdkStatus = nativeAd.getDownloadStatus();
            if (sdkStatus != 0) {
                switch (sdkStatus) {
                    case 1:
                        status = 1;
                        break;
                    case 2:
                        status = 2;
                        break;
                    case 4:
                        status = 4;
                        break;
                    case 5:
                        status = 5;
                        break;
                    case 6:
                        status = 6;
                        break;
                    case 7:
                        status = 7;
                        break;
                    case 8:
                        status = 8;
                        break;
                    default:
                        status = sdkStatus;
                }
            }
        }
        return status;
    }

    @Override
    public void renderView(Activity activity, View parentView, List<View> clickViews, List<View> creativeViews, JJAdNativeBaseViewBinder feedAdBaseViewBinder) {
        // Runs the same prepare and render steps as bindInteractionListeners but registers no SDK
        // listeners itself.
        final NativeAd partnerAd = getPartnerAd();
        AdLog.v(TAG, "renderView:" + (partnerAd != null));
        if(null != partnerAd){
            ATNativePrepareExInfo prepareInfo = new ATNativePrepareExInfo();
            prepareInfo.setChoiceViewLayoutParams(mAdLogoLayoutParams);
            prepareInfo.setClickViewList(clickViews);// 添加需要响应点击的view
            prepareInfo.setCreativeClickViewList(creativeViews);
            //调用prepare绑定广告，点击事件交由Anythink完成
            prepareClickViews(activity, (ViewGroup) parentView, feedAdBaseViewBinder, prepareInfo);
            try {
                // 将 TopOn 广告视图绑定到容器
                partnerAd.renderAdContainer(nativeAdView, parentView);
            } catch (Exception e) {
            }
            partnerAd.prepare(nativeAdView, prepareInfo);
        }
    }

    @Override
    public void registerViewForInteraction(Activity activity, View parentView, List<View> clickViews, List<View> creativeViews, AdBaseData.AdInteractionListener adInteractionListener, JJAdNativeBaseViewBinder feedAdBaseViewBinder) {
        // The base registration runs first; then the SDK listeners and views are bound, using the
        // adListener stored by initFromAd.
        super.registerViewForInteraction(activity, parentView, clickViews, creativeViews, adInteractionListener, feedAdBaseViewBinder);
        bindInteractionListeners(activity, parentView, clickViews, creativeViews, adInteractionListener, feedAdBaseViewBinder, adListener);
    }

    @Override
    public void setOnClick(final View target) {
        super.setOnClick(target);
        // Android's setOnClickListener replaces any listener the base setOnClick put on target.
        // The new listener only reports the click, and only when the config data and source id are
        // both present.
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdLog.e(TAG,"bmob ad click ->");
                if(mAdConfigData != null && getFromID() != null) {
                    AdReporter.reportAdClick(target.getContext(), mAdConfigData, getFromID(), TopOnNativeData.this);
                }
            }
        });
    }


    @Override
    public void setAdLogoClick(View view) {
        super.setAdLogoClick(view);
    }

    @Override
    public AdConfigData getmAdConfigData() {
        return super.getmAdConfigData();
    }

    @Override
    public void setmAdConfigData(AdConfigData mAdConfigData) {
        super.setmAdConfigData(mAdConfigData);
    }

}
