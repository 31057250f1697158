/*
 * Registers the app with the Heytap (OPPO) push service and exposes its registration ID. register
 * goes ahead only in the main process, only when the Heytap SDK classes are on the classpath, and
 * only when the device reports push support. It then initializes the SDK, may hook OppoMsgParser
 * into the agoo click activity, and registers with the given app key and secret, logging each
 * callback result. getToken, register and unregister all share one static SDK-presence check,
 * which is computed once. All three test it before touching HeytapPushManager, so none of them
 * uses Heytap classes when the SDK is absent.
 */
package com.smart.system.push.oppo;

import android.content.Context;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.push.PushActionHelper;
import com.smart.system.push.internal.PushLog;
import com.taobao.agoo.BaseNotifyClickActivity;

public class OppoRegister {

    public static final String TAG = "OppoPush";
    public static final String OPPO_TOKEN = "OPPO_TOKEN";

    /**
     * Null means not yet checked; the boxed type keeps that apart from a cached false.
     */
    private static Boolean OppoPushSdkIntegrated;

    private OppoRegister() {

    }

    /**
     * SDK 是否集成了OPPO Push SDK
     */
    public static boolean isOppoPushSdkIntegrated() {
        if (OppoPushSdkIntegrated == null) {
            OppoPushSdkIntegrated = CommonUtils.isClassAvailable("com.heytap.msp.push.HeytapPushManager");
        }
        return OppoPushSdkIntegrated;
    }

    public static String getToken(Context context) {
        // The context argument is not used; when the SDK is absent this returns null without
        // referencing HeytapPushManager.
        if (isOppoPushSdkIntegrated()) {
            return HeytapPushManager.getRegisterID();
        } else {
            return null;
        }
    }

    public static void register(Context context, String appKey, String appSecret) {
        if (!PushActionHelper.isMainProcess(context)) {
            PushLog.debug(TAG, "not in main process, skipped.");
            return;
        }
        if (!isOppoPushSdkIntegrated()) {
            PushLog.debug(TAG, "没有集成 oppo push sdk, skipped.");
            return;
        }
        if (!HeytapPushManager.isSupportPush(context)) {
            PushLog.debug(TAG, "device check, skipped.");
            return;
        }
        // Initialization is done before register below.
        HeytapPushManager.init(context, true);
        // The click parser is added only when third-party push is enabled, and before registration
        // starts.
        if (PushActionHelper.isThirdPushEnabled()) {
            BaseNotifyClickActivity.addNotifyListener(new OppoMsgParser());
        }
        // The callbacks only log their codes; the registration ID is read on demand by getToken
        // instead.
        HeytapPushManager.register(context, appKey, appSecret, new ICallBackResultService() {
            @Override
            public void onGetPushStatus(int responseCode, int status) {
                PushLog.debugFormat(TAG, "onGetPushStatus responseCode:%d, status:%d ", responseCode, status);
            }

            @Override
            public void onGetNotificationStatus(int responseCode, int status) {
                PushLog.debugFormat(TAG, "onGetNotificationStatus responseCode:%d, status:%d ", responseCode, status);
            }

            @Override
            public void onSetPushTime(int responseCode, String pushTime) {
                PushLog.debugFormat(TAG, "onSetPushTime responseCode:%d, pushTime:%s ", responseCode, pushTime);
            }
        });
    }

    /**
     * Without the SDK this does nothing.
     */
    public static void unregister() {
        if (isOppoPushSdkIntegrated()) {
            HeytapPushManager.unRegister();
        }
    }
}
