/*
 * Returns the app's version name and the MD5 of its package name. Each result is stored in a
 * static map, keyed by method name, so the package lookup and the hashing run once per process.
 */
package com.smart.system.commonlib;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.smart.system.commonlib.util.Md5Utils;

import java.util.HashMap;

public class AppInfoUtils {

    final static HashMap<String, Object> cache = new HashMap<>();

    public static String getAppVersion(Context context) {
        // A missing entry leads to a package lookup; if the package info cannot be read, nothing
        // is cached and null is returned, so the next call tries again.
        String appVersion = CommonUtils.getTypedValue(cache, "getAppVersion", String.class, null);
        if (appVersion == null){
            PackageInfo pInfo = CommonUtils.getPackageInfoOrNull(context, context.getPackageName());
            if (pInfo != null) {
                appVersion = pInfo.versionName;
                cache.put("getAppVersion", appVersion);
            }
        }
        return appVersion;
    }

    public static String getMd5PackageName(Context context) {
        String md5PackageName = CommonUtils.getTypedValue(cache, "getMd5PackageName", String.class, null);
        if (md5PackageName == null) {
            // DeviceUtils uses this hash as the key when it encrypts and decrypts the stored
            // unique id.
            md5PackageName = Md5Utils.getMD5String(context.getPackageName());
            cache.put("getMd5PackageName", md5PackageName);
        }
        return md5PackageName;
    }

}
