/*
 * Turns one native feed ad response from the ad SDK into the app's shared ad data model and drives
 * its display. bindResponse must run first: it copies text, images, logos, compliance data and
 * play flags, picks a layout style through applyAdStyle, builds a video view for some style types,
 * and reports whether a style type other than -1 resulted. registerViewForInteraction then links
 * the SDK's exposure, click and status callbacks to reporting and to the caller's listeners. It
 * translates the SDK's download codes through getDownloadStatus and getDownloadProgress, keeping
 * isDownloading between callbacks. The lifecycle overrides pause, resume and stop the video view
 * when one exists.
 */
package bmob;

import ad.config.NativeAdStyleResult;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.advertisement.JJComplianceInfo;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.NativeAdStyleBean;
import com.smart.system.advertisement.config.NativeAdStyleUtils;
import com.smart.system.commonlib.CommonUtils2;
import ad.stat.AdReporter;
import app.config.DeviceInfo;
import log.AdLog;

import java.util.ArrayList;
import java.util.List;

/**
 * bmob信息流广告data
 */

public class BmobFeedData extends AdBaseData<NativeResponse> {

    private String logTag = "BMobFeedData";

    /**
     * Set only by initVideoView during bindResponse; it stays null for non-video ads, and every
     * later use checks for null, so pause, resume and stop do nothing then.
     */
    private XNativeView videoView;

    /**
     * Remembers whether a download-start event was already sent, so onADStatusChanged can tell a
     * first progress report (start) from later ones (update) and only sends a pause after a start.
     */
    private boolean isDownloading = false;

    /**
     * The config data must be stored first because applyAdStyle reads it through
     * getmAdConfigData(); the partner ad must be stored before initVideoView, which binds the view
     * to it.
     */
    public boolean bindResponse(Context context, NativeResponse nativeResponse, AdConfigData adConfigData, String fromId) {
        this.setmAdConfigData(adConfigData);
        this.setPartnerAd(nativeResponse);
        this.setNetType("BMOB");
        this.setFromID(fromId);


        //公共数据
        String title = "";
        // Title falls back to the description and, at the next step, the description falls back to
        // the title, so one non-empty text fills both fields.
        if (!TextUtils.isEmpty(nativeResponse.getTitle())) {
            title = nativeResponse.getTitle();
        } else {
            title = nativeResponse.getDesc();
        }
        AdLog.e(logTag, "bmob title = " + title);
        this.setTitle(title);

        AdLog.e(logTag, "bmob desc = " + nativeResponse.getDesc());
        String desc = nativeResponse.getDesc();
        if (TextUtils.isEmpty(desc)) {
            desc = nativeResponse.getTitle();
        }
        this.setDesc(desc);
        // The main image wins; otherwise the first multi-picture URL is used, and with neither the
        // ad image URL is left unset.
        if (!TextUtils.isEmpty(nativeResponse.getImageUrl())) {
            this.setAdImageUrl(nativeResponse.getImageUrl());
        } else if (!CommonUtils2.isEmptyList(nativeResponse.getMultiPicUrls())) {
            this.setAdImageUrl(CommonUtils2.getListItem(nativeResponse.getMultiPicUrls(), 0));
        }
        AdLog.logf(logTag, "imageUrl:%s", nativeResponse.getImageUrl());
        AdLog.logf(logTag, "multiPicUrls:%s", nativeResponse.getMultiPicUrls());
        AdLog.logf(logTag, "mainPicWidth:%d, MainPicHeight:%d", nativeResponse.getMainPicWidth(), nativeResponse.getMainPicHeight());
        // The multi-picture list is stored even when the main image was chosen, so the category
        // check below sees it.
        this.setMultiPicUrls(nativeResponse.getMultiPicUrls());


        //设置广告样式
        applyAdStyle(context, nativeResponse);

        this.setActionType(nativeResponse.getAdActionType());
        String logoUrl = nativeResponse.getAdLogoUrl();
        // An empty ad logo URL falls back to the SDK's own logo URL.
        if (TextUtils.isEmpty(nativeResponse.getAdLogoUrl())) {
            logoUrl = nativeResponse.getBaiduLogoUrl();
        }
        this.setAdLogoUrl(logoUrl);
        this.setDuration(nativeResponse.getDuration());
        this.setVideoUrl(nativeResponse.getVideoUrl());
        this.setSourcelogoUrl(nativeResponse.getIconUrl());
        this.setIconUrl(nativeResponse.getIconUrl());

        this.setNonWifiAutoPlay(nativeResponse.isNonWifiAutoPlay());
        this.setAudoPlay(nativeResponse.isAutoPlay());

        this.setBrandName(nativeResponse.getBrandName());

        this.setSource(nativeResponse.getBrandName());

        // Collects the app download details (name, publisher, privacy, version, function and
        // permission links) in one compliance object.
        JJComplianceInfo complianceInfo = new JJComplianceInfo();
        complianceInfo.setAppName(nativeResponse.getBrandName());
        complianceInfo.setDeveloperName(nativeResponse.getPublisher());
        complianceInfo.setPrivacyUr(nativeResponse.getAppPrivacyLink());
        complianceInfo.setAppVersion(nativeResponse.getAppVersion());
        complianceInfo.setFunctionDescUrl(nativeResponse.getAppFunctionLink());
        complianceInfo.setPermissionUrl(nativeResponse.getAppPermissionLink());
        this.setComplianceInfo(complianceInfo);


        // The numeric style type is stored as text, for example 41 becomes "41".
        this.setCp_ad_style(nativeResponse.getStyleType() + "");
        // The function flag is 1 when the permission link is empty and 0 when one exists.
        if (TextUtils.isEmpty(nativeResponse.getAppPermissionLink())) {
            this.setCp_ad_function(1);
        } else {
            this.setCp_ad_function(0);
        }

        // A video view is built only when a video URL exists and the style type is 41, 37 or 0;
        // any other style type with a video URL is treated as an image or text ad below.
        if (!TextUtils.isEmpty(nativeResponse.getVideoUrl()) && (nativeResponse.getStyleType() == 41
                || nativeResponse.getStyleType() == 37 || nativeResponse.getStyleType() == 0)) {
            initVideoView(context);
        }
        // Category 1 means a video view exists, 2 means no image URL and a null multi-picture
        // list, 0 otherwise; an empty but non-null list still counts as 0.
        if (this.getVideoView() != null) {//视频
            this.setCp_ad_category(1);
        } else if (TextUtils.isEmpty(this.getAdImageUrl()) && this.getMultiPicUrls() == null) {//文字
            this.setCp_ad_category(2);
        } else {//图片
            this.setCp_ad_category(0);
        }


        // Returns false when styling left the style type at -1, for example when the SDK style
        // type matches no case in applyAdStyle.
        return this.getAdStyleType() != -1;
    }

    /**
     * Builds a muted view with a progress bar, bound to the partner ad and without the view's own
     * download dialog, then renders it. It is stored both in the field and through setVideoView,
     * so getVideoView in bindResponse sees it.
     */
    private void initVideoView(Context context) {
        videoView = new XNativeView(context);
        videoView.setNativeItem(getPartnerAd());
        videoView.setUseDownloadFrame(false);// 是否使用XNativeView内置的下载安装dialog
        videoView.setVideoMute(true);// 是否静音
        videoView.setShowProgress(true); // 是否显示播放进度
        // Every callback is empty, so playback start, pause, resume, error and completion are not
        // passed on.
        videoView.setNativeVideoListener(new INativeVideoListener() {
            @Override
            public void onRenderingStart() {
                // SDK内部视频播放器成功加载开始播放时，触发该事件。
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onError() {
                // SDK内部视频播放器播放时，发生错误时，该事件触发。
            }

            @Override
            public void onCompletion() {
                // SDK内部视频播放器播放完成时，该事件触发。
            }
        });
        videoView.render();
        setVideoView(videoView);
    }

    /**
     * Builds a list of allowed style codes from the SDK style type and hands it, with a default
     * code and the config's animation percent, to NativeAdStyleUtils.pickNativeAdStyle against the
     * configured styles; style types with no case leave the style result unset.
     */
    private void applyAdStyle(Context context, NativeResponse nativeResponse) {
        int styleType = nativeResponse.getStyleType();
        List<NativeAdStyleBean> finalNativeAdStyles = getmAdConfigData().getAdStyle();

        AdLog.e(logTag, "getStyleType= " + styleType);
        switch (styleType) {
            // For style type 0 the allowed codes depend on the image data, and the first code
            // added becomes the default.
            case 0:
                String imageUrl = nativeResponse.getImageUrl();
                List<String> multiImageUrl = nativeResponse.getMultiPicUrls();
                int mainWidth = nativeResponse.getMainPicWidth();
                int mainHeight = nativeResponse.getMainPicHeight();
                List<String> responseStyles = new ArrayList<>();
                // Three or more multi-pictures put "4" first, so it becomes the default.
                if (CommonUtils2.getListSize(multiImageUrl) >= 3) {
                    responseStyles.add("4");
                }
                // Any image input sets hasImage, including a list of three or more pictures, so
                // the list built here is empty only when there is no image at all.
                boolean hasImage = !TextUtils.isEmpty(imageUrl) || !CommonUtils2.isEmpty(multiImageUrl);
                if (hasImage) {
                    // Half of the shorter screen side; a 1080 by 2340 screen gives 540.
                    int halfScreenWidth = DeviceInfo.getMinDimension(context) / 2;
                    AdLog.logf(logTag, "halfScreenWidth:%d", halfScreenWidth);
                    // A landscape or square main image at least half the screen wide allows "1"
                    // and "6". With 540 as half width, a 720 by 405 image and one picture gives
                    // [1, 6, 2, 3] with default "1".
                    if (mainWidth >= halfScreenWidth && mainWidth >= mainHeight) {
                        responseStyles.add("1");
                        responseStyles.add("6");
                    }
                    // A portrait image allows "5" first; 600 by 900 gives [5, 1, 6, 2, 3] with
                    // default "5". This and the check above never both apply, since one needs
                    // width at least height and the other height above width.
                    if (mainWidth > 0 && mainHeight > mainWidth) {
                        responseStyles.add("5");
                        responseStyles.add("1");
                        responseStyles.add("6");
                    }
                    // "2" and "3" are allowed for every ad that has an image.
                    responseStyles.add("2");
                    responseStyles.add("3");
                }
                AdLog.logf(logTag, "setStyleType 有效样式 %s", responseStyles);
                // With no image the list is empty and no style is picked, so the style type keeps
                // the value it had before this call.
                if (!CommonUtils2.isEmpty(responseStyles)) {
                    NativeAdStyleResult bestStyle = NativeAdStyleUtils.pickNativeAdStyle(finalNativeAdStyles, responseStyles, CommonUtils2.getListItem(responseStyles, 0), getmAdConfigData().getAnimPercent());
                    setNativeAdStyleResult(bestStyle);
                }
                break;
            case 28:
            case 29:
            case 30:
                // The remaining cases use fixed lists; the third argument is the default code.
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(finalNativeAdStyles, CommonUtils2.asList(new String[]{"1", "6", "3", "2"}), "1", getmAdConfigData().getAnimPercent()));
                break;
            case 33:
                // Types 33 and 34 allow the same codes but default to "3" and "2" respectively.
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(finalNativeAdStyles, CommonUtils2.asList(new String[]{"3", "2"}), "3", getmAdConfigData().getAnimPercent()));
                break;
            case 34:
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(finalNativeAdStyles, CommonUtils2.asList(new String[]{"3", "2"}), "2", getmAdConfigData().getAnimPercent()));
                break;
            case 35:
            case 36:
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(finalNativeAdStyles, CommonUtils2.asList(new String[]{"4", "3", "2"}), "4", getmAdConfigData().getAnimPercent()));
                break;
            case 37:
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(finalNativeAdStyles, CommonUtils2.asList(new String[]{"1", "6", "3", "2"}), "1", getmAdConfigData().getAnimPercent()));
                break;
            case 41:
            case 42:
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(finalNativeAdStyles, CommonUtils2.asList(new String[]{"5", "1", "6", "3", "2"}), "5", getmAdConfigData().getAnimPercent()));
                break;
            default:
                break;
        }
        AdLog.e(logTag, "myType= " + getAdStyleType());
    }

    /**
     * True only when the action type is 2 and the app version, publisher, privacy link and
     * permission link are all non-empty; a null response gives false.
     */
    @Override
    public boolean isNeedDownloadApp() {
        NativeResponse nativeResponse = getPartnerAd();

        if (nativeResponse != null
                && nativeResponse.getAdActionType() == 2
                && !TextUtils.isEmpty(nativeResponse.getAppVersion())
                && !TextUtils.isEmpty(nativeResponse.getPublisher())
                && !TextUtils.isEmpty(nativeResponse.getAppPrivacyLink())
                && !TextUtils.isEmpty(nativeResponse.getAppPermissionLink())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adds nothing to the base button.
     */
    @Override
    public LinearLayout getRefinedActButton(Context context) {
        return super.getRefinedActButton(context);
    }

    /**
     * Maps the SDK's raw value to the app's codes: -1 to 1, 0 to 100 to 4, 101 to 5, 102 to 7, 103
     * to 2, 104 to 6. Any other value, or a null response, gives 1; a raw 37 gives 4.
     */
    @Override
    public int getDownloadStatus() {
        NativeResponse nativeResponse = getPartnerAd();
        if (nativeResponse != null) {
            // 返回-1时为未开始下载，0-100为下载进度
            int downloadStatus = nativeResponse.getDownloadStatus();
            if (downloadStatus == -1) {
                return 1;
            }
            if (downloadStatus >= 0 && downloadStatus <= 100) {
                return 4;
            }
            switch (downloadStatus) {
                case 101: // 下载完成
                    return 5;
                case 102: // 暂停下载
                    return 7;
                case 103: // 已安装
                    return 2;
                case 104: // 下载失败
                    return 6;
            }
        }
        return 1;
    }

    /**
     * Only raw values 0 to 100 count as progress; finished, paused, installed, failed and
     * not-started downloads all report 0.
     */
    @Override
    public int getDownloadProgress() {
        NativeResponse nativeResponse = getPartnerAd();
        if (nativeResponse != null) {
            // 0-100为下载进度
            int downloadStatus = nativeResponse.getDownloadStatus();
            if (downloadStatus >= 0 && downloadStatus <= 100) {
                return downloadStatus;
            }
        }
        return 0;
    }

    /**
     * Both download controls quietly do nothing when no partner ad is bound.
     */
    @Override
    public void pauseAppDownload() {
        if (getPartnerAd() != null) {
            getPartnerAd().pauseAppDownload();
        }
    }

    @Override
    public void resumeAppDownload() {
        if (getPartnerAd() != null) {
            getPartnerAd().resumeAppDownload();
        }
    }

    /**
     * The base registration runs before the null check, so it happens even when no partner ad is
     * bound; SDK listeners and the close button are only wired when one is.
     */
    @Override
    public void registerViewForInteraction(Activity activity, View adView, List<View> clickViews, List<View> creativeViews, AdBaseData.AdInteractionListener interactionListener, JJAdNativeBaseViewBinder viewBinder) {
        super.registerViewForInteraction(activity, adView, clickViews, creativeViews, interactionListener, viewBinder);
        if (this.getPartnerAd() == null) {
            AdLog.e(logTag, "registerViewForInteraction ->NativeResponse is null");
            return;
        }

        this.getPartnerAd().registerViewForInteraction(adView, clickViews, creativeViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposureFailed(int i) {
            }

            // The caller's listener is told first; the download listener then gets an event chosen
            // from the translated status.
            @Override
            public void onADStatusChanged() {
                AdLog.e(logTag, "onADStatusChanged ->");
                if (interactionListener != null) {
                    interactionListener.onADStatusChanged();
                }

                NativeResponse nativeResponse = getPartnerAd();
                if (mAppDownloadListener != null && nativeResponse != null) {
                    long totalBytes = nativeResponse.getAppSize();
                    String packageName = nativeResponse.getAppPackage();
                    String appName = nativeResponse.getTitle();
                    // Progress percent times total size over 100, multiplying first so long
                    // arithmetic keeps precision; 40 percent of 50,000,000 bytes gives 20,000,000,
                    // and any status but 4 gives 0.
                    long currentBytes = (getDownloadProgress() * totalBytes) / 100;
                    int downloadStatus = getDownloadStatus();

                    // A status sequence 4, 4, 7, 4, 5 sends start, update, paused, start,
                    // finished. Statuses 1 and 7 pause only after a start, and finish and failure
                    // end the download run.
                    switch (downloadStatus) {
                        case 1:
                        case 7:
                            if (isDownloading) {
                                mAppDownloadListener.onDownloadPaused(totalBytes, currentBytes, packageName, appName);
                                isDownloading = false;
                            }
                            break;
                        case 4:
                            if (!isDownloading) {
                                //开始下载
                                mAppDownloadListener.onDownloadStart(totalBytes, currentBytes, packageName, appName);
                                isDownloading = true;
                            } else {
                                //更新下载
                                mAppDownloadListener.onDownloadUpdate(totalBytes, currentBytes, packageName, appName);
                            }
                            break;
                        case 5:
                            mAppDownloadListener.onDownloadFinished(totalBytes, packageName, appName);
                            isDownloading = false;
                            break;
                        case 6:
                            mAppDownloadListener.onDownloadFailed(totalBytes, currentBytes, packageName, appName);
                            isDownloading = false;
                            break;
                        case 2:
                            mAppDownloadListener.onInstalled(packageName, appName);
                            break;
                    }
                }
            }

            @Override
            public void onADExposed() {
                AdLog.e(logTag, "onADExposed ->");
                // Exposure is reported and the partner position id recorded in the shared set only
                // when config data exists; the listener call and the global exposure counter run
                // either way.
                if (mAdConfigData != null) {
                    AdReporter.reportExposure(adView.getContext(), mAdConfigData, getFromID(), "selfRenderingAd", BmobFeedData.this);
                    BaseAdLoader.exposedPosIds.add(mAdConfigData.partnerPosId);

                }
                // The toast appears only in debug logging mode.
                if (AdLog.isDebug()) {
                    Toast.makeText(adView.getContext(), "Bmob.....native......onAdShow", Toast.LENGTH_LONG).show();
                }

                if (interactionListener != null) {
                    interactionListener.onAdExposure();
                }
                // The global count is raised before the callback reads it, so the callback
                // receives the new total.
                JJAdManager.getInstance().autoincreamentTotalExposureCount();
                if (JJAdManager.getInstance().getCallBack() != null) {
                    JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
                }
            }

            @Override
            public void onAdClick() {
                AdLog.e(logTag, "onAdClick ->");
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
                if (AdLog.isDebug()) {
                    Toast.makeText(adView.getContext(), "Bmob.....native......onAdClick", Toast.LENGTH_LONG).show();
                }

                // Click reporting happens after the caller's listener, and only when config data
                // exists.
                if (mAdConfigData != null) {
                    AdReporter.reportClick(adView.getContext(), mAdConfigData, getFromID(), BmobFeedData.this);
                }
            }

            @Override
            public void onAdUnionClick() {
                AdLog.e(logTag, "onADUnionClick ->");
            }
        });

        // These privacy callbacks only log.
        getPartnerAd().setAdPrivacyListener(new NativeResponse.AdPrivacyListener() {
            @Override
            public void onADPermissionShow() {
                AdLog.e(logTag, "onADPermissionShow ->");
            }

            @Override
            public void onADPermissionClose() {
                AdLog.e(logTag, "onADPermissionClose ->");
            }

            @Override
            public void onADFunctionClick() {
            }

            @Override
            public void onADPrivacyClick() {
                AdLog.e(logTag, "onADPrivacyClick ->");
            }
        });

        // Pauses the video while the download window is shown and resumes it when the window
        // closes; both do nothing for ads without a video view.
        getPartnerAd().setAdPrivacyListener(new NativeResponse.AdDownloadWindowListener() {
            @Override
            public void onADPermissionShow() {
            }

            @Override
            public void onADPermissionClose() {
            }

            @Override
            public void onADFunctionClick() {

            }

            @Override
            public void onADPrivacyClick() {

            }

            @Override
            public void adDownloadWindowShow() {
                //下载窗显示，暂停视频
                if (videoView != null) {
                    videoView.pause();
                }
            }

            @Override
            public void adDownloadWindowClose() {
                //下载窗隐藏，继续视频
                if (videoView != null) {
                    videoView.resume();
                }
            }
        });

        //mDislikeView
        AdLog.v(logTag, "BmobFeedData ...click close" + viewBinder.dislikeId);
        // Lets the base class find its views in adView before the close button is looked up.
        findViewById(activity, (ViewGroup) adView, viewBinder);
        int mCloseViewId = viewBinder.dislikeId;
        // A dislike id of 0 means no close button. A click removes the ad view from its parent,
        // then stops the video through onDestory, and finally tells the listener the ad closed.
        if (mCloseViewId != 0) {
            View mDislikeView = adView.findViewById(mCloseViewId);
            AdLog.v(logTag, "BmobFeedData ...click close...mDislikeView" + mDislikeView);
            mDislikeView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AdLog.v(logTag, "BmobFeedData ...click close");
                    removeFromParent(adView);
                    onDestory();
                    if (interactionListener != null) {
                        interactionListener.onAdClosed();
                    }
                }
            });
        }
    }

    /**
     * The base pause runs before the video is paused; onResume below uses the same order.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    /**
     * Sets a listener on the root view after the base call. It reports a click only when both
     * config data and a from id exist, and unlike onAdClick it does not notify an interaction
     * listener.
     */
    @Override
    public void setOnClick(View rootView) {
        super.setOnClick(rootView);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLog.e(logTag, "bmob ad click ->");
                if (mAdConfigData != null && getFromID() != null) {
                    AdReporter.reportClick(rootView.getContext(), mAdConfigData, getFromID(), BmobFeedData.this);
                }
            }
        });
    }

    /**
     * The listener is attached only when both the logo view and a partner ad exist now, and the
     * partner ad is checked again on each click.
     */
    @Override
    public void setAdLogoClick(View adLogo) {
        super.setAdLogoClick(adLogo);

        if (adLogo != null && getPartnerAd() != null) {
            adLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdLog.e(logTag, "bmob logo1 click ->");
                    if (getPartnerAd() != null) {
                        getPartnerAd().unionLogoClick();
                    }
                }
            });
        }
    }

    /**
     * Stops the video after the base cleanup; the view field itself is kept.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        if (videoView != null) {
            videoView.stop();
        }
    }

    /**
     * Detaches the view only when its parent is a ViewGroup; a null view or another parent type is
     * left as is.
     */
    public static void removeFromParent(View v) {
        if (v != null) {
            ViewParent vv = v.getParent();
            if (vv instanceof ViewGroup) {
                ((ViewGroup) vv).removeView(v);
            }
        }
    }


    /**
     * Both config accessors only pass through to the base class.
     */
    @Override
    public AdConfigData getmAdConfigData() {
        return super.getmAdConfigData();
    }

    @Override
    public void setmAdConfigData(AdConfigData mAdConfigData) {
        super.setmAdConfigData(mAdConfigData);
    }

}
