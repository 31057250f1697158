/*
 * Stand-in for com.sigmob.windad.WindAdOptions of the Sigmob (WindAd) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.sigmob.windad;

public class WindAdOptions {
    private final String appId;
    private final String appKey;
    private final boolean usePlayingPermission;

    public WindAdOptions(String appId, String appKey, boolean usePlayingPermission) {
        this.appId = appId;
        this.appKey = appKey;
        this.usePlayingPermission = usePlayingPermission;
    }

    public String getAppId() {
        return appId;
    }
}
