/*
 * Adapts one WindMill SDK native ad (WMNativeAdData) to the app's AdBaseData model and also serves
 * as its WMNativeAdRender. initAdData must run first: it copies the ad's text, images, compliance
 * info, pattern type and interaction type into the base fields and picks a display style.
 * registerViewForInteraction then goes through bindAdData, which stores the host layout, the
 * binder and the click view lists, attaches the SDK listeners, and passes the container and this
 * renderer to connectAdToView; renderAdView reads those stored fields to bind the views. SDK
 * callbacks report clicks and exposures, update the shared exposure count and cached price, and
 * keep downloadStatus and downloadProgress current. Closing, destroying or a dislike selection
 * destroys the partner ad.
 */
package ad.tobid.draw;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdCacheManager;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.advertisement.JJComplianceInfo;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.NativeAdStyleBean;
import com.smart.system.advertisement.config.NativeAdStyleUtils;
import com.smart.system.advertisement.toBid.ToBidAdManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMImage;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;
import com.windmill.sdk.natives.WMViewBinder;

import ad.stat.AdReporter;
import log.AdLog;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: ToBid 原生广告数据
 */
public class ToBidNativeData extends AdBaseData<WMNativeAdData> implements WMNativeAdRender<WMNativeAdData> {

    private static final String TAG = "ToBidNativeData";

    /**
     * View id holder stored by bindAdData; renderAdView reads its ids for network 22, so it must
     * be set before connectAdToView runs. onDestory clears it.
     */
    private JJAdNativeBaseViewBinder binder;

    /**
     * Host layout passed to registerViewForInteraction; createView returns it and gives null
     * before the first bind.
     */
    private ViewGroup adGroup;


    /**
     * Set by initAdData and passed to the SDK bind calls in renderAdView; onDestory sets it back
     * to null.
     */
    private Context context;
    /**
     * Click and creative view lists stored by bindAdData so that renderAdView can pass them to
     * bindViewForInteraction.
     */
    private List<View> clickViews;
    private List<View> creativeViews;
    /**
     * Found through viewBinder.dislikeId in findViewById; it stays null when that id is 0.
     */
    private View dislikeView;
    /**
     * SDK container created in initAdData; it is registered as the third-party container, bound to
     * the ad and removed from its parent on dislike.
     */
    WMNativeAdContainer adContainer;

    /**
     * Download state codes used below: 1 initial, 4 downloading, 7 paused, 6 failed, 5 finished,
     * 2 installed.
     */
    private int downloadStatus = DOWNLOAD_IDLE;
    /**
     * Percent value read by getDownloadProgress. It is only written by the download callbacks,
     * which are registered only for interaction type 1.
     */
    private int downloadProgress;

    public ToBidNativeData() {

    }

    /**
     * Runs the base close and the base destroy, then destroys the SDK ad. It calls
     * super.onDestory, not the override, so binder and context are kept here.
     */
    @Override
    public void closeAd() {
        super.closeAd();
        super.onDestory();
        WMNativeAdData ad = getPartnerAd();
        if (ad != null) {
            ad.destroy();
        }
    }

    /**
     * Returns the layout stored by bindAdData and builds no view of its own, so the result is null
     * until registerViewForInteraction has run.
     */
    @Override
    public View createView(Context mContext, int viewType) {
        AdLog.e(TAG, this.hashCode() + " createView" + adGroup);
        return adGroup;
    }

    /**
     * Collects each image URL in list order. The first one becomes the main image and replaces any
     * video cover URL set earlier. A null or empty list changes nothing. Example: URLs a and b
     * give multi-pic [a, b] and main image a.
     */
    public void setImageUrls(List<WMImage> mFakeImages) {
        if (mFakeImages != null && mFakeImages.size() != 0) {
            List<String> photoList = new ArrayList<>();
            for (WMImage source : mFakeImages) {
                AdLog.e(TAG, "setMultiPic..." + source.getImageUrl());
                photoList.add(source.getImageUrl());
            }
            setMultiPicUrls(photoList);
            setAdImageUrl(photoList.get(0));
        }
    }

    /**
     * Only the dislike view lookup is kept as state. renderAdView hands it to
     * bindViewForInteraction as the dislike target.
     */
    @Override
    public void findViewById(final Activity activity, ViewGroup layout,
                             JJAdNativeBaseViewBinder viewBinder) {
        super.findViewById(activity, layout, viewBinder);
        //获得Tobid的dislikeview
        if (viewBinder.dislikeId != 0) {
            dislikeView = layout.findViewById(viewBinder.dislikeId);
        }
        if (viewBinder.titleId != 0) {
            layout.findViewById(viewBinder.titleId);

        }
        if (viewBinder.decriptionTextId != 0) {
            layout.findViewById(viewBinder.decriptionTextId);
        }

        if (viewBinder.mainImageId != 0) {
            ImageView banner = layout.findViewById(viewBinder.mainImageId);
        }
        if (viewBinder.callToActionId != 0) {
            layout.findViewById(viewBinder.callToActionId);

        }
        if (viewBinder.logoLayoutId != 0) {
            layout.findViewById(viewBinder.logoLayoutId);
        }
    }

    /**
     * @function:创建toBid信息流广告
     */
    public boolean initAdData(Context context, final WMNativeAdData data,
                              final AdConfigData config, final String fromId, JJAdManager.AdViewEventListener feedAdListener) {
        // Creates a new container for every call, so calling again replaces the container that
        // earlier listeners were bound to.
        this.context = context;
        adContainer = new WMNativeAdContainer(context);
        setNetType("Tobid");
        ViewUtils3.removeFromParent(adContainer);
        this.setThirdParteAdContainer(adContainer);
        setmAdConfigData(config);
        setPartnerAd(data);
        setFromID(fromId);
        AdLog.e(TAG, "..initAdData..." + data.getTitle());
        setTitle(data.getTitle());
        setDesc(data.getDesc());
        setIconUrl(data.getIconUrl());
        AdLog.e(TAG, "..initAdData..." + data.getIconUrl());
        setSourcelogoUrl(data.getIconUrl());
        setButtonText(data.getCTAText());
        setAdLog(data.getAdLogo());
        // ad choice
        setAdLogoView(data.getAdChoice());
        data.setAdLogoParams(mAdLogoLayoutParams);
        // Uses the video cover as the main image only when it has a non-empty URL. setImageUrls
        // below overrides it if the ad has images.
        if (data.getVideoCoverImage() != null && !TextUtils.isEmpty(data.getVideoCoverImage().getImageUrl())) {
            setAdImageUrl(data.getVideoCoverImage().getImageUrl());
        }
        setImageUrls(data.getImageList());
        // 设置广告样式
        applyAdStyle(context, data);
        setCp_ad_style("" + data.getAdPatternType());
        // Pattern type 4 gets a FrameLayout with a generated id. That id becomes the media view id
        // for network 22 in renderAdView, and bindMediaView later fills the layout with the video.
        if (data.getAdPatternType() == 4) {
            FrameLayout videoView = new FrameLayout(context);
            videoView.setId(View.generateViewId());
            setVideoView(videoView);
        }
        //设置行为样式
        applyActionType(data);
        setNeedThirdAdContainer(true);

        // Compliance info is built only when the SDK supplies app info. The function flag becomes
        // 0 only when a permission URL is present; a missing app info or an empty permission URL
        // both give 1.
        if (data.getAppInfo() != null) {
            WMNativeAdData.AppInfo appInfo = data.getAppInfo();
            JJComplianceInfo complianceInfo = new JJComplianceInfo();
            complianceInfo.setAppName(appInfo.getAppName());
            complianceInfo.setDeveloperName(appInfo.getDeveloperName());
            complianceInfo.setPrivacyUr(appInfo.getPrivacyUrl());

            complianceInfo.setAppVersion(appInfo.getAppVersion());

            complianceInfo.setFunctionDescUrl(appInfo.getFunctionDescUrl());
            complianceInfo.setPermissionUrl(appInfo.getPermissionInfoUrl());

            setComplianceInfo(complianceInfo);
            setBrandName(appInfo.getAppName());
            if (TextUtils.isEmpty(appInfo.getPermissionInfoUrl())) {
                setCp_ad_function(1);
            } else {
                setCp_ad_function(0);
            }
        } else {
            setCp_ad_function(1);
        }
        AdLog.e(TAG, "initAdData....videoView is " + (getVideoView() == null ? "null" : getVideoView()));
        // Category depends on this order: a video view wins with 1; otherwise 2 when there is
        // neither a main image URL nor a multi-pic list; otherwise 0. Example: an image-only ad
        // with URL a gets 0.
        if (getVideoView() != null) {
            setCp_ad_category(1);
        } else if (TextUtils.isEmpty(getAdImageUrl()) && getMultiPicUrls() == null) {
            setCp_ad_category(2);
        } else {
            setCp_ad_category(0);
        }
        // The return value tells the caller whether getAdStyleType() is anything other than -1
        // after applyAdStyle ran.
        return getAdStyleType() != -1;
    }

    /**
     * Maps the SDK pattern type to a candidate style id list and a default id for
     * pickNativeAdStyle, together with the configured style beans and animation percent. Pattern
     * types 2 and 4 share the same candidates. Any type outside 0 to 4 leaves the style result
     * untouched.
     */
    private void applyAdStyle(Context context, WMNativeAdData ad) {
        int styleType = ad.getAdPatternType();
        List<NativeAdStyleBean> adStyleBeans = getmAdConfigData().getAdStyle();
        AdLog.e(TAG, "getStyleType= " + styleType);
        switch (styleType) {
            case 0:
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(adStyleBeans,
                        CommonUtils2.listOf(new String[]{"5", "1", "6", "3", "2"}),
                        "5", getmAdConfigData().getAnimPercent()));
                break;
            case 1:
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(adStyleBeans,
                        CommonUtils2.listOf(new String[]{"3", "2"}),
                        "3", getmAdConfigData().getAnimPercent()));
                break;
            case 2:
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(adStyleBeans,
                        CommonUtils2.listOf(new String[]{"1", "6", "3", "2"}),
                        "1", getmAdConfigData().getAnimPercent()));
                break;
            case 3:
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(adStyleBeans,
                        CommonUtils2.listOf(new String[]{"4", "3", "2"}),
                        "4", getmAdConfigData().getAnimPercent()));
                break;
            case 4:
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(adStyleBeans,
                        CommonUtils2.listOf(new String[]{"1", "6", "3", "2"}),
                        "1", getmAdConfigData().getAnimPercent()));
                break;
        }

        AdLog.e(TAG, "myType= " + getAdStyleType());

    }

    /**
     * Interaction types 0 and 2 map to action type 1 and type 1 maps to 2. Any other value leaves
     * the earlier action type in place.
     */
    private void applyActionType(WMNativeAdData ad) {
        int actionType = ad.getInteractionType();
        switch (actionType) {
            case 0:
            case 2:
                setActionType(1);
                break;
            case 1:
                setActionType(2);
                break;
            default:
                // 其他交互类型不设置行为样式
                break;
        }
    }

    @Override
    public void pauseAppDownload() {

    }

    @Override
    public void resumeAppDownload() {

    }

    /**
     * Reports the value last written by the download callbacks, or the initial DOWNLOAD_IDLE if
     * none has fired.
     */
    @Override
    public int getDownloadStatus() {
        return downloadStatus;
    }

    @Override
    public int getDownloadProgress() {
        return downloadProgress;
    }

    @Override
    public LinearLayout getRefinedActButton(Context context) {
        return super.getRefinedActButton(context);
    }

    @Override
    public AdConfigData getmAdConfigData() {
        return super.getmAdConfigData();
    }

    /**
     * True only for interaction type 1, which is the same condition under which setAdListeners
     * registers the download listener. A null partner ad gives false.
     */
    @Override
    public boolean isNeedDownloadApp() {
        WMNativeAdData wmNativeAdData = getPartnerAd();
        if (wmNativeAdData != null && wmNativeAdData.getInteractionType() == 1) {
            return true;
        }
        return false;
    }


    /**
     * Destroys the SDK ad and drops the binder and context. renderAdView reads binder for network
     * 22, so it must not run after this.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        AdLog.e(TAG, "onDestory....");
        WMNativeAdData ad = getPartnerAd();
        if (ad != null) {
            ad.destroy();
        }
        binder = null;
        context = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        AdLog.e(TAG, "onPause....");

    }

    @Override
    public void onResume() {
        super.onResume();
        AdLog.e(TAG, "onResume....");
    }


    /**
     * Runs the base registration first, then binds the SDK ad through bindAdData with the same
     * arguments.
     */
    @Override
    public void registerViewForInteraction(final Activity activity,
                                           View view, List<View> clickViews,
                                           List<View> creativeViews, AdInteractionListener interactionListener, JJAdNativeBaseViewBinder binder) {
        super.registerViewForInteraction(activity, view, clickViews, creativeViews, interactionListener, binder);
        bindAdData(activity, view, clickViews, creativeViews, interactionListener, binder);
    }

    /**
     * Render callback for this object as the WMNativeAdRender passed to connectAdToView. It relies
     * on context, the click lists and dislikeView stored earlier. Network id 22 also needs a
     * WMViewBinder built from the host binder ids, with the generated video view id or 0 as the
     * media view.
     */
    @Override
    public void renderAdView(View view, WMNativeAdData ad) {
        AdLog.e(TAG, this.hashCode() + " renderAdView" + view);
        AdLog.e(TAG, this.hashCode() + " renderAdView" + ad.getNetworkId());
        if (ad.getNetworkId() == 22) {
            WMViewBinder viewBinder = new WMViewBinder.Builder(view.getId())
                    .titleId(binder.titleId)
                    .descriptionTextId(binder.decriptionTextId)
                    .callToActionId(binder.callToActionId)
                    .iconImageId(binder.logoLayoutId)
                    .mediaViewIdId(getVideoView() != null ? getVideoView().getId() : 0)
                    .build();
            ad.registerViewBidder(viewBinder);
        }
        // Registers clicks for the stored views for every network and passes the dislike view as
        // the close target.
        ad.bindViewForInteraction(context, view, clickViews, creativeViews, dislikeView);
        // Only pattern type 4 has a video view, created in initAdData, so the cast and the media
        // bind are limited to that type.
        if (ad.getAdPatternType() == 4) {
            ad.bindMediaView(context, (ViewGroup) getVideoView());
        }
    }

    @Override
    public void setAdLogoClick(View adLogoView) {
        super.setAdLogoClick(adLogoView);
    }

    /**
     * Adds a listener that reports a click through AdReporter. It skips the report when the config
     * or the from id is still null, for example before initAdData.
     */
    @Override
    public void setOnClick(final View target) {
        super.setOnClick(target);
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLog.e(TAG, "bmob ad click ->");
                if (mAdConfigData == null || getFromID() == null) {
                    return;
                }
                AdReporter.reportClick(target.getContext(), mAdConfigData, getFromID(), ToBidNativeData.this);
            }
        });
    }

    @Override
    public void setmAdConfigData(AdConfigData mAdConfigData) {
        super.setmAdConfigData(mAdConfigData);
    }

    /**
     * Returns early with no partner ad. The fields are written before findViewById and
     * connectAdToView, because renderAdView reads them once the SDK renders.
     */
    private void bindAdData(final Activity activity, View view, List<View> clickViews,
                            List<View> creativeViews, AdInteractionListener interactionListener, JJAdNativeBaseViewBinder viewBinder) {
        AdLog.e(TAG, this.hashCode() + " bindAdData" + view);
        WMNativeAdData ad = getPartnerAd();
        if (ad == null) {
            return;
        }
        this.binder = viewBinder;
        adGroup = (ViewGroup) view;
        AdLog.e(TAG, this.hashCode() + " bindAdData" + adGroup);
        // Searches the host layout, not the SDK container, for the dislike view.
        findViewById(activity, adGroup, viewBinder);

        this.clickViews = clickViews;
        this.creativeViews = creativeViews;
        // Listeners are attached before connectAdToView so that callbacks raised during binding
        // are not lost.
        setAdListeners(activity, ad, adContainer, getmAdConfigData(), getFromID(), this, interactionListener);

        ad.connectAdToView(activity, adContainer, this);

    }

    /**
     * Null-safe detach. It removes the view only when its parent is a ViewGroup and does nothing
     * otherwise.
     */
    public static void removeViewFromParent(View removedView) {
        if (removedView != null) {
            ViewParent parent = removedView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(removedView);
            }
        }
    }

    /**
     * Registers the SDK callbacks. Interaction callbacks are always set, media callbacks only for
     * pattern type 4, and download callbacks only for interaction type 1. The dislike callback is
     * always set.
     */
    private void setAdListeners(final Activity activity, final WMNativeAdData ad, WMNativeAdContainer container,
                                final AdConfigData configData, final String fromId, ToBidNativeData tobidNativeData, AdInteractionListener listener) {

        ad.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADClicked(AdInfo adInfo) {
                AdLog.e(TAG, " feed click");
                if (AdLog.isDebug()) {
                    // Shows a debug toast only when AdLog debug mode is on.
                    Toast.makeText(activity, "ToBid.....native.......onAdClicked", Toast.LENGTH_LONG).show();
                }
                // Reports with the application context rather than the activity, then tells the
                // host listener if there is one.
                AdReporter.reportClick(activity.getApplicationContext(), configData, fromId, tobidNativeData);
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onADError(AdInfo adInfo, WindMillError windMillError) {
                AdLog.e(TAG, "----------onADError----------:" + windMillError.toString());
            }

            @Override
            public void onADExposed(AdInfo adInfo) {
                AdLog.e(TAG, " feed show");
                if (AdLog.isDebug()) {
                    Toast.makeText(activity, "ToBid.....native.......onAdShow", Toast.LENGTH_LONG).show();
                }
                // Each exposure reports once, adds the partner position id to the shared exposed
                // set, raises the global exposure count and passes the new total to the manager
                // callback when one is set.
                AdReporter.reportExposure(activity.getApplicationContext(), configData, fromId, "selfRenderingAd", tobidNativeData);
                BaseAdLoader.exposedPosIds.add(configData.partnerPosId);
                JJAdManager.getInstance().autoincreamentTotalExposureCount();
                if (JJAdManager.getInstance().getCallBack() != null) {
                    JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
                }
                if (listener != null) {
                    listener.onAdExposure();
                }
                if (adInfo != null) {
                    // The price is only tracked when the cache priority rule is 2 and the SDK
                    // gives ad info.
                    if (configData.getCachePriorityRule() == 2) {
                        AdLog.e(TAG, " feed show...adinfo" + adInfo.getPlacementId() + "..ecpm...." + adInfo.geteCPM());
                        double price = 0;
                        try {
                            // Parses the eCPM text. Example: "12.5" stores 12.5 in both the ToBid
                            // manager and the cache manager under the partner position id. "0" or
                            // a negative value stores nothing, and a parse exception is swallowed,
                            // so the price stays unchanged.
                            price = Double.valueOf(adInfo.geteCPM());
                            if (price > 0) {
                                ToBidAdManager.getInstance().setPrice(configData.partnerPosId, price);
                                AdCacheManager.getInstance().updatePrice(configData.adId, configData.partnerPosId, price);
                            }
                        } catch (Exception e) {

                        }
                    }
                }

            }

            @Override
            public void onADRenderSuccess(AdInfo adInfo, View view, float v, float v1) {
                AdLog.e(TAG, "----------onADRenderSuccess----------:" + v + ":" + v1);
            }
        });

        if (ad.getAdPatternType() == 4) {
            // These media callbacks only log; playback state is not kept in this object.
            ad.setMediaListener(new WMNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoCompleted() {
                    AdLog.e(TAG, "----------onVideoCompleted----------");
                }

                @Override
                public void onVideoError(WindMillError windMillError) {
                    AdLog.e(TAG, "----------onVideoError----------:" + windMillError.toString());
                }

                @Override
                public void onVideoLoad() {
                    AdLog.e(TAG, "----------onVideoLoad----------");
                }

                @Override
                public void onVideoPause() {
                    AdLog.e(TAG, "----------onVideoPause----------");
                }

                @Override
                public void onVideoResume() {
                    AdLog.e(TAG, "----------onVideoResume----------");
                }

                @Override
                public void onVideoStart() {
                    AdLog.e(TAG, "----------onVideoStart----------");
                }
            });
        }

        if (ad.getInteractionType() == 1) {
            ad.setDownloadListener(new WMNativeAdData.AppDownloadListener() {
                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    //开始下载
                    downloadStatus = DOWNLOAD_RUNNING;
                    // Progress comes from calcPercent of the byte counts. The shared download
                    // listener and then the host listener are told, so the UI can read
                    // getDownloadProgress afterwards.
                    downloadProgress = NativeAdStyleUtils.calcPercent(totalBytes, currBytes);
                    AdLog.printf(TAG, "onDownloadActive totalBytes[%d], currBytes[%d], 下载进度:%d, fileName:%s, appName:%s",
                            totalBytes, currBytes, downloadProgress, fileName, appName);
                    if (mAppDownloadListener != null) {
                        mAppDownloadListener.onDownloadUpdate(totalBytes, currBytes, fileName, appName);
                    }
                    if (listener != null) {
                        listener.onADStatusChanged();
                    }
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    //下载失败
                    AdLog.printf(TAG, "onDownloadFailed totalBytes[%d], currBytes[%d], fileName:%s, appName:%s",
                            totalBytes, currBytes, fileName, appName);
                    // A failed download resets its progress to 0.
                    downloadStatus = DOWNLOAD_FAILED;
                    downloadProgress = 0;
                    if (mAppDownloadListener != null) {
                        mAppDownloadListener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
                    }
                    if (listener != null) {
                        listener.onADStatusChanged();
                    }
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    //完成下载
                    AdLog.printf(TAG, "onDownloadFinished totalBytes[%d], fileName:%s, appName:%s",
                            totalBytes, fileName, appName);
                    // Finishing and installing both set progress to 100; only the status code
                    // tells the two states apart.
                    downloadStatus = DOWNLOAD_FINISHED;
                    downloadProgress = 100;
                    if (mAppDownloadListener != null) {
                        mAppDownloadListener.onDownloadFinished(totalBytes, fileName, appName);
                    }
                    if (listener != null) {
                        listener.onADStatusChanged();
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    //暂停下载
                    downloadStatus = DOWNLOAD_PAUSED;
                    // Pausing keeps the partial percent computed from the current byte counts,
                    // unlike a failure, which resets it.
                    downloadProgress = NativeAdStyleUtils.calcPercent(totalBytes, currBytes);
                    AdLog.printf(TAG, "onDownloadPaused totalBytes[%d], currBytes[%d], 下载进度:%d, fileName:%s, appName:%s",
                            totalBytes, currBytes, downloadProgress, fileName, appName);
                    if (mAppDownloadListener != null) {
                        mAppDownloadListener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
                    }
                    if (listener != null) {
                        listener.onADStatusChanged();
                    }
                }

                @Override
                public void onIdle() {
                    //空闲
                    AdLog.e(TAG, "----------onIdle----------");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    //安装完成
                    AdLog.printf(TAG, "onInstalled fileName:%s, appName:%s", fileName, appName);
                    // Installed is the last state written here; it forwards to both listeners like
                    // the other states.
                    downloadStatus = DOWNLOAD_INSTALLED;
                    downloadProgress = 100;
                    if (mAppDownloadListener != null) {
                        mAppDownloadListener.onInstalled(fileName, appName);
                    }
                    if (listener != null) {
                        listener.onADStatusChanged();
                    }
                }
            });
        }
        // 不感兴趣
        ad.setDislikeInteractionCallback(activity, new WMNativeAdData.DislikeInteractionCallback() {
            @Override
            public void onCancel() {
                AdLog.e(TAG, "----------onCancel----------");
            }

            @Override
            public void onSelected(int index, String reason, boolean enforce) {
                AdLog.e(TAG, "----------onSelected----------:" + index + ":" + reason + ":" + enforce);
                removeViewFromParent(container);
                ToBidNativeData.this.onDestory();
                if (listener != null) {
                    listener.onAdClosed();
                }

            }

            @Override
            public void onShow() {
                AdLog.e(TAG, "----------onShow----------");
            }
        });
    }


}
