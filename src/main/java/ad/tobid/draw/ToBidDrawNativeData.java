/*
 * Wraps one native ad from the WindMill SDK as an AdBaseData and renders it into a layout the host
 * supplies. initAdData must run first. It stores the context and external listener, creates the
 * WMNativeAdContainer, copies text, image, video and compliance data, and picks a style.
 * registerViewForInteraction then goes through bindAdData, which stores the host views and binder
 * ids, registers the SDK listeners and calls connectAdToView with this object as the renderer. The
 * SDK then uses createView and renderAdView, which read the stored fields. The exposure and video
 * callbacks share the exposed and videoPausedBeforeExposure flags, and the download callbacks
 * update the status and progress fields read by the getters.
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
 * Acts both as the host-facing ad data and as the SDK renderer, so the fields filled during
 * binding must be ready before the SDK calls back into createView and renderAdView.
 */
public class ToBidDrawNativeData extends AdBaseData<WMNativeAdData> implements WMNativeAdRender<WMNativeAdData> {

    /**
     * The host's container, cast to ViewGroup in bindAdData and handed back to the SDK by
     * createView, so the ad renders inside the host layout.
     */
    private ViewGroup adRootView;
    /**
     * Holds the host's view ids, which renderAdView reads to build a WMViewBinder for network id
     * 22; onDestory and destoryAddWhenScreenFailed set it to null.
     */
    private JJAdNativeBaseViewBinder viewBinder;
    /**
     * Set in initAdData and used by renderAdView for bindViewForInteraction and bindMediaView
     * instead of the context the SDK passes to createView.
     */
    private Context context;
    /**
     * Created in initAdData and registered as the third-party container. It is passed to
     * connectAdToView and is also the view the dislike callback detaches.
     */
    WMNativeAdContainer adContainer;
    private View dislikeView;
    private List<View> clickViews;//可点击交互的view
    private List<View> creativeViews;//创意交互的view
    /**
     * Changed only by the download listener, which is registered only for interaction type 1, so
     * other ads keep DOWNLOAD_IDLE.
     */
    private int downloadStatus = DOWNLOAD_IDLE;
    private int downloadProgress;
    private JJAdManager.FeedAdEventListener externalListener;
    /**
     * Becomes true in onADExposed, after which onVideoStart no longer pauses playback.
     */
    boolean exposed = false;
    /**
     * Set when onVideoStart paused a video that began before exposure, so onADExposed knows to
     * resume it.
     */
    boolean videoPausedBeforeExposure = false;

    @Override
    public void findViewById(Activity act, ViewGroup view, JJAdNativeBaseViewBinder viewBinder) {
        // super runs first so the base class can pick up its own views. Of the lookups here, only
        // the dislike view is kept, for bindViewForInteraction in renderAdView.
        super.findViewById(act, view, viewBinder);
        // An id of 0 means the binder has no such view, and dislikeView then keeps its earlier
        // value.
        if (viewBinder.dislikeId != 0) {
            dislikeView = view.findViewById(viewBinder.dislikeId);
        }
        if (viewBinder.titleId != 0) {
            view.findViewById(viewBinder.titleId);
        }
        if (viewBinder.decriptionTextId != 0) {
            view.findViewById(viewBinder.decriptionTextId);
        }
        if (viewBinder.mainImageId != 0) {
            ImageView mainImage = (ImageView) view.findViewById(viewBinder.mainImageId);
        }
        if (viewBinder.callToActionId != 0) {
            view.findViewById(viewBinder.callToActionId);
        }
        if (viewBinder.logoLayoutId != 0) {
            view.findViewById(viewBinder.logoLayoutId);
        }
    }


    /**
     * 注册要交互的view
     */
    @Override
    public void registerViewForInteraction(Activity activity, View adContainerView, List<View> clickViews, List<View> creativeViews, AdInteractionListener myAdInteractionListener, JJAdNativeBaseViewBinder viewBinder) {
        // Binds with externalListener, which initAdData stored, so both the per-call interaction
        // listener and the feed listener receive events.
        super.registerViewForInteraction(activity, adContainerView, clickViews, creativeViews, myAdInteractionListener, viewBinder);
        bindAdData(activity, adContainerView, clickViews, creativeViews, myAdInteractionListener, viewBinder, this.externalListener);
    }


    private void bindAdData(Activity activity, View adContainerView, List<View> clickViews, List<View> creativeViews, AdInteractionListener myAdInteractionListener, JJAdNativeBaseViewBinder viewBinder
            , JJAdManager.FeedAdEventListener adListener) {

        AdLog.e("ToBidDrawNativeData", hashCode() + " bindAdData" + adContainerView);

        // Without a partner ad nothing is stored or registered, and connectAdToView is never
        // reached.
        if (this.getPartnerAd() == null) {
            return;
        }

        this.viewBinder = viewBinder;

        // adContainerView must be a ViewGroup or this cast throws ClassCastException.
        adRootView = (ViewGroup) adContainerView;
        AdLog.e("ToBidDrawNativeData", hashCode() + " bindAdData" + adRootView);

        // The views and binder are stored before connectAdToView because the renderAdView callback
        // reads dislikeView, clickViews, creativeViews and viewBinder from these fields.
        findViewById(activity, adRootView, viewBinder);
        this.clickViews = clickViews;
        this.creativeViews = creativeViews;
        // adContainer is passed as the view that the dislike callback removes from its parent.
        registerListeners(activity, this.getPartnerAd(), adContainer, getmAdConfigData(), getFromID(), this, myAdInteractionListener, adListener);

        // Passing this as the WMNativeAdRender lets the SDK obtain the root through createView and
        // bind it through renderAdView.
        this.getPartnerAd().connectAdToView(activity, adContainer, this);
    }


    /**
     * Parameters are captured by the anonymous listeners. The interaction and dislike listeners
     * are always set, while the media and download listeners depend on the ad's pattern and
     * interaction types.
     */
    private void registerListeners(Activity activity, WMNativeAdData ad, View view, AdConfigData adConfigData, String fromID,
                                   ToBidDrawNativeData selfRenderingAd, AdInteractionListener adListener, JJAdManager.FeedAdEventListener drawAdListener) {
        ad.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADExposed(AdInfo adInfo) {
                AdLog.e("ToBidDrawNativeData", " feed show");
                if(AdLog.isDebug()) {
                    Toast.makeText(activity, "ToBid.....native.......onAdShow", Toast.LENGTH_LONG).show();
                }
                // The exposure is reported before the pos id is recorded and before either
                // listener is notified.
                AdReporter.reportExposure(activity.getApplicationContext(), adConfigData, fromID, "selfRenderingAd", selfRenderingAd);
                // Records the partner pos id in the loader's shared exposedPosIds collection.
                BaseAdLoader.exposedPosIds.add(adConfigData.partnerPosId);
                if (adListener != null) {
                    adListener.onAdExposure();
                }
                // 这里面都是绑定view的事件
                if (drawAdListener != null) {
                    drawAdListener.onADExposure();
                }
                // This is set only after both listeners have been notified, so any onVideoStart
                // that arrives after this point plays on.
                exposed=true;
                if(getVideoView()!=null) {
                    // Resumes only a video that onVideoStart paused earlier, and only when a video
                    // view exists.
                    if (videoPausedBeforeExposure) {
                        ad.resumeVideo();
                    }
                }

                if(adInfo!=null) {

                    // The price is updated only under cache priority rule 2 and only when the SDK
                    // supplies an AdInfo.
                    if(adConfigData.getCachePriorityRule()==2) {

                        AdLog.e("ToBidDrawNativeData", " feed show..." + "adinfo" + adInfo.getPlacementId() + "..ecpm...." + adInfo.geteCPM());


                        try {
                            // Parses the eCPM string. For example, "12.5" gives 12.5, which is
                            // positive, so ToBidAdManager and AdCacheManager (keyed by adId and
                            // partnerPosId) get the new price. "0" is skipped, and a string that
                            // fails to parse throws into the catch, leaving both prices unchanged.
                            double ecpm = Double.valueOf(adInfo.geteCPM());
                            if (ecpm > 0) {
                                ToBidAdManager.getInstance().setPrice(adConfigData.partnerPosId, ecpm);

                                AdCacheManager.getInstance().updatePrice(adConfigData.adId ,adConfigData.partnerPosId,ecpm);
                            }
                        } catch (Exception e) {

                        }
                    }
                }

            }

            @Override
            public void onADError(AdInfo adInfo, WindMillError windMillError) {
                AdLog.e("ToBidDrawNativeData", "----------onADError----------:" + windMillError.toString());
            }

            @Override
            public void onADRenderSuccess(AdInfo adInfo, View view, float v, float v1) {
                AdLog.e("ToBidDrawNativeData", "----------onADRenderSuccess----------:" + v + ":" + v1);
            }

            @Override
            public void onADClicked(AdInfo adInfo) {
                AdLog.e("ToBidDrawNativeData", " feed click");
                if(AdLog.isDebug()) {
                    Toast.makeText(activity, "ToBid.....native.......onAdClicked", Toast.LENGTH_LONG).show();
                }
                // Reports the click once per SDK click, then forwards it to both listeners when
                // present.
                AdReporter.reportClick(activity.getApplicationContext(), adConfigData, fromID, selfRenderingAd);

                if (adListener != null) {
                    adListener.onAdClick();
                }
                if (drawAdListener != null) {
                    drawAdListener.onAdClick();
                }
            }

        });

        //设置视频监听，用来记录播放状态,如果没有视频可不进行设置
        if (ad.getAdPatternType() == 4) {
            ad.setMediaListener(new WMNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {
                    AdLog.e("ToBidDrawNativeData", "----------onVideoLoad----------");
                }

                @Override
                public void onVideoStart() {
                    AdLog.e("ToBidDrawNativeData", "----------onVideoStart----------");
                    // A video that starts before exposure is paused and flagged, so playback waits
                    // until onADExposed resumes it.
                    if(!exposed) {
                        videoPausedBeforeExposure=true;
                        ToBidDrawNativeData.this.getPartnerAd().pauseVideo();
                    }
                }

                @Override
                public void onVideoPause() {
                    AdLog.e("ToBidDrawNativeData", "----------onVideoPause----------");
                }

                @Override
                public void onVideoResume() {
                    AdLog.e("ToBidDrawNativeData", "----------onVideoResume----------");
                }

                @Override
                public void onVideoCompleted() {
                    AdLog.e("ToBidDrawNativeData", "----------onVideoCompleted----------");
                }

                @Override
                public void onVideoError(WindMillError windMillError) {
                    AdLog.e("ToBidDrawNativeData", "----------onVideoError----------:" + windMillError.toString());
                }
            });
        }

        //设置下载监听，用于监听下载状态,如果没有下载类广告可不进行设置
        if (ad.getInteractionType() == 1) {
            ad.setDownloadListener(new WMNativeAdData.AppDownloadListener() {
                @Override
                public void onIdle() {
                    AdLog.e("ToBidDrawNativeData", "----------onIdle----------");
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    // Each download callback first updates downloadStatus and downloadProgress,
                    // then forwards to the inherited mAppDownloadListener, then calls
                    // onADStatusChanged. Listeners re-reading getDownloadStatus therefore see the
                    // new state.
                    downloadStatus = DOWNLOAD_RUNNING;
                    // The percentage is computed from both byte counts.
                    downloadProgress = NativeAdStyleUtils.calcPercent(totalBytes, currBytes);
                    AdLog.logFormat("ToBidDrawNativeData"
                            , "onDownloadActive totalBytes[%d], currBytes[%d], 下载进度:%d, fileName:%s, appName:%s"
                            , totalBytes, currBytes, downloadProgress, fileName, appName);
                    if (mAppDownloadListener != null) {
                        mAppDownloadListener.onDownloadUpdate(totalBytes, currBytes, fileName, appName);
                    }
                    if (adListener != null) {
                        adListener.onADStatusChanged();
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    downloadStatus = DOWNLOAD_PAUSED;
                    downloadProgress = NativeAdStyleUtils.calcPercent(totalBytes, currBytes);
                    AdLog.logFormat("ToBidDrawNativeData"
                            , "onDownloadPaused totalBytes[%d], currBytes[%d], 下载进度:%d, fileName:%s, appName:%s"
                            , totalBytes, currBytes, downloadProgress, fileName, appName);
                    if (mAppDownloadListener != null) {
                        mAppDownloadListener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
                    }
                    if (adListener != null) {
                        adListener.onADStatusChanged();
                    }
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    AdLog.logFormat("ToBidDrawNativeData"
                            , "onDownloadFailed totalBytes[%d], currBytes[%d], fileName:%s, appName:%s"
                            , totalBytes, currBytes, fileName, appName);
                    downloadStatus = DOWNLOAD_FAILED;
                    // A failure resets progress to 0. Finished and installed instead pin it at
                    // 100.
                    downloadProgress = 0;
                    if (mAppDownloadListener != null) {
                        mAppDownloadListener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
                    }
                    if (adListener != null) {
                        adListener.onADStatusChanged();
                    }
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    AdLog.logFormat("ToBidDrawNativeData"
                            , "onDownloadFinished totalBytes[%d], fileName:%s, appName:%s"
                            , totalBytes, fileName, appName);
                    downloadStatus = DOWNLOAD_FINISHED;
                    downloadProgress = 100;
                    if (mAppDownloadListener != null) {
                        mAppDownloadListener.onDownloadFinished(totalBytes, fileName, appName);
                    }
                    if (adListener != null) {
                        adListener.onADStatusChanged();
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    AdLog.logFormat("ToBidDrawNativeData"
                            , "onInstalled fileName:%s, appName:%s"
                            , fileName, appName);
                    downloadStatus = DOWNLOAD_INSTALLED;
                    downloadProgress = 100;
                    if (mAppDownloadListener != null) {
                        mAppDownloadListener.onInstalled(fileName, appName);
                    }
                    if (adListener != null) {
                        adListener.onADStatusChanged();
                    }
                }
            });
        }

        // Choosing a dislike reason detaches adContainer, destroys the ad and reports onAdClosed.
        // Cancelling or showing the dialog only logs.
        ad.setDislikeInteractionCallback(activity, new WMNativeAdData.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s, boolean b) {
                AdLog.e("ToBidDrawNativeData", "----------onSelected----------:" + i + ":" + s + ":" + b);
                // Here view is the adContainer passed from bindAdData.
                detachFromParent(view);
                onDestory();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onCancel() {
                AdLog.e("ToBidDrawNativeData", "----------onCancel----------");
            }

            @Override
            public void onShow() {
                AdLog.e("ToBidDrawNativeData", "----------onShow----------");
            }
        });

    }

    @Override
    public View createView(Context context, int type) {
        AdLog.e("ToBidDrawNativeData", hashCode() + " createView" + adRootView);
        return adRootView;
    }

    @Override
    public void renderAdView(View adRootView, WMNativeAdData ad) {

        AdLog.e("ToBidDrawNativeData", hashCode() + " renderAdView" + adRootView);

        AdLog.e("ToBidDrawNativeData", hashCode() + " renderAdView" + ad.getNetworkId());
        // For network id 22 the host's ids are mapped onto a WMViewBinder. The icon slot gets
        // logoLayoutId, and the media view id is 0 when there is no video view.
        if (ad.getNetworkId() == 22) {
            WMViewBinder binder = new WMViewBinder.Builder(adRootView.getId())
                    .titleId(viewBinder.titleId)
                    .descriptionTextId(viewBinder.decriptionTextId)
                    .callToActionId(viewBinder.callToActionId)
                    .iconImageId(viewBinder.logoLayoutId)
                    .mediaViewIdId(getVideoView() == null ? 0 : getVideoView().getId())
                    .build();
            ad.registerViewBidder(binder);
        }

        // Uses the context field from initAdData rather than the view's own context.
        ad.bindViewForInteraction(context, adRootView, clickViews, creativeViews, dislikeView);

        //绑定视频播放容器
        if (ad.getAdPatternType() == 4) {
            // For pattern type 4, initAdData set a FrameLayout as the video view, so the ViewGroup
            // cast holds in that path.
            ad.bindMediaView(context, (ViewGroup) getVideoView());
        }


    }

    @Override
    public void destoryAddWhenScreenFailed() {
        // Clears the same references as onDestory but does not destroy the partner ad.
        super.destoryAddWhenScreenFailed();
        viewBinder = null;
        externalListener = null;
        context = null;
    }

    @Override
    public LinearLayout getRefinedActButton(Context ctx) {
        return super.getRefinedActButton(ctx);
    }


    @Override
    public void setOnClick(View adContainerView) {
        super.setOnClick(adContainerView);
        // setOnClickListener replaces any click listener the super call put on this view. Clicks
        // are reported only when config data and from id are both set.
        adContainerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdLog.e("ToBidDrawNativeData", "bmob ad click ->");
                if (mAdConfigData != null && getFromID() != null) {
                    AdReporter.reportClick(adContainerView.getContext(), mAdConfigData, getFromID(), ToBidDrawNativeData.this);
                }

            }
        });
    }


    @Override
    public void setAdLogoClick(View mAdChoiceView) {
        super.setAdLogoClick(mAdChoiceView);
    }

    /**
     * Does nothing for a null view or for a parent that is not a ViewGroup.
     */
    public static void detachFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    @Override
    public AdConfigData getmAdConfigData() {
        return super.getmAdConfigData();
    }

    @Override
    public void setmAdConfigData(AdConfigData mAdConfigData) {
        super.setmAdConfigData(mAdConfigData);
    }

    @Override
    public int getDownloadStatus() {
        return downloadStatus;
    }

    @Override
    public int getDownloadProgress() {
        return downloadProgress;
    }

    @Override
    public void onDestory() {
        super.onDestory();
        AdLog.e("ToBidDrawNativeData","onDestory....");
        if (this.getPartnerAd() != null) {
            this.getPartnerAd().destroy();
        }
        viewBinder = null;
        externalListener = null;
        context = null;
    }

    @Override
    public boolean isNeedDownloadApp() {
        return this.getPartnerAd() != null && this.getPartnerAd().getInteractionType() == 1;
    }

    @Override
    public void pauseAppDownload() {
    }

    @Override
    public void resumeAppDownload() {
    }






    @Override
    public void closeAd() {
        // Runs the base close and destroy steps and destroys the partner ad, but leaves
        // viewBinder, externalListener and context set, unlike this class's onDestory.
        super.closeAd();
        super.onDestory();
        if (this.getPartnerAd() != null) {
            this.getPartnerAd().destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdLog.e("ToBidDrawNativeData","onResume....");
    }

    @Override
    public void onPause() {
        super.onPause();
        AdLog.e("ToBidDrawNativeData","onPause....");
    }


    /**
     * Maps interaction types 0 and 2 to action type 1 and type 1 to action type 2. Any other value
     * leaves the action type unchanged.
     */
    private void resolveActionType(WMNativeAdData partnerAd) {

        int interactionType = partnerAd.getInteractionType();
        switch (interactionType) {

            case 0:
                setActionType(1);
                break;
            case 1:
                setActionType(2);
                break;
            case 2:
                setActionType(1);
                break;
        }
    }

    /**
     * A null or empty list changes nothing. Otherwise all URLs are kept in order and the first
     * becomes the main image, replacing any video cover set earlier. For example, a first image of
     * 640x360 sets width 640 and height 360, while non-positive sizes are skipped.
     */
    public void processImageList(List<WMImage> imageList) {
        if (imageList != null && imageList.size() != 0) {
            List<String> allUrl = new ArrayList<>();
            for (WMImage wmImage : imageList) {
                AdLog.e("ToBidDrawNativeData", "setMultiPic..." + wmImage.getImageUrl());
                allUrl.add(wmImage.getImageUrl());
            }
            setMultiPicUrls(allUrl);
            setAdImageUrl(allUrl.get(0));
            if (imageList.get(0).getWidth() > 0)
                setMainImageWidth(imageList.get(0).getWidth());
            if (imageList.get(0).getHeight() > 0)
                setMainImageHeight(imageList.get(0).getHeight());
        }

    }

    public boolean initAdData(Context context, WMNativeAdData data, AdConfigData adConfigData, String fromID, JJAdManager.FeedAdEventListener adListener) {
        // Context and listener are stored first because renderAdView and bindAdData read them
        // later.
        this.context = context;
        this.externalListener = adListener;
        // A new container is made on each call, and bindAdData, the dislike callback and the base
        // class all use this same instance.
        adContainer = new WMNativeAdContainer(context);


        setNetType("Tobid");
        // Removes the new container from any parent before it is registered with
        // setThirdParteAdContainer.
        ViewUtils3.removeFromParent(adContainer);
        setThirdParteAdContainer(adContainer);
        setNeedThirdAdContainer(true);

        setmAdConfigData(adConfigData);
        this.setPartnerAd(data);
        setFromID(fromID);
        AdLog.e("ToBidDrawNativeData","..initAdData..." + data.getTitle());

        this.setTitle(data.getTitle());
        this.setDesc(data.getDesc());
        this.setIconUrl(data.getIconUrl());
        AdLog.e("ToBidDrawNativeData","..initAdData..." + data.getIconUrl());

        this.setSourcelogoUrl(data.getIconUrl());
        this.setButtonText(data.getCTAText());
        this.setAdLog(data.getAdLogo());
        this.setAdLogoView(data.getAdChoice());
        // Hands the inherited logo layout params to the SDK ad.
        data.setAdLogoParams(mAdLogoLayoutParams);

        // Video sizes are copied only when positive, so a 0 from the SDK keeps the existing
        // values.
        if (data.getVideoHeight() > 0) {
            AdLog.e("ToBidDrawNativeData","..initAdData..VideoHeight()." + data.getVideoHeight());
            this.setVideoHeight(data.getVideoHeight());
        }
        if (data.getVideoWidth() > 0) {
            this.setVideoWidth(data.getVideoWidth());
        }

        // The video cover is used as the main image only when its URL is non-empty.
        // processImageList below overrides it when the ad has images.
        if (data.getVideoCoverImage() != null && !TextUtils.isEmpty(data.getVideoCoverImage().getImageUrl())) {
            this.setAdImageUrl(data.getVideoCoverImage().getImageUrl());
            if (data.getVideoCoverImage().getWidth() > 0) {
                AdLog.e("ToBidDrawNativeData","..initAdData..ImageWidth." + data.getVideoCoverImage().getWidth());
                setMainImageWidth(data.getVideoCoverImage().getWidth());
            }
            if (data.getVideoCoverImage().getHeight() > 0) {
                this.setMainImageHeight(data.getVideoCoverImage().getHeight());
            }
        }


        processImageList(data.getImageList());

        // applyAdStyle reads getmAdConfigData, so it must run after setmAdConfigData above.
        applyAdStyle(context, data);

        if (data.getAdPatternType() == 4) {
            // The generated id lets renderAdView pass this container's id as the media view id in
            // the WMViewBinder.
            FrameLayout videoContainer = new FrameLayout(context);
            videoContainer.setId(View.generateViewId());
            this.setVideoView(videoContainer);
        }


        resolveActionType(data);

        // cp_ad_function is 0 only when app info exists and its permission URL is non-empty.
        // Missing app info or an empty permission URL gives 1.
        if (data.getAppInfo() != null) {
            WMNativeAdData.AppInfo appInfo = data.getAppInfo();
            JJComplianceInfo appComplianceInfo = new JJComplianceInfo();
            appComplianceInfo.setAppName(appInfo.getAppName());
            appComplianceInfo.setDeveloperName(appInfo.getDeveloperName());
            appComplianceInfo.setPrivacyUr(appInfo.getPrivacyUrl());
            appComplianceInfo.setAppVersion(appInfo.getAppVersion());
            appComplianceInfo.setFunctionDescUrl(appInfo.getFunctionDescUrl());
            appComplianceInfo.setPermissionUrl(appInfo.getPermissionInfoUrl());
            this.setComplianceInfo(appComplianceInfo);
            this.setBrandName(appInfo.getAppName());
            if(TextUtils.isEmpty(appInfo.getPermissionInfoUrl())){
                setCp_ad_function(1);
            }else{
                setCp_ad_function(0);
            }
        }else{
            setCp_ad_function(1);
        }



        AdLog.e("ToBidDrawNativeData","initAdData....videoView is " + (getVideoView() == null? "null" : getVideoView()));
        // Category 1 is chosen when a video view exists, 0 when there is an image URL or a
        // non-null multi-picture list, and 2 otherwise.
        if (getVideoView() != null) {
            setCp_ad_category(1);
        } else if (!TextUtils.isEmpty(getAdImageUrl()) || getMultiPicUrls() != null) {
            setCp_ad_category(0);
        } else {
            setCp_ad_category(2);
        }

        // Returns true when a style type other than -1 is set. Pattern types outside 0–4 set no
        // style here, so the result then rests on whatever getAdStyleType already reports.
        return getAdStyleType() != -1;
    }

    /**
     * Each pattern type maps to a list of candidate style ids and a default, which
     * pickNativeAdStyle chooses from using the configured styles and anim percent. For example,
     * type 1 offers "3" and "2" with default "3", and types 0 and 4 both offer only "5".
     */
    private void applyAdStyle(Context context, WMNativeAdData data) {
        final int styleType = data.getAdPatternType();
        final List<NativeAdStyleBean> nativeAdStyles = getmAdConfigData().getAdStyle();
        AdLog.e("ToBidDrawNativeData","getStyleType= " + styleType);
        switch (styleType) {
            case 0:
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(nativeAdStyles, CommonUtils2.listOf(new String[]{"5"}), "5", getmAdConfigData().getAnimPercent()));
                break;
            case 1:
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(nativeAdStyles, CommonUtils2.listOf(new String[]{"3", "2"}), "3", getmAdConfigData().getAnimPercent()));
                break;
            case 2:
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(nativeAdStyles, CommonUtils2.listOf(new String[]{"1", "6"}), "1", getmAdConfigData().getAnimPercent()));
                break;
            case 3:
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(nativeAdStyles, CommonUtils2.listOf(new String[]{"4", "3", "2"}), "4", getmAdConfigData().getAnimPercent()));
                break;
            case 4:
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(nativeAdStyles, CommonUtils2.listOf(new String[]{"5"}), "5", getmAdConfigData().getAnimPercent()));
                break;
        }
        AdLog.e("ToBidDrawNativeData","myType= " + getAdStyleType());
    }


}
