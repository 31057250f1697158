/*
 * Holds two optional device identifiers, imei and oaid, as public mutable fields with getters, and
 * hasNoIds lets callers check whether either one is usable.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis;

import androidx.annotation.Nullable;
import android.text.TextUtils;

/**
 * 设备唯一标识
 */
public class DeviceUniqueId {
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
     * Returns true only when both fields are null or empty, so a single non-empty id is enough to
     * return false.
     */
    public boolean hasNoIds(){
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
