/*
 * Holds an optional IMEI and OAID for the device and gives them as nullable getters, an emptiness
 * test and a readable string.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.tracking;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class UniqueId {
    @Nullable
    public String imei;
    @Nullable
    public String oaid;

    @Nullable
    public String getImei() {
        return imei;
    }

    @Nullable
    public String getOaid() {
        return oaid;
    }

    /**
     * True only when both are null or empty; one non-empty value is enough to make it false.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(imei) && TextUtils.isEmpty(oaid);
    }

    @Override
    public String toString() {
        return "UniqueId{" +
                "imei='" + imei + '\'' +
                ", oaid='" + oaid + '\'' +
                '}';
    }
}
