/*
 * Fluent configuration for push setup. create() returns an empty instance, and each setter stores
 * one value and returns the same object, so calls can be chained. Getters give the stored values
 * back, and only the launch activity has a fallback when unset. The token listener and message
 * handler getters are package-private, so only code in this package can read them.
 */
package com.smart.system.commonlib.push;

import com.smart.system.commonlib.push.jpush.ReqTimeRangeBean;

import java.util.List;

public class PushConfig {

    /**
     * Starts as null, and so do the other unset String, Integer and List fields; callers must
     * handle null.
     */
    private String resourcePackageName;

    private String xiaomiAppId;
    private String xiaomiAppKey;
    private String oppoAppSecret;
    private String oppoAppKey;
    /**
     * The list is stored by reference, so later changes to the caller's list show up here.
     */
    private List<NotificationChannelConfig> notificationChannels;
    /**
     * Read only through the package-private getListener().
     */
    private PushTokenCallback listener;
    private PushMessageHandler pushMessageHandler;
    private String pushPosId;

    private String notificationLaunchActivity;

    /**
     * Off by default, while JPush is enabled and uses a foreground service unless a setter turns
     * them off.
     */
    private boolean supportSmartPushSdk = false;

    // jpush 开始配置
    private boolean jPushEnabled = true;

    /**
     * 是否使用前台服务进行推送
     */
    private boolean jPushUseForegroundService = true;

    /**
     * 时间区间过滤
     */
    private List<ReqTimeRangeBean> jPushReqTimeRangeList;
    // jpush 结束

    /**
     * 通知栏使用的图标
     */
    private Integer launchIconDrawResId;

    /**
     * Starting point for a chain such as create().setXiaomiAppId(id).setXiaomiAppKey(key).
     */
    public static PushConfig create() {
        return new PushConfig();
    }

    public PushConfig setSupportSmartPushSdk(boolean supportSmartPushSdk) {
        this.supportSmartPushSdk = supportSmartPushSdk;
        return this;
    }

    public PushConfig setXiaomiAppId(String xiaomiAppId) {
        this.xiaomiAppId = xiaomiAppId;
        return this;
    }

    public PushConfig setXiaomiAppKey(String xiaomiAppKey) {
        this.xiaomiAppKey = xiaomiAppKey;
        return this;
    }

    /**
     * The list is kept as given, not copied.
     */
    public PushConfig setJPushReqTimeRangeList(List<ReqTimeRangeBean> jPushReqTimeRangeList) {
        this.jPushReqTimeRangeList = jPushReqTimeRangeList;
        return this;
    }

    public Integer getLaunchIconDrawResId() {
        return launchIconDrawResId;
    }


    /**
     * Only null falls back to PushHelper.getPushTag(); an empty string set by the caller is
     * returned as is.
     */
    public String getNotificationLaunchActivity() {
        if (notificationLaunchActivity != null) {
            return notificationLaunchActivity;
        }
        return PushHelper.getPushTag();
    }

    public String getOppoAppKey() {
        return oppoAppKey;
    }

    public String getOppoAppSecret() {
        return oppoAppSecret;
    }

    /**
     * Package-private, so code outside this package cannot read the callback.
     */
    PushTokenCallback getListener() {
        return listener;
    }
    /**
     * Package-private like getListener().
     */
    PushMessageHandler getPushMessageHandler(){
        return pushMessageHandler;
    }

    public List<NotificationChannelConfig> getNotificationChannels() {
        return notificationChannels;
    }

    public String getPushPosId() {
        return pushPosId;
    }

    public String getResourcePackageName() {
        return resourcePackageName;
    }

    public String getXiaomiAppId() {
        return xiaomiAppId;
    }

    public String getXiaomiAppKey() {
        return xiaomiAppKey;
    }

    public List<ReqTimeRangeBean> getJPushReqTimeRangeList() {
        return jPushReqTimeRangeList;
    }

    public boolean isSupportSmartPushSdk() {
        return supportSmartPushSdk;
    }

    public boolean isJPushEnabled() {
        return jPushEnabled;
    }

    public boolean isJPushUseForegroundService() {
        return jPushUseForegroundService;
    }

    /**
     * Passing false turns off the JPush default of true.
     */
    public PushConfig setJPushEnabled(boolean jPushEnabled) {
        this.jPushEnabled = jPushEnabled;
        return this;
    }

    public PushConfig setJPushUseForegroundService(boolean jPushUseForegroundService) {
        this.jPushUseForegroundService = jPushUseForegroundService;
        return this;
    }
    /**
     * Boxed, so null means no notification icon resource was set.
     */
    public PushConfig setLaunchIconDrawResId(Integer launchIconDrawResId) {
        this.launchIconDrawResId = launchIconDrawResId;
        return this;
    }

    public PushConfig setNotificationLaunchActivity(String notificationLaunchActivity) {
        this.notificationLaunchActivity = notificationLaunchActivity;
        return this;
    }

    public PushConfig setOppoAppKey(String oppoAppKey) {
        this.oppoAppKey = oppoAppKey;
        return this;
    }

    public PushConfig setOppoAppSecret(String oppoAppSecret) {
        this.oppoAppSecret = oppoAppSecret;
        return this;
    }

    public PushConfig setListener(PushTokenCallback listener) {
        this.listener = listener;
        return this;
    }

    public PushConfig setNotificationChannels(List<NotificationChannelConfig> notificationChannels) {
        this.notificationChannels = notificationChannels;
        return this;
    }
    public PushConfig setPushPosId(String pushPosId) {
        this.pushPosId = pushPosId;
        return this;
    }

    public PushConfig setResourcePackageName(String resourcePackageName) {
        this.resourcePackageName = resourcePackageName;
        return this;
    }

    /**
     * Prints every stored field, including the app keys and secret and the listener and handler
     * objects.
     */
    @Override
    public String toString() {
        return "PushConfig{" +
                "resourcePackageName='" + resourcePackageName + '\'' +
                ", xiaomiAppId='" + xiaomiAppId + '\'' +
                ", xiaomiAppKey='" + xiaomiAppKey + '\'' +
                ", oppoAppSecret='" + oppoAppSecret + '\'' +
                ", oppoAppKey='" + oppoAppKey + '\'' +
                ", PushListener=" + listener +
                ", pushMessageHandler=" + pushMessageHandler +
                ", pushPosId='" + pushPosId + '\'' +
                ", notificationLaunchActivity='" + notificationLaunchActivity + '\'' +
                ", supportSmartPushSdk=" + supportSmartPushSdk +
                ", launchIconDrawResId=" + launchIconDrawResId +
                ", jPushReqTimeRangeList=" + jPushReqTimeRangeList +
                ", jPushEnabled=" + jPushEnabled +
                ", jPushUseForegroundService=" + jPushUseForegroundService +
                '}';
    }
}
