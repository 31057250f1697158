/*
 * Checks whether the app may post notifications and hands out notification ids from one
 * process-wide counter.
 */
package com.smart.system.commonlib.push;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationHelper {
    /**
     * Shared by all callers; the first id handed out is 1688.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(1688);

    /**
     * 判断当前应用是否可以发送通知。
     */
    @SuppressWarnings("WeakerAccess")
    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    // 返回当前 id 并递增，超过 0xFFFFFF 后从 1 重新开始
    public static int nextNotificationId() {
        int id;
        int newValue;
        // Retries until compareAndSet succeeds, so concurrent callers never get the same id. At
        // 0xFFFFFF (16777215) this returns 16777215 and stores 1.
        do {
            id = idCounter.get();
            newValue = id + 1;
            if (newValue > 0xFFFFFF) {
                newValue = 1;
            }
        } while (!idCounter.compareAndSet(id, newValue));
        return id;
    }



}
