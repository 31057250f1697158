/*
 * Lazily caches device, screen, identity and app-version values in static fields so each costly
 * lookup runs at most once while its cache holds a valid value. Each getter checks its field
 * against a sentinel (INVALID_VALUE, null, an empty string or a default constant), fetches the
 * value through DeviceUtils, AppOperateUtils or Resources on the first call, stores it, and
 * returns the stored copy on later calls. Several values build on others: the half width and the
 * "WxH" size string both go through getScreenWidth. Setters overwrite the cache directly, so a
 * value set before the first get stops the lookup from running at all.
 */
package com.smart.system.download.common.data;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.text.TextUtils;

import com.smart.system.download.common.util.AppOperateUtils;
import com.smart.system.download.common.util.DeviceUtils;

import java.io.File;

public class DataCache {
    public static final String TAG = "DataCache";

    private static final String DEFAULT_SCREEENSIZE_SIGN = "x";

    /**
     * Sentinel meaning "not fetched yet" for the int and long caches; mMcc stores it as the string
     * "-1".
     */
    protected static final int INVALID_VALUE = -1;

    private static String mMcc = String.valueOf(INVALID_VALUE);
    private static long sScreenOffEvokeDelay = INVALID_VALUE;

    private static int mDensity = INVALID_VALUE;
    private static float mDensityFloat = -1.0f;
    private static String mDensityDpiSize = null;
    private static int mScreenWidth = INVALID_VALUE;
    private static int mScreenHeightExcludeVirtualKeyHeight = INVALID_VALUE;
    private static int mScreenHeightContainsVirtualKeyHeight = INVALID_VALUE;
    //保存屏幕宽度的一半
    private static int mHalfScreenWidth = INVALID_VALUE;
    private static int mStatusBarHeight = INVALID_VALUE;
    private static int mStatusNavigationBarHeight = INVALID_VALUE;
    private static int mMXSmartBarHeight = INVALID_VALUE;
    private static String mSDCardPath = null;

    private static int mVersionCode;
    public static final String DEFAULT_CURRENT_VERSIONNAME = "0";
    private static String mVersionName = DEFAULT_CURRENT_VERSIONNAME;
    private static final int DEFAULT_CURRENT_VERSIONCODE = 0;

    private static String sIMSI = "";
    private static String mIMEI = null;
    private static String mEncodeIMEI = null;
    private static String mDeviceModel = null;
    private static String sAarVersion = "";
    private static String sDexVersion;
    private static String[] sSystemWakeUpApps = null;
    private static String sHostVersion = null;
    private static String sNetSecret;
    private static String sChannel = "";
    private static String sAppId = "";
    private static String sMac = "";

    public static String getChannel() {
        return sChannel;
    }

    public static void setChannel(String channel) {
        DataCache.sChannel = channel;
    }

    public static String getAppId() {
        return sAppId;
    }

    public static void setAppId(String appId) {
        DataCache.sAppId = appId;
    }


    /**
     * Tries the device-node lookup first, then the Context lookup, and rejects an empty result or
     * 02:00:00:00:00:00 from either one. A failed lookup is stored as "", and because the guard
     * tests for empty, the next call runs both lookups again.
     */
    public static String getMac(Context context) {
        if (TextUtils.isEmpty(sMac)) {
            sMac = DeviceUtils.getMacAddressFromDevNode();
            if (TextUtils.isEmpty(sMac) || sMac.equals("02:00:00:00:00:00")) {
                sMac = DeviceUtils.getMacAddress(context);
                if (TextUtils.isEmpty(sMac) || sMac.equals("02:00:00:00:00:00")) {
                    sMac = "";
                }
            }
        }
        return sMac;
    }


    /**
     * Truncates the float density, so 2.75 is cached as 2; getDensityFloat keeps the fraction.
     */
    @Deprecated
    public static int getDensity(Context context) {
        if (mDensity == INVALID_VALUE) {
            mDensity = (int)DeviceUtils.getDensity(context);
        }
        return mDensity;
    }

    public static float getDensityFloat(Context context) {
        // -1 is the "not fetched" marker for the float cache, matching its initial value of -1.0f.
        if (mDensityFloat == -1) {
            mDensityFloat = DeviceUtils.getDensity(context);
        }
        return mDensityFloat;
    }

    /**
     * Joins the short screen side and the full height including virtual keys, e.g. 1080 and 2340
     * give "1080x2340".
     */
    public static String getDensityDpiSize(Context context) {
        if (TextUtils.isEmpty(mDensityDpiSize)) {
            mDensityDpiSize = getScreenWidth(context) + DEFAULT_SCREEENSIZE_SIGN
                    + getScreenHeightContainsVirtualKeyHeight(context);
        }
        return mDensityDpiSize;
    }


    public static int getHalfScreenWidth(Context mcontext) {
        if (mHalfScreenWidth == INVALID_VALUE) {
            // Halves the cached short side and truncates, so 1080 gives 540 and 1081 gives 540 as
            // well.
            mHalfScreenWidth = (int)(getScreenWidth(mcontext) * 0.5);
        }

        return mHalfScreenWidth;
    }


    public static String getIMSI(Context context) {
        if (TextUtils.isEmpty(sIMSI)) {
            sIMSI = DeviceUtils.getIMSI(context);
        }
        return sIMSI;
    }

    /**
     * getIdentifier returns 0 when the system has no such dimen; 0 is then cached as the height,
     * so the lookup is not repeated.
     */
    public static int getMXSmartBarHeight() {
        if (mMXSmartBarHeight == INVALID_VALUE) {
            int resId = Resources.getSystem()
                    .getIdentifier("mz_action_button_min_height", "dimen", "android");
            mMXSmartBarHeight = resId == 0 ? 0 : Resources.getSystem().getDimensionPixelSize(resId);
        }
        return mMXSmartBarHeight;
    }

    /**
     * Falls back to the constant secret only while no secret has been set; setNetSecret(null)
     * brings the fallback back on the next call.
     */
    public static String getNetSecret() {
        if (sNetSecret == null) {
            sNetSecret = AppConstants.STORY_SECRET;
        }
        return sNetSecret;
    }

    public static void setNetSecret(String netSecret) {
        sNetSecret = netSecret;
    }

    /**
     * 获取信息区域的上边距, 即状态栏高度
     */
    public static int getInfoZoneMarginTop(Context context) {
        return getStatusBarHeight(context) ;
    }

    /**
     * The cache is compared as a string with "-1", so only the initial value, or a later
     * setMcc("-1"), triggers a fresh lookup.
     */
    public static String getMcc(Context context) {
        if (mMcc.equals(String.valueOf(INVALID_VALUE))) {
            mMcc = DeviceUtils.getMcc(context);
        }
        return mMcc;
    }

    public static void setMcc(String mcc) {
        mMcc = mcc;
    }

    public static int getNavigationBarHeight(Context context) {
        if (mStatusNavigationBarHeight == INVALID_VALUE) {
            mStatusNavigationBarHeight = DeviceUtils.getNavigationBarHeight(context);
        }
        return mStatusNavigationBarHeight;
    }

    //内置存储的目录
    public static String getSDCardPath() {
        // The stored path ends with a separator, so callers can append a relative name to it
        // directly.
        if (mSDCardPath == null) {
            String sdCardPath = Environment.getExternalStorageDirectory().getPath();
            if (sdCardPath == null) {
                mSDCardPath = null;
            } else {
                mSDCardPath = sdCardPath + File.separator;
            }
        }
        return mSDCardPath;
    }

    public static int getScreenHeightContainsVirtualKeyHeight(Context context) {
        if (mScreenHeightContainsVirtualKeyHeight == INVALID_VALUE) {
            mScreenHeightContainsVirtualKeyHeight = DeviceUtils
                    .getScreenHeightContainsVirtualKeyHeight(context);
        }

        return mScreenHeightContainsVirtualKeyHeight;
    }

    public static int getScreenHeightExcludeVirtualKeyHeight(Context context) {
        if (mScreenHeightExcludeVirtualKeyHeight == INVALID_VALUE) {
            // Takes the larger of the width and the height without virtual keys, so the result is
            // the long side whatever the orientation: 2340x1080 and 1080x2340 both give 2340.
            mScreenHeightExcludeVirtualKeyHeight = Math.max(DeviceUtils.getScreenWidth(context), DeviceUtils.getScreenHeightExcludeVirtualKeyHeight(context));
        }
        return mScreenHeightExcludeVirtualKeyHeight;
    }

    public static int getScreenWidth(Context context) {
        if (mScreenWidth == INVALID_VALUE) {
             // Takes the smaller of the two, so in landscape 2340x1080 the cached width is 1080,
             // the short side.
             mScreenWidth = Math.min(DeviceUtils.getScreenWidth(context), DeviceUtils.getScreenHeightExcludeVirtualKeyHeight(context));
        }
        return mScreenWidth;
    }

    public static int getStatusBarHeight(Context context) {

        if (mStatusBarHeight == INVALID_VALUE) {
            mStatusBarHeight = DeviceUtils.getStatusBarHeight();
        }
        return mStatusBarHeight;
    }

    /**
     * 得到当前代码APK的VersionCode
     */
    public static int getVersionCode(Context context) {
        // 0 doubles as the "not fetched" marker, so if the lookup itself returns 0 it runs again
        // on every call.
        if (mVersionCode == DEFAULT_CURRENT_VERSIONCODE) {
            mVersionCode = AppOperateUtils.getCurrentApkVersionCode(context);
        }

        return mVersionCode;
    }


    /**
     * 获取当前apk的版本名
     */
    public static String getVersionName(Context context) {
        // Compares references, not contents: only the initial constant instance triggers the
        // lookup, and any string stored through setVersionName is kept as it is.
        if (mVersionName == DEFAULT_CURRENT_VERSIONNAME) {
            mVersionName = AppOperateUtils.getCurrentApkVersionName(context);
        }

        return mVersionName;
    }

    public static void setVersionCode(int versionCode) {
        mVersionCode = versionCode;
    }

    public static void setVersionName(String name) {
        mVersionName = name;
    }
}
