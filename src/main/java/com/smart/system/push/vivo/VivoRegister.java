/*
 * Starts vivo push for the app. register uses the same gates as the OPPO path: main process, SDK
 * classes present, and device support. The SDK check is done once and cached in a static Boolean.
 * Next it may install VivoMsgParser for agoo click handling, then initializes PushClient with
 * privacy consent and turns push on. When turning on reports state 0, it queries the registration
 * ID. The query's success callback is empty, so reporting the token is left to
 * PushMessageReceiverImpl.
 */
package com.smart.system.push.vivo;

import android.content.Context;

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.push.PushActionHelper;
import com.smart.system.push.internal.PushLog;
import com.taobao.agoo.BaseNotifyClickActivity;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

/**
 * VIVO Push 工具类
 */
public class VivoRegister {

    public static final String TAG = "VivoRegister";
    public static final String VIVO_TOKEN = "VIVO_TOKEN";

    /**
     * Null until the first check; after that it holds the cached class-lookup result.
     */
    private static Boolean VivoPushSdkIntegrated;

    public static boolean isVivoPushSdkIntegrated() {
        if (VivoPushSdkIntegrated == null) {
            VivoPushSdkIntegrated = CommonUtils.isClassAvailable("com.vivo.push.PushClient");
        }
        return VivoPushSdkIntegrated;
    }

    /**
     * Context is final so the nested listeners can capture it.
     */
    public static void register(final Context context) {
        if (!PushActionHelper.isMainProcess(context)) {
            PushLog.debug(TAG, "not in main process, skipped.");
            return;
        }

        if (!isVivoPushSdkIntegrated()) {
            PushLog.debug(TAG, "没有集成 vivo push sdk, skipped.");
            return;
        }

        if (!PushClient.getInstance(context).isSupport()) {
            PushLog.debug(TAG, "device check, skipped.");
            return;
        }

        if (PushActionHelper.isThirdPushEnabled()) {
            BaseNotifyClickActivity.addNotifyListener(new VivoMsgParser());
        }

        // An initialization failure is only logged, and turnOnPush below still runs.
        try {
            PushConfig config = new PushConfig.Builder()
                    .agreePrivacyStatement(true)
                    .build();
            PushClient.getInstance(context).initialize(config);
        } catch (VivoPushException exception) {
            PushLog.debugWithStack(TAG, "register", exception);
        }

        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                // 0代表成功
                PushLog.debugFormat(TAG, "register.onStateChanged %d", state);
                // Any state other than 0 is only logged, with no ID query.
                if (state == 0) {
                    PushClient.getInstance(context).getRegId(new IPushQueryActionListener() {
                        @Override
                        public void onSuccess(String token) {
                        }

                        // The error code is logged and nothing is retried.
                        @Override
                        public void onFail(Integer errorCode) {
                            PushLog.debugFormat(TAG, "getRegId->onFail:%d", errorCode);
                        }
                    });
                }
            }
        });
    }
}
