/*
 * Holds host-chosen switches and hooks for the information stream as one mutable object. Its
 * instance setters each return this, so calls can be chained. Every getter returns a plain field,
 * except isUserAlreadyConfirm, which combines a stored flag with InfoGlobalCallback. Defaults come
 * from the field initializers: ads and video pull-to-refresh start on, and the other switches
 * start off.
 */
package com.smart.system.infostream;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.CustomSdkController;
import com.smart.system.infostream.data.config.DrawVideoRulesConfigBean;

/**
 * 信息流全局设置
 */
@InfoSdkApi
public class InfoGlobalSettings {

    @Keep
    public static final int REFRESH_HEADER_STYLE_DEFAULT = 1;
    @Keep
    public static final int REFRESH_HEADER_STYLE_ANIM = 2;
    @Keep
    public static final int REFRESH_HEADER_STYLE_ANIM_DZKTX = 3;

    /**
     * Static, so it is shared by every instance and set through the static setter rather than the
     * chain.
     */
    public static String testDrawAdId;
    private String newsWidgetPosId;
    private DrawVideoRulesConfigBean drawVideoConfigBean;
    /**
     * Boxed so null means not set; setLaunchIconDrawResId boxes its int, so once set it is never
     * null again.
     */
    private Integer launchIconDrawResId;
    private String fontScaleNotificationDeeplink;
    private String appScheme;
    private boolean supportAdlessFunction = false;
    private boolean supportAutoPlayFunction = false;
    private boolean supportAdFunction = true;
    private boolean onlyVideoWhenAuditMode = false;
    private boolean supportClickableTips = false;
    private String wxAppId = null;
    /**
     * Holds whatever int was last passed to setRefreshHeaderStyle; the setter does not check it
     * against the three constants.
     */
    private int mRefreshHeaderStyle = REFRESH_HEADER_STYLE_DEFAULT;
    /**
     * An explicit true here overrides the callback; false defers to it.
     */
    private boolean isUserAlreadyConfirm = false;
    private OnVideoEventListener mOnVideoEventListener;
    @Nullable
    private CustomSdkController customSdkController;
    private InfoGlobalCallback mInfoGlobalCallback;
    private boolean dpVideoPullRefreshEnabled = true;
    private boolean supportSubscribe = false;

    public static void setTestDrawAdId(String testDrawAdId) {
        InfoGlobalSettings.testDrawAdId = testDrawAdId;
    }

    public String getAppScheme() {
        return appScheme;
    }

    @Nullable
    public CustomSdkController getCustomSdkController() {
        return customSdkController;
    }

    @Nullable
    public DrawVideoRulesConfigBean getDrawVideoConfigBean() {
        return drawVideoConfigBean;
    }

    public String getFontScaleNotificationDeeplink() {
        return fontScaleNotificationDeeplink;
    }

    public InfoGlobalCallback getGlobalCallback() {
        return mInfoGlobalCallback;
    }

    public Integer getLaunchIconDrawResId() {
        return launchIconDrawResId;
    }

    public String getNewsWidgetPosId() {
        return newsWidgetPosId;
    }

    public OnVideoEventListener getOnVideoEventListener() {
        return mOnVideoEventListener;
    }

    public int getRefreshHeaderStyle() {
        return mRefreshHeaderStyle;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public boolean isDpVideoPullRefreshEnabled() {
        return dpVideoPullRefreshEnabled;
    }

    public boolean isOnlyVideoWhenAuditMode() {
        return onlyVideoWhenAuditMode;
    }

    public boolean isSupportAdFunction() {
        return supportAdFunction;
    }

    public boolean isSupportAdlessFunction() {
        return supportAdlessFunction;
    }

    public boolean isSupportAutoPlayFunction() {
        return supportAutoPlayFunction;
    }

    public boolean isSupportClickableTips() {
        return supportClickableTips;
    }

    public boolean isSupportSubscribe() {
        return supportSubscribe;
    }

    public boolean isUserAlreadyConfirm() {
        // Flag false with a callback returning true gives true; flag false with no callback gives
        // false.
        if (!isUserAlreadyConfirm) {
            // 未直接设置时，由全局回调决定
            return mInfoGlobalCallback != null && mInfoGlobalCallback.isUserAlreadyConfirm();
        }
        return true;
    }

    /**
     * 设置App的scheme
     */
    public InfoGlobalSettings setAppScheme(String appScheme) {
        this.appScheme = appScheme;
        return this;
    }

    /**
     * 自定义广告sdk控制器
     */
    public InfoGlobalSettings setCustomSdkController(@Nullable CustomSdkController customSdkController) {
        this.customSdkController = customSdkController;
        return this;
    }

    /**
     * 设置视频是否支持下拉刷新
     */
    public InfoGlobalSettings setDpVideoPullRefreshEnabled(boolean enabled) {
        dpVideoPullRefreshEnabled = enabled;
        return this;
    }

    public InfoGlobalSettings setDrawVideoConfigBean(DrawVideoRulesConfigBean drawVideoConfigBean) {
        this.drawVideoConfigBean = drawVideoConfigBean;
        return this;
    }

    /**
     * 设置字号调整通知使用的deeplink
     */
    public InfoGlobalSettings setFontScaleNotificationDeeplink(String fontScaleNotificationDeeplink) {
        this.fontScaleNotificationDeeplink = fontScaleNotificationDeeplink;
        return this;
    }

    /**
     * Also consulted by isUserAlreadyConfirm whenever the stored flag is false.
     */
    public InfoGlobalSettings setGlobalCallback(InfoGlobalCallback globalCallback) {
        this.mInfoGlobalCallback = globalCallback;
        return this;
    }

    /**
     * 设置启动图标的资源id
     */
    public InfoGlobalSettings setLaunchIconDrawResId(int launchIconDrawResId) {
        this.launchIconDrawResId = launchIconDrawResId;
        return this;
    }

    public InfoGlobalSettings setNewsWidgetPosId(String newsWidgetPosId) {
        this.newsWidgetPosId = newsWidgetPosId;
        return this;
    }

    public InfoGlobalSettings setOnVideoEventListener(OnVideoEventListener onVideoEventListener) {
        this.mOnVideoEventListener = onVideoEventListener;
        return this;
    }

    public InfoGlobalSettings setOnlyVideoWhenAuditMode(boolean onlyVideoWhenAuditMode) {
        this.onlyVideoWhenAuditMode = onlyVideoWhenAuditMode;
        return this;
    }

    /**
     * 默认：{@link #REFRESH_HEADER_STYLE_DEFAULT}
     *
     * @param style {@link #REFRESH_HEADER_STYLE_DEFAULT}, {@link #REFRESH_HEADER_STYLE_ANIM}, {@link #REFRESH_HEADER_STYLE_ANIM_DZKTX}
     */
    public InfoGlobalSettings setRefreshHeaderStyle(int style) {
        this.mRefreshHeaderStyle = style;
        return this;
    }

    /**
     * 设置是否支持广告功能
     */
    public InfoGlobalSettings setSupportAdFunction(boolean supportAdFunction) {
        this.supportAdFunction = supportAdFunction;
        return this;
    }

    /**
     * 设置是否支持免广告功能。
     * <p>
     * 默认值：false
     */
    public InfoGlobalSettings setSupportAdlessFunction(boolean supportAdlessFunction) {
        this.supportAdlessFunction = supportAdlessFunction;
        return this;
    }

    /**
     * 设置是否支持视频自动播放功能。
     * <p>
     * 默认值：false
     */
    public InfoGlobalSettings setSupportAutoPlayFunction(boolean supportAutoPlayFunction) {
        this.supportAutoPlayFunction = supportAutoPlayFunction;
        return this;
    }

    /**
     * 设置是否支持可点击的标签
     */
    public InfoGlobalSettings setSupportClickableTips(boolean supportClickableTips) {
        this.supportClickableTips = supportClickableTips;
        return this;
    }

    /**
     * 设置是否支持“订阅”功能
     */
    public InfoGlobalSettings setSupportSubscribe(boolean supportSubscribe) {
        this.supportSubscribe = supportSubscribe;
        return this;
    }

    /**
     * 设置用户是否已经同意授权协议
     *
     * @see InfoGlobalCallback
     */
    public InfoGlobalSettings setUserAlreadyConfirm(boolean userAlreadyConfirm) {
        // Setting false does not force false, because the global callback can still report
        // agreement.
        isUserAlreadyConfirm = userAlreadyConfirm;
        return this;
    }

    /**
     * 设置微信AppId
     */
    public InfoGlobalSettings setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
        return this;
    }
}
