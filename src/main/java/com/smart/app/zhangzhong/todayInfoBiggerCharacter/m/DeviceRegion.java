package com.smart.app.zhangzhong.todayInfoBiggerCharacter.m;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.SharedPrefs;

import java.util.Date;

/**
 * Counts the days on which the app has been started (alive days: 1 on the install day, +1 on each
 * later day with a start) and the starts of the current day. init() is called once per process
 * start from MyApplication.onCreate; the counts are kept in the app's preferences.
 */
public class DeviceRegion {
    private static final String KEY_LAST_DATE = "device_region_last_date";
    private static final String KEY_ALIVE_DAYS = "device_region_alive_days";
    private static final String KEY_LAUNCH_COUNT = "device_region_launch_count_cur_day";

    private static int aliveDays = 0;
    private static int launchCountCurDay = 0;
    private static boolean initialized = false;

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        String today = DateFormats.DATE_FORMAT.get().format(new Date());
        String lastDate = SharedPrefs.getString(KEY_LAST_DATE, null);
        int days = (int) SharedPrefs.getLong(KEY_ALIVE_DAYS, 0);
        int count = (int) SharedPrefs.getLong(KEY_LAUNCH_COUNT, 0);
        if (!today.equals(lastDate)) {
            days = days + 1;
            count = 1;
        } else {
            count = count + 1;
        }
        aliveDays = Math.max(days, 1);
        launchCountCurDay = count;
        SharedPrefs.getEditor()
                .putString(KEY_LAST_DATE, today)
                .putLong(KEY_ALIVE_DAYS, aliveDays)
                .putLong(KEY_LAUNCH_COUNT, launchCountCurDay)
                .apply();
    }

    /**
     * 1 on the first day of use (or before init runs).
     */
    public static int getAliveDays() {
        return aliveDays > 0 ? aliveDays : 1;
    }

    /**
     * The number of process starts today, at least 1.
     */
    public static int getLaunchCountCurDay() {
        return launchCountCurDay > 0 ? launchCountCurDay : 1;
    }
}
