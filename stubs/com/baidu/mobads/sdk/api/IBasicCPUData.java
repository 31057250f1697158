/*
 * Stand-in for the Baidu content SDK ("CPU" content union, part of the Baidu mobads SDK) class
 * com.baidu.mobads.sdk.api.IBasicCPUData, which is not on Maven Central. Only the members the app calls are
 * here. No content is available: every content request answers through its callback with an error.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** One content item (news, video, hot word or ad) of the content union. */
public interface IBasicCPUData {

    /** Status callbacks of an item registered for interaction. */
    interface CpuNativeStatusCB {
        default void onAdDownloadWindowShow() {
        }

        default void onPermissionShow() {
        }

        default void onPermissionClose() {
        }

        default void onPrivacyClick() {
        }

        default void onPrivacyLpClose() {
        }

        default void onNotifyPerformance(String performance) {
        }

        default void onAdStatusChanged(String appPackageName, int downloadStatus) {
        }
    }

    String getType();

    String getAuthor();

    String getIconUrl();

    String getUpdateTime();

    String getTitle();

    String getDesc();

    boolean isTop();

    String getChannelId();

    String getChannelName();

    boolean isAutoplay();

    boolean isCanGoLp();

    int getCommentCounts();

    int getStyleTypeCpu();

    List<String> getSmallImageUrls();

    List<String> getImageUrls();

    JSONObject getExtra();

    int getAdWidth();

    int getAdHeight();

    String getAdLogoUrl();

    String getBaiduLogoUrl();

    String getThumbUrl();

    int getThumbWidth();

    int getThumbHeight();

    int getPlayCounts();

    String getVUrl();

    int getDuration();

    int getPresentationType();

    JSONArray getDislikeReasons();

    int getActionType();

    String getAppPackageName();

    String getBrandName();

    String getContentClickUrl();

    int getDownloadStatus();

    boolean isNeedDownloadApp();

    String getAppPublisher();

    String getAppVersion();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();

    int getAttribute();

    long getCtime();

    long getHotId();

    String getHotWord();

    String getImage();

    double getScore();

    String getLabel();

    void onImpression(View view);

    void handleClick(View view);

    void handleCreativeView(View view);

    void handleDislikeClick(View view, int reasonId);

    void markDislike(String[] reasons);

    void clickHotItem(View view);

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
            CpuNativeStatusCB statusCB);

    void setStatusListener(CpuNativeStatusCB statusCB);

    void pauseAppDownload();

    void resumeAppDownload();
}
