/*
 * Classifies the device maker from the Build MANUFACTURER, BRAND and MODEL strings. Most checks
 * lowercase all three and look for a substring, so a match in any one field is enough, and they
 * keep the answer in a static Boolean that stays null until the first call. isOppo is the
 * exception: it compares only MANUFACTURER, case-insensitively and as a whole value, and it is
 * recomputed on each call.
 */
package com.smart.system.commonlib;

import android.os.Build;

/**
 * 品牌检测工具类，用于判断设备是否为主流手机品牌
 * 支持华为、小米、OPPO、vivo、OnePlus、Realme、Honor 七大品牌检测
 */
public class BrandUtils {

    /**
     * Null means not yet computed; once set, the shown code never clears it, so the first answer
     * holds for the life of the process. Concurrent first calls may each compute, but they read
     * the same Build values and store the same result.
     */
    private static Boolean honorCache;
    private static Boolean huaweiCache;
    private static Boolean xiaomiCache;
    private static Boolean vivoCache;
    private static Boolean oneplusCache;
    private static Boolean realmeCache;

    /**
     * 判断是否为荣耀手机，结果会缓存
     *
     * @return 是否为荣耀
     */
    public static boolean isHonor() {
        if (null == honorCache) {
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            String brand = Build.BRAND.toLowerCase();
            String model = Build.MODEL.toLowerCase();
            // Substring test: a MODEL of "XYZ-HONOR" lowercases to "xyz-honor" and matches on its
            // own, even when the other two fields do not.
            honorCache = manufacturer.contains("honor") || brand.contains("honor") || model.contains("honor");
        }
        return honorCache;
    }

    /**
     * 判断是否为华为手机，结果会缓存
     *
     * @return 是否为华为
     */
    public static boolean isHuawei() {
        if (null == huaweiCache) {
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            String brand = Build.BRAND.toLowerCase();
            String model = Build.MODEL.toLowerCase();
            huaweiCache = manufacturer.contains("huawei") || brand.contains("huawei") || model.contains("huawei");
        }
        return huaweiCache;
    }

    /**
     * 判断是否为 OPPO 手机
     *
     * @return 是否为 OPPO
     */
    public static boolean isOppo() {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 判断是否为一加手机，结果会缓存
     *
     * @return 是否为一加
     */
    public static boolean isOnePlus() {
        if (null == oneplusCache) {
            oneplusCache = Build.BRAND.toLowerCase().contains("oneplus") || Build.MANUFACTURER.toLowerCase().contains("oneplus") || Build.MODEL.toLowerCase().contains("oneplus");
        }
        return oneplusCache;
    }

    /**
     * 判断是否为真我手机，结果会缓存
     *
     * @return 是否为 Realme
     */
    public static boolean isRealme() {
        if (null == realmeCache) {
            realmeCache = Build.BRAND.toLowerCase().contains("realme") || Build.MANUFACTURER.toLowerCase().contains("realme") || Build.MODEL.toLowerCase().contains("realme");
        }
        return realmeCache;
    }

    /**
     * 判断是否为 vivo 手机，结果会缓存
     *
     * @return 是否为 vivo
     */
    public static boolean isVivo() {
        if (null == vivoCache) {
            vivoCache = Build.BRAND.toLowerCase().contains("vivo") || Build.MANUFACTURER.toLowerCase().contains("vivo") || Build.MODEL.toLowerCase().contains("vivo");
        }
        return vivoCache;
    }

    /**
     * 判断是否为小米/红米/黑鲨手机，结果会缓存
     *
     * @return 是否为小米系（含红米、黑鲨）
     */
    public static boolean isXiaomi() {
        if (null == xiaomiCache) {
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            String brand = Build.BRAND.toLowerCase();
            String model = Build.MODEL.toLowerCase();
            // xiaomi and redmi are matched as substrings, but blackshark matches only when a whole
            // field equals it ignoring case, so a MODEL of "blackshark 3" does not match through
            // that term.
            xiaomiCache = manufacturer.contains("xiaomi") || brand.contains("xiaomi") || model.contains("xiaomi") || manufacturer.contains("redmi") || brand.contains("redmi") || model.contains("redmi") || manufacturer.equalsIgnoreCase("blackshark") || brand.equalsIgnoreCase("blackshark") || model.equalsIgnoreCase("blackshark");
        }
        return xiaomiCache;
    }
}
