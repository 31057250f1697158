package ad.ylh;

import com.smart.system.advertisement.GDTADPackage.GDTAdManager;

/**
 * Youlianghui is Tencent's GDT network: its ads are served by GDTAdManager.
 */
public final class YlhAdManager {

    private YlhAdManager() {
    }

    public static GDTAdManager getInstance() {
        // Every call returns the shared GDT manager, created on first use.
        return GDTAdManager.getOrCreateInstance();
    }
}
