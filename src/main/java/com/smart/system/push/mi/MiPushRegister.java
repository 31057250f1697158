/*
 * Starts the mipush vendor channel from the main process. register runs a fixed chain of guards:
 * main process, SDK classes present, and optionally a brand check. It returns early with a debug
 * log at the first guard that fails. Only after all of them pass does it attach the agoo click
 * parser, call MiPushClient.registerPush and route the SDK's logger into PushLog.
 */
package com.smart.system.push.mi;

import android.content.Context;
import android.os.Build;

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.push.PushActionHelper;
import com.smart.system.push.internal.PushLog;
import com.taobao.agoo.BaseNotifyClickActivity;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPushRegister {

    public static final String TAG = "MiPushRegister";
    public static final String MI_TOKEN = "MI_TOKEN";

    /**
     * Cached result of the class lookup; null means not yet checked, and after the first check the
     * stored answer is reused.
     */
    private static Boolean MiPushSdkIntegrated;

    /**
     * 当前设备是否支持小米 push
     */
    public static boolean checkDevice() {
        String brand = Build.BRAND;
        // Case-insensitive match on Build.BRAND: "REDMI" passes, while any brand outside the three
        // names fails.
        return "Xiaomi".equalsIgnoreCase(brand) || "Redmi".equalsIgnoreCase(brand) || "blackshark".equalsIgnoreCase(brand);
    }

    private static boolean isMiPushSdkIntegrated() {
        if (MiPushSdkIntegrated == null) {
            MiPushSdkIntegrated = CommonUtils.isClassAvailable("com.xiaomi.mipush.sdk.MiPushClient");
        }
        return MiPushSdkIntegrated;
    }

    /**
     * 小米Push，在主进程中调用，启动mipush厂家通道
     */
    public static void register(Context context, String miPushAppId, String miPushAppKey) {
        // This overload skips the brand check, so registration is tried on any device where the
        // SDK is present.
        register(context, miPushAppId, miPushAppKey, false);
    }

    /**
     * 小米Push，在主进程中调用，启动mipush厂家通道
     */
    public static void register(Context context, String miPushAppId, String miPushAppKey, boolean checkDevice) {
        if (!PushActionHelper.isMainProcess(context)) {
            PushLog.debug(TAG, "非主进程, skipped.");
            return;
        }

        if (!isMiPushSdkIntegrated()) {
            PushLog.debug(TAG, "没有集成 mi push sdk, skipped.");
            return;
        }

        // The brand filter applies only when the caller asks for it.
        if (checkDevice) {
            if (!checkDevice()) {
                PushLog.debug(TAG, "device check, skipped.");
                return;
            }
        }

        // UmengMiMsgParser is attached to agoo's click handling only when agoo is present.
        if (PushActionHelper.isAgooAvailable()) {
            BaseNotifyClickActivity.addNotifyListener(new UmengMiMsgParser());
        }

        PushLog.debugFormat(TAG, "register appId:%s, appKey:%s", miPushAppId, miPushAppKey);
        // 注册UP到小米的通道
        MiPushClient.registerPush(context, miPushAppId, miPushAppKey);
        // 打开Log
        Logger.setLogger(context, new LoggerInterface() {
            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                PushLog.debugWithStack(TAG, content, t);
            }

            @Override
            public void log(String content) {
                PushLog.debug(TAG, content);
            }
        });
    }
}
