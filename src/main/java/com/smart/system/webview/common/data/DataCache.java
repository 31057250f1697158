/*
 * Process-wide static cache of app and device values: version, screen metrics, external storage
 * path, encoded IMEI, app id and channel. Each getter computes its value on the first call through
 * DeviceUtils, AppOperateUtils, system Resources or preferences, then keeps it in a static field.
 * It recomputes only while the field still holds its sentinel: INVALID_VALUE, null or empty, or
 * the version defaults. Setters let callers override the version, app id, channel and mcc
 * directly. Screen values have no setter, so once read they stay fixed for the life of the
 * process.
 */
package com.smart.system.webview.common.data;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.text.TextUtils;

import com.smart.system.commonlib.DeviceIdUtils;
import com.smart.system.webview.common.preference.SmartCommonPreferences;
import com.smart.system.infostream.common.util.AppOperateUtils;
import com.smart.system.infostream.common.util.DecodeUtils;
import com.smart.system.webview.common.util.DeviceUtils;

import java.io.File;

public class DataCache {
    public static final String TAG = "DataCache";
    // version
    private static final int DEFAULT_CURRENT_VERSIONCODE = 0;
    public static final String DEFAULT_CURRENT_VERSIONNAME = "0";

    private static int mVersionCode = DEFAULT_CURRENT_VERSIONCODE;
    private static String mVersionName = DEFAULT_CURRENT_VERSIONNAME;

    /**
     * Sentinel meaning "not yet computed" for the int caches; a value that really computes to -1
     * cannot be told apart from it and is fetched again on every call.
     */
    protected static final int INVALID_VALUE = -1;

    private static String mMcc = String.valueOf(INVALID_VALUE);

    private static int mDensity = INVALID_VALUE;
    private static String mDensityDpiSize = null;
    private static int mScreenWidth = INVALID_VALUE;
    private static int mScreenHeightExcludeVirtualKeyHeight = INVALID_VALUE;
    private static int mScreenHeightContainsVirtualKeyHeight = INVALID_VALUE;
    // 魅族智能操作栏高度
    private static int mMXSmartBarHeight = INVALID_VALUE;

    private static String mSDCardPath = null;

    private static String mEncodedIMEI = null;
    private static String sAppId = "";
    private static String sChannel = "";

    private static final String DEFAULT_SCREEENSIZE_SIGN = "x";

    public static String getAppId() {
        return sAppId;
    }

    public static String getChannel() {
        return sChannel;
    }

    @Deprecated
    public static int getDensity(Context context) {
        if (mDensity == INVALID_VALUE) {
            mDensity = (int) DeviceUtils.getDensity(context);
        }
        return mDensity;
    }

    /**
     * Built once as short side + "x" + full height including virtual keys, e.g. width 1080 and
     * full height 2340 give "1080x2340".
     */
    public static String getDensityDpiSize(Context context) {
        if (TextUtils.isEmpty(mDensityDpiSize)) {
            StringBuilder densityDpiSize = new StringBuilder();
            densityDpiSize.append(getScreenWidth(context)).
                    append(DEFAULT_SCREEENSIZE_SIGN).
                    append((getScreenHeightContainsVirtualKeyHeight(context)));
            mDensityDpiSize = densityDpiSize.toString();
        }
        return mDensityDpiSize;
    }

    /**
     * Looks in three places in order: the in-memory field, then the encoded value saved in
     * preferences, then the raw IMEI read and encoded here.
     */
    public static String getEncodedIMEI(Context context) {
        if (!TextUtils.isEmpty(mEncodedIMEI)) return mEncodedIMEI;
        mEncodedIMEI = SmartCommonPreferences.getInstance(context).getEncodedIMEI();
        if (!TextUtils.isEmpty(mEncodedIMEI)) return mEncodedIMEI;
        String origIMEI = DeviceIdUtils.getIMEI(context);
        // The encoded value is cached in memory even when it is not persisted below, so it is
        // reused for the rest of the process and read again after a restart.
        mEncodedIMEI = DecodeUtils.get(origIMEI);
        // 只有获取到IMEI才存入SP
        if (!"00000000000000".equals(origIMEI)) {
            SmartCommonPreferences.getInstance(context).setEncodedIMEI(mEncodedIMEI);
        }
        return mEncodedIMEI;
    }

    public static int getMXSmartBarHeight() {
        if (mMXSmartBarHeight == INVALID_VALUE) {
            // getIdentifier returns 0 when the dimen does not exist; the height is then 0.
            Resources sysRes = Resources.getSystem();
            int resId = sysRes.getIdentifier("mz_action_button_min_height", "dimen", "android");
            mMXSmartBarHeight = resId == 0 ? 0 : sysRes.getDimensionPixelSize(resId);
        }
        return mMXSmartBarHeight;
    }

    public static String getSDCardPath() {
        if (mSDCardPath == null) {
            String path = Environment.getExternalStorageDirectory().getPath();
            if (path == null) {
                mSDCardPath = null;
            } else {
                // Stored with a trailing separator so callers can append a file name directly,
                // e.g. "/storage/emulated/0" becomes "/storage/emulated/0/".
                mSDCardPath = path + File.separator;
            }
        }
        return mSDCardPath;
    }

    public static int getScreenHeightContainsVirtualKeyHeight(Context context) {
        if (mScreenHeightContainsVirtualKeyHeight == INVALID_VALUE) {
            mScreenHeightContainsVirtualKeyHeight = DeviceUtils.getScreenHeightContainsVirtualKeyHeight(context);
        }
        return mScreenHeightContainsVirtualKeyHeight;
    }

    public static int getScreenHeightExcludeVirtualKeyHeight(Context context) {
        if (mScreenHeightExcludeVirtualKeyHeight == INVALID_VALUE) {
            // Taking the larger of width and usable height gives the long side whatever the
            // orientation, e.g. a landscape 2220x1080 reading yields 2220.
            mScreenHeightExcludeVirtualKeyHeight = Math.max(DeviceUtils.getScreenWidth(context),
                    DeviceUtils.getScreenHeightExcludeVirtualKeyHeight(context));
        }
        return mScreenHeightExcludeVirtualKeyHeight;
    }

    public static int getScreenWidth(Context context) {
        if (mScreenWidth == INVALID_VALUE) {
            // The smaller of the two is the short side, so a landscape 2220x1080 reading still
            // caches 1080 as the width.
            mScreenWidth = Math.min(DeviceUtils.getScreenWidth(context),
                    DeviceUtils.getScreenHeightExcludeVirtualKeyHeight(context));
        }
        return mScreenWidth;
    }

    public static int getVersionCode(Context context) {
        // 0 doubles as the "unset" marker, so the APK version is read again on every call while it
        // stays 0, and setVersionCode(0) turns the lookup back on.
        if (mVersionCode == DEFAULT_CURRENT_VERSIONCODE) {
            mVersionCode = AppOperateUtils.getCurrentApkVersionCode(context);
        }
        return mVersionCode;
    }

    public static String getVersionName(Context context) {
        // Compared by reference, so the lookup runs only while the field still holds the default
        // constant itself; a different "0" string passed to setVersionName is returned as is.
        if (mVersionName == DEFAULT_CURRENT_VERSIONNAME) {
            mVersionName = AppOperateUtils.getCurrentApkVersionName(context);
        }

        return mVersionName;
    }

    public static void setAppId(String appId) {
        sAppId = appId;
    }

    public static void setChannel(String channel) {
        // Null is ignored, so getChannel never returns null; setAppId has no such guard.
        if (channel != null) {
            sChannel = channel;
        }
    }

    public static void setMcc(String mcc) {
        mMcc = mcc;
    }

    public static void setVersionCode(int versioncode) {
        mVersionCode = versioncode;
    }

    public static void setVersionName(String versionname) {
        mVersionName = versionname;
    }
}
