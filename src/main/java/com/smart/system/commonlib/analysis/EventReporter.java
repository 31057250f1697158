/*
 * Turns app events into named analytics records: each report method gathers its fields into a
 * DataMap and sends it under a fixed event name through StatsAgent2.onEvent. Error details, when
 * given, are added as errorCode and errorMessage. The TTS reports also attach StatsParams, and
 * tts_end adds a bucketed duration.
 */
package com.smart.system.commonlib.analysis;

import android.content.Context;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.NetworkMonitorManager;
import com.smart.system.commonlib.module.tts.StatsParams;

import java.util.Map;

public class EventReporter {

    public static void reportPushClick(Context context, String channel, String id, String pushLaunch) {
        StatsAgent2.onEvent(context, "click_push_notification",
                DataMap.get()
                        .append("push_channel", channel)
                        .append("after_open", pushLaunch)
        );
    }


    /**
     * Any state other than CELLULAR or WIFI, including null, is reported as "none".
     */
    public static String getNetworkType(Context context) {
        NetworkMonitorManager.NetworkState state = NetworkMonitorManager.getNetworkState(context);
        if (state == NetworkMonitorManager.NetworkState.CELLULAR) return"cellular";
        if (state == NetworkMonitorManager.NetworkState.WIFI) return "wifi";
        else return "none";
    }

    // push_notification_received
    public static void reportPushReceived(Context context, String channel, String pushLaunch, boolean isDeal, boolean isEnable) {
        StatsAgent2.onEvent(context, "push_notification_received",
                DataMap.get()
                        .append("after_open", pushLaunch)
                        .append("dealWith", isDeal)
                        .append("enabled", isEnable)
        );
    }

    /**
     * 获取base_config数据统计
     */
    public static void reportBaseConfig(Context context, String scene, String requestName, boolean existsOldConfig, String reason, @Nullable ErrorInfo error) {
        DataMap dataMap = DataMap.get()
                .append("scene", scene)
                .append("requestName", requestName)
                .append("reqReason", reason)
                .append("existOldCfg", existsOldConfig);
        // A null error leaves both error keys out of the event.
        if (error != null) {
            dataMap.append("errorCode", error.code);
            dataMap.append("errorMessage", error.message);
        }
        StatsAgent2.onEvent(context, "req_base_config", dataMap);
    }

    /**
     * 嵌入的服务端接口请求结果
     */
    public static void reportRequestApi(Context context, String method, ErrorInfo error, Map<String,String> values) {
        DataMap dataMap = DataMap.get()
                .append("method", method);
        if (error != null) {
            dataMap.append("errorCode", error.code);
            dataMap.append("errorMessage", error.message);
        }
        // Extra key/value pairs are merged after the method and error keys, and a null or empty
        // map adds nothing.
        if (values != null && values.size() > 0) {
            dataMap.putAll(values);
        }
        StatsAgent2.onEvent(context, "request_api", dataMap);
    }

    // voice_toast_exp
    public static void reportVoiceToastExposure(Context context) {
        StatsAgent2.onEvent(context, "voice_toast_exp", DataMap.get()
                .append("volume", 0)
        );
    }


    // tts_start

    /**
     * 语音播放开始
     * @param paragraphCount 总段落数
     * @param statsParams 文本包含的统计信息
     * @param error 错误码
     */
    public static void reportTtsStartResult(Context context, String chapterName, int paragraphCount, StatsParams statsParams, ErrorInfo error) {
        DataMap dataMap = DataMap.get()
                .append("scene", chapterName)
                .append("paragraphCount", paragraphCount)
                .append(statsParams);
        if (error != null) {
            dataMap.append("errorCode", error.code);
            dataMap.append("errorMessage", error.message);
        }
        StatsAgent2.onEvent(context, "tts_start", dataMap);
    }

    /**
     * 语音播放开始（成功的情况）
     * @param paragraphCount 总段落数
     * @param statsParams 文本包含的统计信息
     */
    public static void reportTtsStart(Context context, String chapterName, int paragraphCount, StatsParams statsParams) {
        // Success is reported with the SUCCESS constant rather than a null error, so these
        // tts_start events still carry errorCode 0 and errorMessage "success".
        reportTtsStartResult(context, chapterName, paragraphCount, statsParams, InfoCode.SUCCESS);
    }


    // tts_end
    public static void reportTtsEnd(Context context, String chapterName, boolean isInterrupt, long duration, int paragraphCount, StatsParams params) {
        DataMap dataMap = DataMap.get()
                .append("scene", chapterName)
                .append("paragraphCount", paragraphCount)
                .append("endMethod", isInterrupt ? "interrupted" : "done")
                .append(params);

        // Integer division truncates toward zero, so 59999 ms becomes 59 s and -500 ms becomes 0.
        duration /= 1000;    //毫秒 转化成秒
        if (duration <= 60) {
            // Math.max turns negative results, such as -3000 ms giving -3, into 0.
            dataMap.append("duration", Math.max(0, duration));
        } else if (duration <= 60 * 5) {
            // 125 s gives (25+1)*5 = 130, and an exact multiple still moves up, so 300 gives 305.
            dataMap.append("duration", (duration / 5 + 1) * 5);
        } else if (duration <= 60 * 10) {
            // 450 s gives (45+1)*10 = 460, and 600 gives 610.
            dataMap.append("duration", (duration / 10 + 1) * 10);
        } else {
            // Above 600 s the value is the string "600+" rather than a number.
            dataMap.append("duration", "600+");
        }
        StatsAgent2.onEvent(context, "tts_end", dataMap);
    }
}
