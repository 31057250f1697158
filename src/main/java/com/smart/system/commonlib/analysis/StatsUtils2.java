/*
 * Builds DataMap payloads for named events (push notifications, app entry, exceptions, API
 * requests, device state, TTS playback) and sends them with StatsAgent2.onEvent. Several values
 * are bucketed into coarse numbers or capped strings, such as "500+", so they take a bounded set
 * of values. Methods without a Context parameter use CommonLibManager.getContext(). reportMyDevice
 * also uploads the device counters to the server, after fetching login info asynchronously.
 */
package com.smart.system.commonlib.analysis;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DeviceUtils;
import com.smart.system.commonlib.NetworkMonitorManager;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.module.tts.StatsParams;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.ApiService;
import com.smart.system.commonlib.network.CommonParams;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.bean.UploadMyDeviceBody;
import com.smart.system.commonlib.util.LogUtils;

import java.util.Collection;
import java.util.Map;

/**
 * 数据统计工具类.
 *
 * 封装所有事件统计
 */
public class StatsUtils2 {

    public static void reportBroadcastBallExposure(String scene) {
        // The context comes from the library manager, so callers need only pass the scene.
        final Context context = CommonLibManager.getContext();

        DataMap dataMap = DataMap.create();
        // A null scene is stored as "value_null", not left out.
        dataMap.putString("scene", scene); // 场景

        StatsAgent2.onEvent(context, "broadcast_ball_exp", dataMap);
    }

    public static void putUserInfo(DataMap map) {
        // The two uid fields are added only when both the map and the login info exist, and each
        // is skipped on its own when null.
        LoginInfoBean userInfoBean = DataManager.getLoginInfoModel().getLoginInfo();
        if (map != null && userInfoBean != null) {
            map.putStringIfNotNull("uidMonthDay", userInfoBean.getUidMonthDay());
            map.putStringIfNotNull("uidLastTwoChars", userInfoBean.getUidLastTwoChars());
        }
    }
    public static void reportVoiceToastExposure(Context context) {
        DataMap dataMap = DataMap.create();
        // The volume field is always sent as "0".
        dataMap.putInt("volume", 0); // 音量

        StatsAgent2.onEvent(context, "voice_toast_exp", dataMap);
    }

    public static String getNetworkStateName(Context context) {
        // Maps the network state to a short label. Any other state, including null, falls through
        // to the last branch.
        NetworkMonitorManager.NetworkState networkState = NetworkMonitorManager.getNetworkState(context);
        if (networkState == NetworkMonitorManager.NetworkState.CELLULAR) {
            return "cellular";
        } else if (networkState == NetworkMonitorManager.NetworkState.WIFI) {
            return "wifi";
        } else if (networkState == NetworkMonitorManager.NetworkState.VPN) {
            return "vpn";
        } else if (networkState == NetworkMonitorManager.NetworkState.BLUETOOTH) {
            return "bluetooth";
        } else if (networkState == NetworkMonitorManager.NetworkState.ETHERNET) {
            return "ethernet";
        } else if (networkState == NetworkMonitorManager.NetworkState.WIFI_AWARE) {
            return "wifi_aware";
        } else {
            // Reports the toggles when no known network is active, for example
            // "none_wifeEnabled_dataDisabled".
            String wifiEnabled = NetworkMonitorManager.isWifiEnabled(context) ? "wifeEnabled" : "wifeDisabled";
            String dataEnabled = NetworkMonitorManager.isMobileDataEnabled(context) ? "dataEnabled" : "dataDisabled";
            return "none_" + wifiEnabled + "_" + dataEnabled;
        }
    }
    public static void reportOaidResult(String result) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("brand", Build.BRAND);
        dataMap.putString("manufacturer", Build.MANUFACTURER);
        dataMap.putString("result", result);
        dataMap.putString("osVer", Build.VERSION.RELEASE);
        // SDK_INT is stored as text, because the map holds only strings.
        dataMap.putString("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
        StatsAgent2.onEvent(CommonLibManager.getContext(), "get_oaid_result", dataMap);
    }
    public static void reportClickPushNotification(Context context, String pushChannel, String timeId, String afterOpen, String flag, String channelId, String summary, boolean isMenuCh) {
        // Parameters are stored under differently named keys: isMenuCh under "foreground", summary
        // under "reason" and afterOpen under "after_open".
        DataMap dataMap = DataMap.create();
        dataMap.putString("push_channel", pushChannel);
        dataMap.putString("flag", flag);
        dataMap.putString("channelId", channelId);
        dataMap.putBoolean("foreground", isMenuCh); // 当前是否处于前台运行
        dataMap.putString("reason", summary);
        dataMap.putString("after_open", afterOpen);
        StatsAgent2.onEvent(context, "click_push_notification", dataMap);
    }

    public static void reportEnterApp(String startMode, String from, String scene) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("startMode", startMode);
        dataMap.putString("from", from);
        dataMap.putString("scene", scene);
        StatsAgent2.onEvent(CommonLibManager.getContext(), "enter_app", dataMap);
    }

    public static void reportAppException(String scene, Throwable throwable) {
        // A null throwable sends no event at all. Only the exception's simple class name is
        // reported, not its message.
        if (throwable != null) {
            Context context = CommonLibManager.getContext();
            DataMap dataMap = DataMap.create();
            dataMap.putString("scene", scene); // 场景
            dataMap.putString("exception", throwable.getClass().getSimpleName());
            StatsAgent2.onEvent(context, "app_exception", dataMap);
        }
    }

    /**
     * 提取推送消息
     */
    public static void reportFetchPushContent(Context context, String timeId, int pushSize, boolean isOn, boolean isFohter, ErrorInfo errorInfo) {
        // isFohter is stored as "foreground" and isOn as "notificationsEnabled". The error fields
        // appear only when errorInfo is non-null.
        DataMap dataMap = DataMap.create();
        dataMap.putInt("pushListSize", pushSize);
        dataMap.putString("timeId", timeId);
        dataMap.putBoolean("foreground", isFohter);
        dataMap.putBoolean("notificationsEnabled", isOn);
        if (errorInfo != null) {
            dataMap.putString("errorCode", errorInfo.code);
            dataMap.putString("errorMessage", errorInfo.message);
        }
        StatsAgent2.onEvent(context, "fetch_push_content", dataMap);
    }

    public static void reportJpushCheckFetchMsg(String scene, String checkResult, String debugInfo) {
        // Same key layout as reportJpushFetchMsg: checkResult goes to "breakReason", debugInfo to
        // "action" and scene to "callScene". Only the event id differs.
        DataMap dataMap = DataMap.create();
        dataMap.putString("breakReason", checkResult);
        dataMap.putString("action", debugInfo);
        dataMap.putString("callScene", scene);
        StatsAgent2.onEvent(CommonLibManager.getContext(), "jpush_check_fetch_msg", dataMap);
    }

    public static void reportJpushFetchMsg(String scene, String checkResult, String debugInfo) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("breakReason", checkResult);
        dataMap.putString("action", debugInfo);
        dataMap.putString("callScene", scene);
        StatsAgent2.onEvent(CommonLibManager.getContext(), "jpush_fetch_msg", dataMap);
    }

    public static void reportJpushSendNotification(String checkResult, String debugInfo, boolean isHasReceiver, Boolean args, Boolean isDebug) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("breakReason", checkResult);
        dataMap.putString("action", debugInfo);
        dataMap.putBoolean("useService", isHasReceiver);
        // The outer null checks leave the key out entirely. Without them, putBooleanObject would
        // store "value_null", so a report separates a missing value from false.
        if (args != null) {
            dataMap.putBooleanObject("bindService", args);
        }
        if (isDebug != null) {
            dataMap.putBooleanObject("serviceIsAlive", isDebug);
        }

        StatsAgent2.onEvent(CommonLibManager.getContext(), "jpush_send_notification", dataMap);
    }

    public static void reportSendPushNotification(Context context, String timeId, boolean isOn) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("timeId", timeId);
        dataMap.putBoolean("foreground", isOn);
        StatsAgent2.onEvent(context, "send_push_notification", dataMap);
    }

    public static void reportPushNotificationReceived(Context context, String scene, String afterOpen, boolean uvSource, boolean awCheck) {
        // uvSource is stored as "dealWith" and awCheck as "enabled".
        DataMap dataMap = DataMap.create();
        dataMap.putString("after_open", afterOpen);
        dataMap.putBoolean("dealWith", uvSource);
        dataMap.putBoolean("enabled", awCheck);
        StatsAgent2.onEvent(context, "push_notification_received", dataMap);
    }
    public static void reportBaseConfigRequest(Context context, String isVersion, String url, boolean insertEventData, String name, @Nullable ErrorInfo error) {
        // isVersion goes to "scene", url to "requestName" and name to "reqReason". The error
        // fields are added only when error is non-null.
        DataMap dataMap = DataMap.create();
        dataMap.putString("scene", isVersion);
        dataMap.putString("requestName", url);
        dataMap.putString("reqReason", name);
        dataMap.putBoolean("existOldCfg", insertEventData);
        if (error != null) {
            dataMap.putString("errorCode", error.code);
            dataMap.putString("errorMessage", error.message);
        }
        StatsAgent2.onEvent(context, "req_base_config", dataMap);
    }

    public static void reportApiRequest(Context context, String path, ErrorInfo error, Map<String, String> extra, @Nullable Long timeCost, JsonResult<?> result) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("method", path);
        // The rounded time stays null when timeCost is null, so putLongIfNotNull leaves
        // "reqElapsedTime" out.
        Long roundedTimeCost = null;
        if (timeCost != null) {
            // Above 5000 ms the time rounds up to the next second, for example 5200 / 1000F = 5.2,
            // ceil gives 6, so 6000. From 1 to 5000 ms it rounds up to 100 ms, for example 230
            // gives 300 and 5000 stays 5000. Zero or negative becomes -1.
            if (timeCost > 5000) {
                roundedTimeCost = (long) (Math.ceil(timeCost / 1000F) * 1000);
            } else if (timeCost > 0) {
                roundedTimeCost = (long) (Math.ceil(timeCost / 100F) * 100);
            } else {
                roundedTimeCost = -1L;
            }
        }
        dataMap.putLongIfNotNull("reqElapsedTime", roundedTimeCost);
        dataMap.putString("networkState", getNetworkStateName(context));

        if (error != null) {
            dataMap.putString("errorCode", error.code);
            dataMap.putString("errorMessage", error.message);
        }
        if (result != null) {
            // A null payload becomes "value_null", and a collection becomes "list_" plus its size,
            // capped so that 150 items give "list_100+". Any other non-null payload adds no
            // "dataResult" key.
            Object data = result.getData();
            if (data == null) {
                dataMap.putString("dataResult", "value_null");
            } else if (data instanceof Collection) {
                int count = ((Collection) data).size();
                if (count <= 100) {
                    dataMap.putString("dataResult", "list_" + count);
                } else {
                    dataMap.putString("dataResult", "list_100+");
                }
            }
        }

        if (extra != null && extra.size() > 0) {
            // extra is merged last, so its entries override keys set above, such as "method" or
            // "errorCode". StatsAgent2 then adds trafficSourceType on top.
            dataMap.putAll(extra);
        }
        StatsAgent2.onEvent(context, "request_api", dataMap);
    }


    public static void reportMyDevice(Context context) {

        // Other processes return here without reporting or uploading anything.
        if (!CommonUtils2.isMainProcess(context)) {
            return;
        }
        int aliveDays = DataManager.getAliveDaysModel().getAliveDays();
        int launchCountCurDay = DataManager.getAliveDaysModel().getLaunchCountCurDay();
        long activeVersionCode = DataManager.getAliveDaysModel().getActiveAppVersionCode();
        // The flag is derived from the stored version code: any value above 0 counts as reported.
        boolean systemActiveReported = activeVersionCode > 0;
        int activeDay = DataManager.getAliveDaysModel().getActiveDays();
        String activeDayEventStr = null;
        // activeDay of 0 or below stays null, so "activeDay" is omitted. Above 500 it becomes
        // "500+", so 620 gives "500+" while 37 gives "37".
        if (activeDay > 0) {
            if (activeDay > 500) {
                activeDayEventStr = "500+";
            } else {
                activeDayEventStr = String.valueOf(activeDay);
            }
        }
        String launchCountCurDayStr;
        // Launch count and alive days use the same 500 cap but are always present; zero or
        // negative values are sent as plain numbers.
        if (launchCountCurDay > 500) {
            launchCountCurDayStr = "500+";
        } else {
            launchCountCurDayStr = String.valueOf(launchCountCurDay);
        }
        String aliveDaysStr;
        if (aliveDays > 500) {
            aliveDaysStr = "500+";
        } else {
            aliveDaysStr = String.valueOf(aliveDays);
        }
        DataMap dataMap = DataMap.create();
        dataMap.putString("brand", Build.BRAND);
        dataMap.putString("networkState", getNetworkStateName(context));
        dataMap.putString("manufacturer", Build.MANUFACTURER);

        dataMap.putBoolean("isDebuggable", DeviceUtils.isDebuggable());
        dataMap.putString("BuildTAGS", Build.TAGS);
        dataMap.putString("cpuAbi", DeviceUtils.getCpuAbi());
        dataMap.putString("pkgAbi", CommonLibManager.getInstance().getParams().getPkgAbi());

        dataMap.putString("launchCountCurDay", launchCountCurDayStr);
        dataMap.putString("aliveDays", aliveDaysStr);
        dataMap.putBoolean("systemActiveReported", systemActiveReported);
        dataMap.putLong("activeAppVersionCode", activeVersionCode);
        dataMap.putStringIfNotNull("activeDay", activeDayEventStr);

        StatsAgent2.onEvent(context, "my_device", dataMap);

        UploadMyDeviceBody uploadMyDeviceBody = new UploadMyDeviceBody();
        // The upload body gets the raw, uncapped counters, unlike the event above; activeDay is
        // null when it is 0 or below.
        uploadMyDeviceBody.setActiveDay(activeDay > 0 ? activeDay : null);
        uploadMyDeviceBody.setAliveDays(aliveDays);
        uploadMyDeviceBody.setLaunchCountCurDay(launchCountCurDay);
        uploadMyDeviceBody.setSystemActiveReported(systemActiveReported);
        uploadMyDeviceBody.setActiveAppVersionCode(activeVersionCode);



        // The upload waits for login info, because it needs the user id. A null result means
        // nothing is uploaded. Both API callbacks ignore the outcome, so a failed upload is
        // neither retried nor reported.
        DataManager.getLoginInfoModel().fetchLoginInfo("uploadMyDevice", false, new ArgRunnable<LoginInfoBean>() {
            @Override
            public void call(@Nullable LoginInfoBean arg) {
                LogUtils.print("StatsUtils", "uploadMyDevice %s", arg);
                if (arg != null) {
                    ApiClient.enqueue(ApiService.service.uploadActive(uploadMyDeviceBody, arg.getUserId(), CommonParams.createCommonParams()), new ApiCallback<JsonResult<Void>>() {
                        @Override
                        public void onSuccess(JsonResult<Void> result) {
                            // Empty
                        }

                        @Override
                        public void onError(ErrorInfo error) {
                            // Empty
                        }
                    });
                }
            }
        });
    }
    public static void reportTtsStart(Context context,String scene,int paragraphCount,StatsParams params) {
        // Success is reported with ErrorCodes.SUCCESS, so a normal start still carries errorCode
        // "0" and errorMessage "success".
        reportTtsStartWithError(context, scene, paragraphCount, params, ErrorCodes.SUCCESS);
    }
    public static void reportTtsStartWithError(Context context,String scene,int paragraphCount,StatsParams params, ErrorInfo error) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("scene", scene);
        dataMap.putInt("paragraphCount", paragraphCount);
        // StatsParams is added through the Map<String, String> overload, so its entries can
        // overwrite "scene" or "paragraphCount" if they share a key.
        dataMap.putAllIfNotEmpty(params);
        if (error != null) {
            dataMap.putString("errorCode", error.code);
            dataMap.putString("errorMessage", error.message);
        }
        StatsAgent2.onEvent(context, "tts_start", dataMap);
    }

    /**
     * @param durationMs 单位: 毫秒
     */
    public static void reportTtsEnd(Context context,String scene, boolean isUserInterrupted, long durationMs, int paragraphCount,StatsParams params) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("scene", scene);
        dataMap.putInt("paragraphCount", paragraphCount);
        dataMap.putString("endMethod", isUserInterrupted ? "interrupted" : "done");
        dataMap.putAllIfNotEmpty(params);

        Long duration = null;
        // Integer division truncates, so 59999 ms gives 59 s.
        long seconds = durationMs / 1000;
        // Up to 60 s the duration is sent as is, with negatives clamped to 0 (-5000 ms gives 0).
        // From 61 to 300 s it rounds up to 5 s, so 123 / 5F = 24.6, ceil 25, gives 125. From 301
        // to 600 s it rounds up to 10 s, so 301 gives 310.
        if (seconds <= 60) { // 小于一分钟
            duration = Math.max(0L, seconds);
            // 大于0
            dataMap.putLong("duration", duration);
        } else if (seconds <= 5 * 60) { // 小于五分钟
            // 按照5s
            duration = (long) (Math.ceil(seconds / 5F) * 5);
            dataMap.putLong("duration", duration);
        } else if (seconds <= 10 * 60) { // 小于十分钟
            // 按照10s
            duration = (long) (Math.ceil(seconds / 10F) * 10);
            dataMap.putLong("duration", duration);
        } else {
            // Beyond ten minutes "duration" becomes text instead of a number.
            dataMap.putString("duration", "600+");
        }
        StatsAgent2.onEvent(context, "tts_end", dataMap);
    }

}
