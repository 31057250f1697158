/*
 * Stand-in for com.baidu.mobads.sdk.api.BDAdConfig of the Baidu Mobads ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class BDAdConfig {

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    private String appName;
    private String appsid;
    private boolean useActivityDialog;
    private BDAdInitListener initListener;
    private BDDialogParams dialogParams;
    private final Map<String, String> extras = new HashMap<>();

    /** Initialises the SDK and tells the listener it succeeded. */
    public void init() {
        // Calls success() at once and never fail(); the SDK reports after its own start-up.
        if (initListener != null) {
            initListener.success();
        }
    }

    public String getAppsid() {
        return appsid;
    }

    public static class Builder {
        private final BDAdConfig config = new BDAdConfig();

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            config.appsid = appsid;
            return this;
        }

        public Builder putExtraParam(String key, String value) {
            config.extras.put(key, value);
            return this;
        }

        public Builder useActivityDialog(boolean use) {
            config.useActivityDialog = use;
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            config.initListener = listener;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            config.dialogParams = params;
            return this;
        }

        public BDAdConfig build(Context context) {
            return config;
        }

        public BDAdConfig build() {
            return config;
        }
    }
}
