/*
 * Keeps minors-mode state in one cached MmParams object, read lazily as JSON from PreferenceStore
 * under "minors_mode"; every change rewrites the whole object under that key. Entering and leaving
 * the mode both persist the new state, restart MainActivity and report a stats event, and leaving
 * needs the stored password. A forgotten password is handled in two steps:
 * applyQuitWhenForgotPassword records today's date, and init, acting once per process, clears the
 * mode once the date string has changed. showDialogIfNeed shows the daily prompt through
 * MinorsModeDialog and persists the user's choice.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.minors;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppLogger;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.PreferenceStore;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity.MainActivity;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.dialogs.ListUtils;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.tracking.StatsUtils2;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.JsonUtils;

/**
 * 未成年模式管理
 */
public class MinorsModeManager {

    private static MinorsModeManager instance = new MinorsModeManager();
    private boolean initialized = false;
    /**
     * Loaded once by loadParams and then mutated in place. Every writer re-serialises this same
     * instance, so fields a writer does not touch keep their earlier values.
     */
    private MmParams cachedParams;

    private MinorsModeManager() {
    }

    public static MinorsModeManager getInstance() {
        return instance;
    }


    private String getTodayDate() {
        return DateUtils2.dateFormat.get().format(DateUtils2.fromMillis(System.currentTimeMillis()));
    }

    @NonNull
    private MmParams loadParams() {
        // If the key is absent or JsonUtils returns null for it, a default MmParams is created and
        // cached. cachedParams is never reset here, so storage is read at most once.
        if (cachedParams == null) {
            String json = PreferenceStore.getString("minors_mode", null);
            MmParams mmParams = JsonUtils.fromJson(json, MmParams.class);
            if (mmParams == null) {
                mmParams = new MmParams();
            }
            cachedParams = mmParams;
        }
        return cachedParams;
    }

    private void startMainActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("showSplashAd", false);
        activity.startActivity(intent);
    }

    /**
     * Overwrites only password, minorsMode and forgotPasswordEndDate. lastDate, notPrompt,
     * dialogAutoShowCount and forgotPasswordElapsedRealtime keep their cached values.
     */
    private void saveParams(String password, Boolean minorsMode, String forgotPasswordEndDate) {
        MmParams mmParams = loadParams();
        mmParams.password = password;
        mmParams.minorsMode = minorsMode;
        mmParams.forgotPasswordEndDate = forgotPasswordEndDate;

        PreferenceStore.putString("minors_mode", JsonUtils.toJson(mmParams));
    }

    /**
     * 忘记密码退出
     */
    public void applyQuitWhenForgotPassword() {
        MmParams mmParams = loadParams();
        mmParams.forgotPasswordEndDate = getTodayDate();
        mmParams.forgotPasswordElapsedRealtime = SystemClock.elapsedRealtime();

        PreferenceStore.putString("minors_mode", JsonUtils.toJson(mmParams));
        AppLogger.debug("MinorsModeManager", "applyQuitWhenForgotPassword " + mmParams);
    }

    public boolean checkPassword(String pwd) {
        MmParams mmParams = loadParams();
        // A null or empty pwd is rejected even when no password is stored.
        if (!TextUtils.isEmpty(pwd) && (pwd.equals(mmParams.password))) {
            return true;
        }
        return false;
    }

    /**
     * 启动时检查：忘记密码后已过天，则强制退出未成年模式
     */
    public void init() {
        // The flag makes the check run once per process. Later calls return immediately, even if
        // the date changes while the app stays open.
        if (initialized) {
            return;
        }
        initialized = true;

        MmParams mmParams = loadParams();
        AppLogger.debug("MinorsModeManager", "init " + mmParams);
        if (!mmParams.minorsMode || TextUtils.isEmpty(mmParams.forgotPasswordEndDate)) {
            return;
        }
        String curDateStr = getTodayDate();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AppLogger.debug("MinorsModeManager", "init curDateStr:" + curDateStr
                + "， elapsedRealtime:" + elapsedRealtime + ", diffElapsedRealtime:" + Math.abs(elapsedRealtime - mmParams.forgotPasswordElapsedRealtime));
        // Any difference in the date string counts. If the forgotten password was recorded on one
        // day, a launch on the next day clears the mode, while a relaunch on the same day keeps
        // it.
        if (!mmParams.forgotPasswordEndDate.equals(curDateStr)) {
            // 过天了，
            mmParams.minorsMode = false;
            mmParams.forgotPasswordEndDate = null;
            mmParams.password = null;
            mmParams.forgotPasswordElapsedRealtime = 0;
            PreferenceStore.putString("minors_mode", JsonUtils.toJson(mmParams));

            StatsUtils2.reportMinorsModeToggle("apply_quit");
        }
    }

    public boolean isMinorsMode() {
        return loadParams().minorsMode;
    }

    public boolean quitMinorsMode(Activity activity, String pwd) {
        MmParams mmParams = loadParams();
        AppLogger.debug("MinorsModeManager", "quitMinorsMode " + mmParams);
        // Same rule as checkPassword. On success, saveParams clears the password and the
        // forgot-password date and turns the mode off.
        if (TextUtils.isEmpty(pwd) || !pwd.equals(mmParams.password)) {
            return false;
        }

        saveParams(null, false, null);
        startMainActivity(activity);

        StatsUtils2.reportMinorsModeToggle("manual_quit");
        return true;
    }

    public boolean shouldShowMinorsModeDialog() {
        MmParams mmParams = loadParams();
        AppLogger.debug("MinorsModeManager", "shouldShowMinorsModeDialog mmParams:" + mmParams);

        // Same gate as showDialogIfNeed, but without showing anything. It is true only when the
        // mode is off, notPrompt is unset and lastDate is not today.
        boolean shouldShow = !mmParams.minorsMode && !mmParams.notPrompt;
        if (!shouldShow) {
            return false;
        }

        String curDateStr = getTodayDate();
        AppLogger.debug("MinorsModeManager", "shouldShowMinorsModeDialog curDateStr:" + curDateStr);
        return !curDateStr.equals(mmParams.lastDate);
    }

    public boolean showDialogIfNeed(Activity activity, @Nullable MinorsModeDialog.DialogClickCallback callback
            , ViewGroup container) {
        MmParams mmParams = loadParams();

        // ret only says the prompt was scheduled. lastDate and the counter change only when the
        // user dismisses it, so a prompt left undismissed is offered again on a later call the
        // same day.
        boolean ret = false;
        boolean canShow = !mmParams.minorsMode && !mmParams.notPrompt;
        if (canShow) {
            String curDateStr = getTodayDate();

            if (!curDateStr.equals(mmParams.lastDate)) {
                AppLogger.debug("MinorsModeManager", "showDialogIfNeed curDateStr:" + curDateStr);

                // showMessage turns on once dialogAutoShowCount reaches 5, that is, after five
                // dismissed prompts. Only the message line reports 3, so notPrompt can be set only
                // from then on.
                MinorsModeDialog.show(activity, mmParams.dialogAutoShowCount >= 5, choice -> {
                    mmParams.lastDate = curDateStr;
                    mmParams.dialogAutoShowCount++;
                    if (choice == 1) {
                        ReadMeActivity.start(activity);
                    } else if (choice == 3) {
                        mmParams.notPrompt = true;
                        ListUtils.showDialog(activity, "您可以到\"设置\"中开启青少年模式", 1, null);
                    }
                    PreferenceStore.putString("minors_mode", JsonUtils.toJson(mmParams));

                    StatsUtils2.reportMinorsModeDialog("launch", choice);

                    if (callback != null) {
                        callback.onClick(choice);
                    }
                }, container, true);
                ret = true;
            }
        }
        return ret;
    }

    public void startMinorsMode(Activity activity, String pwd) {
        // Also clears any pending forgot-password date while storing the new password.
        saveParams(pwd, true, null);
        startMainActivity(activity);

        StatsUtils2.reportMinorsModeToggle("manual_start");

        AppLogger.debug("MinorsModeManager", "startMinorsMode " + loadParams());
    }
}
