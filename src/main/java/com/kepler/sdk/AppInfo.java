package com.kepler.sdk;

/** The Kepler app key the host registered with. */
public final class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();
    /**
     * volatile, so a key set on one thread is seen on others. It is null until setAppKey runs.
     */
    private volatile String appKey;

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
