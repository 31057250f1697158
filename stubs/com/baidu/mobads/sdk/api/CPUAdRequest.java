/*
 * Stand-in for the Baidu content SDK ("CPU" content union, part of the Baidu mobads SDK) class
 * com.baidu.mobads.sdk.api.CPUAdRequest, which is not on Maven Central. Only the members the app calls are
 * here. No content is available: every content request answers through its callback with an error.
 */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/** Parameters of a content list request. */
public class CPUAdRequest {

    private final Map<String, Object> mParams;

    private CPUAdRequest(Builder builder) {
        mParams = new HashMap<>(builder.mParams);
    }

    public Map<String, Object> getParams() {
        return mParams;
    }

    public static class Builder {
        private final Map<String, Object> mParams = new HashMap<>();

        public Builder setDownloadAppConfirmPolicy(int policy) { mParams.put("downloadAppConfirmPolicy", policy); return this; }
        public Builder setLpFontSize(CpuLpFontSize fontSize) { mParams.put("lpFontSize", fontSize); return this; }
        public Builder setLpDarkMode(boolean darkMode) { mParams.put("lpDarkMode", darkMode); return this; }
        public Builder setCustomUserId(String userId) { mParams.put("customUserId", userId); return this; }
        public Builder setSubChannelId(String subChannelId) { mParams.put("subChannelId", subChannelId); return this; }
        public Builder setKeyWords(String keyWords) { mParams.put("keyWords", keyWords); return this; }
        public Builder setListScene(int scene) { mParams.put("listScene", scene); return this; }
        public Builder setCityIfLocalChannel(String city) { mParams.put("city", city); return this; }
        public Builder addExtra(String key, String value) { mParams.put(key, value); return this; }

        public CPUAdRequest build() {
            return new CPUAdRequest(this);
        }
    }
}
