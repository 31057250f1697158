/*
 * Reads the device IMEI when the matching phone-state permission is granted, choosing the
 * TelephonyManager call by API level. It returns null when the permission is missing, on an
 * exception, or when the value is shorter than 15 characters. DeviceUtils.getImei calls it and
 * caches only non-null results.
 */
package com.smart.system.commonlib;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.telephony.TelephonyManager;

public class ImeiReader {

    @Nullable
    static String readImei(Context context) {
        String imei = null;
        try {
            // 判断权限
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                    "android.permission.READ_PRIVILEGED_PHONE_STATE"
                    : Manifest.permission.READ_PHONE_STATE;
            // On Q and later, the privileged phone-state permission is the one checked; on earlier
            // versions it is READ_PHONE_STATE.
            if (ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager TelephonyMgr = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (TelephonyMgr != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On O and later only slot 0 is read.
                        imei = TelephonyMgr.getImei(0);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On M through N, slot 1 is tried only if slot 0 gives no valid value.
                        imei = TelephonyMgr.getDeviceId(0);
                        if (!isValidImei(imei)) {
                            imei = TelephonyMgr.getDeviceId(1);
                        }
                    } else {
                        imei = TelephonyMgr.getDeviceId();
                    }
                    // A final check covers every branch; for example, a 14-character value becomes
                    // null.
                    if (!isValidImei(imei)) imei = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    // 非空且至少 15 位才视为有效 IMEI
    private static boolean isValidImei(String str) {
        return str != null && str.length() >= 15;
    }
}
