/*
 * Tracks usage counters for an install in the main process only: total active days, days since
 * activation, launches today and silent days. checkAliveDays loads the AliveDaysData once per
 * model instance, first from the AliveDaysStorage callback and then from the preference JSON under
 * "alive_days". It updates the counters against today's date, derives activeDays, and writes the
 * JSON back unless the callback reports it unchanged. The getters read the in-memory data and
 * return fixed defaults before the first load, so setCallback must come before the first check for
 * the callback to supply stored data.
 */
package com.smart.system.commonlib.data;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.DeviceInfoUtils;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.PrefsManager;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.util.LogUtils;

import java.util.Date;

/**
 * AliveDaysModel 功能说明
 *
 * <p>
 * 用来统计用户的累计活跃天数、激活天数和当天第几次启动
 */
public class AliveDaysModel {

    private static final String TAG = "AliveDaysModel";
    private static final String PREF_KEY_ALIVE_DAYS = "alive_days";
    private static final String NOT_RECORDED = "not_recorded";
    /**
     * -0 is plain 0, the value a long keeps when the stored JSON has no activeAppVersionCode.
     * Matching it means the activation record is missing.
     */
    private static final long INITIAL_APP_VERSION_CODE = -0;
    /**
     * Null until the first successful check in the main process, then kept for the life of this
     * model.
     */
    private AliveDaysData aliveDaysData = null;
    private AliveDaysStorage listener;

    /**
     * 检查活跃天数和激活天数
     *
     * @param isLaunch true:如果是app启动或冷启动时，否则false:仅是app进程内切换时（由前台到后台或后台到前台），不增加当天第几次启动的统计
     */
    public void checkAliveDays(Context context, boolean isLaunch) {
        // In other processes nothing is loaded, so the getters keep returning their defaults
        // there.
        if (!CommonUtils2.isMainProcess(context)) { //仅允许主进程执行
            return;
        }

        Date curDate = new Date();
        String curDateString = DateUtils2.dateFormat.get().format(curDate);

        boolean isFirst = false;
        // Storage is read only on the first call; later calls update the in-memory copy and always
        // go through the not-first branch.
        if (this.aliveDaysData == null) {
            // Parse the GSON string, if it exists
            String jsonRead = null;
            if (listener != null) {
                jsonRead = listener.getStoredLastDate();
            }

            // An empty callback result falls back to the preference copy.
            if (TextUtils.isEmpty(jsonRead)) {
                jsonRead = PrefsManager.getPrefs().getString(context, PREF_KEY_ALIVE_DAYS, null);
            }

            LogUtils.debugFormat(TAG, "check curDate：%s jsonRead:%s", curDateString, jsonRead);

            AliveDaysData aliveDaysData = JsonUtils.fromJsonSafe(jsonRead, AliveDaysData.class);

            // A null parse, from missing or unreadable JSON, is treated as a first launch.
            if (aliveDaysData == null) { // 用户首次进入app
                this.aliveDaysData = new AliveDaysData(curDateString);
                this.aliveDaysData.setFirstStartAppTimestamp(TimeUtils.currentTimeMillis());
                isFirst = true;
            } else {
                this.aliveDaysData = aliveDaysData;
                isFirst = false;
            }
        }
        LogUtils.debugFormat(TAG, "check isFirst：%s", isFirst);
        AliveDaysData aliveDaysData = this.aliveDaysData;

        // On a first launch the counters keep their initial value of 1 and lastAliveDate is
        // already today.
        if (!isFirst) {
            // 是否在另一天启动了
            if (!curDateString.equals(aliveDaysData.getLastAliveDate())) {
                // If the stored date cannot be parsed, silentDays stays 0; otherwise it takes
                // whatever DateUtils2.daysBetween returns for the last date and now.
                Date lastAliveDate = DateUtils2.parseDate(DateUtils2.dateFormat.get(), aliveDaysData.getLastAliveDate());

                aliveDaysData.silentDays = 0;
                if (lastAliveDate != null) {
                    // Determine the silent days (how many days since the last
                    // run)
                    long daysSince = DateUtils2.daysBetween(lastAliveDate, curDate);
                    aliveDaysData.silentDays += daysSince;
                }

                // Updating lastAliveDate here sends later calls on the same day into the else
                // branch, so aliveDays rises at most once per day.
                aliveDaysData.recordAliveDate(curDateString); // 记录最后一次启动日期
                aliveDaysData.aliveDays += 1; // 累计活跃天数+1
                aliveDaysData.launchCountCurDay = 1; // reset
            } else {
                // Foreground and background switches (isLaunch false) leave the count unchanged.
                if (isLaunch) { // 仅app进程重启时
                    aliveDaysData.launchCountCurDay = aliveDaysData.launchCountCurDay + 1;
                }
            }
        }

        // With more than one day already counted, the real activation date is unknown, so it is
        // marked NOT_RECORDED with version -1. This also stops the block from running again.
        if (TextUtils.isEmpty(aliveDaysData.activeDate) || aliveDaysData.activeAppVersionCode == INITIAL_APP_VERSION_CODE) {
            if (aliveDaysData.aliveDays > 1) {
                aliveDaysData.activeDate = NOT_RECORDED;
                aliveDaysData.activeAppVersionCode = -1;
            } else {
                aliveDaysData.activeDate = curDateString; // 记录激活日期
                aliveDaysData.activeAppVersionCode = DeviceInfoUtils.getVersionCode(context);
            }
        }

        // Codes: -4 when not recorded, 1 when activation was today, diff + 1 otherwise (activation
        // yesterday gives diff 1, so 2), -1 when activation is after today, and -2 when the stored
        // date fails to parse.
        if (NOT_RECORDED.equals(aliveDaysData.activeDate)) {
            aliveDaysData.activeDays = -4;
        } else if (curDateString.equals(aliveDaysData.activeDate)) {
            aliveDaysData.activeDays = 1; // 与激活日期相同
        } else { // 与激活日期不同
            Date activeDate = DateUtils2.parseDate(DateUtils2.dateFormat.get(), aliveDaysData.activeDate);
            LogUtils.debugFormat(TAG, "check 激活日期不是今天 activeDate:%s", activeDate);
            if (activeDate != null) {
                long diff = DateUtils2.daysBetween(activeDate, curDate);
                LogUtils.debugFormat(TAG, "check 激活日期不是今天 diff:%d", diff);
                if (diff >= 0) {
                    aliveDaysData.activeDays = (int) (diff + 1);
                } else if (diff < 0) {
                    aliveDaysData.activeDays = -1;
                }
            } else {
                aliveDaysData.activeDays = -2;
            }
        }

        // Write information back to GSON
        String jsonWrite = JsonUtils.toJson(aliveDaysData);
        LogUtils.debugFormat(TAG, "check jsonWrite :%s", jsonWrite);
        // The pref is written when no listener is set, or when the listener reports the JSON
        // differs.
        if (listener == null || listener.isSameAsStored(jsonWrite) == false) {
            PrefsManager.getPrefs().putString(context, PREF_KEY_ALIVE_DAYS, jsonWrite);
        }
        LogUtils.debugFormat(TAG, "check :%s", aliveDaysData);
    }

    /**
     * 获取激活时App版本
     *
     * @return 0:未加载成功
     */
    public long getActiveAppVersionCode() {
        // Before loading, 0 is returned, which also matches INITIAL_APP_VERSION_CODE.
        return aliveDaysData != null ? aliveDaysData.activeAppVersionCode : 0;
    }

    /**
     * 获取激活天数
     *
     * @return -1:激活日期晚于今天 -2:与激活日期不同，但激活日期解析失败;-3:未加载;-4：未记录激活日期
     */
    public int getActiveDays() {
        // -3 is returned only when nothing is loaded; the other negative codes come from the
        // stored activeDays.
        return aliveDaysData != null ? aliveDaysData.activeDays : -3;
    }

    /**
     * 获取活跃天数
     */
    public int getAliveDays() {
        return aliveDaysData != null ? aliveDaysData.aliveDays : 0;
    }

    /** Same as getAliveDays (the "dstart" request parameter). */
    public int getStartDays() {
        return getAliveDays();
    }

    /** Same as getActiveDays (the "cad" request parameter). */
    public int getCadValue() {
        return getActiveDays();
    }

    /**
     * Consecutive reward days: this model does not record rewards, so always 0 (the "crd"
     * parameter is then left out).
     */
    public int getConsecutiveRewardDays() {
        return 0;
    }

    /**
     * Last reward date: this model does not record rewards, so always null (the "lrd" parameter
     * is then left out).
     */
    @Nullable
    public Date getLastRewardDate() {
        return null;
    }

    /**
     * 获取当天第几次启动
     */
    public int getLaunchCountCurDay() {
        // Before loading, 1 is returned, as if this were the first launch of the day.
        return aliveDaysData != null ? aliveDaysData.launchCountCurDay : 1;
    }

    /**
     * 获取最近活跃日期
     */
    @Nullable
    public Date getLastAliveDate() {
        // After a check this is the newest alive date before today, not today's lastAliveDate;
        // null if the app has only run today or nothing is loaded.
        return aliveDaysData != null ? aliveDaysData.parseLastAliveDate() : null;
    }

    /**
     * 设置回调
     */
    public void setCallback(AliveDaysStorage listener) {
        // Only storage reads that happen after this call use the callback; data already loaded is
        // not reloaded.
        this.listener = listener;
    }

    /**
     * 【已废弃】
     */
    @Deprecated
    public void checkAliveDaysOnStart(Context context) {
        // Unlike checkAliveDays, this runs only while nothing is loaded, always increments the
        // same-day launch count, and sets the field only after writing.
        if (!CommonUtils2.isMainProcess(context)) { //仅允许主进程执行
            return;
        }

        if (aliveDaysData != null) {
            return;
        }
        Date curDate = new Date();
        String curDateString = DateUtils2.dateFormat.get().format(curDate);

        // Parse the GSON string, if it exists
        String jsonRead = null;
        if (listener != null) {
            jsonRead = listener.getStoredLastDate();
        }

        if (TextUtils.isEmpty(jsonRead)) {
            jsonRead = PrefsManager.getPrefs().getString(context, PREF_KEY_ALIVE_DAYS, null);
        }

        LogUtils.debugFormat(TAG, "start curDate：%s jsonRead:%s", curDateString, jsonRead);

        AliveDaysData aliveDaysData = JsonUtils.fromJsonSafe(jsonRead, AliveDaysData.class);

        if (aliveDaysData == null) { // 用户首次进入app
            aliveDaysData = new AliveDaysData(curDateString);
            aliveDaysData.setFirstStartAppTimestamp(TimeUtils.currentTimeMillis());
        } else {
            // 是否在另一天启动了
            if (!curDateString.equals(aliveDaysData.getLastAliveDate())) {
                Date lastAliveDate = DateUtils2.parseDate(DateUtils2.dateFormat.get(), aliveDaysData.getLastAliveDate());

                aliveDaysData.silentDays = 0;
                if (lastAliveDate != null) {
                    // Determine the silent days (how many days since the last
                    // run)
                    long daysSince = DateUtils2.daysBetween(lastAliveDate, curDate);
                    aliveDaysData.silentDays += daysSince;
                }

                aliveDaysData.recordAliveDate(curDateString); // 记录最后一次启动日期
                aliveDaysData.aliveDays += 1; // 累计活跃天数+1
                aliveDaysData.launchCountCurDay = 1; // reset
            } else {
                aliveDaysData.launchCountCurDay = aliveDaysData.launchCountCurDay + 1;
            }
        }

        if (TextUtils.isEmpty(aliveDaysData.activeDate) || aliveDaysData.activeAppVersionCode == INITIAL_APP_VERSION_CODE) {
            if (aliveDaysData.aliveDays > 1) {
                aliveDaysData.activeDate = NOT_RECORDED;
                aliveDaysData.activeAppVersionCode = -1;
            } else {
                aliveDaysData.activeDate = curDateString; // 记录激活日期
                aliveDaysData.activeAppVersionCode = DeviceInfoUtils.getVersionCode(context);
            }
        }

        if (NOT_RECORDED.equals(aliveDaysData.activeDate)) {
            aliveDaysData.activeDays = -4;
        } else if (curDateString.equals(aliveDaysData.activeDate)) {
            aliveDaysData.activeDays = 1; // 与激活日期相同
        } else { // 与激活日期不同
            Date activeDate = DateUtils2.parseDate(DateUtils2.dateFormat.get(), aliveDaysData.activeDate);
            LogUtils.debugFormat(TAG, "激活日期不是今天 activeDate:%s", activeDate);
            if (activeDate != null) {
                long diff = DateUtils2.daysBetween(activeDate, curDate);
                LogUtils.debugFormat(TAG, "激活日期不是今天 diff:%d", diff);
                if (diff >= 0) {
                    aliveDaysData.activeDays = (int) (diff + 1);
                } else if (diff < 0) {
                    aliveDaysData.activeDays = -1;
                }
            } else {
                aliveDaysData.activeDays = -2;
            }
        }

        // Write information back to GSON
        String jsonWrite = JsonUtils.toJson(aliveDaysData);
        LogUtils.debugFormat(TAG, "jsonWrite :%s", jsonWrite);
        if (listener == null || listener.isSameAsStored(jsonWrite) == false) {
            PrefsManager.getPrefs().putString(context, PREF_KEY_ALIVE_DAYS, jsonWrite);
        }

        this.aliveDaysData = aliveDaysData;
        LogUtils.debugFormat(TAG, "start :%s", aliveDaysData);
    }

    /**
     * The result of getStoredLastDate is parsed as the full AliveDaysData JSON. isSameAsStored
     * decides whether the preference write is skipped.
     */
    public interface AliveDaysStorage {

        /**
         * App每次启动时，返回上次保存的AliveDays status
         */
        @Nullable
        String getStoredLastDate();

        /**
         * 判断传入的json与上次保存过的一致
         *
         * @return 如果与上次保存过的一致，返回true，否则false
         */
        boolean isSameAsStored(String json);
    }
}
