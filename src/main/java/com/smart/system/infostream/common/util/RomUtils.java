package com.smart.system.infostream.common.util;

import android.os.Build;

/**
 * Each brand flag is worked out on first use and cached for the life of the process, since Build
 * values do not change.
 */
public class RomUtils {

    /**
     * null means not yet checked. The boxed Boolean lets the cache tell that apart from a cached
     * false.
     */
    private static Boolean isXiaoMi = null;
    private static Boolean isHuaWei = null;
    private static Boolean isOPPO = null;
    private static Boolean isVIVO = null;
    private static Boolean isOnePlus = null;
    private static Boolean isRealMe = null;

    /**
     * Matches the manufacturer, brand or model case-insensitively, so Redmi devices also count as
     * Xiaomi.
     */
    public static boolean isXiaoMi(){
        if(isXiaoMi == null){
            // All three fields are lowercased before matching, so any casing of the name matches,
            // and any field merely containing the word counts.
            String brandStr = android.os.Build.MANUFACTURER.toLowerCase();
            String brand = Build.BRAND.toLowerCase();
            String model = Build.MODEL.toLowerCase();
            isXiaoMi = brandStr.contains("xiaomi") || brand.contains("xiaomi") || model.contains("xiaomi") ||
                    brandStr.contains("redmi") || brand.contains("redmi") || model.contains("redmi");
        }
        return isXiaoMi;
    }

    /**
     * Honor devices count as Huawei here.
     */
    public static boolean isHuaWei(){
        if(isHuaWei == null){
            String brandStr = android.os.Build.MANUFACTURER.toLowerCase();
            String brand = Build.BRAND.toLowerCase();
            String model = Build.MODEL.toLowerCase();
            // True when any of manufacturer, brand or model contains "huawei" or "honor".
            isHuaWei = brandStr.contains("huawei") || brand.contains("huawei") || model.contains("huawei")||
                    brandStr.contains("honor") || brand.contains("honor") || model.contains("honor") ;
        }
        return isHuaWei;
    }

    public static boolean isOPPO(){
        if(isOPPO == null){
            // Each brand check is separate, so one device can get true from more than one method
            // if its fields name several brands.
            isOPPO = Build.BRAND.toLowerCase().contains("oppo") || Build.MANUFACTURER.toLowerCase().contains("oppo")
                    || Build.MODEL.toLowerCase().contains("oppo");
        }
        return isOPPO;
    }

    public static boolean isVIVO(){
        if(isVIVO == null){
            isVIVO = Build.BRAND.toLowerCase().contains("vivo") || Build.MANUFACTURER.toLowerCase().contains("vivo")
                    || Build.MODEL.toLowerCase().contains("vivo");
        }
        return isVIVO;
    }

    public static boolean isOnePlus(){
        if(isOnePlus == null){
            isOnePlus = Build.BRAND.toLowerCase().contains("oneplus") || Build.MANUFACTURER.toLowerCase().contains("oneplus")
                    || Build.MODEL.toLowerCase().contains("oneplus");
        }
        return isOnePlus;
    }
    public static boolean isRealMe(){
        if(isRealMe == null){
            isRealMe = Build.BRAND.toLowerCase().contains("realme") || Build.MANUFACTURER.toLowerCase().contains("realme")
                    || Build.MODEL.toLowerCase().contains("realme");
        }
        return isRealMe;
    }
}
