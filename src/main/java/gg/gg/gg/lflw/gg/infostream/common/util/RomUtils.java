/*
 * Identifies the device maker by lower-casing the build manufacturer, brand and model and checking
 * each for a maker keyword. Each check computes its answer once and caches it in a static Boolean,
 * so the build fields are read only on the first call. The checks are independent of one another,
 * so more than one can return true on the same device.
 */
package gg.gg.gg.lflw.gg.infostream.common.util;

import android.os.Build;

public class RomUtils {

    /**
     * A null value means the check has not run yet; after the first call it holds the cached
     * answer.
     */
    private static Boolean isXiaoMi = null;
    private static Boolean isHuaWei = null;
    private static Boolean isOPPO = null;
    private static Boolean isVIVO = null;
    private static Boolean isOnePlus = null;
    private static Boolean isRealMe = null;


    public static boolean isXiaoMi() {
        if (isXiaoMi == null) {
            String MANUFACTURER = Build.MANUFACTURER.toLowerCase();
            String BRAND = Build.BRAND.toLowerCase();
            String MODEL = Build.MODEL.toLowerCase();

            // Either keyword in any of the three fields counts; for example, a model string
            // containing "redmi" returns true even if the manufacturer differs.
            isXiaoMi = MANUFACTURER.contains("xiaomi") || BRAND.contains("xiaomi") || MODEL.contains("xiaomi")
                    || MANUFACTURER.contains("redmi") || BRAND.contains("redmi") || MODEL.contains("redmi");
        }


        return isXiaoMi;
    }

    public static boolean isHuaWei() {
        if (isHuaWei == null) {
            String MANUFACTURER = Build.MANUFACTURER.toLowerCase();
            String BRAND = Build.BRAND.toLowerCase();
            String MODEL = Build.MODEL.toLowerCase();
            // Matches either keyword, so the second brand name counts as a match too.
            isHuaWei = MANUFACTURER.contains("huawei") || BRAND.contains("huawei") || MODEL.contains("huawei")
                    || MANUFACTURER.contains("honor") || BRAND.contains("honor") || MODEL.contains("honor");
        }

        return isHuaWei;
    }

    public static boolean isOPPO() {
        if (isOPPO == null) {
            // This check and the ones below use a single keyword and a plain substring test, so
            // any field merely containing the text matches.
            isOPPO = Build.BRAND.toLowerCase().contains("oppo") || Build.MANUFACTURER.toLowerCase().contains("oppo") || Build.MODEL.toLowerCase().contains("oppo");
        }

        return isOPPO;
    }

    public static boolean isVIVO() {
        if (isVIVO == null) {
            isVIVO = Build.BRAND.toLowerCase().contains("vivo") || Build.MANUFACTURER.toLowerCase().contains("vivo") || Build.MODEL.toLowerCase().contains("vivo");
        }

        return isVIVO;
    }

    public static boolean isOnePlus() {
        if (isOnePlus == null) {
            isOnePlus = Build.BRAND.toLowerCase().contains("oneplus") || Build.MANUFACTURER.toLowerCase().contains("oneplus") || Build.MODEL.toLowerCase().contains("oneplus");
        }

        return isOnePlus;
    }

    public static boolean isRealMe() {
        if (isRealMe == null) {
            isRealMe = Build.BRAND.toLowerCase().contains("realme") || Build.MANUFACTURER.toLowerCase().contains("realme") || Build.MODEL.toLowerCase().contains("realme");
        }

        return isRealMe;
    }
}
