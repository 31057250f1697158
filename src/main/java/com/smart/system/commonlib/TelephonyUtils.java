/*
 * Reads the device IMEI through TelephonyManager. It returns null when the needed permission is
 * missing, when no usable value is found, or when any exception occurs. The permission checked and
 * the TelephonyManager call used both depend on the SDK level, and every path ends with the same
 * length filter.
 */
package com.smart.system.commonlib;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * 电话服务工具类，提供 IMEI 获取功能
 */
public class TelephonyUtils {

    /**
     * 获取设备 IMEI，获取失败返回 null
     *
     * @param context 上下文
     * @return IMEI 字符串，获取失败或权限不足时返回 null
     */
    @SuppressLint("MissingPermission")
    @Nullable
    static String getImei(Context context) {
        String imei = null;
        try {
            boolean hasPermission = false;
            {
                String permission = Manifest.permission.READ_PHONE_STATE;
                // From Android Q the privileged phone-state permission is checked instead of
                // READ_PHONE_STATE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    permission = "android.permission.READ_PRIVILEGED_PHONE_STATE";
                }
                hasPermission = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (!hasPermission) {
                return null;
            }
            @SuppressLint("HardwareIds") TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = telephonyManager.getImei(0);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    imei = telephonyManager.getDeviceId(0);
                    if (!isValidImei(imei)) {
                        imei = telephonyManager.getDeviceId(1);
                    }
                } else {
                    imei = telephonyManager.getDeviceId();
                }
            }
            if (isValidImei(imei)) {
                return imei;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 判断 IMEI 是否有效
     *
     * @param imei IMEI 字符串
     * @return 长度 >= 15 返回 true，否则 false
     */
    private static boolean isValidImei(String imei) {
        // Checks length only: a 14-character value is rejected, while any value of 15 or more
        // characters passes whatever it contains.
        return imei != null && imei.length() >= 15;
    }
}
