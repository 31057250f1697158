package baidu;

import bmob.BMobAdManager;

/**
 * Baidu ads are served by the bmob package's manager (BMobAdManager wraps the Baidu SDK).
 */
public final class BaiduAdManager {

    private BaiduAdManager() {
    }

    /**
     * Both methods hand the call straight to BMobAdManager.
     */
    public static BMobAdManager getInstance() {
        return BMobAdManager.getInstance();
    }

    public static BMobAdManager peekInstance() {
        return BMobAdManager.peekInstance();
    }
}
