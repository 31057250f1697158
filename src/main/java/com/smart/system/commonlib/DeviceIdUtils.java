package com.smart.system.commonlib;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识工具类，提供 IMEI、Android ID 等设备唯一标识获取功能
 */
public class DeviceIdUtils {

    public static final String DEFAULT_IMEI = "00000000000000";
    private static final String DEFAULT_VALUE = "";

    /**
     * All lookups in getIMEI run under this one lock, so concurrent callers proceed one at a time.
     */
    private static Object LOCK = new Object();

    /**
     * 获取 Android ID，带 "aid-" 前缀，失败返回空字符串
     *
     * @param context 上下文
     * @return Android ID（格式 "aid-xxx"），失败返回空字符串（{@link #DEFAULT_VALUE}）
     */
    private static String getAndroidId(Context context) {
        try {
            // Any exception from the lookup becomes "", letting the caller fall through to the
            // next source.
            String android_device_id = DeviceUtils.getAndroidId(context);
            if (TextUtils.isEmpty(android_device_id)) {
                return DEFAULT_VALUE;
            } else {
                return "aid-" + android_device_id;
            }
        } catch (Exception e) {
            return DEFAULT_VALUE;
        }
    }

    /**
     * 获取 IMEI（设备识别码），获取失败时返回 {@link #DEFAULT_IMEI}
     *
     * <p>获取策略：
     * <ol>
     *   <li>优先通过 DeviceUtils 获取 IMEI</li>
     *   <li>失败则尝试通过 System Property 获取</li>
     *   <li>再失败则降级使用 Android ID（aid-xxx）</li>
     *   <li>最终降级使用 UUID（uid-xxx）</li>
     *   <li>全部失败则返回默认设备标识 "00000000000000"</li>
     * </ol>
     *
     * @param context 上下文
     * @return 设备唯一标识 IMEI 或其替代标识，保证非空
     */
    public static String getIMEI(Context context) {
        synchronized (LOCK) {
            String imei = DeviceUtils.getImei(context);
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }
            // When neither an IMEI nor an Android ID is available, the UUID fallback makes each
            // call return a different random id; callers needing a stable id must store the
            // result.
            imei = getOtherImei(context);
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }
            // Reached only if every fallback, including the random UUID, came back empty.
            return DEFAULT_IMEI;
        }
    }

    /**
     * 获取其他形式的唯一标识，获取失败时返回 null
     *
     * @param context 上下文
     * @return 唯一标识 IMEI 或其替代标识，获取失败时返回 null
     */
    private static String getOtherImei(Context context) {
        String imei = getIMEIFromSystemProperty();
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        imei = getAndroidId(context);
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        imei = getUUID();
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        return null;
    }

    /**
     * 通过 UUID 生成唯一标识，带 "uid-" 前缀
     *
     * @return UUID 字符串，格式 "uid-xxx"，失败返回空字符串
     */
    private static String getUUID() {
        try {
            return "uid-" + UUID.randomUUID().toString();
        } catch (Exception e) {
            return DEFAULT_VALUE;
        }
    }

    /**
     * 通过 System Property 获取 IMEI，目前始终返回空字符串
     *
     * @return 空字符串
     */
    private static String getIMEIFromSystemProperty() {
        // Always empty, so getOtherImei always continues to the Android ID.
        return DEFAULT_VALUE;
    }
}
