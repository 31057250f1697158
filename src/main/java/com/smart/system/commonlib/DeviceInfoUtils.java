/*
 * Caches device and app identity values in static fields, so each is computed once per process
 * where possible. A null or empty result is not kept as cached and is looked up again on the next
 * call. Identifiers come from DeviceUtils as a UniqueId and are encrypted with CipherUtils before
 * being returned. Internal test setups are recognized by a marker directory on external storage,
 * whose files can also override the reported version name.
 */
package com.smart.system.commonlib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.smart.system.commonlib.bean.UniqueId;
import com.smart.system.commonlib.util.DigestUtils;
import com.smart.system.commonlib.util.IntentUtil;

import java.io.File;
import java.util.HashMap;

public class DeviceInfoUtils {
    private static String versionNameCache;
    private static long versionCodeCache;
    private static Boolean internalEnvCache;
    private static HashMap<String, Boolean> fileExistsCache = new HashMap<>();

    private static String deviceIdCache = null;
    private static String processNameCache = null;
    private static UniqueId deviceInfoCache;
    private static String baiduChannelCache = null;
    private static String deviceModelCache = null;


    private static String encryptedImeiCache = null;
    private static String encryptedOaidCache = null;

    public static String getOaid(Context context) {
        // Returns the androidId from getDeviceInfo encrypted with CipherUtils; the result stays
        // null, and is retried, while androidId is empty.
        if (encryptedOaidCache == null) {
            UniqueId deviceInfo = getDeviceInfo(context);
            if (!TextUtils.isEmpty(deviceInfo.androidId)) {
                encryptedOaidCache = CipherUtils.encryptWithKey(deviceInfo.androidId, "YOUR_ENCRYPTION_KEY");
            }
        }
        return encryptedOaidCache;
    }

    public static String getBaiduChannelId(Context context) {
        if (baiduChannelCache != null) {
            return baiduChannelCache;
        }
        // A missing pref caches null, so every call reads prefs until a channel is stored.
        String baiduChannelId = PrefsManager.getPrefs().getString(context, "baidu_channel_id", null);
        baiduChannelCache = baiduChannelId;
        return baiduChannelId;
    }

    public static void setBaiduChannelId(Context context, String baiduChannelId) {
        // Null is ignored, and an unchanged value skips the prefs write.
        if (baiduChannelId != null && !baiduChannelId.equals(baiduChannelCache)) {
            baiduChannelCache = baiduChannelId;
            PrefsManager.getPrefs().putString(context, "baidu_channel_id", baiduChannelId);
        }
    }

    public static String getDeviceId(Context ctx) {
        if (deviceIdCache == null) {
            deviceIdCache = IntentUtil.getDeviceId(ctx);
        }
        return deviceIdCache;
    }

    public static String getDeviceModel(Context context) {
        if (deviceModelCache != null) {
            return deviceModelCache;
        }
        String model = IntentUtil.getDeviceModel(context);
        deviceModelCache = model;
        return model;
    }

    public static String getAppVersion(Context context) {
        return getAppVersionWithEnv(context, false);
    }

    public static String getAppVersionWithEnv(Context context, boolean isCheckEnvFile) {
        // Only with isCheckEnvFile and the marker directory present: the first existing marker
        // file, checked from 900a to 900e, picks the version, with 9.0.0.a as the fallback.
        if (isCheckEnvFile && isInternalEnv()) {
            if (isEnvFileExists("900a")) {
                return "9.0.0.a";
            }
            if (isEnvFileExists("900b")) {
                return "9.0.0.b";
            }
            if (isEnvFileExists("900c")) {
                return "9.0.0.c";
            }
            if (isEnvFileExists("900d")) {
                return "9.0.0.d";
            }
            if (isEnvFileExists("900e")) {
                return "9.0.0.e";
            }
            return "9.0.0.a";
        }

        // An empty string is stored when versionName is missing, and isEmpty treats it as not
        // loaded, so package info is queried again on the next call.
        if (TextUtils.isEmpty(versionNameCache)) {
            PackageInfo packageInfo = CommonUtils2.getPackageInfo(context, context.getPackageName());
            if (packageInfo != null && packageInfo.versionName != null) {
                versionNameCache = packageInfo.versionName;
            } else {
                versionNameCache = "";
            }
        }
        return versionNameCache;
    }

    public static long getVersionCode(Context context) {
        // 0 marks not loaded; API 28 and above read the long version code. A package that yields 0
        // is queried on every call.
        if (versionCodeCache == 0) {
            PackageInfo packageInfo = CommonUtils2.getPackageInfo(context, context.getPackageName());
            if (packageInfo != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCodeCache = packageInfo.getLongVersionCode();
                } else {
                    versionCodeCache = packageInfo.versionCode;
                }
            }
        }
        return versionCodeCache;
    }

    public static String getProcessName(Context context) {
        if (processNameCache == null) {
            // Returns a digest of the package name, not a name read from the running process.
            processNameCache = DigestUtils.digest(context.getPackageName());
        }
        return processNameCache;
    }

    public static String getImei(Context context) {
        // Returns the oaid from getDeviceInfo encrypted with CipherUtils; the result stays null
        // while oaid is empty.
        if (encryptedImeiCache == null) {
            UniqueId deviceInfo = getDeviceInfo(context);
            if (!TextUtils.isEmpty(deviceInfo.oaid)) {
                encryptedImeiCache = CipherUtils.encryptWithKey(deviceInfo.oaid, "YOUR_ENCRYPTION_KEY");
            }
        }
        return encryptedImeiCache;
    }

    public static UniqueId getDeviceInfo(Context context) {
        // The cache is reused only when both androidId and oaid are non-empty; otherwise
        // DeviceUtils.getUniqueId runs again.
        if (deviceInfoCache != null && !TextUtils.isEmpty(deviceInfoCache.androidId) && !TextUtils.isEmpty(deviceInfoCache.oaid)) {
            return deviceInfoCache;
        }
        deviceInfoCache = DeviceUtils.getUniqueId(context);
        return deviceInfoCache;
    }

    public static boolean isEnvFileExists(String filename) {
        Boolean aBoolean = fileExistsCache.get(filename);
        // Only a positive result short-circuits; a stored false still leads to a new file check.
        if (aBoolean != null && aBoolean) {
            return true;
        }

        boolean isExists = false;
        try {
            // Any error while checking storage counts as the file not existing.
            isExists = new File(Environment.getExternalStorageDirectory(), "Smart_System_Environment_Config/Smart_Version_900A/" + filename).exists();
        } catch (Throwable ignored) {
        }
        fileExistsCache.put(filename, isExists);

        return isExists;
    }

    public static boolean isInternalEnv() {
        // Unlike isEnvFileExists, a false result is cached too, so the directory is checked once
        // per process.
        if (internalEnvCache == null) {
            internalEnvCache = false;
            try {
                boolean exists = new File(Environment.getExternalStorageDirectory(), "Smart_System_Environment_Config/Smart_Version_900A").exists();
                if (exists) {
                    internalEnvCache = true;
                }
            } catch (Throwable ignored) {
            }
        }

        return internalEnvCache;
    }
}
