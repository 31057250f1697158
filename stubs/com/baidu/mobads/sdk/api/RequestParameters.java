/*
 * Stand-in for com.baidu.mobads.sdk.api.RequestParameters of the Baidu Mobads ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    private int width;
    private int height;
    private int downloadAppConfirmPolicy;
    private final Map<String, String> extras = new HashMap<>();

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public static class Builder {
        private final RequestParameters params = new RequestParameters();

        public Builder setWidth(int width) {
            params.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            params.height = height;
            return this;
        }

        public Builder downloadAppConfirmPolicy(int policy) {
            params.downloadAppConfirmPolicy = policy;
            return this;
        }

        public Builder addExtra(String key, String value) {
            params.extras.put(key, value);
            return this;
        }

        public RequestParameters build() {
            return params;
        }
    }
}
