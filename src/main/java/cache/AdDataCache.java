package cache;

import android.content.Context;

/**
 * Per-process ad data of the SDK: the smart-libs app id it was initialised with. release()
 * forgets it when the app is destroyed.
 */
public final class AdDataCache {
    private static volatile AdDataCache sInstance;
    private String appId;

    private AdDataCache() {
    }

    /**
     * Double-checked locking, safe because sInstance is volatile.
     */
    public static AdDataCache getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdDataCache.class) {
                if (sInstance == null) {
                    sInstance = new AdDataCache();
                }
            }
        }
        return sInstance;
    }

    public void init(String appId) {
        this.appId = appId;
    }

    /**
     * Null before init and after release.
     */
    public String getAppId() {
        return appId;
    }

    public void release() {
        appId = null;
    }
}
