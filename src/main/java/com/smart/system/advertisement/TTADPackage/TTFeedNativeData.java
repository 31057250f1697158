/*
 * Adapts one partner feed ad (TTFeedAd) into the app's common AdBaseData model and binds it to a
 * host layout. fillAdData runs first: it copies text, images, compliance details and any video
 * view into the base fields, then picks a render style and an action type, and reports whether a
 * style was found. Later, registerViewForInteraction finds the binder's views, hands the clickable
 * ones to the partner ad, and attaches dislike, video and download callbacks. The download
 * callbacks write downloadStatus and downloadProgress, which the getters read back, and clicks and
 * exposures are reported through AdReporter.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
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

public class TTFeedNativeData extends AdBaseData<TTFeedAd> {

    private static final String TAG = "TTNativeData";

    /**
     * These view fields are filled by findViewById and stay null when the binder id is 0 or the
     * view is not found; bindAdData builds the partner click list only from the non-null ones.
     */
    private ViewGroup mediaView;
    private ImageView groupImageView1;
    private ImageView groupImageView2;
    private ImageView groupImageView3;
    private ImageView mainImageView;
    private View dislikeView;
    private ViewGroup containerView;

    /**
     * Status codes written by the download listener: 1 before any callback, 4 active, 7 paused, 6
     * failed, 5 finished, 2 installed.
     */
    private int downloadStatus = 1;
    /**
     * Set by calcPercent in the active and paused callbacks, reset to 0 after a failure and set to
     * 100 after finish or install; it stays 0 until a callback arrives.
     */
    private int downloadProgress;

    /**
     * Runs the base close and the base destroy step (not this class's onDestory override), then
     * destroys the partner ad if one is attached.
     */
    @Override
    public void closeAd() {
        super.closeAd();
        super.onDestory();
        if (getPartnerAd() != null) {
            getPartnerAd().destroy();
        }
    }

    /**
     * Ids equal to 0 are skipped, so the matching field keeps whatever value it had before; a
     * non-zero id whose view has the wrong type throws ClassCastException at the cast.
     */
    @Override
    public void findViewById(Activity host, ViewGroup rootLayout, JJAdNativeBaseViewBinder viewBinder) {
        super.findViewById(host, rootLayout, viewBinder);

        if (viewBinder.layoutId != 0) {
            // The container is looked up in the host activity, while every other view is looked up
            // inside rootLayout.
            containerView = (ViewGroup) host.findViewById(viewBinder.layoutId);
        }

        if (viewBinder.dislikeId != 0) {
            dislikeView = rootLayout.findViewById(viewBinder.dislikeId);
        }

        if (viewBinder.mediaViewId != 0) {
            mediaView = (ViewGroup) rootLayout.findViewById(viewBinder.mediaViewId);
        }
        if (viewBinder.mainImageId != 0) {
            mainImageView = (ImageView) rootLayout.findViewById(viewBinder.mainImageId);
        }
        if (viewBinder.groupImage1Id != 0) {
            groupImageView1 = (ImageView) rootLayout.findViewById(viewBinder.groupImage1Id);
        }
        if (viewBinder.groupImage2Id != 0) {
            groupImageView2 = (ImageView) rootLayout.findViewById(viewBinder.groupImage2Id);
        }
        if (viewBinder.groupImage3Id != 0) {
            groupImageView3 = (ImageView) rootLayout.findViewById(viewBinder.groupImage3Id);
        }
    }

    @Override
    public int getDownloadProgress() {
        return downloadProgress;
    }

    @Override
    public int getDownloadStatus() {
        return downloadStatus;
    }

    @Override
    public LinearLayout getRefinedActButton(Context ctx) {
        return super.getRefinedActButton(ctx);
    }

    @Override
    public AdConfigData getmAdConfigData() {
        return super.getmAdConfigData();
    }

    /**
     * Returns true only when a partner ad is attached and reports interaction type 4; with no
     * partner ad it returns false.
     */
    @Override
    public boolean isNeedDownloadApp() {
        TTFeedAd ad = getPartnerAd();
        if (ad != null && ad.getInteractionType() == 4) {
            return true;
        }
        return false;
    }

    /**
     * Called from the dislike callback as well as by owners, so selecting a dislike reason also
     * destroys the partner ad.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        if (getPartnerAd() != null) {
            getPartnerAd().destroy();
        }
    }

    @Override
    public void pauseAppDownload() {
    }

    /**
     * The base registration runs first, then bindAdData looks up the views and wires the partner
     * callbacks for the same root.
     */
    @Override
    public void registerViewForInteraction(Activity activity, View root, List<View> creativeViewList
            , List<View> disLikeViewList, AdBaseData.AdInteractionListener listener, JJAdNativeBaseViewBinder viewBinder) {

        super.registerViewForInteraction(activity, root, creativeViewList, disLikeViewList, listener, viewBinder);
        bindAdData(activity, root, creativeViewList, disLikeViewList, listener, viewBinder);
    }

    @Override
    public void resumeAppDownload() {
    }

    @Override
    public void setAdLogoClick(View root) {
        super.setAdLogoClick(root);
    }

    /**
     * A View keeps a single click listener, so this replaces any listener that the base call set
     * on clickObj; the click is reported only when both the config and the from id are present.
     */
    @Override
    public void setOnClick(View clickObj) {
        super.setOnClick(clickObj);
        clickObj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLog.e(TAG, "bmob ad click ->");
                if (mAdConfigData != null && getFromID() != null) {
                    AdReporter.reportClick(clickObj.getContext(),
                            mAdConfigData , getFromID(), TTFeedNativeData.this);
                }
            }
        });
    }

    @Override
    public void setmAdConfigData(AdConfigData mAdConfigData) {
        super.setmAdConfigData(mAdConfigData);
    }

    /**
     * Call before registerViewForInteraction, because binding reads the partner ad, config and
     * from id stored here; it returns false when no render style could be resolved.
     */
    public boolean fillAdData(Context context, TTFeedAd ttAd, AdConfigData adConfigData,String fromId,  JJAdManager.AdViewEventListener adListener) {
        // The config must be stored before resolveAdStyle reads its style list, and the partner ad
        // must be stored before getAdView is read further down.
        setmAdConfigData(adConfigData);
        setPartnerAd(ttAd);
        setNetType("TT");
        setFromID(fromId);

        setTitle(ttAd.getTitle());
        setDesc(ttAd.getDescription());
        // An ad with no icon leaves the icon URL unset.
        if (ttAd.getIcon() != null) {
            setIconUrl(ttAd.getIcon().getImageUrl());
        }
        setSource(ttAd.getSource());
        setAdLog(ttAd.getAdLogo());

        // Multi-picture URLs are always set to a list, which is empty when the ad has no images.
        List<String> urls = new ArrayList<String>();
        if (!CommonUtils2.isEmpty(ttAd.getImageList())) {
            for (TTImage it : ttAd.getImageList()) {
                urls.add(it.getImageUrl());
            }
        }
        setMultiPicUrls(urls);

        // The first image becomes the main image, for example the first of three image URLs.
        if(urls.size() > 0) {
            setAdImageUrl(urls.get(0));
        }

        // A non-empty video cover URL overrides the first image, so video ads show their cover as
        // the main image.
        if(ttAd.getVideoCoverImage() != null && !TextUtils.isEmpty(ttAd.getVideoCoverImage().getImageUrl())){
            setAdImageUrl(ttAd.getVideoCoverImage().getImageUrl());
        }
        resolveAdStyle(context, ttAd);
        // The raw image mode is stored as text, so a mode of 166 is stored as "166".
        setCp_ad_style(ttAd.getImageMode() + "");
        resolveActionType(ttAd);
        if (ttAd.getComplianceInfo() != null) {
            ComplianceInfo complianceInfo = ttAd.getComplianceInfo();
            JJComplianceInfo jjComplianceInfo = new JJComplianceInfo();
            jjComplianceInfo.setAppName(complianceInfo.getAppName());
            jjComplianceInfo.setDeveloperName(complianceInfo.getDeveloperName());
            jjComplianceInfo.setPrivacyUr(complianceInfo.getPrivacyUrl());
            jjComplianceInfo.setAppVersion(complianceInfo.getAppVersion());
            jjComplianceInfo.setPermissionsMap(complianceInfo.getPermissionsMap());
            jjComplianceInfo.setFunctionDescUrl(complianceInfo.getFunctionDescUrl());
            jjComplianceInfo.setPermissionUrl(complianceInfo.getPermissionUrl());

            setComplianceInfo(jjComplianceInfo);

            // A non-empty compliance app name becomes both the brand and the source, replacing the
            // source set earlier; otherwise the brand falls back to the ad's source.
            if (!TextUtils.isEmpty(complianceInfo.getAppName())) {
                setBrandName(complianceInfo.getAppName());
                setSource(complianceInfo.getAppName());
            } else {
                setBrandName(ttAd.getSource());
            }
            // cp_ad_function is 0 only when compliance info exists and has a non-empty permission
            // URL; in every other case it is 1.
            if (TextUtils.isEmpty(complianceInfo.getPermissionUrl())) {
                setCp_ad_function(1);
            } else {
                setCp_ad_function(0);
            }
        } else {
            setCp_ad_function(1);
        }

        // Only image modes 5, 15 and 166 ask the partner ad for a view, and a null view leaves the
        // video view unset.
        if (ttAd.getImageMode() == 5 || ttAd.getImageMode()  == 15
                || ttAd.getImageMode()   == 166) {
            View videoView = getPartnerAd().getAdView();
            if (videoView != null) {
                setVideoView(videoView);
            }
        }
        // The category is 1 when a video view was stored, 2 when there is neither an image URL nor
        // a multi-picture list, and 0 otherwise.
        if (getVideoView() != null) {
            setCp_ad_category(1);
        } else if (TextUtils.isEmpty(getAdImageUrl()) && getMultiPicUrls() == null) {
            setCp_ad_category(2);
        } else {
            setCp_ad_category(0);
        }
        // -1 is the style type treated as "no style"; resolveAdStyle must have stored a result for
        // this to be true.
        return getAdStyleType() != -1;
    }

    /**
     * 绑定广告数据
     */
    private void bindAdData(final Activity activity, View root, final List<View> creativeViewList
            , List<View> disLikeViewList, final AdBaseData.AdInteractionListener adListener, JJAdNativeBaseViewBinder viewBinder) {
        // The root must be a ViewGroup, or the cast throws before any binding happens.
        ViewGroup adView = (ViewGroup) root;
        findViewById(activity, adView, viewBinder);

        TTFeedAd ttFeedAd = getPartnerAd();
        // With no partner ad, the views are still looked up, but no callbacks are attached.
        if (ttFeedAd == null) {
            return;
        }
        AdLog.e(TAG, "bindAdData....dislike" + ttFeedAd.getMediationManager().hasDislike());

        // Dislike is bound before interaction registration, so the dislike view is already visible
        // and has its click listener when passed below.
        bindDislike(ttFeedAd, activity, root, adListener);

        // The click list order is main image, the three group images, then the media view, and it
        // holds only views that were found.
        List<View> clickViewList = new ArrayList<View>();
        if (mainImageView != null) {
            clickViewList.add(mainImageView);
        }
        if (groupImageView1 != null) {
            clickViewList.add(groupImageView1);
        }
        if (groupImageView2 != null) {
            clickViewList.add(groupImageView2);
        }
        if (groupImageView3 != null) {
            clickViewList.add(groupImageView3);
        }
        if (mediaView != null) {
            clickViewList.add(mediaView);
        }

        // The image and media views go in as click views and creativeViewList goes in as creative
        // views; both paths end in the listener built below.
        ttFeedAd.registerViewForInteraction(adView, clickViewList, creativeViewList, disLikeViewList, dislikeView
                , createFeedInteractionListener(activity, getmAdConfigData(), getFromID(), this, adListener));

        /*
         *设置Video的播放情况回调
         */
        ttFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ad) {
                //视频素材加载完成
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                //视频素材加载失败
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ad) {
                //视频流开始播放
                AdLog.e(TAG, "onVideoAdStartPlay");
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ad) {
                //视频流暂停播放
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ad) {
                //视频流继续播放
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                //视频进度更新
            }

            @Override
            public void onVideoAdComplete(TTFeedAd ad) {
                //视频流播放完成
                AdLog.e(TAG, "onVideoAdComplete");
            }
        });

        /**
         * 设置下载的监听
         */
        ttFeedAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Each download callback sets the status and progress before notifying listeners,
                // so listeners that read getDownloadStatus or getDownloadProgress see the new
                // values.
                downloadStatus = 4;
                downloadProgress = NativeAdStyleUtils.calcPercent(totalBytes, currBytes);
                // The log format takes five values in the order totalBytes, currBytes, progress,
                // fileName, appName.
                AdLog.logFormat(TAG, "onDownloadActive totalBytes[%d], currBytes[%d], 下载进度:%d, fileName:%s, appName:%s"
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
                // A pause keeps the progress reached so far, recalculated from the byte counts.
                downloadStatus = 7;
                downloadProgress = NativeAdStyleUtils.calcPercent(totalBytes, currBytes);
                AdLog.logFormat(TAG, "onDownloadPaused totalBytes[%d], currBytes[%d], 下载进度:%d, fileName:%s, appName:%s"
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
                AdLog.logFormat(TAG, "onDownloadFailed totalBytes[%d], currBytes[%d], fileName:%s, appName:%s"
                        , totalBytes, currBytes, fileName, appName);
                // A failure clears the progress to 0, so a retry starts from zero as far as the UI
                // can tell.
                downloadStatus = 6;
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
                AdLog.logFormat(TAG, "onDownloadFinished totalBytes[%d], fileName:%s, appName:%s", totalBytes, fileName, appName);
                // A finish forces progress to 100 whatever totalBytes reports.
                downloadStatus = 5;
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
                AdLog.logFormat(TAG, "onInstalled fileName:%s, appName:%s", fileName, appName);
                // Installing also keeps progress at 100, and the status moves to 2, so the getters
                // show the install state.
                downloadStatus = 2;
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

    /**
     * 绑定dislike
     */
    private void bindDislike(final TTFeedAd ad, final Activity activity, View adView, final AdInteractionListener adListener) {
        // Nothing is bound when the binder had no dislike id or the view was not found.
        if (dislikeView != null) {
            dislikeView.setVisibility(View.VISIBLE);
            // The dialog is fetched once for this activity and captured by the click listener
            // below; a null dialog leaves the view visible, but a click does nothing.
            final TTAdDislike dislikeDialog = ad.getDislikeDialog(activity);
            if (dislikeDialog != null) {
                ad.getDislikeDialog(activity).setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        // Selecting any reason detaches the whole ad root from its parent,
                        // destroys the partner ad, and then tells the owner the ad was closed.
                        removeFromParent(adView);
                        onDestory();
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onShow() {
                    }
                });
            }
            // Clicks on the dislike view only open the partner dialog; closing happens in
            // onSelected above.
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dislikeDialog != null) {
                        dislikeDialog.showDislikeDialog();
                    }
                }
            });
        }
    }

    /**
     * Static so that the listener holds only the values passed in; the config, position id and
     * data object are captured at bind time and reused for every click and show.
     */
    private static TTNativeAd.AdInteractionListener createFeedInteractionListener(final Activity activity, final AdConfigData adConfigData
            , final String posID, final TTFeedNativeData ttFeedNativeData, final AdBaseData.AdInteractionListener adListener) {

        return new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                AdLog.e(TAG, "recyclerview feed click");
                // The toast appears only in debug logging mode.
                if (AdLog.isDebug()) Toast.makeText(activity, "TT.....native......onAdClicked", Toast.LENGTH_LONG).show();
                // Normal and creative clicks are reported the same way and both call onAdClick, so
                // the owner cannot tell them apart.
                AdReporter.reportClick(activity.getApplicationContext(), adConfigData, posID, ttFeedNativeData);

                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                AdLog.e(TAG, "recyclerview feed creative click");
                if (AdLog.isDebug()) Toast.makeText(activity, "TT.....native......onAdClicked", Toast.LENGTH_LONG).show();
                AdReporter.reportClick(activity.getApplicationContext(), adConfigData, posID, ttFeedNativeData);

                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                AdLog.e(TAG, "recyclerview feed show");
                if (AdLog.isDebug()) Toast.makeText(activity, "TT.....native......onAdShow", Toast.LENGTH_LONG).show();
                // The exposure is reported with the "selfRenderingAd" tag, and the partner
                // position id is added to the shared exposedPosIds set.
                AdReporter.reportExposure(activity.getApplicationContext(), adConfigData, posID
                        , "selfRenderingAd" , ttFeedNativeData);
                BaseAdLoader.exposedPosIds.add(adConfigData.partnerPosId);

                // The manager's global exposure count goes up by one on each show, and the new
                // total is pushed to the manager callback when one is registered.
                JJAdManager.getInstance().autoincreamentTotalExposureCount();
                if (JJAdManager.getInstance().getCallBack() != null) {
                    JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
                }

                // The owner's exposure callback runs last, after the reporting and counting.
                if (adListener != null) {
                    adListener.onAdExposure();
                }
            }
        };
    }


    /**
     * Maps the partner image mode to a list of candidate style codes and a base material code,
     * then lets NativeAdStyleUtils pick a style from the config's supported styles and animation
     * percent.
     */
    private void resolveAdStyle(Context ctx, TTFeedAd ttFeedAd) {
        int styleType = ttFeedAd.getImageMode();
        List<NativeAdStyleBean> supportedAdStyle = getmAdConfigData().getAdStyle();
        String baseMaterial = null; // 广告基准素材
        List<String> defaultFlexibleStyle = null; // 当前广告支持的备选样式

        AdLog.e(TAG, "getStyleType= " + styleType);

        // Known modes use fixed candidate lists whose first entry is the base material; for
        // example mode 2 gives candidates "3","2" with base "3".
        if (styleType == 15 || styleType == 16) {
            defaultFlexibleStyle = CommonUtils2.toList(new String[]{"5", "1", "6", "3", "2"});
            baseMaterial = "5"; // 基准素材按类型
            setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(supportedAdStyle, defaultFlexibleStyle, baseMaterial, getmAdConfigData().getAnimPercent()));
        } else if (styleType == 166) {
            defaultFlexibleStyle = CommonUtils2.toList(new String[]{"1", "6", "3", "2"});
            baseMaterial = "1"; // 基准素材按类型
            setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(supportedAdStyle, defaultFlexibleStyle, baseMaterial, getmAdConfigData().getAnimPercent()));
        } else if (styleType == 2) {
            defaultFlexibleStyle = CommonUtils2.toList(new String[]{"3", "2"});
            baseMaterial = "3"; // 基准素材按类型
            setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(supportedAdStyle, defaultFlexibleStyle, baseMaterial, getmAdConfigData().getAnimPercent()));
        } else if (styleType == 3) {
            defaultFlexibleStyle = CommonUtils2.toList(new String[]{"1", "6", "3", "2"});
            baseMaterial = "1"; // 基准素材按类型
            setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(supportedAdStyle, defaultFlexibleStyle, baseMaterial, getmAdConfigData().getAnimPercent()));
        } else if (styleType == 4) {
            defaultFlexibleStyle = CommonUtils2.toList(new String[]{"4", "3", "2"});
            baseMaterial = "4"; // 基准素材按类型
            setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(supportedAdStyle, defaultFlexibleStyle, baseMaterial, getmAdConfigData().getAnimPercent()));
        } else if (styleType == 5) {
            defaultFlexibleStyle = CommonUtils2.toList(new String[]{"1", "6", "3", "2"});
            baseMaterial = "1"; // 基准素材按类型
            setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(supportedAdStyle, defaultFlexibleStyle, baseMaterial, getmAdConfigData().getAnimPercent()));
        } else {

            // Any other mode builds the candidate list from the images and video cover themselves.
            TTImage videoImage = ttFeedAd.getVideoCoverImage(); // 视频对象
            List<TTImage> adInfoImgUrlList = ttFeedAd.getImageList(); // 图片地址集

            List<String> availableStyle = new ArrayList<String>();

            // The width limit is half the smaller screen dimension; on a 1080 by 1920 screen it is
            // 540.
            int limitForceStyleWidth = DeviceInfo.getMinDimension(ctx) / 2;

            int rawWidth = 0;
            int rawHeight = 0;

            TTImage targetImageInfo = null;

            targetImageInfo = CommonUtils2.getItem(adInfoImgUrlList, 0);

            // 多图
            if (CommonUtils2.size(adInfoImgUrlList) >= 3) {
                // Three or more images add "4" first, so "4" then becomes the base material.
                CommonUtils2.add(availableStyle, "4");
            }


            // The video cover's size decides the style when it has a URL; otherwise the first
            // image's size decides, and only when that image has a URL.
            if (videoImage == null || TextUtils.isEmpty(videoImage.getImageUrl())) {
                if (targetImageInfo != null && !TextUtils.isEmpty(targetImageInfo.getImageUrl())) { // 大图

                    rawWidth = targetImageInfo.getWidth();
                    rawHeight = targetImageInfo.getHeight();

                    // Wide enough and not taller than wide adds "1" and "6"; with a 540 limit, a
                    // 1280 by 720 image gives the list "1","6","2","3".
                    if (rawWidth >= limitForceStyleWidth && rawWidth >= rawHeight) {
                        CommonUtils2.add(availableStyle, "1");
                        CommonUtils2.add(availableStyle, "6");
                    }
                    // Taller than wide adds "5"; a 720 by 1280 image gives "5","2","3", because
                    // 720 is less than 1280 and so fails the wide rule above.
                    if (rawWidth > 0 && rawHeight > rawWidth) {
                        CommonUtils2.add(availableStyle, "5");
                    }
                    // "2" and "3" are added for any image with a URL, whatever its size.
                    CommonUtils2.add(availableStyle, "2");
                    CommonUtils2.add(availableStyle, "3");
                }
            } else {

                // The same size rules are applied to the video cover; a zero width skips "5" and,
                // when the limit is above zero, also skips "1" and "6".
                rawWidth = videoImage.getWidth();
                rawHeight = videoImage.getHeight();

                if (rawWidth >= limitForceStyleWidth && rawWidth >= rawHeight) {
                    CommonUtils2.add(availableStyle, "1");
                    CommonUtils2.add(availableStyle, "6");
                }

                if (rawWidth > 0 && rawHeight > rawWidth) {
                    CommonUtils2.add(availableStyle, "5");
                }

                CommonUtils2.add(availableStyle, "2");
                CommonUtils2.add(availableStyle, "3");

            }
            AdLog.logFormat(TAG, "setStyleType 有效样式 %s", availableStyle);

            // An empty list, with no images, no cover URL and no first-image URL, stores no style
            // result, and fillAdData's return then depends on the base class's default style type.
            if (!CommonUtils2.isEmpty(availableStyle)) {
                baseMaterial = CommonUtils2.getItem(availableStyle, 0); // 基准素材按类型
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(supportedAdStyle, availableStyle, baseMaterial, getmAdConfigData().getAnimPercent()));
            }
        }

        AdLog.e(TAG, "myType= " + getAdStyleType());
    }

    /**
     * 根据交互类型设置行为类型
     *
     * @param ttFeedAd 广告
     */
    private void resolveActionType(TTFeedAd ttFeedAd) {
        // Browser and landing-page types both map to opening a web page, and a dial type sets the
        // action type to 3; any other type leaves the action type unchanged.
        switch (ttFeedAd.getInteractionType()) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                setActionType(DOWNLOAD_APP);
                break;
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
                setActionType(OPENN_WEB);
                break;
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                setActionType(OPENN_WEB);
                break;
            case TTAdConstant.INTERACTION_TYPE_DIAL:
                setActionType(3);
                break;
        }
    }


    /**
     * Does nothing for a null view or for a parent that is not a ViewGroup.
     */
    public static void removeFromParent(View v) {
        if (v != null) {
            ViewParent p = v.getParent();
            if (p instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) p;
                vg.removeView(v);
            }
        }
    }

}
