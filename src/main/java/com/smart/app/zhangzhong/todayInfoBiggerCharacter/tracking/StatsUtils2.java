/*
 * Builds and sends analytics events through StatsAgent2 with the application context, each as a
 * DataMap of string, int and boolean fields. Most methods map their arguments straight to fields;
 * a few derive them, such as the OAID status label, the button labels and capped alive days of the
 * minors-mode dialog, and error fields that are added only when an upload failed.
 * reportSettingSwitchState is the only method that keeps state: a stored date in PreferenceStore,
 * so the switch state is sent at most once per calendar date. Several events also carry the device
 * brand, manufacturer and app channel so results can be split by them.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.tracking;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppConfig;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppLogger;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.MyApplication;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.PreferenceStore;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.uploadactive.UploadResult;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.dialogs.AliveDaysCounter;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.resp.CfgGetResponse;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.ballwidget.BallBean;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.commonlib.util.oaid.OAIdUtils;

public class StatsUtils2 {

    public static void reportOaid(String oaid) {
        String status;
        // The all-zero UUID is checked before the empty test and gets its own status of "000";
        // only the status label is sent, never the OAID itself.
        if ("00000000-0000-0000-0000-000000000000".equals(oaid)) {
            status = "000";
        } else if (TextUtils.isEmpty(oaid)) {
            // Null and empty both count as failure, and the label tells whether OAIdUtils reports
            // the device as supported.
            status = OAIdUtils.isSupported() ? "failure" : "failure_device_not_supported";
        } else {
            status = "ok";
        }

        Context context = MyApplication.getInstance();
        DataMap dataMap = DataMap.create()
                .putString("oaid", status)
                .putString("model", Build.MODEL)
                .putString("manufacturer", Build.MANUFACTURER)
                .putString("brand", Build.BRAND)
                .putInt("sdk_int", Build.VERSION.SDK_INT);
        StatsAgent2.onEvent(context, "get_oaid", dataMap);
    }

    /**
     * 用户满足自定义激活条件事件埋点
     */
    public static void reportMeetCustomActiveCond(int frequency, int duration) {
        // The values are sent as they are given, for example detailCount 3 and detailTime 0 when
        // the threshold was met with no required stay.
        Context appContext = MyApplication.getInstance();
        DataMap dataMap = DataMap.create()
                .putInt("detailCount", frequency)
                .putInt("detailTime", duration)
                .putString("appChannel", MyApplication.getChannel());
        StatsAgent2.onEvent(appContext, "meet_custom_active_cond", dataMap);
    }

    public static void reportMinorsModeBtnClick(String btnClick) {
        Context appContext = MyApplication.getInstance();
        DataMap dataMap = DataMap.create()
                .putString("btnClick", btnClick);
        StatsAgent2.onEvent(appContext, "minors_mode_btn_click", dataMap);
    }
    /**
     * 唤起防沉迷对话框事件埋点统计
     */
    public static void reportMinorsModeDialog(String scene, Integer btnClickType) {
        // Any other type, null included, leaves the label null, and that null is what goes into
        // btnClick.
        String btnClickLabel = null;

        int aliveDays = AliveDaysCounter.getAliveDays();

        if (btnClickType != null) {
            // 点击按钮：2-知道了；1-去设置；3-不再提示；
            if (btnClickType == 2) {
                btnClickLabel = "I_got";
            } else if (btnClickType == 1) {
                btnClickLabel = "to_set";
            } else if (btnClickType == 3) {
                btnClickLabel = "not_prompt";
            }
        }

        Context appContext = MyApplication.getInstance();
        // Alive days above 30 are grouped: 30 is sent as "30" and 31 as "30+".
        DataMap dataMap = DataMap.create().putString("scene", scene)
                .putString("btnClick", btnClickLabel)
                .putString("aliveDays", aliveDays > 30 ? "30+" : String.valueOf(aliveDays));
        StatsAgent2.onEvent(appContext, "minors_mode_dialog", dataMap);
    }

    public static void reportMinorsModeToggle(String action) {
        Context appContext = MyApplication.getInstance();
        DataMap dataMap = DataMap.create()
                .putString("action", action);
        StatsAgent2.onEvent(appContext, "minors_mode_toggle", dataMap);
    }

    public static void reportSettingSwitchClick(String setItemName, boolean isChecked) {
        Context appContext = MyApplication.getInstance();
        DataMap dataMap = DataMap.create()
                .putBoolean("isChecked", isChecked)
                .putString("setItemName", setItemName);
        StatsAgent2.onEvent(appContext, "setting_switch_click", dataMap);
    }

    public static void reportSettingSwitchState() {
        // The work is handed to ThreadUtils2.execute, so the preference reads and writes do not
        // run in the caller's code path.
        ThreadUtils2.execute(() -> {
            String lastUploadDate = PreferenceStore.getString("setting_switch_state_upload_date", null);
            String currentDate = DateUtils2.dateFormat.get().format(DateUtils2.today());
            AppLogger.printf("StatsUtils", "setting_switch_state lastUploadDate:%s, curDate:%s", lastUploadDate, currentDate);
            // On the first run the stored date is null, so the states are sent; after that they
            // are sent again only when the formatted date of today changes.
            if (!currentDate.equals(lastUploadDate)) {
                CfgGetResponse.Cfg cfg = AppConfig.currentCfg();
                // When the user never set a switch, the default from the current config is sent.
                boolean weatherAutoBroadcast = PreferenceStore.getBoolean("weather_auto_broadcast_switch", cfg.isWeatherAutoBroadcast());
                boolean newsAutoBroadcast = PreferenceStore.getBoolean("news_auto_broadcast_switch", cfg.isNewsAutoBroadcast());

                reportSettingSwitchItem("weather_auto_broadcast", weatherAutoBroadcast);
                reportSettingSwitchItem("news_auto_broadcast", newsAutoBroadcast);

                // The date is stored only after both items were sent, so an exception while
                // sending leaves it unset and the next call tries again.
                PreferenceStore.putString("setting_switch_state_upload_date", currentDate);
            }
        });
    }

    /**
     * Uses the same fields as reportSettingSwitchClick but a different event name, so a daily
     * state snapshot and a user click can be told apart.
     */
    private static void reportSettingSwitchItem(String setItemName, boolean isChecked) {
        Context appContext = MyApplication.getInstance();
        DataMap dataMap = DataMap.create()
                .putBoolean("isChecked", isChecked)
                .putString("setItemName", setItemName);
        StatsAgent2.onEvent(appContext, "setting_switch_state", dataMap);
    }

    /**
     * 上报活跃回传中断原因
     *
     * @param eventType   事件类型
     * @param breakReason 中断原因
     * @param diffDay     间隔天数
     */
    public static void reportActiveBreakReason(String eventType, String breakReason, Integer diffDay) {
        DataMap dataMap = DataMap.create()
                .putString("brand", Build.BRAND)
                .putString("manufacturer", Build.MANUFACTURER)
                .putString("appChannel", MyApplication.getChannel())
                .putString("breakReason", breakReason)
                .putString("eventType", eventType);
        // When diffDay is null the key is left out instead of being sent as an empty value.
        if (diffDay != null) {
            dataMap.putString("diffDay", String.valueOf(diffDay));
        }
        StatsAgent2.onEvent(MyApplication.getInstance(), "upload_active_break_reason", dataMap);
    }

    /**
     * 上报活跃上传结果
     *
     * @param eventName    事件名
     * @param uploadResult 上传结果
     * @param reqDate      请求日期
     */
    public static void reportUploadActiveResult(String eventName, UploadResult uploadResult, String reqDate) {
        DataMap dataMap = DataMap.create()
                .putString("brand", Build.BRAND)
                .putString("manufacturer", Build.MANUFACTURER)
                .putString("appChannel", MyApplication.getChannel())
                .putBoolean("success", uploadResult.success)
                .putString("reqDate", reqDate);
        if (!uploadResult.success) {
            dataMap.putString("errorCode", String.valueOf(uploadResult.errorCode))
                    .putString("errorMessage", uploadResult.failMsg);
        }
        StatsAgent2.onEvent(MyApplication.getInstance(), eventName, dataMap);
    }

    /**
     * 上报自定义次留上传结果
     */
    public static void reportUploadCustomActiveNextDay(String diffDay, UploadResult uploadResult, String reqDate) {
        DataMap dataMap = DataMap.create()
                .putString("brand", Build.BRAND)
                .putString("manufacturer", Build.MANUFACTURER)
                .putString("appChannel", MyApplication.getChannel())
                .putBoolean("success", uploadResult.success)
                .putString("reqDate", reqDate)
                .putString("diffDay", diffDay);
        if (!uploadResult.success) {
            dataMap.putString("errorCode", String.valueOf(uploadResult.errorCode))
                    .putString("errorMessage", uploadResult.failMsg);
        }
        StatsAgent2.onEvent(MyApplication.getInstance(), "upload_custom_active_next_day", dataMap);
    }

    /**
     * ball must not be null because its id and name are always read; each Boolean left null omits
     * its key, and isMultiple is sent as "multiple" or "single" under status.
     */
    public static void reportWidgetClick(BallBean ball, Boolean isDefault, String from, Boolean isMultiple, Boolean isChecked) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("which", ball.getId());
        dataMap.putString("name", ball.getName());
        dataMap.putString("from", from);
        if (isDefault != null) {
            dataMap.putBooleanObject("isDefault", isDefault);
        }
        if (isMultiple != null) {
            dataMap.putString("status", isMultiple ? "multiple" : "single");
        }
        if (isChecked != null) {
            dataMap.putBooleanObject("isChecked", isChecked);
        }
        StatsAgent2.onEvent(MyApplication.getInstance(), "widget_click", dataMap);
    }

    /**
     * 挂件开关点击上报
     */
    public static void reportWidgetSwitchClick(boolean isChecked) {
        DataMap dataMap = DataMap.create();
        dataMap.putBoolean("isChecked", isChecked);
        StatsAgent2.onEvent(MyApplication.getInstance(), "widget_switch_click", dataMap);
    }

    /**
     * 挂件展示事件
     */
    public static void reportWidgetHpExposure(BallBean ball, boolean isDefault) {
        Context appContext = MyApplication.getInstance();
        DataMap dataMap = DataMap.create()
                .putString("which", ball.getId())
                .putString("name", ball.getName())
                .putBoolean("isDefault", isDefault);
        StatsAgent2.onEvent(appContext, "widget_hp_exp", dataMap);
    }

    /**
     * 挂件长按事件
     */
    public static void reportWidgetHpLongPress(BallBean ball, boolean isDefault) {
        Context appContext = MyApplication.getInstance();
        DataMap dataMap = DataMap.create()
                .putString("which", ball.getId())
                .putString("name", ball.getName())
                .putBoolean("isDefault", isDefault);
        StatsAgent2.onEvent(appContext, "widget_hp_longpress", dataMap);
    }
}
