/*
 * Base holder for one ad: the partner SDK's raw ad object of type T, plus display data such as
 * texts, image and video URLs and sizes, logos, buttons and compliance views. Rendering,
 * interaction, download control, pause, resume and close are hooks that do nothing or return fixed
 * values here, and subclasses can override them. findViewById wires the binder's function,
 * permission and privacy views so that a click opens the matching JJComplianceInfo URL in the
 * in-app browser; setComplianceInfo must be called before any such click. The layout style comes
 * from the server NativeAdStyleResult when one is set, and falls back to the local adStyleType
 * otherwise.
 */
package com.smart.system.advertisement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.commonlib.browser.BrowserActivityParams;
import log.AdLog;
import ad.stat.AdReporter;
import ad.config.NativeAdStyleResult;

import java.util.List;

/**
 * T is the partner ad's own type, kept as is in partnerAd. The class declares no abstract methods,
 * yet it can only be used through a subclass.
 */
public abstract class AdBaseData<T> {
    /**
     * Log tag used by the click handlers in findViewById and by setPartnerAd.
     */
    private String TAG = "AdBaseData";

    /**
     * Local layout types returned by getAdStyleType. The numbering skips 4 and 5.
     */
    public static final int TYPE_TOPTEXT_BOTTOM_PIC = 0; // 上文下图
    public static final int TYPE_GROUP_PIC = 1;
    public static final int TYPE_LEFT_PIC = 2;
    public static final int TYPE_RIGHT_PIC = 3;
    public static final int TYPE_PORTRAIT_IMAGE = 6;
    public static final int TYPE_TOP_PIC_BOTTOM_TXT = 7;
    /**
     * Default value of actionType.
     */
    public static final int OPENN_WEB = 1;
    /**
     * Server style codes compared against NativeAdStyleResult.getStyle(). They are not the same
     * numbers as the local types: "2" (right pic) maps to TYPE_RIGHT_PIC = 3, and "3" (left pic)
     * maps to TYPE_LEFT_PIC = 2.
     */
    public static final String SERVICE_ADSYTLE_BOTTOM_PIC = "1";
    public static final String SERVICE_ADSYTLE_RIGHT_PIC = "2";
    public static final String SERVICE_ADSYTLE_LEFT_PIC = "3";
    public static final String SERVICE_ADSYTLE_THREE_PIC = "4";
    public static final String SERVICE_ADSYTLE_PORTRAIT = "5";
    public static final String SERVICE_ADSYTLE_TOP_PIC = "6";
    /**
     * Values for cp_ad_category, which defaults to CP_AD_CATEGORY_IMGE.
     */
    public static final int CP_AD_CATEGORY_IMGE = 0;
    public static final int CP_AD_CATEGORY_VIDEO = 1;
    public static final int CP_AD_CATEGORY_NO_IMGE = 2;
    /**
     * Values for cp_ad_function, which defaults to CP_AD_FUNCTION_OTHER.
     */
    public static final int CP_AD_FUNCTION_DOWNLOAD = 0;
    public static final int CP_AD_FUNCTION_OTHER = 1;
    private Bitmap adLog;  //展示广告的LOG
    private String source;
    private String fromID; //广告的来源
    private String adImageUrl;      //封面图图片
    private String reqId;
    private ViewGroup thirdParteAdContainer;      //三方广告需要用渲染到的容器布局
    private String videoUrl;

    /**
     * Protected, so subclasses read it directly as well as through getmAdConfigData.
     */
    protected AdConfigData mAdConfigData;       //广告配置数据
    private LinearLayout refinedActButton;
    /**
     * 第三方广告原始数据
     */
    private T partnerAd;
    private int duration;
    private boolean isAudoPlay;
    private boolean isNonWifiAutoPlay;
    /**
     * -1 means no local style. getAdStyleType returns it whenever no server style applies.
     */
    private int adStyleType = -1;
    private String title;
    private String desc;
    private String brandName;
    /**
     * Public, yet also has a setter; either way of writing it has the same effect.
     */
    public boolean useCache = false;
    private String iconUrl;      //品牌图标
    private AdInteractionListener mAdInteractionListener;
    private List<String> multiPicUrls;   //多图图片
    private boolean isExpressAd = false;
    private View mFunctionView;     //功能描述view
    private View mPermissonView;    //权限列表view
    private View mPrivacyView;      //隐私协议view
    private String buttonText;        //广告按钮文字
    private View expressAdView = null;

    /**
     * 绑定合规信息的入口view，点击后在内置浏览器中打开对应链接
     */
    public void findViewById(Activity hostActivity, ViewGroup rootView, JJAdNativeBaseViewBinder viewBinder) {
        int functionId = viewBinder.functionId;
        if (functionId != 0) {
            View view = rootView.findViewById(functionId);
            mFunctionView = view;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        AdLog.e(TAG, "ad click  function->");
                        // The URL is read from complianceInfo at click time, so a later
                        // setComplianceInfo takes effect without rebinding. A null or empty URL
                        // makes the click do nothing, and no event is reported.
                        if (TextUtils.isEmpty(complianceInfo.getFunctionDescUrl())) {
                            return;
                        }
                        // The event is reported before the browser opens, using the host activity
                        // as context.
                        AdReporter.onEvent(hostActivity, "app_function");
                        BrowserActivityParams params = BrowserActivityParams.create();
                        params.setUrl(complianceInfo.getFunctionDescUrl());
                        params.setTitle("产品功能");
                        BrowserActivity.start(hostActivity, params);
                    }
                });
            }
        }
        // Same pattern as the function view, using the permission URL and the "app_permission"
        // event.
        int permissonId = viewBinder.permissonId;
        if (permissonId != 0) {
            View view = rootView.findViewById(permissonId);
            mPermissonView = view;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        AdLog.e(TAG, "ad click  permisssion->");
                        if (TextUtils.isEmpty(complianceInfo.getPermissionUrl())) {
                            return;
                        }
                        AdReporter.onEvent(hostActivity, "app_permission");
                        BrowserActivityParams params = BrowserActivityParams.create();
                        params.setUrl(complianceInfo.getPermissionUrl());
                        params.setTitle("权限列表");
                        BrowserActivity.start(hostActivity, params);
                    }
                });
            }
        }
        // Same pattern again, using the privacy URL returned by getPrivacyUr and the "app_privacy"
        // event.
        int privacyId = viewBinder.privacyId;
        if (privacyId != 0) {
            View view = rootView.findViewById(privacyId);
            mPrivacyView = view;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        AdLog.e(TAG, "ad click  privicy->");
                        if (TextUtils.isEmpty(complianceInfo.getPrivacyUr())) {
                            return;
                        }
                        AdReporter.onEvent(hostActivity, "app_privacy");
                        BrowserActivityParams params = BrowserActivityParams.create();
                        params.setUrl(complianceInfo.getPrivacyUr());
                        params.setTitle("隐私政策");
                        BrowserActivity.start(hostActivity, params);
                    }
                });
            }
        }
    }

    /**
     * Read lazily by the click handlers set up in findViewById.
     */
    private JJComplianceInfo complianceInfo;
    /**
     * Starts as true until a caller says otherwise.
     */
    private boolean isShowedOnScreen = true;   //是否被展示在屏幕之上
    private String marketingICONUrl;
    private String marketingDesc;
    private String adLogoUrl;      //广告标识的图
    private String sourcelogoUrl;      //广告来源图
    private NativeAdStyleResult nativeAdStyleResult;
    /**
     * Starts as 0 by 0 params until setAdLogoLayoutParams replaces them. Protected so subclasses
     * can apply them.
     */
    protected FrameLayout.LayoutParams mAdLogoLayoutParams = new FrameLayout.LayoutParams(0, 0);
    private View adLogoView;
    /**
     * Starts as OPENN_WEB (1).
     */
    private int actionType = OPENN_WEB;
    /**
     * Only stored here. Nothing in this class invokes its callbacks; subclasses can reach it
     * because it is protected.
     */
    protected JJAppDownloadListener mAppDownloadListener;
    private View mVideoView = null;
    private int videoWidth = 0;
    private int videoHeight = 0;
    private int mainImageWidth = 0;
    private int mainImageHeight = 0;
    private String netType = "";


    /**
     *
     * @param activity
     * @param adContainer  广告容器
     * @param clickableViews  可用于点击的view   如果只点击整个adView 传null即可
     * @param nonClickableViews 不可点击的view
     * @param mCustomView  广告交互监听
     */
    public void registerViewForInteraction(final Activity activity, View adContainer, List<View> clickableViews,
                                           List<View> nonClickableViews, AdInteractionListener mCustomView, JJAdNativeBaseViewBinder viewBinder) {
        // The base version only stores the listener, so that getAdInteractionListener can hand it
        // out later. All the other arguments are ignored here, and onDestory clears the listener
        // again.
        this.mAdInteractionListener = mCustomView;
    }

    /**
     * No-op in the base class.
     */
    public void renderView(Activity activity, View adContainer, List<View> clickableViews,
                           List<View> nonClickableViews, JJAdNativeBaseViewBinder viewBinder) {}

    /**
     * Defaults to false, so code asking the base class never takes a download path.
     */
    public boolean isNeedDownloadApp() {
        return false;
    }

    private boolean isNeedThirdAdContainer = false;

    /**
     * The deprecated codes share numbers with current ones: DOWNLOAD_SUCCESS equals
     * DOWNLOAD_FINISHED (5), and INSTALL_SUCCESS equals DOWNLOAD_INSTALLED and DOWNLOAD_APP (2). A
     * switch cannot list both names of a pair as separate cases.
     */
    @Deprecated
    public static final int DOWNLOAD_SUCCESS = 5;
    @Deprecated
    public static final int INSTALL_SUCCESS = 2;
    /**
     * OPEN_APP and DOWNLOAD_APP are outside the DOWNLOAD_ status series below, and DOWNLOAD_APP
     * still collides with DOWNLOAD_INSTALLED.
     */
    public static final int OPEN_APP = 3;
    public static final int DOWNLOAD_APP = 2;
    /**
     * Status codes for getDownloadStatus. The series skips 3.
     */
    public static final int DOWNLOAD_IDLE = 1;      // 下载空闲(未开始下载)
    public static final int DOWNLOAD_INSTALLED = 2; // 已安装,点击打开app
    public static final int DOWNLOAD_RUNNING = 4;   // 下载中
    public static final int DOWNLOAD_FINISHED = 5;   // 下载结束
    public static final int DOWNLOAD_FAILED = 6;    // 下载失败
    public static final int DOWNLOAD_PAUSED = 7;    // 暂停
    public static final int DOWNLOAD_DELETE = 8;    // 删除
    @Deprecated
    public static final int DOWNLOAD = 1;
    @Deprecated
    public static final int DOWNLOAD_PAUSE = 7;
    /**
     * Defaults: an image ad with a non-download function and style "1".
     */
    private int cp_ad_category = CP_AD_CATEGORY_IMGE;
    private int cp_ad_function = CP_AD_FUNCTION_OTHER;
    private String cp_ad_style="1";

    /**
     * The base class always reports the idle state.
     */
    public int getDownloadStatus() {
        return DOWNLOAD_IDLE;
    }

    /**
     * The base class always reports 0 progress.
     */
    public int getDownloadProgress() {
        return 0;
    }

    /**
     * No-op pause and resume hooks for app downloads.
     */
    public void pauseAppDownload() {}

    public void resumeAppDownload() {}

    /**
     * Ad form labels. Nothing in this class reads them.
     */
    public static final String AD_FORM_TEMPLATE = "templateAd";
    public static final String AD_FORM_SELF_RENDER = "selfRenderingAd";
    public static final String AD_FORM_UNKNOWN = "unknown";
    public static final String AD_FORM_BOTH = "both";

    /**
     * Without a server style result, the default style is used.
     */
    public boolean isUseDefaultStyle() {
        if (nativeAdStyleResult != null) {
            return nativeAdStyleResult.isUseDefaultStyle();
        }
        return true;
    }

    /**
     * Without a server style result, the style is not animated.
     */
    public boolean isAnimStyle() {
        if (nativeAdStyleResult != null) {
            return nativeAdStyleResult.isAnim();
        }
        return false;
    }

    /**
     * 服务端样式优先，否则返回本地设置的样式
     */
    public int getAdStyleType() {
        // For example, a server style of "4" returns TYPE_GROUP_PIC (1). A null or unknown style
        // matches none of the checks, because equals is called on the constant, so adStyleType is
        // returned instead.
        if (nativeAdStyleResult != null) {
            String style = nativeAdStyleResult.getStyle();
            if (SERVICE_ADSYTLE_BOTTOM_PIC.equals(style)) {
                return TYPE_TOPTEXT_BOTTOM_PIC;
            }

            if (SERVICE_ADSYTLE_LEFT_PIC.equals(style)) {
                return TYPE_LEFT_PIC;
            }

            if (SERVICE_ADSYTLE_RIGHT_PIC.equals(style)) {
                return TYPE_RIGHT_PIC;
            }

            if (SERVICE_ADSYTLE_THREE_PIC.equals(style)) {
                return TYPE_GROUP_PIC;
            }

            if (SERVICE_ADSYTLE_PORTRAIT.equals(style)) {
                return TYPE_PORTRAIT_IMAGE;
            }

            if (SERVICE_ADSYTLE_TOP_PIC.equals(style)) {
                return TYPE_TOP_PIC_BOTTOM_TXT;
            }
        }
        return adStyleType;
    }

    @Nullable
    public String getAdStyleType2nd() {
        // Returns null when no server style result is set. Otherwise it returns whatever the
        // result holds, which may also be null.
        if (nativeAdStyleResult != null) {
            return nativeAdStyleResult.getStyle2nd();
        }
        return null;
    }

    /**
     * False unless setNeedThirdAdContainer changes it.
     */
    public boolean isNeedThirdAdContainer() {
        return isNeedThirdAdContainer;
    }

    public void setNeedThirdAdContainer(boolean needThirdAdContainer) {
        isNeedThirdAdContainer = needThirdAdContainer;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFromID() {
        return fromID;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isAudoPlay() {
        return isAudoPlay;
    }

    public void setAudoPlay(boolean audoPlay) {
        isAudoPlay = audoPlay;
    }

    public boolean isNonWifiAutoPlay() {
        return isNonWifiAutoPlay;
    }

    public void setNonWifiAutoPlay(boolean nonWifiAutoPlay) {
        isNonWifiAutoPlay = nonWifiAutoPlay;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public List<String> getMultiPicUrls() {
        return multiPicUrls;
    }

    public void setMultiPicUrls(List<String> multiPicUrls) {
        this.multiPicUrls = multiPicUrls;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public boolean isShowedOnScreen() {
        return isShowedOnScreen;
    }

    public void setShowedOnScreen(boolean showedOnScreen) {
        isShowedOnScreen = showedOnScreen;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public int getCp_ad_function() {
        return cp_ad_function;
    }

    public String getCp_ad_style() {
        return cp_ad_style;
    }

    public void setCp_ad_style(String cp_ad_style) {
        this.cp_ad_style = cp_ad_style;
    }

    public void setCp_ad_function(int cp_ad_function) {
        this.cp_ad_function = cp_ad_function;
    }

    public int getCp_ad_category() {
        return cp_ad_category;
    }

    public void setCp_ad_category(int cp_ad_category) {
        this.cp_ad_category = cp_ad_category;
    }

    public T getPartnerAd() {
        return partnerAd;
    }

    public void setPartnerAd(T partnerAd) {
        // Logs "true" when the incoming value is null, which makes a missing partner ad visible in
        // the log.
        AdLog.e(TAG,"setPartnerAd ->"+"partnerAd "+(partnerAd==null));
        this.partnerAd = partnerAd;
    }

    public JJComplianceInfo getComplianceInfo() {
        return complianceInfo;
    }

    public void setComplianceInfo(JJComplianceInfo complianceInfo) {
        this.complianceInfo = complianceInfo;
    }

    public AdInteractionListener getAdInteractionListener() {
        return mAdInteractionListener;
    }

    public String getAdLogoUrl() {
        return adLogoUrl;
    }

    public void setAdLogoUrl(String adLogoUrl) {
        this.adLogoUrl = adLogoUrl;
    }

    public String getSourcelogoUrl() {
        return sourcelogoUrl;
    }

    public void setSourcelogoUrl(String sourcelogoUrl) {
        this.sourcelogoUrl = sourcelogoUrl;
    }

    public void setVideoView(View view) {
        mVideoView = view;
    }

    public View getVideoView() {
        return mVideoView;
    }

    public void setVideoWidth(int width) {
        videoWidth = width;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoHeight(int height) {
        videoHeight = height;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setMainImageHeight(int height) {
        mainImageHeight =height;
    }

    public int getMainImageHeight() {
        return mainImageHeight;
    }

    public void setMainImageWidth(int width) {
        mainImageWidth = width;
    }

    public int getMainImageWidth() {
        return mainImageWidth;
    }

    @Override
    public String toString() {
        // Covers only scalar and URL fields. The partner ad, source, views, compliance info and
        // config data are left out.
        return "AdBaseData{" +
                "fromID='" + fromID + '\'' +
                ", adImageUrl='" + adImageUrl + '\'' +
                ", reqId='" + reqId + '\'' +
                ", multiPicUrls=" + multiPicUrls +
                ", videoUrl='" + videoUrl + '\'' +
                ", duration=" + duration +
                ", isAudoPlay=" + isAudoPlay +
                ", isNonWifiAutoPlay=" + isNonWifiAutoPlay +
                ", adStyleType=" + adStyleType +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", brandName='" + brandName + '\'' +
                ", useCache=" + useCache +
                ", isShowedOnScreen=" + isShowedOnScreen +
                ", marketingICONUrl='" + marketingICONUrl + '\'' +
                ", marketingDesc='" + marketingDesc + '\'' +
                ", adLogoUrl='" + adLogoUrl + '\'' +
                ", sourcelogoUrl='" + sourcelogoUrl + '\'' +
                ", jjAdStyle='" + nativeAdStyleResult + '\'' +
                ", actionType=" + actionType +
                '}';
    }

    public boolean isExpressAd() {
        return isExpressAd;
    }

    public void setExpressAd(boolean expressAd) {
        isExpressAd = expressAd;
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public void setExpressAdView(View expressAdView) {
        this.expressAdView = expressAdView;
    }

    /**
     * Protected, so only subclasses or this package can set it. Setting it switches
     * isUseDefaultStyle, isAnimStyle and both style getters from their fallbacks to the server
     * values.
     */
    protected void setNativeAdStyleResult(NativeAdStyleResult nativeAdStyleResult) {
        this.nativeAdStyleResult = nativeAdStyleResult;
    }

    public void setAdLog(Bitmap adLogo) {
        this.adLog = adLogo;
    }

    public Bitmap getAdLog() {
        return adLog;
    }

    public void setThirdParteAdContainer(ViewGroup thirdParteAdContainer) {
        this.thirdParteAdContainer = thirdParteAdContainer;
    }

    /**
     * The activity argument is unused in this base version; the stored container is returned as
     * is.
     */
    public ViewGroup getThirdParteAdContainer(Activity hostActivity) {
        return thirdParteAdContainer;
    }

    public void setRefinedActButton(LinearLayout refinedActButton) {
        this.refinedActButton = refinedActButton;
    }

    /**
     * The context argument is unused here; the stored button layout is returned as is.
     */
    public LinearLayout getRefinedActButton(Context context) {
        return refinedActButton;
    }

    /**
     * Replaces the initial 0 by 0 params.
     */
    public void setAdLogoLayoutParams(FrameLayout.LayoutParams params) {
        mAdLogoLayoutParams = params;
    }

    /**
     * No-op hooks for clicks on the ad logo and the source logo.
     */
    public void setAdLogoClick(View view) {}

    public void setSourceLogoClick(View view) {}
    public void setAdLogoView(View view) {adLogoView = view;}
    public View getAdLogoView() {return adLogoView;}

    /**
     * Only the interaction listener is cleared. The partner ad, views and other fields are still
     * referenced after this call.
     */
    public void onDestory() {
        mAdInteractionListener = null;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
    public int getActionType() {
        return actionType;
    }
    public void setNetType(String netType) {
        this.netType = netType;
    }
    public String getNetType() {
        return netType;
    }

    /**
     * Stored in the protected field for subclasses to report download progress to.
     */
    public void setAppDownloadListener(JJAppDownloadListener appDownloadListener) {
        mAppDownloadListener = appDownloadListener;
    }

    public void setmAdConfigData(AdConfigData adConfigData) {
        mAdConfigData = adConfigData;
    }
    public AdConfigData getmAdConfigData() {
        return mAdConfigData;
    }

    public void setmFunctionView(View view) {
        mFunctionView = view;
    }
    public View getmFunctionView() {
        return mFunctionView;
    }
    public void setmPermissonView(View view) {
        mPermissonView = view;
    }
    public View getmPermissonView() {
        return mPermissonView;
    }
    public void setmPrivacyView(View view) {
        mPrivacyView = view;
    }
    public View getmPrivacyView() {
        return mPrivacyView;
    }

    /**
     * Download callbacks for an advertised app. Each reports the URL and file name; receivedBytes
     * is how much has arrived so far, and totalBytes is the full size.
     */
    @Keep
    public interface JJAppDownloadListener {
        /**
         * 广告下载开始
         * @param receivedBytes 已下载字节
         * @param totalBytes 总字节
         */
        void onDownloadStart(long receivedBytes, long totalBytes, String url, String fileName);

        /**
         * 广告下载中
         * @param receivedBytes 已下载字节
         * @param totalBytes 总字节
         */
        void onDownloadUpdate(long receivedBytes, long totalBytes, String url, String fileName);

        /**
         * 广告下载暂停
         * @param receivedBytes 已下载字节
         * @param totalBytes 总字节
         */
        void onDownloadPaused(long receivedBytes, long totalBytes, String url, String fileName);

        /**
         * 广告下载失败
         * @param receivedBytes 已下载字节
         * @param totalBytes 总字节
         */
        void onDownloadFailed(long receivedBytes, long totalBytes, String url, String fileName);

        /**
         * 广告下载完成
         * @param totalBytes 总字节
         */
        void onDownloadFinished(long totalBytes, String url, String fileName);

        /**
         * 安装完成
         * @param pkgName 包名
         */
        void onInstalled(String pkgName, String source);
    }

    /**
     * Every event has an empty default, so a listener overrides only the events it needs.
     */
    @Keep
    public static abstract class AdInteractionListener {
        public void onAdClick() {}

        public void onAdClosed() {}

        @Deprecated
        public void onADStatusChanged() {
        }
        public void onAdExposure() {}
    }

    /**
     * No-op lifecycle hooks for closing, pausing and resuming the ad.
     */
    public void closeAd() {

    }

    public void onPause() {

    }

    public void onResume() {

    }

    /**
     * No-op hook for when a screen-related step fails.
     */
    public void destoryAddWhenScreenFailed() {

    }

    /**
     * No-op click hook for a single view.
     */
    public void setOnClick(View view) {}

}
