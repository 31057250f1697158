/*
 * Stand-in for the Baidu content SDK ("CPU" content union, part of the Baidu mobads SDK) class
 * com.baidu.mobads.sdk.api.NativeCPUAdData, which is not on Maven Central. Only the members the app calls are
 * here. No content is available: every content request answers through its callback with an error.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * The SDK's item class. Since no content is ever delivered, no instance reaches the app; the class
 * exists for the app's reflective lookup of handleCanClickView.
 */
public class NativeCPUAdData implements IBasicCPUData {

    NativeCPUAdData() {
    }

    private boolean handleCanClickView(View view) {
        return false;
    }

    @Override public String getType() { return null; }
    @Override public String getAuthor() { return null; }
    @Override public String getIconUrl() { return null; }
    @Override public String getUpdateTime() { return null; }
    @Override public String getTitle() { return null; }
    @Override public String getDesc() { return null; }
    @Override public boolean isTop() { return false; }
    @Override public String getChannelId() { return null; }
    @Override public String getChannelName() { return null; }
    @Override public boolean isAutoplay() { return false; }
    @Override public boolean isCanGoLp() { return false; }
    @Override public int getCommentCounts() { return 0; }
    @Override public int getStyleTypeCpu() { return 0; }
    @Override public List<String> getSmallImageUrls() { return Collections.emptyList(); }
    @Override public List<String> getImageUrls() { return Collections.emptyList(); }
    @Override public JSONObject getExtra() { return null; }
    @Override public int getAdWidth() { return 0; }
    @Override public int getAdHeight() { return 0; }
    @Override public String getAdLogoUrl() { return null; }
    @Override public String getBaiduLogoUrl() { return null; }
    @Override public String getThumbUrl() { return null; }
    @Override public int getThumbWidth() { return 0; }
    @Override public int getThumbHeight() { return 0; }
    @Override public int getPlayCounts() { return 0; }
    @Override public String getVUrl() { return null; }
    @Override public int getDuration() { return 0; }
    @Override public int getPresentationType() { return 0; }
    @Override public JSONArray getDislikeReasons() { return null; }
    @Override public int getActionType() { return 0; }
    @Override public String getAppPackageName() { return null; }
    @Override public String getBrandName() { return null; }
    @Override public String getContentClickUrl() { return null; }
    @Override public int getDownloadStatus() { return 0; }
    @Override public boolean isNeedDownloadApp() { return false; }
    @Override public String getAppPublisher() { return null; }
    @Override public String getAppVersion() { return null; }
    @Override public String getAppPrivacyUrl() { return null; }
    @Override public String getAppPermissionUrl() { return null; }
    @Override public int getAttribute() { return 0; }
    @Override public long getCtime() { return 0; }
    @Override public long getHotId() { return 0; }
    @Override public String getHotWord() { return null; }
    @Override public String getImage() { return null; }
    @Override public double getScore() { return 0; }
    @Override public String getLabel() { return null; }
    @Override public void onImpression(View view) { }
    @Override public void handleClick(View view) { }
    @Override public void handleCreativeView(View view) { }
    @Override public void handleDislikeClick(View view, int reasonId) { }
    @Override public void markDislike(String[] reasons) { }
    @Override public void clickHotItem(View view) { }
    @Override public void registerViewForInteraction(View container, List<View> clickViews,
            List<View> creativeViews, CpuNativeStatusCB statusCB) { }
    @Override public void setStatusListener(CpuNativeStatusCB statusCB) { }
    @Override public void pauseAppDownload() { }
    @Override public void resumeAppDownload() { }
}
