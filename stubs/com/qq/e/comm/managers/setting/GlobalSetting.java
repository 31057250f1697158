/*
 * Stand-in for com.qq.e.comm.managers.setting.GlobalSetting of the Tencent GDT (Youlianghui) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {
    public static void setEnableCollectAppInstallStatus(boolean b) {}
    public static void setConvOptimizeInfo(Map<String,Boolean> map) {}
}
