/*
 * Wraps one native ad from the com.qq.e SDK as an AdBaseData so the shared ad framework can lay it
 * out, report on it and close it. initAdData must run first. It creates the NativeAdContainer,
 * copies text and image URLs, picks a layout style from the configured styles and fills compliance
 * info. For pattern type 2 it also creates a MediaView. registerViewForInteraction then binds the
 * SDK ad into that container and installs exposure, click, video and close handlers, which report
 * through AdReporter and the caller's listener. The adContainer and mediaView fields carry state
 * from initialisation to binding.
 */
package ad.ylh;

import ad.config.NativeAdStyleResult;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.advertisement.JJComplianceInfo;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.NativeAdStyleBean;
import com.smart.system.advertisement.config.NativeAdStyleUtils;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;
import log.AdLog;
import ad.stat.AdReporter;
import app.config.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class YlhNativeData extends AdBaseData<NativeUnifiedADData> {


    /**
     * Created in initAdData and handed to the base class as the third-party container.
     * bindNativeAdToView binds the SDK ad into this view, so initAdData has to be called before
     * registerViewForInteraction.
     */
    private NativeAdContainer adContainer;


    private int downloadStatus = 1;//下载状态
    private int downloadProgress;

    /**
     * Set only when initAdData sees pattern type 2. bindNativeAdToView binds video playback only
     * when this is non-null, so it doubles as the marker of a video ad.
     */
    private MediaView mediaView;

    /**
     * Each branch builds an ordered list of candidate style ids and a default id. It passes them
     * to NativeAdStyleUtils.pickNativeAdStyle together with the configured styles and the anim
     * percent, then stores the returned result with setNativeAdStyleResult. getAdStyleType reads
     * that result afterwards. This method reads getmAdConfigData(), so the config must be set
     * before it is called.
     */
    private void chooseAdStyle(Context context, NativeUnifiedADData adItem) {
        int styleType = adItem.getAdPatternType();
        List<NativeAdStyleBean> jjAdStyles = getmAdConfigData().getAdStyle();
        int mainImageHeight = adItem.getPictureHeight();
        int mainImageWidth = adItem.getPictureWidth();
        AdLog.logFormat("YLHNativeData", "setStyleType styleType:%d, mainImageWidth:%d, mainImageHeight:%d", styleType, mainImageWidth, mainImageHeight);
        AdLog.logFormat("YLHNativeData", "setStyleType jjAdStyles:%s", jjAdStyles);
        if (adItem.getAdPatternType() == 2) {
            // This is integer division, so the ratio is below 1 only when the width is smaller
            // than the height. For example, 720/1280 is 0, which picks the portrait list starting
            // with "5", while 1280/720 is 1, which picks the list starting with "1". The height >
            // 0 test prevents division by zero, and an unknown height of 0 falls to the landscape
            // list.
            if (mainImageHeight > 0 && mainImageWidth / mainImageHeight < 1) {
                List<String> styles = CommonUtils2.listOf("5", "1", "6", "3", "2");
                NativeAdStyleResult nativeAdStyleBean = NativeAdStyleUtils.pickNativeAdStyle(jjAdStyles, styles, "5", getmAdConfigData().getAnimPercent());
                setNativeAdStyleResult(nativeAdStyleBean);
            } else {
                List<String> styles = CommonUtils2.listOf("1", "6", "3", "2");
                NativeAdStyleResult nativeAdStyleBean = NativeAdStyleUtils.pickNativeAdStyle(jjAdStyles, styles, "1", getmAdConfigData().getAnimPercent());
                setNativeAdStyleResult(nativeAdStyleBean);
            }

        } else {
            // An ad with three or more images takes the "4" list before any aspect check is made.
            // Only single-image or imageless ads reach the portrait test and the width test below.
            if (CommonUtils2.getListSize(adItem.getImgList()) >= 3) {
                List<String> styles = CommonUtils2.listOf("4", "3", "2");
                NativeAdStyleResult nativeAdStyleBean = NativeAdStyleUtils.pickNativeAdStyle(jjAdStyles, styles, "4", getmAdConfigData().getAnimPercent());
                setNativeAdStyleResult(nativeAdStyleBean);
            } else if (mainImageHeight > 0 && mainImageWidth / mainImageHeight < 1) {
                List<String> styles = CommonUtils2.listOf("5", "1", "6", "3", "2");
                NativeAdStyleResult nativeAdStyleBean = NativeAdStyleUtils.pickNativeAdStyle(jjAdStyles, styles, "5", getmAdConfigData().getAnimPercent());
                setNativeAdStyleResult(nativeAdStyleBean);
            } else {
                AdLog.e("YLHNativeData", "topon.....");
                // Compares the image width with half of DeviceInfo.getMinDimension, using integer
                // division. If that value is 1080 the threshold is 540. A 600-wide image then gets
                // the list starting with "1", and a 300-wide image gets only "3" and "2".
                if (mainImageWidth >= DeviceInfo.getMinDimension(context) / 2) {
                    List<String> styles = CommonUtils2.listOf("1", "6", "3", "2");
                    NativeAdStyleResult nativeAdStyleBean = NativeAdStyleUtils.pickNativeAdStyle(jjAdStyles, styles, "1", getmAdConfigData().getAnimPercent());
                    setNativeAdStyleResult(nativeAdStyleBean);
                } else {
                    List<String> styles = CommonUtils2.listOf("3", "2");
                    NativeAdStyleResult nativeAdStyleBean = NativeAdStyleUtils.pickNativeAdStyle(jjAdStyles, styles, "3", getmAdConfigData().getAnimPercent());
                    setNativeAdStyleResult(nativeAdStyleBean);
                }

            }
        }
        AdLog.e("YLHNativeData", "myType= " + getAdStyleType());
    }

    /**
     * Fills the base-class fields from the SDK ad. It returns false when no style could be chosen
     * (getAdStyleType is -1), which lets the caller drop the ad. setmAdConfigData is called before
     * chooseAdStyle because chooseAdStyle reads the config.
     */
    public boolean initAdData(Context context, NativeUnifiedADData adItem, AdConfigData adConfigData, String fromID, JJAdManager.AdViewEventListener adViewEventListener) {
        adContainer = new NativeAdContainer(context);

        ViewUtils3.removeFromParent(adContainer);
        setThirdParteAdContainer(adContainer);
        setNetType("YLH");
        setNeedThirdAdContainer(true);
        setmAdConfigData(adConfigData);
        setPartnerAd(adItem);
        setFromID(fromID);
        setTitle(adItem.getTitle());

        setDesc(adItem.getDesc());
        setIconUrl(adItem.getIconUrl());

        // A fresh list is always passed, so the multi-picture URLs are set even when the SDK
        // returns a null or empty image list. In that case the list is empty.
        List<String> multiPicUrls = new ArrayList<>();
        List<String> imgList = adItem.getImgList();
        if (!CommonUtils2.isEmpty(imgList)) {
            multiPicUrls.addAll(imgList);
        }
        setMultiPicUrls(multiPicUrls);
        setAdImageUrl(adItem.getImgUrl());
        /*返回广点通的广告数据对应到聚合当中的样式
         *
         * */
        chooseAdStyle(context, adItem);

        // Records the SDK's raw pattern type as a string, separate from the framework style chosen
        // above.
        setCp_ad_style(String.valueOf(adItem.getAdPatternType()));
        prepareAdData(adItem);
        //设置合规相关信息
        NativeUnifiedADAppMiitInfo appMiitInfo = adItem.getAppMiitInfo();
        if (appMiitInfo != null) {
            JJComplianceInfo complianceInfo = new JJComplianceInfo();
            complianceInfo.setAppName(appMiitInfo.getAppName());
            complianceInfo.setDeveloperName(appMiitInfo.getAuthorName());
            complianceInfo.setPrivacyUr(appMiitInfo.getPrivacyAgreement());
            complianceInfo.setAppVersion(appMiitInfo.getVersionName());
            complianceInfo.setFunctionDescUrl(appMiitInfo.getDescriptionUrl());
            complianceInfo.setPermissionUrl(appMiitInfo.getPermissionsUrl());
            setComplianceInfo(complianceInfo);
            // The brand name and source are taken from the compliance app name only when no brand
            // name is already set, so an existing brand name is kept.
            if (TextUtils.isEmpty(getBrandName())) {
                setBrandName(appMiitInfo.getAppName());
                setSource(appMiitInfo.getAppName());
            }
            // cp_ad_function is 0 only when compliance info exists and has a permissions URL. It
            // is 1 when that URL is empty or when there is no compliance info at all.
            if (TextUtils.isEmpty(appMiitInfo.getPermissionsUrl())) {
                setCp_ad_function(1);
            } else {
                setCp_ad_function(0);
            }
        } else {
            setCp_ad_function(1);
        }

        // Pattern type 2 is treated as video in three places: here, in chooseAdStyle and in
        // bindNativeAdToView. The generated id gives the MediaView a unique id within the view
        // hierarchy.
        if (adItem.getAdPatternType() == 2) {
            mediaView = new MediaView(context);
            mediaView.setId(View.generateViewId());
            setVideoView(mediaView);
        }


        // cp_ad_category is 1 when a video view exists. It is 2 when there is no image URL and the
        // multi-picture list is null, and 0 otherwise.
        if (getVideoView() != null) {
            setCp_ad_category(1);
        } else {
            if (TextUtils.isEmpty(getAdImageUrl()) && getMultiPicUrls() == null) {
                setCp_ad_category(2);
            } else {
                setCp_ad_category(0);
            }
        }
        AdLog.e("YLHNativeData", "initAdData....videoView is " + (getVideoView() == null ? "null" : getVideoView()));



        return getAdStyleType() != -1;
    }

    private void prepareAdData(NativeUnifiedADData adItem) {

    }


    /**
     * Calls super.onDestory rather than onDestory, so this class's override is not used here. The
     * SDK ad is destroyed by the explicit call that follows.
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
     * 显示并绑定优量汇原生广告数据
     *
     * @param listener
     * @param showContainer
     */
    @Override
    public void registerViewForInteraction(final Activity activity, final View showContainer, List<View> clickView, List<View> creativeViews, final AdInteractionListener listener, JJAdNativeBaseViewBinder viewBinder) {
        // The base class registers first, and then the SDK-specific binding runs on the same views
        // and listener.
        super.registerViewForInteraction(activity, showContainer, clickView, creativeViews, listener, viewBinder);
        bindNativeAdToView(activity, showContainer, clickView, creativeViews, listener, viewBinder);

    }

    /**
     * 绑定广告到指定view中
     */
    private void bindNativeAdToView(final Activity activity, final View showContainer, List<View> clickView, List<View> creativeViews, final AdInteractionListener listener, JJAdNativeBaseViewBinder viewBinder) {

        // Without an SDK ad there is nothing to bind, so no listeners or close handler are
        // installed.
        NativeUnifiedADData adData = getPartnerAd();
        if (adData == null) {
            return;
        }

        // Binds into adContainer rather than showContainer, using the logo layout params from the
        // base class. The SDK receives clickView and creativeViews as the views that respond to
        // touches.
        adData.bindAdToView(activity, adContainer, mAdLogoLayoutParams, clickView, creativeViews);

        adData.setNativeAdEventListener(new NativeADEventListener() {
            // On exposure it shows a toast in debug builds and reports the exposure labelled
            // "selfRenderingAd". It adds the placement id to the shared
            // BaseAdLoader.exposedPosIds, increments the global exposure count and pushes the new
            // total to the manager callback when one is registered. Only then does it notify the
            // caller's listener.
            @Override
            public void onADExposed() {
                if (AdLog.isDebug()) {
                    Toast.makeText(activity, "ylh.....native..onADExposed", Toast.LENGTH_LONG).show();
                }
                AdLog.e("YLHNativeData", "onADExposed -->");
                AdReporter.reportAdExposureWithStyle(activity, getmAdConfigData(), getFromID(), "selfRenderingAd", YlhNativeData.this);
                BaseAdLoader.exposedPosIds.add(getmAdConfigData().partnerPosId);
                JJAdManager.getInstance().autoincreamentTotalExposureCount();
                if (JJAdManager.getInstance().getCallBack() != null) {
                    JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
                }
                if (listener != null) {
                    listener.onAdExposure();
                }
            }

            @Override
            public void onADClicked() {
                AdLog.e("YLHNativeData", "onAdClicked -->");
                if (AdLog.isDebug()) {
                    Toast.makeText(activity, "ylh.....native..onADClicked", Toast.LENGTH_LONG).show();
                }
                // Reports the click before forwarding it, so the report is sent even when no
                // listener was supplied.
                AdReporter.reportAdClick(activity, getmAdConfigData(), getFromID(), YlhNativeData.this);
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onADError(AdError error) {

            }

            @Override
            public void onADStatusChanged() {
                if (listener != null) {
                    listener.onADStatusChanged();
                }
            }
        });

//广告反馈
        adData.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
                AdLog.e("YLHNativeData", "onComplainSuccess ");
            }
        });

        // Both checks are needed because mediaView is created only by initAdData. The options
        // autoplay every time, muted, with a cover image and progress bar, and with user control
        // disabled.
        if (adData.getAdPatternType() == 2 && mediaView != null) {
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
            builder.setAutoPlayMuted(true);
            builder.setNeedCoverImage(true);
            builder.setNeedProgressBar(true);
            builder.setEnableUserControl(false);
            VideoOption videoOption = builder.build();

            // Every media callback below only writes a log line. Playback state is not passed to
            // the listener and does not change any field.
            adData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {

                @Override
                public void onVideoInit() {
                    AdLog.e("YLHNativeData", "onVideoInit: ");
                }


                @Override
                public void onVideoLoading() {
                    AdLog.e("YLHNativeData", "onVideoLoading: ");

                }

                @Override
                public void onVideoReady() {
                    AdLog.e("YLHNativeData", "onVideoReady");
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    AdLog.e("YLHNativeData", "onVideoLoaded: ");
                }

                @Override
                public void onVideoStart() {
                    AdLog.e("YLHNativeData", "onVideoStart:" + adData.getVideoCurrentPosition());
                }


                @Override
                public void onVideoPause() {
                    AdLog.e("YLHNativeData", "onVideoPause: ");

                }

                @Override
                public void onVideoResume() {
                    AdLog.e("YLHNativeData", "onVideoResume: ");

                }

                @Override
                public void onVideoCompleted() {
                    AdLog.e("YLHNativeData", "onVideoCompleted: ");

                }

                @Override
                public void onVideoError(AdError error) {
                    AdLog.e("YLHNativeData", "onVideoError: ");
                }


                @Override
                public void onVideoClicked() {
                    AdLog.e("YLHNativeData", "onVideoClicked");
                }

                @Override
                public void onVideoStop() {
                    AdLog.e("YLHNativeData", "onVideoStop");
                }
            });
        }
        //关闭按钮相关处理
        findViewById(activity, (ViewGroup) showContainer, viewBinder);

        int dislikeViewId = viewBinder.dislikeId;
        // A dislikeId of 0 means the binder has no close view, so no close handler is attached.
        if (dislikeViewId != 0) {
            View dislikeView = showContainer.findViewById(dislikeViewId);
            AdLog.v("YLHNativeData", "YLH ...click close...mDislikeView" + dislikeView);
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdLog.v("YLHNativeData", "YLH ...click close");
                    // Closing detaches the shown container, then runs onDestory, which is this
                    // class's override and so destroys the SDK ad, and only then tells the
                    // listener.
                    removeViewFromParent(showContainer);
                    onDestory();
                    if (listener != null) {
                        listener.onAdClosed();
                    }

                }
            });
        }
    }

    /**
     * 从父视图中删除视图本身
     *
     * @param view
     */
    public static void removeViewFromParent(View view) {
        // Does nothing for a null view, for a view with no parent, or for a parent that is not a
        // ViewGroup.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup vp = (ViewGroup) parent;
                vp.removeView(view);
            }
        }
    }

    @Override
    public LinearLayout getRefinedActButton(Context context) {
        return super.getRefinedActButton(context);
    }

    @Override
    public boolean isNeedDownloadApp() {
        // App-download behaviour follows the SDK's isAppAd flag. With no SDK ad it falls back to
        // false.
        if (getPartnerAd() != null) {
            return getPartnerAd().isAppAd();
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
    public void onDestory() {
        // Runs the base cleanup first and then releases the SDK ad, when one is present.
        super.onDestory();
        if (getPartnerAd() != null) {
            getPartnerAd().destroy();
        }
    }

    @Override
    public int getDownloadProgress() {
        // Returns the value of the private progress field.
        return downloadProgress;
    }

    @Override
    public int getDownloadStatus() {
        // Returns the value of the private status field, which starts at 1.
        return downloadStatus;
    }

    @Override
    public void setAdLogoClick(View logoView) {
        super.setAdLogoClick(logoView);
    }

    @Override
    public AdConfigData getmAdConfigData() {
        return super.getmAdConfigData();
    }


    @Override
    public void setOnClick(final View target) {
        super.setOnClick(target);
        // A View keeps only one OnClickListener, so this replaces any listener set on target by
        // super.setOnClick. The click is reported only when both the config and fromID are
        // non-null.
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLog.e("YLHNativeData", "bmob ad click ->");
                if (mAdConfigData != null && getFromID() != null) {
                    AdReporter.reportAdClick(target.getContext(), mAdConfigData, getFromID(), YlhNativeData.this);
                }
            }
        });

    }

    @Override
    public void setmAdConfigData(AdConfigData mAdConfigData) {
        super.setmAdConfigData(mAdConfigData);
    }

}
