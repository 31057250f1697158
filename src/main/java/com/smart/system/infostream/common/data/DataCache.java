/*
 * Holds process-wide static values: app identity, versions, screen metrics, device identifiers,
 * storage paths and the network secret. Most getters are lazy: each compares its field with a
 * sentinel (INVALID_VALUE, null, an empty string or a default) and only then asks DeviceUtils,
 * DiskUtils, AppOperateUtils, preferences or the system. Later calls return the cached value even
 * if the device state changes. The setters let the host inject the app id, channel, MCC, secret
 * and version values directly, which skips the matching lookups. There is no synchronization, so
 * concurrent first calls may each compute a value.
 */
package com.smart.system.infostream.common.data;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.text.TextUtils;

import com.smart.system.commonlib.DeviceIdUtils;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.preference.SmartCommonPreferences;
import com.smart.system.infostream.common.util.AppOperateUtils;
import com.smart.system.infostream.common.util.DecodeUtils;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.common.util.DiskUtils;

import java.io.File;

/**
 * 此类存储的是在应用中那些不会经常发生变化的静态数据。一般是应用启动时从各种文件中读取数据进行初始化处理。
 * 注意：避免在此存储会经常变化的参数，如用户点击坐标这类数据。
 */
public class DataCache {
    public static final String TAG = "DataCache";
    /**
     * Version code 0 also serves as "not loaded", so a real version code of 0 makes getVersionCode
     * query again on every call.
     */
    private static final int DEFAULT_CURRENT_VERSIONCODE = 0;
    public static final String DEFAULT_CURRENT_VERSIONNAME = "0";
    private static final String DEFAULT_SCREEENSIZE_SIGN = "x";
    /**
     * Marks a numeric cache as not computed yet; the MCC cache uses it as the string "-1".
     */
    protected static final int INVALID_VALUE = -1;
    private static int mVersionCode = DEFAULT_CURRENT_VERSIONCODE;
    private static String mVersionName = DEFAULT_CURRENT_VERSIONNAME;
    private static String mMcc = String.valueOf(INVALID_VALUE);
    private static long sScreenOffEvokeDelay = -1;
    private static int mDensity = INVALID_VALUE;    // 单独使用密度dpi值
    private static float mDensityFloat = INVALID_VALUE;    // 精确使用密度dpi值
    private static String mDensityDpiSize = null;   // 屏幕宽x高，如：1080x2340
    private static int mScreenWidth = INVALID_VALUE;
    private static int mScreenHeightExcludeVirtualKeyHeight = INVALID_VALUE;
    private static int mScreenHeightContainsVirtualKeyHeight = INVALID_VALUE;
    private static int mHalfScreenWidth = INVALID_VALUE;
    private static int mStatusBarHeight = INVALID_VALUE;
    private static int mStatusNavigationBarHeight = INVALID_VALUE;      // 导航栏高度（虚拟按键高度）
    private static int mMXSmartBarHeight = INVALID_VALUE;
    private static String mSDCardPath = null;
    private static String sIMSI = "";
    private static String mEncodedIMEI = null;
    private static String mDeviceModel = null;
    private static String sAarVersion = ""; // SDK版本号
    private static String[] sSystemWakeUpApps = null;
    private static String sHostVersion = null;      // 宿主版本号
    private static String sChannel = "";
    private static String sAppId = "";
    private static String sMac = "";
    private static String sCachePath = null;
    private static String sFilesPath = null;
    private static Client sClient;
    private static String sNetSecret;
    private static String sDexVersion;

    /**
     * 获取APP ID
     *
     * @return
     */
    public static String getAppId() {
        return sAppId;
    }

    public static String getCachePath() {
        if (sCachePath == null) {
            sCachePath = DiskUtils.getCachePath(PrireRaStream.getAppCtx());
        }
        return sCachePath;
    }

    /**
     * 获取渠道号
     *
     * @return
     */
    public static String getChannel() {
        return sChannel;
    }

    @Deprecated
    public static int getDensity(Context context) {
        if (mDensity == INVALID_VALUE) {
            // The cast drops any fraction of the density; getDensityFloat keeps it.
            mDensity = (int) DeviceUtils.getDensity(context);
        }
        return mDensity;
    }

    public static String getDensityDpiSize(Context context) {
        if (TextUtils.isEmpty(mDensityDpiSize)) {
            // Built from the shorter screen side and the full height including virtual keys; for
            // example, 1080 and 2340 give "1080x2340".
            mDensityDpiSize = getScreenWidth(context) + DEFAULT_SCREEENSIZE_SIGN + getScreenHeightContainsVirtualKeyHeight(context);
        }
        return mDensityDpiSize;
    }

    public static float getDensityFloat(Context context) {
        if (mDensityFloat == INVALID_VALUE) {
            mDensityFloat = DeviceUtils.getDensity(context);
        }
        return mDensityFloat;
    }

    public static String getEncodedIMEI(Context context) {
        // Looked up in memory first, then in preferences, and only then derived from the device
        // IMEI.
        if (TextUtils.isEmpty(mEncodedIMEI)) {
            // 先从本地存储中读取
            mEncodedIMEI = SmartCommonPreferences.getInstance(context).getEncodedIMEI();
            if (TextUtils.isEmpty(mEncodedIMEI)) {
                String imei = DeviceIdUtils.getIMEI(context);
                mEncodedIMEI = DecodeUtils.get(imei);
                // When the IMEI equals this fixed all-zero string, the encoded value is cached
                // only for this process and is not saved, so the next process reads the IMEI
                // again.
                if (!"00000000000000".equals(imei)) {
                    SmartCommonPreferences.getInstance(context).setEncodedIMEI(mEncodedIMEI);
                }
            }
        }
        return mEncodedIMEI;
    }

    /**
     * 获取APP的files所在路径
     *
     * @return
     */
    public static String getFilesPath() {
        if (sFilesPath == null) {
            sFilesPath = DiskUtils.getFilesPath(PrireRaStream.getAppCtx());
        }
        return sFilesPath;
    }

    /**
     * 屏幕宽度的一半
     * @param context
     * @return
     */
    public static int getHalfScreenWidth(Context context) {
        if (mHalfScreenWidth == INVALID_VALUE) {
            // Halves the shorter screen side and truncates; for example, 1081 gives 540.
            mHalfScreenWidth = (int) (getScreenWidth(context) * 0.5);
        }
        return mHalfScreenWidth;
    }

    public static String getIMSI(Context context) {
        if (TextUtils.isEmpty(sIMSI)) {
            // An empty or null result is not treated as cached, so the next call queries again.
            sIMSI = DeviceUtils.getIMSI(context);
        }
        return sIMSI;
    }

    /**
     * 信息流区域上边距
     *
     * @param context
     * @return
     */
    public static int getInfoZoneMarginTop(Context context) {
        return getStatusBarHeight(context);
    }

    /**
     * 获取MX智能栏高度
     *
     * @return
     */
    public static int getMXSmartBarHeight() {
        if (mMXSmartBarHeight == INVALID_VALUE) {
            Resources resources = Resources.getSystem();
            int resourceId = resources.getIdentifier("mz_action_button_min_height","dimen","android");
            // getIdentifier returns 0 when the system has no such dimen, so the height is cached
            // as 0 instead of staying unset.
            mMXSmartBarHeight = resourceId == 0 ? 0 : resources.getDimensionPixelSize(resourceId);
        }
        return mMXSmartBarHeight;
    }

    /**
     * 得到MAC地址
     * @param context
     * @return 成功返回有效地址，否则返回空字符串""
     */
    public static String getMac(Context context) {
        if (TextUtils.isEmpty(sMac)) {
            // The device node is tried first, with DeviceUtils.getMacAddress as the fallback, and
            // this fixed address counts as empty. When both fail, sMac stays "" and every later
            // call retries both lookups.
            String mac = DeviceUtils.getMacAddressFromDevNode();
            if (TextUtils.isEmpty(mac) || mac.equals("02:00:00:00:00:00")) {
                mac = DeviceUtils.getMacAddress(context);
                if (TextUtils.isEmpty(mac) || mac.equals("02:00:00:00:00:00")) {
                    sMac = "";
                }else{
                    sMac = mac;
                }
            } else {
                sMac = mac;
            }
        }
        return sMac;
    }

    public static String getMcc(Context context) {
        // Compared by value with "-1", so a value stored through setMcc is kept unless it equals
        // "-1", which triggers a fresh lookup.
        if (mMcc.equals(String.valueOf(INVALID_VALUE))) {
            mMcc = DeviceUtils.getMcc(context);
        }
        return mMcc;
    }

    /**
     * 获取虚拟按键栏高度
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        if (mStatusNavigationBarHeight == INVALID_VALUE) {
            mStatusNavigationBarHeight = DeviceUtils.getNavigationBarHeight(context);
        }
        return mStatusNavigationBarHeight;
    }

    public static String getNetSecret() {
        if (sNetSecret == null) {
            // Uses a fixed default string until setNetSecret supplies one; setting null brings the
            // default back on the next call.
            sNetSecret = "YOUR_NET_SECRET";
        }
        return sNetSecret;
    }

    /**
     * 获取SDCard路径
     * @return
     */
    public static String getSDCardPath() {
        if (mSDCardPath == null) {
            String str = Environment.getExternalStorageDirectory().getPath();
            if (str == null) {
                mSDCardPath = null;
            }else{
                // Cached with a trailing separator; for example, "/sdcard" becomes "/sdcard/".
                mSDCardPath = str + File.separator;
            }
        }
        return mSDCardPath;
    }

    /**
     * 屏幕高度包含虚拟按键高度
     * @param context
     * @return
     */
    public static int getScreenHeightContainsVirtualKeyHeight(Context context) {
        if (mScreenHeightContainsVirtualKeyHeight == INVALID_VALUE) {
            mScreenHeightContainsVirtualKeyHeight = DeviceUtils.getScreenHeightContainsVirtualKeyHeight(context);
        }
        return mScreenHeightContainsVirtualKeyHeight;
    }

    /**
     * 屏幕高度，不包含虚拟按键高度
     * @param context
     * @return
     */
    public static int getScreenHeightExcludeVirtualKeyHeight(Context context) {
        if (mScreenHeightExcludeVirtualKeyHeight == INVALID_VALUE) {
            int screenWidth = DeviceUtils.getScreenWidth(context);
            int screenHeight = DeviceUtils.getScreenHeightExcludeVirtualKeyHeight(context);
            // Keeps the larger of the two measured sides, giving the long edge in either
            // orientation; for example, 1080 and 2160 in either order give 2160.
            mScreenHeightExcludeVirtualKeyHeight = Math.max(screenWidth, screenHeight);
        }
        return mScreenHeightExcludeVirtualKeyHeight;
    }

    /**
     * 屏幕宽度，不包含虚拟按键高度
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        if (mScreenWidth == INVALID_VALUE) {
            int screenWidth = DeviceUtils.getScreenWidth(context);
            int screenHeight = DeviceUtils.getScreenHeightExcludeVirtualKeyHeight(context);
            // Keeps the smaller side, the counterpart of the height getter, so 1080 and 2160 give
            // 1080 whatever the orientation.
            mScreenWidth = Math.min(screenWidth, screenHeight);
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
     * 获取当前应用的版本号
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        if (mVersionCode == DEFAULT_CURRENT_VERSIONCODE) {
            mVersionCode = AppOperateUtils.getCurrentApkVersionCode(context);
        }
        return mVersionCode;
    }

    /**
     * 获取当前应用的版本名称
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // This is a reference comparison, so only the DEFAULT_CURRENT_VERSIONNAME instance
        // triggers the lookup; an equal "0" string created elsewhere is returned as it is.
        if (mVersionName == DEFAULT_CURRENT_VERSIONNAME) {
            mVersionName = AppOperateUtils.getCurrentApkVersionName(context);
        }
        return mVersionName;
    }

    public static void setAppId(String appId) {
        sAppId = appId;
    }

    public static void setChannel(String channel) {
        sChannel = channel;
    }

    public static void setMcc(String mcc) {
        mMcc = mcc;
    }

    public static void setNetSecret(String netSecret) {
        sNetSecret = netSecret;
    }

    public static void setVersionCode(int versionCode) {
        mVersionCode = versionCode;
    }

    public static void setVersionName(String versionName) {
        mVersionName = versionName;
    }
}
