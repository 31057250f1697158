/*
 * Shows a push message as this service's foreground notification and removes it after the
 * message's display duration. A start command with ACTION_SEND_NOTIFICATION and a serialized
 * "message" extra builds the notification under a fresh id, puts the service in the foreground
 * with it, records the id and posts a delayed timeout on a main-thread handler. When the timeout
 * fires, or when cancelNotification is called with a recorded id, the service leaves the
 * foreground, drops the notification and stops itself. The live instance is held in a static field
 * from onCreate to onDestroy, so static callers can reach it.
 */
package com.smart.system.commonlib.push.jpush;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.push.NotificationHelper;
import com.smart.system.commonlib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class JPushNotificationService extends Service {

    /**
     * The hex hash code separates the log lines of different service instances.
     */
    private final String tag = "JPushNotificationService-" + Integer.toHexString(this.hashCode());
    private final int MSG_NOTIFICATION_TIMEOUT = 1000;

    /**
     * Ids are stored as strings and live only as long as this instance, so ids from an earlier
     * instance never match.
     */
    private List<String> notificationIds = new ArrayList<>();
    /**
     * Set from outside through setForegroundActive and cleared in onDestroy. It lets isRunning
     * report true even when no instance is registered.
     */
    private static boolean sForegroundActive = false;
    private static JPushNotificationService sInstance;

    private Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_NOTIFICATION_TIMEOUT) {
                // arg1 carries the notification id that was given when the timeout was scheduled.
                int notificationId = msg.arg1;
                processCancelNotification("延时消失", notificationId);
            }
        }
    };


    /**
     * 切断通知
     *
     * @param reason                   取消原因
     * @param notificationIdDeprecated 通知 id
     */
    public static void cancelNotification(String reason, Integer notificationIdDeprecated) {
        LogUtils.logFormat("JPushNotificationService", "cancelNotification: %s", notificationIdDeprecated);
        // Does nothing when no instance is registered or no id is given.
        if (sInstance != null && notificationIdDeprecated != null) {
            sInstance.processCancelNotification(reason, notificationIdDeprecated);
        }
    }

    /**
     * check whether it has been started or not
     */
    public static boolean isRunning() {
        return sInstance != null || sForegroundActive;
    }

    private void scheduleTimeout(JPushMessageBean bean, int notificationId) {
        // Clears any pending timeout first, so only the newest notification's timer can fire. The
        // literal 1000 is the value of MSG_NOTIFICATION_TIMEOUT.
        timeoutHandler.removeMessages(1000);

        LogUtils.logFormat(tag, "postNotificationTimeout: %d", bean.getShowDuration());
        // A duration of 0 or below leaves the notification up until it is cancelled some other
        // way.
        if (bean.getShowDuration() > 0) {
            Message msg = Message.obtain(timeoutHandler, MSG_NOTIFICATION_TIMEOUT, notificationId, -1);

            timeoutHandler.sendMessageDelayed(msg, bean.getShowDuration());
        }
    }

    /**
     * Cancel specified notification
     *
     * @param reason         cancel reason
     * @param notificationId notification id
     */
    private void processCancelNotification(String reason, int notificationId) {
        LogUtils.logFormat(tag, "processCancelNotification[%s]: mNotificationIds:%s, %d", reason, notificationIds, notificationId);
        String channelId = String.valueOf(notificationId);
        // Only ids posted by this instance count. A match removes the foreground notification and
        // stops the whole service, not just that one notification.
        if (notificationIds.contains(channelId)) {
            LogUtils.logFormat(tag, "processCancelNotification[%s]: cancelNotification", reason);
            stopForeground(true);
            stopSelf();
        }
    }


    /**
     * 发送通知
     *
     * @param message 推送消息
     * @return 通知 id
     */
    private int sendNotification(JPushMessageBean message) {
        // A fresh id per message keeps each recorded id distinct for later cancel lookups.
        int notificationId = NotificationHelper.nextNotificationId();
        LogUtils.logFormat(tag, "sendNotification: %d", notificationId);
        Notification notification = JPushUtils.buildNotification(this, notificationId, message, true);
        startForeground(notificationId, notification);
        notificationIds.add(String.valueOf(notificationId));
        return notificationId;
    }

    public static void setForegroundActive(boolean active) {
        JPushNotificationService.sForegroundActive = active;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers the instance for the static cancelNotification and isRunning.
        sInstance = this;
        LogUtils.log(tag, "onCreate: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sInstance = null;
        // Clears both the instance and the flag, so isRunning turns false once the service is
        // gone.
        sForegroundActive = false;
        LogUtils.log(tag, "onDestroy: ");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.log(tag, "onStartCommand: ");
        // A null intent, or an intent with any other action, is ignored and leaves the service
        // running.
        if (intent != null) {
            String action = intent.getAction();
            if ("com.smart.system.commonlib.ACTION_SEND_NOTIFICATION".equals(action)) {
                JPushMessageBean message = (JPushMessageBean) intent.getSerializableExtra("message");
                if (message != null) {
                    int notificationId = sendNotification(message);
                    scheduleTimeout(message, notificationId);
                } else {
                    // 如果没有消息，则不发送
                    stopSelf();
                }
            }
        }
        // Returns the default start mode from Service.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients only start this service.
        return null;
    }
}
