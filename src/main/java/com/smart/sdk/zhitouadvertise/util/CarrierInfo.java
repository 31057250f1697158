/*
 * Caches per-process device and app values: app key, MCC, external storage path, encoded device id
 * and app directory. Each field holds a sentinel until its first lookup, which then stores the
 * result for later calls.
 */
package com.smart.sdk.zhitouadvertise.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.smart.sdk.zhitouadvertise.ad.AdConfigPrefs;
import com.smart.system.commonlib.DeviceIdUtils;

import java.io.File;

public class CarrierInfo {
    private static String cachedAppKey = "0";
    private static String cachedMcc = String.valueOf(-1);
    private static String cachedExternalDir = null;
    private static String cachedDeviceId = null;
    private static String cachedAppDir = null;

    public static String getExternalDir() {
        if (cachedExternalDir == null) {
            String path = Environment.getExternalStorageDirectory().getPath();
            cachedExternalDir = path == null ? null : (path + File.separator);
        }
        return cachedExternalDir;
    }

    public static String getAppKey(Context context) {
        // Compared by reference with the literal the field starts with, so the lookup runs only
        // while the field still holds that initial string.
        if (cachedAppKey == "0") {
            cachedAppKey = IntentResolver.getAppKey(context);
        }
        return cachedAppKey;
    }

    public static String getMcc(Context context) {
        // "-1" marks "not looked up yet". An empty MCC from DeviceInfo is cached and not looked up
        // again.
        if (cachedMcc.equals(String.valueOf(-1))) {
            cachedMcc = DeviceInfo.getMcc(context);
        }
        return cachedMcc;
    }

    /**
     * Takes the encoded IMEI stored in preferences if there is one. Otherwise it encrypts the
     * current IMEI and stores the result, unless the raw IMEI is the 14-zero placeholder. In that
     * case the value is still cached in memory for this process.
     */
    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(cachedDeviceId)){
            AdConfigPrefs adConfigPrefs = AdConfigPrefs.getInstance(context);
            cachedDeviceId = adConfigPrefs.getEncodedImei();
            if(TextUtils.isEmpty(cachedDeviceId)){
                String imei = DeviceIdUtils.getIMEI(context);
                cachedDeviceId = ImeiCodec.encryptToHex(imei);
                if (!"00000000000000".equals(imei))
                    adConfigPrefs.setEncodedImei(cachedDeviceId);
            }
        }
        return cachedDeviceId;
    }

    /**
     * A null result is retried on the next call, because null is also the sentinel.
     */
    public static String getAppDir(Context context) {
        if (cachedAppDir == null
                ) {
            cachedAppDir = DirUtils.getAppDir(context);
        }
        return cachedAppDir;
    }
}
