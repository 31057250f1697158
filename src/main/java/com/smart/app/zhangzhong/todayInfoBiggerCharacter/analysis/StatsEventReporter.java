/*
 * Builds analytics events and sends them through StatsAgent2.onEvent. Each static method chains
 * fields into a DataMap with append and passes it with a fixed event name, except
 * reportUploadActiveResult, which takes the name from its caller. Most methods use the
 * MyApplication instance as the context, while the two search methods use the Context they are
 * given. Several methods bucket values before sending, such as alive days capped at "30+" or
 * "500+". reportSettingSwitchStates is the only method with shared state: it runs on a background
 * executor and keeps the last upload date in SharedPrefs, so the switch-state events go out at
 * most once per formatted day.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.DebugLogUtil;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.MyApplication;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.SerCfgManager;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.uploadactive.UploadResult;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.SharedPrefs;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.m.DeviceRegion;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.resp.CfgGetResponse;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.ballwidget.BallBean;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.commonlib.DeviceUtils;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.commonlib.analysis.EventReporter;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.util.oaid.OAIdUtils;

/**
 * 统计事件上传工具类
 */
public class StatsEventReporter {

    public static void reportBroadcastBallExposure(String scene) {
        DataMap dataMap = DataMap.get().append("scene", scene);
        StatsAgent2.onEvent(MyApplication.getInstance(), "broadcast_ball_exp", dataMap);
    }

    /**
     * 上报 oaid 获取结果
     */
    public static void reportOaidResult(String oaid) {
        // Sorts the id into one result string. The zero-filled constant maps to "000", null or
        // empty maps to a failure label chosen by OAIdUtils.isSupported(), and any other value
        // maps to "ok".
        String oaidResult;
        if ("00000000-0000-0000-0000-000000000000".equals(oaid)) {
            oaidResult = "000";
        } else if (TextUtils.isEmpty(oaid)) {
            oaidResult = OAIdUtils.isSupported() ? "failure" : "failure_device_not_supported";
        } else {
            oaidResult = "ok";
        }
        // Only the classification is sent, not the oaid value itself, together with model,
        // manufacturer, brand and SDK level.
        DataMap dataMap = DataMap.get().append("oaid", oaidResult).append("model", Build.MODEL)
                .append("manufacturer", Build.MANUFACTURER).append("brand", Build.BRAND).append("sdk_int", Build.VERSION.SDK_INT);
        StatsAgent2.onEvent(MyApplication.getInstance(), "get_oaid", dataMap);
    }

    /**
     * 信息进入详情页
     */
    public static void reportInfoEnterDetail(String from, String page) {
        DataMap dataMap = DataMap.get().append("from", from).append("page", page);
        StatsAgent2.onEvent(MyApplication.getInstance(), "info_enter_detail", dataMap);
    }

    /**
     * 达到自定义激活条件
     */
    public static void reportCustomActiveCondition(int detailCount, int detailTime) {
        // The thresholds reached are sent with the app channel from MyApplication.getChannel().
        DataMap dataMap = DataMap.get().append("detailCount", detailCount)
                .append("detailTime", detailTime).append("appChannel", MyApplication.getChannel());
        StatsAgent2.onEvent(MyApplication.getInstance(), "meet_custom_active_cond", dataMap);
    }

    /**
     * 点击防沉迷按钮时上报
     */
    public static void reportMinorsModeButtonClick(String btnClick) {
        DataMap dataMap = DataMap.get().append("btnClick", btnClick);
        StatsAgent2.onEvent(MyApplication.getInstance(), "minors_mode_btn_click", dataMap);
    }

    /**
     * 防沉迷弹窗时上报
     */
    public static void reportMinorsModeDialog(String scene, Integer btnType) {
        int aliveDays = DeviceRegion.getAliveDays();
        // Values above 30 collapse into one bucket: 30 reports "30", while 31 and 400 both report
        // "30+".
        String aliveDaysStr = aliveDays > 30 ? "30+" : String.valueOf(aliveDays);
        // Stays null for a null btnType or for any code other than 1, 2 or 3, and is passed to
        // append under btnClick even then.
        String btnClick = null;
        if (btnType != null) {
            // The null check above must come first, because comparing the Integer with an int
            // literal unboxes it and would throw NullPointerException on null. The mapping is 2 to
            // "I_got", 1 to "to_set" and 3 to "not_prompt".
            if (btnType == 2) {
                btnClick = "I_got";
            } else if (btnType == 1) {
                btnClick = "to_set";
            } else if (btnType == 3) {
                btnClick = "not_prompt";
            }
        }
        DataMap dataMap = DataMap.get().append("scene", scene)
                .append("btnClick", btnClick)
                .append("aliveDays", aliveDaysStr);
        StatsAgent2.onEvent(MyApplication.getInstance(), "minors_mode_dialog", dataMap);
    }

    /**
     * 防沉迷开关切换时上报
     */
    public static void reportMinorsModeToggle(String action) {
        DataMap dataMap = DataMap.get().append("action", action);
        StatsAgent2.onEvent(MyApplication.getInstance(), "minors_mode_toggle", dataMap);
    }

    /**
     * 搜索框被点击时上报
     */
    public static void reportSearchBoxClick(Context context, String action) {
        // Uses the caller's context rather than the application instance.
        DataMap dataMap = DataMap.get().append("action", action);
        StatsAgent2.onEvent(context, "search_box_click", dataMap);
    }

    /**
     * 统计进入搜索页面的事件
     */
    public static void reportSearchEnter(Context context, String scene) {
        DataMap dataMap = DataMap.get().append("scene", scene);
        StatsAgent2.onEvent(context, "search_enter", dataMap);
    }

    /**
     * 开关状态被修改时上报
     */
    public static void reportSettingSwitchClick(String itemName, boolean isChecked) {
        DataMap dataMap = DataMap.get().append("isChecked", isChecked).append("setItemName", itemName);
        StatsAgent2.onEvent(MyApplication.getInstance(), "setting_switch_click", dataMap);
    }

    /**
     * 开关状态上报，每天最多一次
     */
    public static void reportSettingSwitchStates() {
        // The work is handed to ThreadUtils2.execute, so this method returns before anything is
        // read or sent, and the date key is read and written off the caller's thread.
        ThreadUtils2.execute(()->{
            String lastUploadDate = SharedPrefs.getString("setting_switch_state_upload_date", null);
            // The stored date and today's date are compared as formatted strings, so the
            // once-a-day limit follows whatever the DateUtils.dateFormat pattern treats as one
            // day.
            String curDate = DateUtils.dateFormat.get().format(DateUtils.currentDate());
            DebugLogUtil.logFormat("StatsUtils", "setting_switch_state lastUploadDate:%s, curDate:%s", lastUploadDate, curDate);
            // A null lastUploadDate never equals curDate, so the first call on a device always
            // reports.
            if (!curDate.equals(lastUploadDate)) {
                CfgGetResponse.Cfg cfg = SerCfgManager.getInstance().getCfg().getCfg();
                // Each switch reports the user's stored choice and falls back to the server config
                // default when the pref was never written.
                reportSettingSwitchState("weather_auto_broadcast", SharedPrefs.getBoolean("weather_auto_broadcast_switch", cfg.isWeatherAutoBroadcast()));
                reportSettingSwitchState("news_auto_broadcast", SharedPrefs.getBoolean("news_auto_broadcast_switch", cfg.isNewsAutoBroadcast()));

                // The date is saved only after both events are handed to StatsAgent2. If reporting
                // throws, the date is not recorded and the next call tries again.
                SharedPrefs.putString("setting_switch_state_upload_date", curDate);
            }
        });

    }

    /**
     * Sends the daily snapshot under "setting_switch_state", kept apart from
     * "setting_switch_click", which reportSettingSwitchClick sends for user toggles.
     */
    private static void reportSettingSwitchState(String itemName, boolean isChecked) {
        DataMap dataMap = DataMap.get().append("isChecked", isChecked).append("setItemName", itemName);
        StatsAgent2.onEvent(MyApplication.getInstance(), "setting_switch_state", dataMap);
    }

    /**
     * 设备信息上报
     */
    public static void reportDeviceInfo() {
        // Processes other than the main one return without sending anything.
        if (MyApplication.getInstance().isMainProcess()) {
            MyApplication ctx = MyApplication.getInstance();
            // Caps at 500: 500 reports "500" and 501 reports "500+". getAliveDays is called twice,
            // once for the test and once for the value.
            String aliveDaysStr = DeviceRegion.getAliveDays() <= 500 ? String.valueOf(DeviceRegion.getAliveDays()) : "500+";
            // Same cap written with the comparison reversed: a count of 501 or more reports
            // "500+".
            String launchCountCurDayStr = DeviceRegion.getLaunchCountCurDay() > 500 ? "500+" : String.valueOf(DeviceRegion.getLaunchCountCurDay());
            DataMap dataMap = DataMap.get().append("brand", Build.BRAND)
                    .append("networkState", EventReporter.getNetworkType(ctx))
                    .append("manufacturer", Build.MANUFACTURER)
                    .append("isDebuggable", DeviceUtils.isDebuggable())
                    .append("BuildTAGS", Build.TAGS)
                    .append("hasRootPrivilege", DeviceUtils.hasRootPrivilege())
                    .append("launchCountCurDay", launchCountCurDayStr)
                    .append("aliveDays", aliveDaysStr);
            StatsAgent2.onEvent(ctx, "my_device", dataMap);
        }
    }

    /**
     * 激活上报中断原因上报
     */
    public static void reportUploadActiveBreak(String eventType, String breakReason, Integer diffDay) {
        DataMap dataMap = DataMap.get().append("brand", Build.BRAND)
                .append("manufacturer", Build.MANUFACTURER)
                .append("appChannel", MyApplication.getChannel())
                .append("breakReason", breakReason)
                .append("eventType", eventType);
        // diffDay is optional: when it is null the key is left out, otherwise it is sent as a
        // string, so 3 becomes "3".
        if(diffDay!=null ){
            dataMap.append("diffDay", String.valueOf(diffDay));
        }
        StatsAgent2.onEvent(MyApplication.getInstance(), "upload_active_break_reason", dataMap);
    }

    /**
     * 激活上报结果上报
     */
    public static void reportUploadActiveResult(String eventName, UploadResult uploadResult, String reqDate) {
        // uploadResult is dereferenced, so it must not be null. Its failMsg is not sent, and the
        // event name comes from the caller.
        DataMap dataMap = DataMap.get().append("brand", Build.BRAND)
                .append("manufacturer", Build.MANUFACTURER)
                .append("appChannel", MyApplication.getChannel())
                .append("success", uploadResult.success)
                .append("retCode", uploadResult.retCode)
                .append("errorCode", uploadResult.errorCode)
                .append("reqDate", reqDate);
        StatsAgent2.onEvent(MyApplication.getInstance(), eventName, dataMap);
    }

    /**
     * 自定义激活次日上报结果上报
     */
    public static void reportUploadCustomActiveNextDay(String diffDay, UploadResult uploadResult, String reqDate) {
        // Here diffDay is already a String and is passed through unchanged, unlike the Integer in
        // reportUploadActiveBreak.
        DataMap dataMap = DataMap.get().append("brand", Build.BRAND)
                .append("manufacturer", Build.MANUFACTURER)
                .append("appChannel", MyApplication.getChannel())
                .append("success", uploadResult.success)
                .append("retCode", uploadResult.retCode)
                .append("errorCode", uploadResult.errorCode)
                .append("reqDate", reqDate)
                .append("diffDay", diffDay);
        StatsAgent2.onEvent(MyApplication.getInstance(), "upload_custom_active_next_day", dataMap);
    }

    /**
     * 点击 widget 时上报
     */
    public static void reportWidgetClick(BallBean ballBean, Boolean isDefault, String from, Boolean multiple, Boolean isChecked) {
        // ballBean must not be null because its id and name are read right away.
        DataMap dataMap = DataMap.get().append("which", ballBean.getId()).append("name", ballBean.getName())
                .append("from", from);
        // Each optional flag adds its key only when it is non-null, so callers can pass null to
        // leave a field out of the event.
        if (isDefault != null) {
            dataMap.append("isDefault", isDefault.booleanValue());
        }
        if (multiple != null) {
            // multiple is known to be non-null here, so the unboxing in == true is safe. true
            // sends "multiple" and false sends "single".
            dataMap.append("status", multiple == true ? "multiple" : "single");
        }
        if (isChecked != null) {
            dataMap.append("isChecked", isChecked.booleanValue());
        }
        StatsAgent2.onEvent(MyApplication.getInstance(), "widget_click", dataMap);
    }

    /**
     * 首屏入口曝光上报
     */
    public static void reportWidgetHpExposure(BallBean ballBean, boolean isDefault) {
        // Sends the same fields as reportWidgetHpLongPress and differs only in the event name.
        DataMap dataMap = DataMap.get().append("which", ballBean.getId())
                .append("name", ballBean.getName())
                .append("isDefault", isDefault);
        StatsAgent2.onEvent(MyApplication.getInstance(), "widget_hp_exp", dataMap);
    }

    /**
     * 首屏入口被长按时上报
     */
    public static void reportWidgetHpLongPress(BallBean ballBean, boolean isDefault) {
        DataMap dataMap = DataMap.get().append("which", ballBean.getId())
                .append("name", ballBean.getName())
                .append("isDefault", isDefault);
        StatsAgent2.onEvent(MyApplication.getInstance(), "widget_hp_longpress", dataMap);
    }

    /**
     * widget 开关点击时上报
     */
    public static void reportWidgetSwitchClick(boolean isChecked) {
        // Sends only the new switch state, with no widget id.
        DataMap dataMap = DataMap.get().append("isChecked", isChecked);
        StatsAgent2.onEvent(MyApplication.getInstance(), "widget_switch_click", dataMap);
    }
}
