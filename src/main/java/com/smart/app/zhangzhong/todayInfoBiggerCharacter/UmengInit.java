package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import android.content.Context;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity.MainActivity;
import com.smart.system.commonlib.push.PushConfig;
import com.smart.system.commonlib.push.PushHelper;
import com.umeng.commonsdk.UMConfigure;

/**
 * Umeng statistics setup, in two steps: preInit before consent (it collects nothing), init once
 * the user has agreed (from MyApplication.initAfterConsent). init also starts push (PushHelper), with the
 * request time ranges and foreground-service flag of the server config, kept up to date as it changes.
 */
public class UmengInit {
    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    /**
     * Guarded by the class lock, since init is synchronized.
     */
    private static boolean sInitialized;

    public static void preInit(Context context) {
        UMConfigure.preInit(context, APP_KEY, MyApplication.getChannel());
    }

    public static synchronized void init(Context context) {
        if (sInitialized) {
            return;
        }
        // Set before the SDK calls, so if they throw, later calls still return early and never
        // retry.
        sInitialized = true;
        UMConfigure.init(context, APP_KEY, MyApplication.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET);
        // Push reads the stored "push_switch" key, defaulting to on, which is the same key
        // SettingActivity toggles. The server config as it stands at this moment supplies the
        // first time ranges.
        PushHelper.getInstance().init(context, PushConfig.create()
                .setNotificationLaunchActivity(SmartPushNotifyClickActivity.class.getName())
                .setLaunchIconDrawResId(R.mipmap.ic_launcher)
                .setPushPosId(MainActivity.HOME_POS_ID)
                .setJPushEnabled(PreferenceStore.getBoolean("push_switch", true))
                .setJPushReqTimeRangeList(SerCfgManager.getInstance().getCfgDTO().getPushReqTimeRange())
                .setJPushUseForegroundService(SerCfgManager.getInstance().getCfgDTO().isjPushUseForegroundService()));
        // Registered only once, because the body of init runs only once. A null change result
        // leaves push as it is.
        SerCfgManager.getInstance().addCfgChangedListener(cfg -> {
            if (cfg != null) {
                PushHelper.getInstance().setPushEnabled(cfg.getCfg().isjPushUseForegroundService()); // the foreground-service flag
                PushHelper.getInstance().updateReqTimeRange(cfg.getCfg().getPushReqTimeRange());
            }
        });
    }
}
