/*
 * Debug helper that writes each notification channel the app has registered to PushLog, or a
 * single line when there are none yet.
 */
package com.smart.system.push.internal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.smart.system.commonlib.CommonUtils;

import java.util.List;

public class NotificationChannels {

    /**
     * 打印已创建的通知渠道
     */
    public static void logNotificationChannels(Context context) {
        // Notification channels exist only from API 26 (Android O), so on older releases the
        // method logs nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The system service returns the channels this app has created.
            List<NotificationChannel> channels = notificationManager.getNotificationChannels();
            if (!CommonUtils.isCollectionEmpty(channels)) {
                for (NotificationChannel channel : channels) {
                    PushLog.debugFormat("SmartPushNotificationChannel", "已存在通知渠道 %s", channel);
                }
            } else {
                PushLog.debug("SmartPushNotificationChannel", "尚未创建任务通知渠道");
            }
        }
    }
}
