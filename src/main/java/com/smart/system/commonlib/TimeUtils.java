/*
 * Gives a current time that follows the server clock once a server time has been recorded, and the
 * local clock until then.
 */
package com.smart.system.commonlib;

import android.os.SystemClock;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.Date;

@Keep
public class TimeUtils {

    private static long sElapsedTimeWhenUpdateSer;

    // 最后一次同步的服务器时间
    private static long sLastUpdateSerTime;

    /**
     * 获取当前时间
     * @return 当前时间
     */
    public static long currentTimeMillis() {
        // Example: server time 1,000,000 recorded at elapsedRealtime 50,000 gives 1,003,000 at
        // elapsedRealtime 53,000, unaffected by any later change to the device clock.
        if (sLastUpdateSerTime > 0) {
            return sLastUpdateSerTime + SystemClock.elapsedRealtime() - sElapsedTimeWhenUpdateSer;
        } else {
            return System.currentTimeMillis();
        }
    }

    /**
     * 更新服务器时间
     * @param serverTime 时间
     */
    public static void updateSerTime(@Nullable Date serverTime) {
        if (serverTime != null) {
            long deltaTime = System.currentTimeMillis() - serverTime.getTime();
            // Example: a local clock that is 3 minutes off stores nothing, so the local clock
            // stays in use; a 6-minute gap stores the server time.
            if (Math.abs(deltaTime) >= 5 * 60 * 1000) { // 本地时间与服务器时间差异不小于5分钟就同步服务器时间
                sElapsedTimeWhenUpdateSer = SystemClock.elapsedRealtime();
                sLastUpdateSerTime = serverTime.getTime();
            }
        }
    }
}
