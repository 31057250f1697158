/*
 * Wraps one draw-feed ad object from the partner SDK into the app's shared ad data model and
 * connects its views and callbacks. bindDrawFeedAd must run first: it stores the config, fromId
 * and feed listener, copies text, images, sizes and compliance details into base fields, picks a
 * style and action type, and reports whether a style was found. registerViewForInteraction later
 * lets the base class run and then bindAdData, which builds a view binder from the caller's id
 * table, wires the dislike control, and registers click, exposure and download listeners with the
 * SDK. The download callbacks update downloadStatus and downloadProgress, which the getters
 * return; closeAd and onDestory release the SDK object and drop adListener.
 */
package ads.feed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.advertisement.JJComplianceInfo;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.NativeAdStyleBean;
import com.smart.system.advertisement.config.NativeAdStyleUtils;
import com.smart.system.commonlib.CommonUtils;
import ad.stat.AdReporter;
import log.AdLog;

import java.util.ArrayList;
import java.util.List;

public class DrawNativeAdData extends AdBaseData<TTDrawFeedAd> {

    /**
     * Builds the SDK interaction listener. It is static, so it sees only its arguments, and it
     * captures the feed listener as it was when bindAdData ran. Both click callbacks report a
     * click and then notify the per-view listener before the feed listener. The show callback
     * reports exposure, records the position and notifies the feed listener first.
     */
    private static TTNativeAd.AdInteractionListener createInteractionListener(Activity activity, AdConfigData adConfigData, String fromId,
                                                                              AdBaseData.AdInteractionListener listener, JJAdManager.FeedAdEventListener drawAdListener) {
        return new TTNativeAd.AdInteractionListener() {

            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                AdLog.e("TTDrawNativeData", "recyclerview feed click");
                //统计广告点击
                AdReporter.reportAdClickSimple(activity.getApplicationContext(), adConfigData, fromId);
                AdBaseData.AdInteractionListener l = listener;
                if(l != null) {
                    l.onAdClick();
                }
                if (drawAdListener != null) {
                    drawAdListener.onAdClick();
                }
            }
            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                AdLog.e("TTDrawNativeData", "recyclerview feed creative click");
                //统计广告点击
                AdReporter.reportAdClickSimple(activity.getApplicationContext(), adConfigData, fromId);
                AdBaseData.AdInteractionListener l = listener;
                if(l != null) {
                    l.onAdClick();
                }
                if (drawAdListener != null) {
                    drawAdListener.onAdClick();
                }
            }
            @Override
            public void onAdShow(TTNativeAd ad) {
                AdLog.e("TTDrawNativeData", "native draw show");
                //统计广告展示
                AdReporter.reportAdExposureNoStyle(activity.getApplicationContext(), adConfigData,  fromId, "selfRenderingAd");
                // exposedPosIds is a static set on BaseAdLoader, so every loader sees that this
                // partner position has been shown.
                BaseAdLoader.exposedPosIds.add(adConfigData.partnerPosId);
                if (drawAdListener != null) {
                    drawAdListener.onADExposure();
                }
                AdBaseData.AdInteractionListener l = listener;
                if(l != null) {
                    l.onAdExposure();
                }
            }
        };
    }


    /**
     * Set in bindDrawFeedAd and handed to the interaction listener at bind time. closeAd,
     * onDestory and destoryAddWhenScreenFailed clear it, but the listener already registered keeps
     * the value it captured.
     */
    private JJAdManager.FeedAdEventListener adListener;
    /**
     * Starts at 1 and is only changed by the download callbacks registered in bindAdData. Those
     * set 4 while active, 7 when paused, 6 when failed, 5 when finished, and 2 when installed.
     */
    private int downloadStatus = DOWNLOAD_IDLE;
    /**
     * Percentage from calcPercent while a download is active or paused. It becomes 0 after a
     * failure and 100 after a finish or install.
     */
    private int downloadProgress = 0;

    /**
     * Resolves views through the base findViewById, then adds each non-zero id from the binder to
     * a MediationViewBinder builder. The builder exists only for a non-zero layoutId; with a zero
     * layoutId and no other ids the method returns null.
     */
    private MediationViewBinder.Builder buildViewBinder(Activity activity, ViewGroup parent,
                                                        JJAdNativeBaseViewBinder adViewImageBinder) {
        findViewById(activity, parent, adViewImageBinder);
        MediationViewBinder.Builder builder = null;
        if (adViewImageBinder.layoutId != 0) {
            builder = new MediationViewBinder.Builder(adViewImageBinder.layoutId);
        }

        if (adViewImageBinder.dislikeId != 0) {
            // Stored for setupDislike, which bindAdData calls after this method.
            dislikeView = parent.findViewById(adViewImageBinder.dislikeId);
        }
        if (adViewImageBinder.titleId != 0) {
            builder.titleId(adViewImageBinder.titleId);
        }
        if (adViewImageBinder.decriptionTextId != 0) {
            builder.descriptionTextId(adViewImageBinder.decriptionTextId);
        }
        if (adViewImageBinder.sourceId != 0) {
            builder.sourceId(adViewImageBinder.sourceId);
        }

        // When the base already holds a video view with an id, only the media view id is bound and
        // every image id is skipped. Otherwise the main image falls back to groupImage1Id when
        // mainImageId is 0.
        if ((getVideoView() != null) && (getVideoView().getId() != 0)) {
            AdLog.e("TTDrawNativeData", "bindView....mediaViewId");
            builder.mediaViewIdId(getVideoView().getId());
        } else {
            if (adViewImageBinder.mainImageId != 0) {
                builder.mainImageId(adViewImageBinder.mainImageId);
            } else if (adViewImageBinder.groupImage1Id != 0) {
                builder.mainImageId(adViewImageBinder.groupImage1Id);
            }
            if (adViewImageBinder.groupImage1Id != 0) {
                builder.groupImage1Id(adViewImageBinder.groupImage1Id);
            }
            if (adViewImageBinder.groupImage2Id != 0) {
                builder.groupImage1Id(adViewImageBinder.groupImage2Id);
            }
            if (adViewImageBinder.groupImage3Id != 0) {
                builder.groupImage1Id(adViewImageBinder.groupImage3Id);
            }
        }
        if (adViewImageBinder.callToActionId != 0) {
            builder.callToActionId(adViewImageBinder.callToActionId);
        }
        if (adViewImageBinder.logoLayoutId != 0) {
            builder.logoLayoutId(adViewImageBinder.logoLayoutId);
        }
        return builder;
    }

    /**
     * Set only by buildViewBinder. While it is null, setupDislike wires nothing.
     */
    private View dislikeView;

    /**
     * 根据交互类型设置行为类型
     */
    private void updateActionType(TTDrawFeedAd drawFeedAd) {
        //交互类型判断
        switch (drawFeedAd.getInteractionType()) {
            // Interaction types 2 and 3 both give action type 1, type 4 gives 2 and type 5 gives
            // 3. Any other type leaves the action type untouched.
            case 2:
            case 3:
                setActionType(1);
                break;
            case 4:
                setActionType(2);
                break;
            case 5:
                setActionType(3);
                break;
            default:
                break;
        }
    }

    /**
     * 根据图片模式选择原生广告样式
     */
    private void updateStyleType(TTDrawFeedAd drawFeedAd) {
        // Each image mode maps to an ordered list of candidate style ids plus a default id, and
        // always passes a fresh empty list to pickNativeAdStyle. Modes 3 and 5 use the same lists,
        // and so do 15, 16 and 166. An unlisted mode sets no style result, and bindDrawFeedAd's
        // return value then depends on whatever style type the base already holds.
        int style = drawFeedAd.getImageMode();
        ArrayList<NativeAdStyleBean> nativeAdStyles = new ArrayList<>();
        AdLog.e("TTDrawNativeData", "getStyleType= " + style);
        switch (style) {
            case 2:
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(nativeAdStyles, CommonUtils.listOf(new String[]{"3", "2"}),
                        "3", getmAdConfigData().getAnimPercent()));
                break;
            case 3:
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(nativeAdStyles, CommonUtils.listOf(new String[]{"1", "6", "3", "2"}),
                        "1", getmAdConfigData().getAnimPercent()));
                break;
            case 4:
                // Mode 4 tries "4", then "3", then "2", with "4" as the default.
                List<String> halfImageTexts = CommonUtils.listOf(new String[]{"4", "3", "2"});
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(nativeAdStyles, halfImageTexts,
                        "4", getmAdConfigData().getAnimPercent()));
                break;
            case 5:
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(nativeAdStyles, CommonUtils.listOf(new String[]{"1", "6", "3", "2"}),
                        "1", getmAdConfigData().getAnimPercent()));
                break;
            case 15:
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(nativeAdStyles, CommonUtils.listOf(new String[]{"5"}),
                        "5", getmAdConfigData().getAnimPercent()));
                break;
            case 16:
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(nativeAdStyles, CommonUtils.listOf(new String[]{"5"}),
                        "5", getmAdConfigData().getAnimPercent()));
                break;
            case 166:
                setNativeAdStyleResult(NativeAdStyleUtils.pickNativeAdStyle(nativeAdStyles, CommonUtils.listOf(new String[]{"5"}),
                        "5", getmAdConfigData().getAnimPercent()));
                break;
            default:
                break;
        }

        AdLog.e("TTDrawNativeData", "myType= " + getAdStyleType());
    }

    //******************************************* 公共 ***********************************************//

    /**
     * 协商dislike
     */
    private void setupDislike(TTDrawFeedAd drawFeedAd, Activity activity, View parent,
                              AdBaseData.AdInteractionListener listener) {
        // If the mediation manager reports dislike support, a tap opens the SDK dislike dialog.
        // Choosing a reason there removes the ad view, destroys the ad and reports the close to
        // the listener passed in. Without that support, a tap closes the ad directly and reports
        // to the listener held by the base class.
        if (dislikeView != null) {
            //dislike 设置
            if (drawFeedAd.getMediationManager().hasDislike()) {
                // One dialog is created per bind and reused for every tap.
                final TTAdDislike dislikeDialog = drawFeedAd.getDislikeDialog(activity);
                dislikeView.setVisibility(View.VISIBLE);
                dislikeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dislikeDialog.showDislikeDialog();
                    }
                });
                dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Removes parent from its own parent before destroying the SDK ad, so the
                        // view leaves the layout even if destroy throws and is swallowed.
                        removeViewFromParent(parent);
                        onDestory();
                        AdBaseData.AdInteractionListener l = listener;
                        if(l!=null) {
                            l.onAdClosed();
                        }
                    }

                    // Cancelling or showing the dialog needs no action.
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShow() {

                    }
                });
            } else {
                dislikeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeViewFromParent(parent);
                        onDestory();
                        if (getAdInteractionListener() != null) {
                            getAdInteractionListener().onAdClosed();
                        }
                    }
                });
            }
        }
    }

    /**
     * 获取广告数据bean, 封装为通用数据
     *
     * @param ttDrawFeedAd ad数据bean
     */
    public boolean bindDrawFeedAd(Context context, TTDrawFeedAd ttDrawFeedAd, AdConfigData adConfigData, String fromId, JJAdManager.FeedAdEventListener drawAdListener) {
        // Everything stored here is read later by bindAdData and the interaction listener, so this
        // call must come before registerViewForInteraction.
        adListener = drawAdListener;
        // The config must be set before updateStyleType, which reads its anim percent.
        setmAdConfigData(adConfigData);
        setPartnerAd(ttDrawFeedAd);
        setNetType("TT");
        setFromID(fromId);

        setTitle(ttDrawFeedAd.getTitle());
        setDesc(ttDrawFeedAd.getDescription());
        if (ttDrawFeedAd.getIcon() != null) {
            setIconUrl(ttDrawFeedAd.getIcon().getImageUrl());
        }
        setSource(ttDrawFeedAd.getSource());
        setAdLog(ttDrawFeedAd.getAdLogo());

        // Collects every image URL in SDK order. Each image with a positive width or height
        // overwrites the stored size, so the last such image wins. For example, images of 720x1280
        // and then 0x0 leave 720x1280 stored.
        List<String> imgList = new ArrayList<>();
        for (TTImage img : ttDrawFeedAd.getImageList()) {
            imgList.add(img.getImageUrl());
            if (img.getWidth() > 0) {
                setMainImageWidth(img.getWidth());
            }
            if (img.getHeight() > 0) {
                setMainImageHeight(img.getHeight());
            }
        }
        // Ad view dimensions are stored only when positive, so a zero from the SDK keeps the base
        // values.
        if (ttDrawFeedAd.getAdViewHeight() > 0) {
            setVideoHeight(ttDrawFeedAd.getAdViewHeight());
        }
        if (ttDrawFeedAd.getAdViewWidth() > 0) {
            setVideoWidth(ttDrawFeedAd.getAdViewWidth());
        }
        setMultiPicUrls(imgList);
        // The first URL becomes the main image. An empty image list leaves the main image unset.
        if (imgList.size() > 0) {
            setAdImageUrl(imgList.get(0));
        }
        //渲染形式，交互类型由穿山甲读取
        updateStyleType(ttDrawFeedAd);
        updateActionType(ttDrawFeedAd);
        //报备用参数
        if (ttDrawFeedAd.getComplianceInfo() != null) {
            // Copies the SDK's compliance fields one by one into the app's own compliance type.
            ComplianceInfo complianceInfo = ttDrawFeedAd.getComplianceInfo();
            JJComplianceInfo jjComplianceInfo = new JJComplianceInfo();
            //应用名称
            jjComplianceInfo.setAppName(complianceInfo.getAppName());
            //开发者名称
            jjComplianceInfo.setDeveloperName(complianceInfo.getDeveloperName());
            //隐私协议 url
            jjComplianceInfo.setPrivacyUr(complianceInfo.getPrivacyUrl());
            //应用版本
            jjComplianceInfo.setAppVersion(complianceInfo.getAppVersion());
            //应用权限信息
            jjComplianceInfo.setPermissionsMap(complianceInfo.getPermissionsMap());
            //功能介绍信息
            jjComplianceInfo.setFunctionDescUrl(complianceInfo.getFunctionDescUrl());
            //权限信息 url
            jjComplianceInfo.setPermissionUrl(complianceInfo.getPermissionUrl());
            setComplianceInfo(jjComplianceInfo);

            //品牌名为空时使用应用名
            if (TextUtils.isEmpty(getBrandName())) {
                // This also replaces the source set earlier with the app name.
                setBrandName(complianceInfo.getAppName());
                setSource(complianceInfo.getAppName());
            }

            // cp_ad_function is 0 only when compliance info exists and has a non-empty permission
            // URL; it is 1 in every other case.
            if (TextUtils.isEmpty(complianceInfo.getPermissionUrl())) {
                setCp_ad_function(1);
            } else {
                setCp_ad_function(0);
            }
        } else {
            setCp_ad_function(1);
            // Without compliance info, the brand name is the SDK source.
            setBrandName(ttDrawFeedAd.getSource());
        }

        // Only image modes 5, 15 and 166 take the SDK ad view as the video view. Mode 16 shares
        // their style list but stays without a video view here.
        if (ttDrawFeedAd.getImageMode() == 5
                || ttDrawFeedAd.getImageMode() == 15
                || ttDrawFeedAd.getImageMode() == 166) {
            //视频
            View adView = getPartnerAd().getAdView();
            if (adView != null) {
                setVideoView(adView);
            }
        }
        //广告内容形式
        if (getVideoView() != null) {
            //视频
            setCp_ad_category(1);
        } else if (TextUtils.isEmpty(getAdImageUrl()) && getMultiPicUrls() == null) {
            //文字
            setCp_ad_category(2);
        } else {
            //图片
            setCp_ad_category(0);
        }
        // The content category is set just above: 1 when a video view exists, 2 when there is no
        // main image URL and the multi-picture list is null, and 0 otherwise. The method returns
        // true when the style type is anything other than -1.
        return getAdStyleType() != -1;
    }

    /**
     * 绑定信息时一些额外的绑定元素逻辑
     */
    private void bindAdData(Activity activity, View parent, List<View> clickViews, List<View> creativeViews,
                            AdBaseData.AdInteractionListener adInteractionListener, JJAdNativeBaseViewBinder jjAdNativeBaseViewBinder) {
        // parent must be a ViewGroup; the cast throws otherwise.
        ViewGroup parentView = (ViewGroup) parent;
        MediationViewBinder.Builder builder = buildViewBinder(activity, parentView, jjAdNativeBaseViewBinder);
        builder.build();
        final TTDrawFeedAd drawFeedAd = getPartnerAd();
        drawFeedAd.setCanInterruptVideoPlay(true);
        AdLog.e("TTDrawNativeData", "bindAdData....dislike" + drawFeedAd.getMediationManager().hasDislike());
        // Must follow buildViewBinder, which is the call that fills dislikeView.
        setupDislike(drawFeedAd, activity, parent, adInteractionListener);
        // The whole parent is registered together with the click and creative lists. The listener
        // captures the config, fromId and adListener as they are at this moment.
        drawFeedAd.registerViewForInteraction(parentView, clickViews, creativeViews, createInteractionListener(activity,
                getmAdConfigData(), getFromID(), adInteractionListener, adListener));
        drawFeedAd.setDrawVideoListener(new TTDrawFeedAd.DrawVideoListener() {
            @Override
            public void onClick() {
            }

            @Override
            public void onClickRetry() {
            }
        });

        // Each callback updates the status and progress, forwards the event to
        // mAppDownloadListener if one is set, and then calls onADStatusChanged. After that,
        // getDownloadStatus and getDownloadProgress return the new values.
        drawFeedAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                downloadStatus = DOWNLOAD_RUNNING;
                downloadProgress = NativeAdStyleUtils.calcPercent(totalBytes, currBytes);
                AdLog.logFormat("TTDrawNativeData", "onDownloadActive totalBytes[%d], currBytes[%d], 下载进度:%d, fileName:%s, appName:%s"
                        , totalBytes, currBytes, downloadProgress, fileName, appName);
                if (mAppDownloadListener != null) {
                    mAppDownloadListener.onDownloadUpdate(totalBytes, currBytes, fileName, appName);
                }
                AdBaseData.AdInteractionListener l = adInteractionListener;
                if(l!=null) {
                    l.onADStatusChanged();
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                downloadStatus = DOWNLOAD_PAUSED;
                downloadProgress = NativeAdStyleUtils.calcPercent(totalBytes, currBytes);
                AdLog.logFormat("TTDrawNativeData", "onDownloadPaused totalBytes[%d], currBytes[%d], 下载进度:%d, fileName:%s, appName:%s",
                        totalBytes, currBytes, downloadProgress, fileName, appName);
                if (mAppDownloadListener != null) {
                    mAppDownloadListener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
                }
                AdBaseData.AdInteractionListener l = adInteractionListener;
                if(l!=null) {
                    l.onADStatusChanged();
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                AdLog.logFormat("TTDrawNativeData", "onDownloadFailed totalBytes[%d], currBytes[%d], fileName:%s, appName:%s",
                        totalBytes, currBytes, fileName, appName);
                downloadStatus = DOWNLOAD_FAILED;
                // A failure resets progress to 0 whatever the byte counts were.
                downloadProgress = 0;
                if (mAppDownloadListener != null) {
                    mAppDownloadListener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
                }
                AdBaseData.AdInteractionListener l = adInteractionListener;
                if(l!=null) {
                    l.onADStatusChanged();
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                AdLog.logFormat("TTDrawNativeData", "onDownloadFinished totalBytes[%d], fileName:%s, appName:%s",
                        totalBytes, fileName, appName);
                downloadStatus = DOWNLOAD_FINISHED;
                // Finish and install pin progress at 100 without consulting the byte counts.
                downloadProgress = 100;
                if (mAppDownloadListener != null) {
                    mAppDownloadListener.onDownloadFinished(totalBytes, fileName, appName);
                }
                AdBaseData.AdInteractionListener l = adInteractionListener;
                if(l!=null) {
                    l.onADStatusChanged();
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                AdLog.logFormat("TTDrawNativeData", "onInstalled fileName:%s, appName:%s", fileName, appName);
                downloadStatus = DOWNLOAD_INSTALLED;
                downloadProgress = 100;
                if (mAppDownloadListener != null) {
                    mAppDownloadListener.onInstalled(fileName, appName);
                }
                AdBaseData.AdInteractionListener l = adInteractionListener;
                if(l!=null) {
                    l.onADStatusChanged();
                }
            }
        });

    }

    /**
     * Detaches the view only when its parent is a ViewGroup. A null view or a view with no parent
     * is left alone.
     */
    public static void removeViewFromParent(View parent) {
        if (parent != null) {
            ViewParent imgParent = parent.getParent();
            if (imgParent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) imgParent;
                group.removeView(parent);
            }
        }
    }

    //******************************************* AdBaseData  ***********************************************//

    @Override
    public void registerViewForInteraction(Activity activity, View parent, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener adInteractionListener, JJAdNativeBaseViewBinder jjAdNativeBaseViewBinder) {
        // The base implementation runs first, then the SDK-specific binding.
        super.registerViewForInteraction(activity, parent, clickViews, creativeViews, adInteractionListener, jjAdNativeBaseViewBinder);
        bindAdData(activity, parent, clickViews, creativeViews, adInteractionListener, jjAdNativeBaseViewBinder);
    }

    @Override
    public void closeAd() {
        super.closeAd();
        // Calls the base onDestory directly rather than this class's override, so the SDK ad is
        // destroyed once, by the lines below.
        super.onDestory();
        if (getPartnerAd() != null) {
            // A NullPointerException from destroy is logged and swallowed, so adListener is still
            // cleared.
            try {
                getPartnerAd().destroy();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        adListener = null;
    }

    @Override
    public void onDestory() {
        // Also reached from both dislike paths after the ad view is removed.
        super.onDestory();
        if (getPartnerAd() != null) {
            try {
                getPartnerAd().destroy();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        adListener = null;
    }

    @Override
    public void destoryAddWhenScreenFailed() {
        // Only drops the feed listener; the SDK ad is not destroyed here.
        adListener = null;
    }

    @Override
    public boolean isNeedDownloadApp() {
        TTDrawFeedAd drawFeedAd = getPartnerAd();
        // Only interaction type 4 counts as an app download; updateActionType maps the same type
        // to action type 2.
        return drawFeedAd != null && drawFeedAd.getInteractionType() == 4;
    }

    @Override
    public int getDownloadStatus() {
        return downloadStatus;
    }

    @Override
    public int getDownloadProgress() {
        return downloadProgress;
    }

    /**
     * No-op. The download state changes only through the SDK callbacks set in bindAdData.
     */
    @Override
    public void pauseAppDownload() {

    }


    @Override
    public void resumeAppDownload() {

    }

    /**
     * 基类方法
     */
    @Override
    public LinearLayout getRefinedActButton(Context context) {
        return super.getRefinedActButton(context);
    }

    /**
     * 只允许注册绑定 点击事件
     */
    @Override
    public void setOnClick(View clickView) {
        // The new OnClickListener replaces any listener the base call put on this view. It reports
        // a click only when both the config and fromId are set, and it notifies no listener.
        super.setOnClick(clickView);
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLog.e("TTDrawNativeData", " ad click ->");
                if (mAdConfigData != null && getFromID() != null) {
                    AdReporter.reportAdClickSimple(clickView.getContext(), mAdConfigData, getFromID());
                }
            }
        });
    }

    @Override
    public void setmAdConfigData(AdConfigData adConfigData) {
        super.setmAdConfigData(adConfigData);
    }

    @Override
    public AdConfigData getmAdConfigData() {
        return super.getmAdConfigData();
    }

    @Override
    public void setAdLogoClick(View view) {
        super.setAdLogoClick(view);
    }

}
