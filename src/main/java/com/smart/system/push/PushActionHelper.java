package com.smart.system.push;

import android.content.Context;

import com.smart.system.commonlib.CommonUtils;

/**
 * Checks the makers' push registrars share: whether this is the main process, and whether the
 * agoo (Umeng third-party channel) SDK is packaged, which is what "third push enabled" means.
 */
public class PushActionHelper {
    /**
     * Null means not yet checked. After the first check, the result is cached for the process.
     */
    private static Boolean sAgooAvailable;

    public static boolean isMainProcess(Context context) {
        return CommonUtils.isMainProcess(context);
    }

    /** True when the agoo SDK (com.taobao.agoo) is packaged. */
    public static boolean isAgooAvailable() {
        if (sAgooAvailable == null) {
            // Concurrent first calls may each run the check, and they store the same answer.
            sAgooAvailable = CommonUtils.isClassAvailable("com.taobao.agoo.BaseNotifyClickActivity");
        }
        return sAgooAvailable;
    }

    /** Messages of the makers' channels go through agoo, so this is the same as isAgooAvailable. */
    public static boolean isThirdPushEnabled() {
        // Reflects only whether the SDK class is present, not whether any channel registered.
        return isAgooAvailable();
    }
}
