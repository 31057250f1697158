package com.smart.app.zhangzhong.todayInfoBiggerCharacter.dialogs;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.m.DeviceRegion;

/**
 * Days of use, as counted by DeviceRegion (1 on the install day).
 */
public class AliveDaysCounter {
    /**
     * Each call asks DeviceRegion again, and nothing is cached here.
     */
    public static int getAliveDays() {
        return DeviceRegion.getAliveDays();
    }
}
