package com.smart.app.zhangzhong.todayInfoBiggerCharacter.m;

import android.Manifest;
import android.content.pm.PackageManager;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.MyApplication;
import com.smart.system.commonlib.BrandUtils;
import com.smart.system.commonlib.DeviceUtils;

/**
 * Device facts the SDK permission rules in MyApplication look at.
 */
public class DeviceStatus {

    /**
     * A rooted device or a test-keys build.
     */
    public static boolean isRestricted() {
        return DeviceUtils.hasRootPrivilege() || DeviceUtils.isDebuggable();
    }

    /**
     * Whether the user has granted this app the phone-state permission.
     */
    public static boolean isPermitted() {
        MyApplication app = MyApplication.getInstance();
        return app != null && app.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isHuaweiDevice() {
        return BrandUtils.isHuawei();
    }
}
