/*
 * Reads device identifiers and traits, storing each in a static field after the first successful
 * call so the system is queried once per process. getUniqueId merges IMEI, OAID and Android ID
 * with a copy saved in preferences. It decrypts the saved JSON using the package-name MD5 as the
 * key, fills every empty field from the live sources, and writes back an encrypted copy only when
 * it found a new value. Root is detected by probing a fixed list of file paths, a test-keys build
 * by Build.TAGS, and the device brand by a marker in the WebView user agent.
 */
package com.smart.system.commonlib;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.smart.system.commonlib.bean.UniqueId;
import com.smart.system.commonlib.util.CryptoUtils;
import com.smart.system.commonlib.util.Logger;
import com.smart.system.commonlib.util.oaid.OAIdUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 硬件，设备属性等工具
 */
public class DeviceUtils {
    /** 缓存imei的值，避免反复访问 */
    private static String imeiCache;
    /** 缓存是否root的结果 */
    private static Boolean rootCache;
    /** 路径要监测的su路径信息 */
    private static final String[] rootPaths = new String[] {
            "/su",
            "/su/bin/su",
            "/sbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/data/local/su",
            "/system/xbin/su",
            "/system/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/system/bin/cufsdosck",
            "/system/xbin/cufsdosck",
            "/system/bin/cufsmgr",
            "/system/xbin/cufsmgr",
            "/system/bin/cufaevdd",
            "/system/xbin/cufaevdd",
            "/system/bin/conbb",
            "/system/xbin/conbb"
    };
    /**
     * Null until isDebuggable first runs; after that it holds the computed answer.
     */
    private static Boolean debuggableCache;
    /** 缓存userAgent */
    private static String userAgentCache;
    /** 缓存是否盘古品牌手机 */
    private static Boolean panguiteCache;

    @Keep
    @Nullable
    public static String getAndroidId(Context context) {
        // Passes a null default, so this returns null whenever no Android ID can be read.
        return getAndroidId(context, null);
    }

    /** 缓存androidId的值 */
    private static String androidIdCache;

    /** 获取唯一ID */
    @NonNull
    public static UniqueId getUniqueId(Context context) {
        UniqueId uniqueId = null;
        Logger.log("DeviceUtils", "getUniqueId <start>");
        // The stored value is encrypted JSON keyed by the package MD5; if it is empty after
        // decryption or fails to parse, every field starts empty and is fetched again below.
        String unique_id = PrefsManager.getPrefs().getString(context, "unique_id", null);
        unique_id = CryptoUtils.decrypt(unique_id, AppInfoUtils.getMd5PackageName(context));
        uniqueId = new UniqueId();
        if (!TextUtils.isEmpty(unique_id)) {
            try {
                JSONObject jo = new JSONObject(unique_id);
                uniqueId.imei = jo.optString("imei");
                uniqueId.oaid = jo.optString("oaid");
                uniqueId.androidId = jo.optString("androidId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // needUpdate becomes true only when a field was empty and a live source supplied a
        // non-empty value. A stored non-empty value is never replaced, so an id stays fixed once
        // saved.
        boolean needUpdate = false;
        if (TextUtils.isEmpty(uniqueId.imei)) { // 是否更新imei
            // 判断是否有读取imei的权限读取imei
            String imei = getImei(context);
            uniqueId.imei = imei;
            if (!TextUtils.isEmpty(imei)) {
                needUpdate = true;
            }
        }
        if (TextUtils.isEmpty(uniqueId.oaid)) { // 是否更新oaid
            // Takes only the value OAIdUtils already holds; an empty result leaves the field
            // empty, and a later call tries again.
            String oaid = OAIdUtils.getCachedOaid();
            uniqueId.oaid = oaid;
            if (!TextUtils.isEmpty(oaid)) {
                needUpdate = true;
            }
        }
        if (TextUtils.isEmpty(uniqueId.androidId)) { // 是否更新androidId
            String androidId = getAndroidId(context);
            uniqueId.androidId = androidId;
            if (!TextUtils.isEmpty(androidId)) {
                needUpdate = true;
            }
        }
        if (needUpdate) {
            // org.json drops a key whose value is null, and optString reads a missing key back as
            // an empty string, so a null field is refetched on the next call.
            JSONObject jo = new JSONObject();
            try {
                jo.put("imei", uniqueId.imei);
                jo.put("oaid", uniqueId.oaid);
                jo.put("androidId", uniqueId.androidId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Encrypted with the same package MD5 key that the read above decrypts with.
            String enString = CryptoUtils.encrypt(jo.toString(), AppInfoUtils.getMd5PackageName(context));
            PrefsManager.getPrefs().putString(context, "unique_id", enString);
        }
        Logger.logFormat("DeviceUtils", "getUniqueId <end> %s", uniqueId);
        return uniqueId;
    }


    /**
     * 获取用作用户唯一标识的 androidId
     * @param context 上下文信息
     * @param defaultVal androidId 取不到的情况下默认值，为NULL的话，则不使用默认值
     * @return androidId
     */
    @Keep
    @Nullable
    public static String getAndroidId(Context context, @Nullable String defaultVal) {
        // Only a non-null result is cached, so a failed lookup is retried on the next call. The
        // default is returned without being cached; for example, defaultVal "0" with no id returns
        // "0" and leaves the cache null.
        if (androidIdCache == null) {
            try {
                androidIdCache = Settings.System.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                Log.e("DeviceUtils", "getAndroidId error", e);
            }
        }
        if (androidIdCache == null) {
            return defaultVal;
        } else {
            return androidIdCache;
        }
    }

    /**
     * 设备是否有Root权限
     *
     * @return 如果设备有Root权限，返回 <code>true</code>
     */
    @Keep
    public static boolean hasRootPrivilege() {
        // Paths are probed only on the first call; the first path that exists ends the scan with
        // true, and the answer is then cached either way.
        if (rootCache != null) {
            return rootCache;
        }
        boolean rootFlag = false;
        for (String s : rootPaths) {
            if (new File(s).exists()) {
                rootFlag = true;
                break;
            }
        }
        rootCache = rootFlag;
        return rootFlag;
    }

    @Keep
    public static boolean isDebuggable() {
        if (debuggableCache == null) {
            String TAGS = Build.TAGS;
            // A null Build.TAGS counts as not debuggable, and that answer is cached as well.
            debuggableCache = TAGS != null && TAGS.contains("test-keys");
        }
        return debuggableCache;
    }

    /**
     * 获取浏览器默认User-Agent，获取失败时返回空字符串
     * @param context Android Context
     * @return user-agent
     */
    @Keep
    public static String getDefaultUserAgent(Context context) {
        // A failure caches the empty string, so the user agent is not looked up again for the life
        // of the process.
        if (userAgentCache == null) {
            String userAgent = null;
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                Logger.error("DeviceUtils", "getDefaultUserAgent", e);
            }
            if (userAgent != null) {
                userAgentCache = userAgent;
            } else {
                userAgentCache = "";
            }
        }
        return userAgentCache;
    }

    /** The device's preferred ABI (first of Build.SUPPORTED_ABIS). */
    public static String getCpuAbi() {
        String[] abis = android.os.Build.SUPPORTED_ABIS;
        // Returns null when the platform reports no ABIs at all.
        return abis != null && abis.length > 0 ? abis[0] : null;
    }

    /** 判断是否盘古品牌手机 */
    @Keep
    public static boolean isPanguiteDevice(Context context) {
        if (panguiteCache == null) {
            String userAgent = getDefaultUserAgent(context);
            // When getDefaultUserAgent failed it returns "", which makes this false, and false is
            // then cached.
            panguiteCache = userAgent != null && userAgent.contains("panguite Build/");
        }
        return panguiteCache;
    }

    /**
     * 获取设备IMEI。
     *
     * @param context  Android 上下文
     * @return 有读取权限且IMEI有效时返回IMEI，否则返回null。
     */
    @Keep
    @Nullable
    public static String getImei(Context context) {
        // A null read, from a missing permission or an invalid value, is not cached, so every call
        // retries until an IMEI is found.
        if (imeiCache == null) {
            imeiCache = ImeiReader.readImei(context);
        }
        return imeiCache;
    }
}
