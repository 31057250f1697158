/*
 * Wraps one SDK native ad as an AdBaseData. initAdData copies the SDK material (text, images,
 * video view, compliance info) into the base fields and picks a template style from the media's
 * shape and the configured style list. It reports success only when a style was found. Later,
 * registerViewForInteraction or renderView fills an ATNativePrepareExInfo with the binder's views
 * and hands it, with mATNativeView, to the SDK. Callbacks installed by bindAdData report exposures
 * and clicks, record eCPM, and keep a local download status and progress that the download getters
 * fall back to.
 */
package ad.topon;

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
import com.smart.system.advertisement.BaseAdLoader;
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

public class TopOnNativeData extends AdBaseData<NativeAd> {
    /**
     * SDK container created in initAdData and registered as the third-party container;
     * renderAdContainer and prepare both draw into this same instance.
     */
    private ATNativeView mATNativeView;

    private ViewGroup mNativeAdContainer;

    //当前下载状态
    private int mDownloadStatus = DOWNLOAD_IDLE;
    //当前下载进度
    private int mDownloadProgress;

    public ViewGroup getNativeAdContainer() {
        return mNativeAdContainer;
    }

    /**
     * Releases base-class state first, then destroys the SDK ad if one is held. The dislike
     * callback also calls this, so a user close tears the ad down the same way.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        AdLog.e("TopOnNativeData", "onDestory...." + getmAdConfigData().adId +"...."+getmAdConfigData().partnerPosId);
        if (getPartnerAd() != null) {
            getPartnerAd().destory();
        }
    }

    /**
     * Forwards the host lifecycle to the SDK ad so that it can resume playback or tracking; this
     * does nothing when no partner ad was stored.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        AdLog.e("TopOnNativeData", "onResume....");
        if (getPartnerAd() != null) {
            getPartnerAd().onResume();
        }
    }
    /**
     * Mirrors onResume: the base class pauses first, then the SDK ad if one is present.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        AdLog.e("TopOnNativeData", "onPause....");
        if (getPartnerAd() != null) {
            getPartnerAd().onPause();
        }
    }
    @Override
    public void setmAdConfigData(AdConfigData mAdConfigData) {
        super.setmAdConfigData(mAdConfigData);
    }

    @Override
    public AdConfigData getmAdConfigData() {
        return super.getmAdConfigData();
    }

    @Override
    public LinearLayout getRefinedActButton(Context context) {
        return super.getRefinedActButton(context);
    }

    /**
     * Closes through the base class, releases base state, and destroys the SDK ad directly, so the
     * ad cannot be shown again after this.
     */
    @Override
    public void closeAd() {
        super.closeAd();
        super.onDestory();
        if (getPartnerAd() != null) {
            getPartnerAd().destory();
        }
    }

    /**
     * Must run before any binding, because the render and bind paths read the partner ad and
     * config stored here. Returns false when adjustAdStyle left the style type at -1, meaning no
     * configured template fits this ad's media.
     */
    public boolean initAdData(Context context, NativeAd nativeAd, AdConfigData cfg , String fromId,JJAdManager.AdViewEventListener adViewEventListener) {
        mATNativeView = new ATNativeView(context);

        setNetType("TopOn");
        ViewUtils3.removeFromParent(mATNativeView);
        setThirdParteAdContainer(mATNativeView);

        // Every text and image field below is read from this material object, so a null material
        // would fail on the first read.
        IATThirdPartyMaterial material = nativeAd.getAdMaterial();
        // Config and partner ad are stored before adjustAdStyle and the video block run, because
        // both read them back through the getters.
        setmAdConfigData(cfg);
        setPartnerAd(nativeAd);
        setFromID(fromId);
        AdLog.e("TopOnNativeData", "..initAdData..."+material.getTitle());
        setTitle(material.getTitle());
        setDesc(material.getDescriptionText());
        setIconUrl(material.getIconImageUrl());
        AdLog.e("TopOnNativeData", "..initAdData..."+material.getIconImageUrl());
        // The source logo reuses the icon URL; the SDK material supplies no separate source logo
        // here.
        setSourcelogoUrl(material.getIconImageUrl());

        setButtonText(material.getCallToActionText());
        // Uses the advertiser name when it is non-empty, and otherwise falls back to the ad-from
        // value.
        setSource(TextUtils.isEmpty(material.getAdvertiserName()) ? material.getAdFrom() : material.getAdvertiserName());

        setAdLog(material.getAdLogo());
        setAdLogoUrl(material.getAdChoiceIconUrl());
        setAdLogoView(material.getAdLogoView());
        AdLog.e("TopOnNativeData", "..initAdData..IconImageUrl."+(material.getIconImageUrl() != null ? material.getIconImageUrl():"null"));
        AdLog.e("TopOnNativeData", "..initAdData..AdIconView."+(material.getAdIconView() != null ? material.getAdIconView():"null"));
        // The full image list is kept for multi-image templates whenever the SDK returns one, even
        // if it is empty.
        if (material.getImageUrlList() != null) {
            setMultiPicUrls(material.getImageUrlList());
        }

        // The main image URL wins. If it is empty, the first list image is used. For example, an
        // empty main URL with a list [a, b, c] gives a. When both are empty, no image URL is set.
        if (TextUtils.isEmpty(material.getMainImageUrl())) {
            if (material.getImageUrlList() != null && material.getImageUrlList().size() > 0) {
                setAdImageUrl(material.getImageUrlList().get(0));
            }
        } else {
            AdLog.e("TopOnNativeData", "..initAdData..."+material.getMainImageUrl());
            setAdImageUrl(material.getMainImageUrl());
        }
        // The SDK ad type string is stored as is; adjustAdStyle and the video block below treat
        // the value "1" as video.
        setCp_ad_style(nativeAd.getAdMaterial().getAdType());

        //根据图片尺寸 调整模板类型
        adjustAdStyle(context, nativeAd);
        //若是视频
        if ("1".equals(nativeAd.getAdMaterial().getAdType())) {

            // Full width, height wrapping the video; the same params center the media view inside
            // its own frame.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout mediaContainer=new FrameLayout(context);
            // Passes the new frame as the parent hint for the SDK's media view. A null result
            // leaves the video view unset, so the category below falls back to image or text.
            View adMediaView = getPartnerAd().getAdMaterial().getAdMediaView(mediaContainer);
            if (adMediaView != null) {
                // Android's addView throws IllegalStateException if the child already has a
                // parent, so the media view is detached first.
                if (adMediaView.getParent() != null) {
                    ((ViewGroup)adMediaView.getParent()).removeView(adMediaView);
                }
                layoutParams.gravity = Gravity.CENTER;
                adMediaView.setLayoutParams(layoutParams);
                mediaContainer.addView(adMediaView,layoutParams);
                setVideoView(mediaContainer);
            }
        }


        // Maps the SDK interaction type before the compliance block; that block and the binding
        // code do not depend on it.
        initActionType(nativeAd);

        setNeedThirdAdContainer(true);

        //设置合规信息
        if (material.getAdAppInfo() != null) {
            // Copies the SDK app details into a JJComplianceInfo, including the privacy, function
            // and permission URLs that bindPrepareInfo later makes clickable.
            ATAdAppInfo topOnADAppInfo = material.getAdAppInfo();
            JJComplianceInfo complianceInfo = new JJComplianceInfo();
            complianceInfo.setAppName(topOnADAppInfo.getAppName());
            complianceInfo.setDeveloperName(topOnADAppInfo.getPublisher());
            complianceInfo.setPrivacyUr(topOnADAppInfo.getAppPrivacyUrl());
            complianceInfo.setAppVersion(topOnADAppInfo.getAppVersion());
            complianceInfo.setFunctionDescUrl(topOnADAppInfo.getFunctionUrl());
            complianceInfo.setPermissionUrl(topOnADAppInfo.getAppPermissonUrl());
            setComplianceInfo(complianceInfo);

            // Picks the first non-empty value among app name, advertiser name and ad-from. With an
            // empty app name and advertiser name, for example, the ad-from value is used.
            String brandName;
            if (!TextUtils.isEmpty(topOnADAppInfo.getAppName())) {
                brandName = topOnADAppInfo.getAppName();
            } else if (!TextUtils.isEmpty(material.getAdvertiserName())) {
                brandName = material.getAdvertiserName();
            } else {
                brandName = material.getAdFrom();
            }

            setBrandName(brandName);
            // The function flag is 1 only when app info exists but has no permission URL. A
            // missing app info and a present permission URL both give 0.
            if (TextUtils.isEmpty(topOnADAppInfo.getAppPermissonUrl())) {
                setCp_ad_function(1);
            } else {
                setCp_ad_function(0);
            }
        } else {
            setCp_ad_function(0);
        }
        AdLog.e("TopOnNativeData", "initAdData....videoView is " + (getVideoView() != null ? getVideoView() : "null"));
        // The category is derived after the video block so that it reflects the view actually
        // built. A video view gives 1, any image URL or image list gives 0, and otherwise the
        // value is 2.
        if (getVideoView() != null) {
            setCp_ad_category(1);
        } else if (!TextUtils.isEmpty(getAdImageUrl()) || getMultiPicUrls() != null) {//大图
            setCp_ad_category(0);
        } else {
            setCp_ad_category(2);
        }

        return (getAdStyleType() == -1 ? false : true);
    }


    /**
     * 根据图片尺寸或图片数量，调整模板类型
     */
    private void adjustAdStyle(Context context, NativeAd nativeAd) {

        // The main image and video sizes are the only geometry used to choose a template; a size
        // of 0 is treated as unknown and skips the portrait test.
        int imageHeight = nativeAd.getAdMaterial().getMainImageHeight();
        int imageWidth = nativeAd.getAdMaterial().getMainImageWidth();

        int videoTemplateWidth = nativeAd.getAdMaterial().getVideoWidth();
        int videoTemplateHeight = nativeAd.getAdMaterial().getVideoHeight();
        AdLog.e("TopOnNativeData", "..initAdData..."+imageHeight+"mainImageWidth="+imageWidth+"videomainImageWidth="+videoTemplateWidth+"videomainImageHeight"+videoTemplateHeight);

        AdLog.e("TopOnNativeData", "..initAdData..."+nativeAd.getAdMaterial().getAdType());

        List<NativeAdStyleBean> adStyleBeans = getmAdConfigData().getAdStyle();

        //若是视频
        if ("1".equals(nativeAd.getAdMaterial().getAdType())) {

            // Integer division makes this true only when width is strictly less than height. For
            // example, 720/1280 = 0 counts as portrait, while 1280/720 = 1 and a square 720/720 =
            // 1 count as landscape. The height > 0 guard prevents division by zero.
            if (videoTemplateHeight > 0 && videoTemplateWidth / videoTemplateHeight < 1) //竖版视频
            {
                // Each call passes an ordered list of acceptable style ids and a preferred default
                // to pickNativeAdStyle together with the configured styles and animation percent;
                // the result decides getAdStyleType.
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(adStyleBeans, CommonUtils2.listOf(new String[]{"5", "1", "6", "3", "2"}), "5", getmAdConfigData().getAnimPercent()));

            } else //横版视频
            {
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(adStyleBeans, CommonUtils2.listOf(new String[]{"1", "6", "3", "2"}), "1", getmAdConfigData().getAnimPercent()));
            }

        } else //图文
        {

            //是否为三图
            if (nativeAd.getAdMaterial().getImageUrlList() != null && nativeAd.getAdMaterial().getImageUrlList().size() >= 3) {
                // Three or more list images take the multi-image branch before any size check,
                // even when a main image size is also present.
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(adStyleBeans, CommonUtils2.listOf(new String[]{"4", "3", "2"}), "4", getmAdConfigData().getAnimPercent()));
            } else {

                // Uses the same integer-division portrait test as the video branch. For example,
                // 400x600 gives 0 < 1 and picks the portrait list.
                if (imageHeight > 0 && imageWidth / imageHeight < 1) //图片为竖版
                {
                    setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(adStyleBeans, CommonUtils2.listOf(new String[]{"5", "1", "6", "3", "2"}), "5", getmAdConfigData().getAnimPercent()));
                } else {
                    AdLog.e("TopOnNativeData", "topon.....");
                    // Wide images use the large template. With a minimum screen dimension of 1080,
                    // the threshold is 540: a 600x400 image takes the large list, while a 400x300
                    // image falls to the small list. Unknown sizes of 0 also fall to the small
                    // list.
                    if (imageWidth >= DeviceInfo.getMinDimension(context) / 2)
                    {//图片过宽，采用大图模板 //图片为横版

                        setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(adStyleBeans, CommonUtils2.listOf(new String[]{"1", "6", "3", "2"}), "1", getmAdConfigData().getAnimPercent()));
                    } else {//图片较小，采用图文模板 //图片为横版

                        setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(adStyleBeans, CommonUtils2.listOf(new String[]{"3", "2"}), "3", getmAdConfigData().getAnimPercent()));

                    }
                }
            }
        }

        AdLog.e("TopOnNativeData", "setStyleType..." + getAdStyleType());
    }

    /**
     * SDK types 0 and 2 both become action type 1, type 1 (which isNeedDownloadApp treats as an
     * app download) becomes 2, and 3 stays 3. Any other value leaves the action type unchanged.
     */
    private void initActionType(NativeAd nativeAd) {
        //设置打开方式
        int interactionType = nativeAd.getAdMaterial().getNativeAdInteractionType();
        switch (interactionType) {
            case 0:
            case 2:
                setActionType(1);
                break;
            case 1:
                setActionType(2);
                break;
            case 3:
                setActionType(3);
                break;
        }
    }

    /**
     * The base class registers first; then bindAdData installs the SDK listeners and prepares the
     * views. Use this path when exposure, click and download callbacks are needed.
     */
    @Override
    public void registerViewForInteraction(Activity act, View rootView, List<View> clickViews, List<View> creativeViews, AdBaseData.AdInteractionListener listener, JJAdNativeBaseViewBinder binder) {
        super.registerViewForInteraction(act, rootView, clickViews, creativeViews, listener, binder);
        bindAdData(act, rootView, clickViews, creativeViews, listener, binder);
    }

    /**
     * Prepares the same views as bindAdData but installs no listeners, so exposures, clicks and
     * download progress from this path reach only callbacks that were registered earlier.
     */
    @Override
    public void renderView(Activity act, View rootView, List<View> clickViews, List<View> creativeViews, JJAdNativeBaseViewBinder binder) {
        NativeAd nativeAd = getPartnerAd();
        AdLog.v("TopOnNativeData","renderView:"+ (nativeAd != null));
        if (nativeAd == null) {
            return;
        }

        // Click lists and the ad-choice layout params go into a fresh prepare info.
        // bindPrepareInfo then adds the title, image, CTA and compliance views before prepare
        // consumes it.
        ATNativePrepareExInfo offerInfo = new ATNativePrepareExInfo();
        offerInfo.setChoiceViewLayoutParams(mAdLogoLayoutParams);
        offerInfo.setClickViewList(clickViews);
        offerInfo.setCreativeClickViewList(creativeViews);
        bindPrepareInfo(act, (ViewGroup)rootView, binder, offerInfo);

        try {
            // Any exception from renderAdContainer is swallowed, so prepare below still runs with
            // the filled offer info.
            nativeAd.renderAdContainer(mATNativeView, rootView);
        } catch (Exception e) {

        }

        nativeAd.prepare(mATNativeView, offerInfo);

    }


    private void bindAdData(final Activity act, View rootView,List<View> clickViews, List<View> creativeViews, final AdBaseData.AdInteractionListener listener, JJAdNativeBaseViewBinder binder) {

        final NativeAd nativeAd = getPartnerAd();
        AdLog.v("TopOnNativeData","bindAdData:"+ (nativeAd != null));
        if (nativeAd == null) {
            return;
        }

        // Listeners are set before prepare is called, so callbacks fired while the views are
        // prepared are not lost.
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo adInfo, boolean isSuccess) {
                AdLog.v("TopOnNativeData", "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess);
            }

            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo entity) {
                AdLog.v("TopOnNativeData", "native ad onAdImpressed:" + entity.toString());
                AdLog.e("TopOnNativeData", "onAdShow -->");
                // The toast appears only in debug builds; the reporting below runs in every build.
                if (AdLog.isDebug()) {
                    Toast.makeText(act, "Topon.....native......onAdShow", Toast.LENGTH_LONG).show();
                }

                AdReporter.reportAdExposureWithStyle(act, getmAdConfigData(), getFromID(), "selfRenderingAd", TopOnNativeData.this);

                // Records the partner position id as exposed and bumps the global exposure count,
                // then pushes the new total to the manager's callback if one is set.
                BaseAdLoader.exposedPosIds.add(getmAdConfigData().partnerPosId);
                JJAdManager.getInstance().autoincreamentTotalExposureCount();

                if (JJAdManager.getInstance().getCallBack() != null) {
                    JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
                }

                if (listener != null) {
                    listener.onAdExposure();
                }

                // eCPM is recorded only under cache priority rule 2. The event's value in RMB is
                // preferred, and the ad's own info is the fallback when the event value is not
                // positive. The value is scaled by 100 before storing, so 1.5 becomes 150.0, and
                // the same scaled price goes to the cache manager.
                if (getmAdConfigData().getCachePriorityRule() == 2) //若采用ECPM优先级，则尝试获取竞价
                {
                    if (entity.getEcpm(ATAdConst.CURRENCY.RMB) > 0) {
                        AdLog.e("TopOnNativeData", "onAdShow --entity.getEcpm" + (entity.getEcpm(ATAdConst.CURRENCY.RMB) * 100.0));
                        TopOnAdManager.getInstance().putEcpm(getmAdConfigData().getPartnerPosId(), (entity.getEcpm(ATAdConst.CURRENCY.RMB) * 100.0));

                        AdCacheManager.getInstance().updatePrice(getmAdConfigData().adId, getmAdConfigData().partnerPosId, entity.getEcpm(ATAdConst.CURRENCY.RMB) * 100.0);

                    } else {
                        if (nativeAd.getAdInfo() != null && nativeAd.getAdInfo().getEcpm(ATAdConst.CURRENCY.RMB) > 0) {
                            AdLog.e("TopOnNativeData", "onAdShow --nativeAd.getEcpm" + (nativeAd.getAdInfo().getEcpm(ATAdConst.CURRENCY.RMB) * 100.0));
                            TopOnAdManager.getInstance().putEcpm(getmAdConfigData().getPartnerPosId(), (nativeAd.getAdInfo().getEcpm(ATAdConst.CURRENCY.RMB) * 100.0));

                            AdCacheManager.getInstance().updatePrice(getmAdConfigData().adId, getmAdConfigData().partnerPosId, nativeAd.getAdInfo().getEcpm(ATAdConst.CURRENCY.RMB) * 100.0);
                        }
                    }

                }
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                AdLog.v("TopOnNativeData", "native ad onAdVideoStart");
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                AdLog.v("TopOnNativeData", "native ad onAdVideoEnd");
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {
                AdLog.v("TopOnNativeData", "native ad onAdVideoProgress:" + progress);
            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo entity) {
                // Click reporting runs in every build; the toast and extra log only add debug
                // visibility.
                AdLog.v("TopOnNativeData", "native ad onAdClicked:\n" + entity.toString());

                AdLog.e("TopOnNativeData", "onAdClicked -->");
                if (AdLog.isDebug()) {
                    Toast.makeText(act, "Topon.....native......onAdClicked", Toast.LENGTH_LONG).show();
                }
                AdReporter.reportAdClick(act, getmAdConfigData(), getFromID(), TopOnNativeData.this);

                if (listener != null) {
                    listener.onAdClick();
                }
            }

        });
        // When the user closes the ad, the container is removed from its parent (a null container
        // is skipped), the ad is destroyed, and the host listener is told last.
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                AdLog.v("TopOnNativeData", "native ad onAdCloseButtonClick");
                removeFromParent(getNativeAdContainer());
                onDestory();

                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });

        nativeAd.setAdDownloadListener(new ATAppDownloadListener() {
            @Override
            public void onDownloadStart(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadUpdate(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                // The download callbacks write status codes 4 on update, 7 on pause, 6 on
                // failure, 5 on finish, and 2 on install. Failure resets progress to 0; finish and
                // install pin it to 100.
                mDownloadStatus = DOWNLOAD_RUNNING;
                // calcPercent turns the byte counts into the cached progress value that
                // getDownloadProgress returns whenever the SDK reports 0.
                mDownloadProgress = NativeAdStyleUtils.calcPercent(totalBytes, currBytes);
                AdLog.logFormat("TopOnNativeData","onDownloadUpdate totalBytes[%d], currBytes[%d], \u4e0b\u8f7d\u8fdb\u5ea6:%d, fileName:%s, appName:%s",
                        totalBytes, currBytes, mDownloadProgress, fileName, appName);

                // The app-level download listener and the interaction listener are both optional;
                // each one is notified only if set, after the local state is updated.
                if (mAppDownloadListener != null) {
                    mAppDownloadListener.onDownloadUpdate(totalBytes, currBytes, fileName, appName);
                }
                if (listener != null) {
                    listener.onADStatusChanged();
                }
            }

            @Override
            public void onDownloadPause(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                // Pausing keeps the last computed percentage rather than resetting it, so a paused
                // download still shows how far it got.
                mDownloadStatus = DOWNLOAD_PAUSED;
                mDownloadProgress = NativeAdStyleUtils.calcPercent(totalBytes, currBytes);
                AdLog.logFormat("TopOnNativeData","onDownloadPaused totalBytes[%d], currBytes[%d], \u4e0b\u8f7d\u8fdb\u5ea6:%d, fileName:%s, appName:%s",
                        totalBytes, currBytes, mDownloadProgress, fileName, appName);

                if (mAppDownloadListener != null) {
                    mAppDownloadListener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
                }

                if (listener != null) {
                    listener.onADStatusChanged();
                }
            }

            @Override
            public void onDownloadFail(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                AdLog.logFormat("TopOnNativeData","onDownloadFailed totalBytes[%d], currBytes[%d], fileName:%s, appName:%s",
                        totalBytes, currBytes, fileName, appName);
                // Failure clears the cached progress to 0, so a host that redraws on the status
                // change below sees an empty bar.
                mDownloadStatus = DOWNLOAD_FAILED;
                mDownloadProgress = 0;

                if (mAppDownloadListener != null) {
                    mAppDownloadListener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
                }

                if (listener != null) {
                    listener.onADStatusChanged();
                }
            }

            @Override
            public void onDownloadFinish(ATAdInfo adInfo, long totalBytes, String fileName, String appName) {
                AdLog.logFormat("TopOnNativeData","onDownloadFinished totalBytes[%d], fileName:%s, appName:%s",
                        totalBytes, fileName, appName);
                // Finish and install both fix progress at 100, since no byte counts arrive after
                // the download completes.
                mDownloadStatus = DOWNLOAD_FINISHED;
                mDownloadProgress = 100;
                if (mAppDownloadListener != null) {
                    mAppDownloadListener.onDownloadFinished(totalBytes, fileName, appName);
                }

                if (listener != null) {
                    listener.onADStatusChanged();
                }
            }

            @Override
            public void onInstalled(ATAdInfo adInfo, String fileName, String appName) {
                AdLog.logFormat("TopOnNativeData","onInstalled fileName:%s, appName:%s",
                        fileName, appName);
                mDownloadStatus = DOWNLOAD_INSTALLED;
                mDownloadProgress = 100;
                if (mAppDownloadListener != null) {
                    mAppDownloadListener.onInstalled(fileName, appName);
                }

                if (listener != null) {
                    listener.onADStatusChanged();
                }
            }
        });
        ATNativePrepareExInfo offerInfo = new ATNativePrepareExInfo();
        offerInfo.setChoiceViewLayoutParams(mAdLogoLayoutParams);
        offerInfo.setClickViewList(clickViews);
        offerInfo.setCreativeClickViewList(creativeViews);
        bindPrepareInfo(act, (ViewGroup)rootView, binder, offerInfo);

        try {
            nativeAd.renderAdContainer(mATNativeView, rootView);
        } catch (Exception e) {

        }

        nativeAd.prepare(mATNativeView, offerInfo);


    }

    /**
     * A non-zero SDK status is returned unchanged; the switch and its fallthrough return yield the
     * same value. Only an SDK status of 0, or a missing ad, falls back to the status cached by the
     * download callbacks. For example, SDK 0 after a pause callback returns the paused status.
     */
    @Override
    public int getDownloadStatus() {
        final NativeAd nativeAd = getPartnerAd();
        if (nativeAd != null) {
            int status = nativeAd.getDownloadStatus();
            if (status != 0) {
                switch (status) {
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    case 4:
                        return 4;
                    case 5:
                        return 5;
                    case 6:
                        return 6;
                    case 7:
                        return 7;
                    case 8:
                        return 8;
                }
                return status;
            }
        }
        return mDownloadStatus;
    }

    /**
     * Same fallback as the status: a non-zero SDK progress wins. Otherwise the value cached by the
     * callbacks is returned, which is 0 after a failure and 100 after finish or install.
     */
    @Override
    public int getDownloadProgress() {
        final NativeAd nativeAd = getPartnerAd();
        if (nativeAd != null) {
            int progress = nativeAd.getDownloadProgress();
            if (progress != 0) {
                return progress;
            }
        }
        return mDownloadProgress;
    }

    /**
     * True only when the SDK interaction type is 1, the type initActionType maps to action type 2.
     * The material must be non-null whenever a partner ad is held.
     */
    @Override
    public boolean isNeedDownloadApp() {
        final NativeAd nativeAd = getPartnerAd();
        if (nativeAd != null && nativeAd.getAdMaterial().getNativeAdInteractionType() == 1) {
            return true;
        }
        return false;
    }


    @Override
    public void pauseAppDownload() {

    }

    @Override
    public void resumeAppDownload() {
    }

    @Override
    public void setAdLogoClick(View adLogoView) {
        super.setAdLogoClick(adLogoView);
    }

    /**
     * Replaces any click listener the base call may have set on this view. A click is reported
     * only when both the config and the from id are non-null.
     */
    @Override
    public void setOnClick(final View view) {
        super.setOnClick(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLog.e("TopOnNativeData", "bmob ad click ->");
                if (mAdConfigData != null && getFromID() != null) {
                    AdReporter.reportAdClick(view.getContext(), mAdConfigData, getFromID(), TopOnNativeData.this);
                }
            }
        });
    }

    /**
     * 将素材视图及合规信息点击视图绑定到 offerInfo
     */
    public void bindPrepareInfo(final Activity act, ViewGroup rootView, final JJAdNativeBaseViewBinder binder, ATNativePrepareInfo offerInfo) {
        // A binder id of 0 means that view is not in the layout, so each SDK slot below is filled
        // only for ids that are set.
        findViewById(act, rootView, binder);
        if (binder.layoutId != 0) {
           ViewGroup linearLayout = act.findViewById(binder.layoutId);
        }
        if (binder.dislikeId != 0) {
            offerInfo.setCloseView(rootView.findViewById(binder.dislikeId));
        }

        if (binder.titleId != 0) {
            offerInfo.setTitleView(rootView.findViewById(binder.titleId));
        }

        if (binder.decriptionTextId != 0) {
            offerInfo.setDescView(rootView.findViewById(binder.decriptionTextId));
        }

        if (binder.mainImageId != 0) {
            offerInfo.setMainImageView((ImageView) rootView.findViewById(binder.mainImageId));
        }

        if (binder.callToActionId != 0) {
            offerInfo.setCtaView((rootView.findViewById(binder.callToActionId)));
        }



        if (binder.logoLayoutId != 0) {
            offerInfo.setAdLogoView(rootView.findViewById(binder.logoLayoutId));
        }

        // Without a partner ad or its app info, the three compliance click lists are never set on
        // offerInfo.
        if (getPartnerAd() == null) {
            return;
        }

        ATAdAppInfo adAppInfo = getPartnerAd().getAdMaterial().getAdAppInfo();
        if (adAppInfo == null) {
            return;
        }
        List<View> appInfoViewList = new ArrayList<>();
        List<View> privacyViewList = new ArrayList<>();
        List<View> permissonViewList = new ArrayList<>();

        // The function and privacy views are clickable only when their URLs are non-empty. The
        // developer and version views are added whenever their ids are set, whatever the URLs
        // hold.
        if (!TextUtils.isEmpty(adAppInfo.getFunctionUrl()) && binder.functionId != 0) {
            appInfoViewList.add(rootView.findViewById(binder.functionId));
        }
        if (binder.appDevelopId != 0) {
            appInfoViewList.add(rootView.findViewById(binder.appDevelopId));
        }
        if (binder.appVersionId != 0) {
            appInfoViewList.add(rootView.findViewById(binder.appVersionId));
        }
        if (!TextUtils.isEmpty(adAppInfo.getAppPrivacyUrl()) && binder.privacyId != 0) {
            privacyViewList.add(rootView.findViewById(binder.privacyId));
        }
        // The permission view follows the same rule: it needs both a non-empty permission URL and
        // a non-zero binder id.
        if (!TextUtils.isEmpty(adAppInfo.getAppPermissonUrl()) && binder.permissonId != 0) {
            permissonViewList.add(rootView.findViewById(binder.permissonId));
        }
        ((ATNativePrepareExInfo) offerInfo).setAppInfoClickViewList(appInfoViewList);
        ((ATNativePrepareExInfo) offerInfo).setPermissionClickViewList(permissonViewList);
        ((ATNativePrepareExInfo) offerInfo).setPrivacyClickViewList(privacyViewList);
    }

    /**
     * Null-safe and only detaches from a ViewGroup parent; a view with no parent, or with a
     * non-ViewGroup parent, is left as it is.
     */
    public static void removeFromParent(final View iconTransView) {
        if (iconTransView != null) {
            ViewParent parent = iconTransView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(iconTransView);
            }
        }
    }

}
