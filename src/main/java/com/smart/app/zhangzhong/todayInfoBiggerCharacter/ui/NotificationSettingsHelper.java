/*
 * Decides whether to ask the user to turn on app notifications, and records each answer.
 * showNotificationDialogIfNeeded reads the system switch, then compares the app's alive-day count
 * with the stored DialogTimesRecord so that prompts come further apart. showDialog opens
 * NotificationSwitchDialog, and its button callbacks update the record through recordDialogShown,
 * report a stats event and, for the positive button, tell the caller. The record is loaded lazily
 * from PreferenceStore into a static cache shared by these methods and written back after every
 * answer.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppLogger;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.MyApplication;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.PreferenceStore;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.dialogs.AliveDaysCounter;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.infostream.ui.dialog.NotificationSwitchDialog;
import com.smart.system.uikit.dialog.DialogClickAdapter;

/**
 * 通知设置 Helper
 */
public class NotificationSettingsHelper {
    /**
     * 缓存
     */
    private static DialogTimesRecord cachedDialogTimes;

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(MyApplication.getInstance()).areNotificationsEnabled();
    }

    /**
     * 检测通知是否打开，如果没有的，则弹框提示
     */
    public static boolean showNotificationDialogIfNeeded(Activity activity, OnConfirmedListener confirmedListener) {
        boolean notificationEnabled = isNotificationEnabled();
        if (AppLogger.DEBUG) AppLogger.log("NotificationSettings", "check areNotificationsEnabled:" + notificationEnabled);
        // When notifications are already on, no dialog is shown and false is returned.
        if (!notificationEnabled) {
            long curTime = System.currentTimeMillis();
            DialogTimesRecord dialogTimes = getDialogTimes();
            if (AppLogger.DEBUG) AppLogger.log("NotificationSettings", "check dialogTimes:" + dialogTimes + ", curTime:" + curTime);

            int aliveDays = AliveDaysCounter.getAliveDays();//计算存活天数
            // Spacing by the number of recorded answers: the first prompt needs at least 4 alive
            // days, the second a gap of more than 3 days from the last recorded one, the third and
            // later a gap of more than 7. Example: times 1, last shown on day 5; day 8 gives a gap
            // of 3, so no prompt, while day 9 gives 4 and the dialog shows. Math.abs counts the
            // gap even if the alive-day count went down.
            if (dialogTimes.times == 0) {
                if (AppLogger.DEBUG) AppLogger.log("NotificationSettings", "check aliveDays:" + aliveDays);
                if (aliveDays >= 4) { // 第1次出现是，存活天数是4天或以上
                    showDialog(activity, aliveDays, confirmedListener);
                    return true;
                }
            } else if (dialogTimes.times == 1) {
                if (Math.abs(aliveDays - dialogTimes.aliveDaysOfLastShowDialog) > 3) {//第2次出现时间，与第1次的间隔大于3天
                    showDialog(activity, aliveDays, confirmedListener);
                    return true;
                }
            } else if (dialogTimes.times == 2) {//第3次出现时间，与第2次的间隔大于7天
                if (Math.abs(aliveDays - dialogTimes.aliveDaysOfLastShowDialog) > 7) {
                    showDialog(activity, aliveDays, confirmedListener);
                    return true;
                }
            } else if (dialogTimes.times >= 3) {//第4、5、6、7...次及以后出现时间，与上次的间隔大于7天
                if (Math.abs(aliveDays - dialogTimes.aliveDaysOfLastShowDialog) > 7) {
                    showDialog(activity, aliveDays, confirmedListener);
                    return true;
                }
            }
        }
        // Also reached when notifications are off but the spacing rule is not met yet.
        return false;
    }

    /**
     * 获取缓存的弹框次数
     */
    @NonNull
    private static DialogTimesRecord getDialogTimes() {
        // Loaded once per process; if PreferenceStore returns null, a fresh record with times 0 is
        // used, so the first-prompt rule applies.
        if (cachedDialogTimes == null) {
            cachedDialogTimes = (DialogTimesRecord) PreferenceStore.getObject("notification_settings_dialog_times", DialogTimesRecord.class);
            if (cachedDialogTimes == null) {
                cachedDialogTimes = new DialogTimesRecord();
            }
        }
        return cachedDialogTimes;
    }

    /**
     * Changes the shared cached record in place and persists it, so the next check sees the new
     * count. A null goSettings keeps the earlier clickGoToSettings value: the negative button
     * passes null and the positive one passes true, so the flag is never reset to false here.
     */
    private static DialogTimesRecord recordDialogShown(long curTime, int aliveDays, Boolean goSettings) {
        DialogTimesRecord dialogTimes = getDialogTimes();
        dialogTimes.times++;
        dialogTimes.aliveDaysOfLastShowDialog = aliveDays;
        dialogTimes.lastTimeMills = curTime;
        dialogTimes.clickGoToSettings = goSettings != null ? goSettings.booleanValue() : dialogTimes.clickGoToSettings;
        PreferenceStore.putObject("notification_settings_dialog_times", dialogTimes);
        return dialogTimes;
    }

    /**
     * 显示弹框，提示去设置通知开关
     */
    public static void showDialog(Activity activity, int aliveDays, OnConfirmedListener confirmedListener) {
        // aliveDays is the value from the check, so the stored day is the day the dialog was
        // opened, while the stored time is when a button was clicked.
        NotificationSwitchDialog.show(activity, new DialogClickAdapter() {

            @Override
            public void onNegativeClick() {
                super.onNegativeClick();
                // Cancel also counts as a shown prompt, so the spacing rules move on either way.
                DialogTimesRecord dialogTimes = recordDialogShown(System.currentTimeMillis(), aliveDays, null);

                //上报数据
                DataMap info = DataMap.create();
                info.putString("which", "negative");
                info.putInt("times", dialogTimes.times);
                StatsAgent2.onEvent(activity, "notification_setting_dialog", info);
            }

            @Override
            public void onPositiveClick() {
                super.onPositiveClick();
                DialogTimesRecord dialogTimes = recordDialogShown(System.currentTimeMillis(), aliveDays, true);

                //上报数据
                DataMap info = DataMap.create();
                info.putString("which", "positive");
                info.putInt("times", dialogTimes.times);
                StatsAgent2.onEvent(activity, "notification_setting_dialog", info);

                // The listener gets the updated count, e.g. 1 after the first answer; it may be
                // null.
                if(confirmedListener != null) {
                    confirmedListener.onConfirmed(dialogTimes.times);
                }
            }
        });
    }

    /**
     * 点击“去设置”
     */
    public interface OnConfirmedListener {
        /**
         * times is the count after this answer was recorded.
         */
        void onConfirmed(int times);
    }
}
