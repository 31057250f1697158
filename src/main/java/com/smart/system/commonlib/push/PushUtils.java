/*
 * Routes a clicked push action to an activity and registers notification channels.
 * handleCustomAction chooses a path by the action's type. Type 1 goes through handlePushDetail,
 * which builds or fills in an in-app detail deeplink and then calls launchPushAction. Type 2, and
 * any other type that has a deeplink, calls launchPushAction directly. launchPushAction turns the
 * deeplink into an Intent, tags it as coming from push and starts it. If nothing starts, the app's
 * launch activity is restarted instead. hasPushAction applies the same type rules to tell ahead of
 * time whether an action has anywhere to go.
 */
package com.smart.system.commonlib.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.LogUtils;

/**
 * 推送工具类
 */
public class PushUtils {


    /**
     * Create a NotificationChannel
     *
     * @param channelId          channel id
     * @param channelName        channel name
     * @param channelDescription channel description
     * @param importance         channel importance
     */
    public static void createNotificationChannel(
            String channelId,
            String channelName,
            String channelDescription,
            int importance) {
        // Channels exist only from Android 8.0 (API 26). On older versions this method does
        // nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(channelDescription);
            // Uses the library-wide context, so CommonLibManager must already hold a context when
            // this is called.
            NotificationManager notificationManager = CommonLibManager.getContext().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

    }

    /**
     * success stays false for a null action, for an unknown type with an empty deeplink, or when
     * the start fails. Each of those cases falls back to restarting the launch activity.
     */
    public static void handleCustomAction(Context context, @Nullable CustomAction customAction) {
        boolean success = false;
        if (customAction != null) {
            int type = customAction.getType();
            String deeplink = customAction.getDeeplink();
            if (type == 1) {
                success = PushUtils.handlePushDetail(context, customAction);
            } else if (type == 2) {
                success = PushUtils.launchPushAction(context, deeplink, customAction);
            } else if (!TextUtils.isEmpty(deeplink)) {
                success = PushUtils.launchPushAction(context, deeplink, customAction);
            }
        }
        LogUtils.logFormat("PushUtils", "handleCustomAction success[%b] %s", success, customAction);
        if (!success) {
            CommonUtils2.restartLaunchActivity(context);
        }
    }

    /**
     * Returns whatever CommonUtils2.startIntent reports for the parsed Intent, including when
     * parseIntent produced none.
     */
    private static boolean launchPushAction(Context context, String deeplink, @NonNull CustomAction customAction) {
        Intent intent = CommonUtils2.parseIntent(deeplink);
        if (intent != null) {
            intent.putExtra("commonlibFromPush", true);
            // "commonlibPushFlag" is added even when the flag is null, while "from2" is added only
            // for a non-null flag.
            intent.putExtra("commonlibPushFlag", customAction.getFlag());
            if (customAction.getFlag() != null) {
                intent.putExtra("from2", customAction.getFlag());
            }
            // Deeplinks in the app's own scheme are pinned to this package, so the system resolves
            // them only to this app's activities.
            if (deeplink.startsWith("smartapp://prirera/")) {
                intent.setPackage(context.getPackageName());
            }
        }
        return CommonUtils2.startIntent(context, intent);
    }

    /**
     * Handle push detail url
     *
     * @param context      Context
     * @param customAction 自定义跳转
     * @return true if start activity success
     */
    public static boolean handlePushDetail(Context context, @NonNull CustomAction customAction) {
        String deeplink = customAction.getDeeplink();
        String pushUrl = customAction.getUrl();
        String posId = null;
        PushConfig config = PushHelper.getInstance().getPushConfig();
        if (config != null) {
            posId = config.getPushPosId();
        }
        if (!TextUtils.isEmpty(deeplink)) {
            if (deeplink.startsWith("smartapp://prirera/detail")) {
                String encodedUrl = CommonUtils2.encodeUrl(pushUrl); //自定义跳转url
                deeplink = deeplink
                        .replace("__POS_ID__", posId != null ? posId : "")
                        .replace("__URL__", encodedUrl != null ? encodedUrl : "");
            }
        } else if (!TextUtils.isEmpty(pushUrl)) {
            deeplink = String.format("smartapp://prirera/detail?pos_id=%s&url=%s", posId, CommonUtils2.encodeUrl(pushUrl));
        }
        return launchPushAction(context, deeplink, customAction);
    }


    /**
     * Mirrors the branches of handleCustomAction: type 1 accepts a url or a deeplink, and every
     * other type needs a deeplink. customAction must not be null.
     */
    public static boolean hasPushAction(CustomAction customAction) {
        int type = customAction.getType();
        if (type == 1) {
            if (!TextUtils.isEmpty(customAction.getUrl())) {
                return true;
            }
            if (!TextUtils.isEmpty(customAction.getDeeplink())) {
                return true;
            }
        } else if (type == 2) {
            if (!TextUtils.isEmpty(customAction.getDeeplink())) {
                return true;
            }
        } else if (!TextUtils.isEmpty(customAction.getDeeplink())) {
            return true;
        }
        return false;
    }

}
