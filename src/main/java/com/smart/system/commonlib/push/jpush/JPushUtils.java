/*
 * Turns push messages into Android notifications and decides when the next content request should
 * run. buildNotification wraps the message in a JSON payload that a PendingIntent carries to the
 * configured launch activity, on the channel that createNotificationChannel registers.
 * findNextReqTimeRange picks a daily window from ReqTimeRangeBean entries by comparing
 * milliseconds since local midnight, which millisecondsOfDay and parseHHmmToDayMillis produce.
 * isInTimeRange and isRequestedToday answer the matching checks for one window. Same-day tests
 * compare dates formatted with DateUtils2.dateFormat.
 */
package com.smart.system.commonlib.push.jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.smart.system.commonlib.BrandUtils;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.push.PushHelper;
import com.smart.system.commonlib.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushUtils {

    /**
     * 构建通知
     */
    public static Notification buildNotification(Context context, int id,
                                                 JPushMessageBean message,
                                                 boolean testChannel) {
        // The launch activity gets payload shaped as
        // {"body":{"after_open":"go_custom","custom":...},"jPushId":...}; if a put throws, the
        // partly filled object is still sent.
        JSONObject body = new JSONObject();
        JSONObject content = new JSONObject();
        try {
            body.put("after_open", "go_custom");
            body.put("custom", message.getCustom());
            content.put("body", body);
            content.put("jPushId", message.getJPushId());
        } catch (JSONException e) {
        }

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, PushHelper.getInstance().getPushConfig().getNotificationLaunchActivity()));
        intent.putExtra("payload", content.toString());
        intent.putExtra("source", "jPush");
        intent.putExtra("jPushNotificationId", id);

        // The notification id doubles as request code; with FLAG_UPDATE_CURRENT a later
        // notification with the same id reuses the PendingIntent with the newer extras, while
        // different ids keep separate intents.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String title = message.getTitle();
        // The [Service] prefix marks test-channel notifications only when LogUtils reports debug
        // mode.
        if (testChannel && LogUtils.isDebug()) {
            title = "[Service]" + message.getTitle();
        }

        // Channel id must match the one created in createNotificationChannel.
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context, "system_service_channel");
        // On API 26 and above setTimeoutAfter lets the system cancel the notification after
        // getTimeout milliseconds; PRIORITY_MAX matters only below API 26, where channel
        // importance does not exist.
        nb.setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(message.getContent())
                .setAutoCancel(true)
                .setTimeoutAfter(message.getTimeout())
                .setPriority(Notification.PRIORITY_MAX);
        // The small icon is set only when the push config supplies a drawable id.
        Integer iconId = PushHelper.getInstance().getPushConfig().getLaunchIconDrawResId();
        if (iconId != null)
            nb.setSmallIcon(iconId);
        return nb.build();
    }

    public static void createNotificationChannel() {
        // Channels exist only from API 26, so older versions skip this. Creating the same id again
        // does not change the importance of an existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LogUtils.debug("JPushUtils", "createNotificationChannel 创建通知渠道");
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("system_service_channel", "系统服务", importance);
            channel.enableLights(true);
            channel.setShowBadge(true);
            channel.setDescription("系统服务");
            NotificationManager nm = CommonLibManager.getContext().getSystemService(NotificationManager.class);
            nm.createNotificationChannel(channel);
        }
    }

    /**
     * @return 选择出下一个请求时段
     */
    public static ReqTimeRangeBean findNextReqTimeRange(List<ReqTimeRangeBean> list) {
        final SimpleDateFormat dateTimeFormat = DateUtils2.dateFormat.get();
        // Null or empty input, or a list with no valid range, gives null.
        if (CommonUtils2.isEmpty(list)) {
            LogUtils.debug("JPushUtils", "findNextReqTimeRange list empty&return");
            return null;
        }

        //过滤出有效时段
        List<ReqTimeRangeBean> dataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ReqTimeRangeBean rtr = list.get(i);
            if (rtr.isValidRange()) {
                dataList.add(rtr);
            }
        }
        if (dataList.isEmpty()) {
            LogUtils.debug("JPushUtils", "findNextReqTimeRange 没有有效时段数据&return");
            return null;
        }
        LogUtils.debugFormat("JPushUtils", "findNextReqTimeRange 有效数据：%s", dataList);

        //按时段时间计算
        Collections.sort(dataList, new Comparator<ReqTimeRangeBean>() {
            @Override
            public int compare(ReqTimeRangeBean o1, ReqTimeRangeBean o2) {
                long v1 = o1.getTimeMillsRange()[0];
                long v2 = o2.getTimeMillsRange()[0];
                long diff = v1 - v2;
                int ret = 0;
                if (diff < 0) {
                    ret = -1;
                } else if (diff > 0) {
                    ret = 1;
                }
                return ret;
            }
        });
        // Now as milliseconds since local midnight, the same scale as the range bounds.
        long currentTimeMill = JPushUtils.millisecondsOfDay(TimeUtils.currentTimeMillis());
        String currentDateStr = dateTimeFormat.format(DateUtils2.fromMillis(TimeUtils.currentTimeMillis()));
        LogUtils.debugFormat("JPushUtils", "findNextReqTimeRange 当前日期%s, millisecondsOfDay[%d], 排序完成：%s",
                currentDateStr, currentTimeMill, dataList);

        //选择距离当前最近的时段
        ReqTimeRangeBean nearByRtr = null;
        // Takes the earliest range that has not ended yet today and has not succeeded today, even
        // if its start is still ahead. Example: with 08:00-09:00 and 12:00-13:00 at 10:30, the
        // first is skipped as ended and the second is picked with requestInTomorrow false; at
        // 14:00 neither qualifies.
        for (int i = 0; i < dataList.size(); i++) {
            ReqTimeRangeBean rtr = dataList.get(i);
            if (rtr.getTimeMillsRange()[1] <= currentTimeMill) {
                continue;
            }

            //与当前时间对比日期，如果是当前日期，请求过则跳过
            if (rtr.getLastReqSuccessTime() != null) {
                String dataStart = dateTimeFormat.format(
                        DateUtils2.fromMillis(rtr.getLastReqSuccessTime()));
                if (currentDateStr.equals(dataStart)) {
                    continue;
                }
            }
            rtr.setRequestInTomorrow(false);
            nearByRtr = rtr;
            break;
        }
        LogUtils.debugFormat("JPushUtils", "findNextReqTimeRange 今日时段：%s", nearByRtr);

        //今日没有剩余时段，则取第一个
        if (nearByRtr == null) {
            nearByRtr = CommonUtils2.getListItem(dataList, 0);
            //配置这个时段为明天开始
            if (nearByRtr != null) {
                nearByRtr.setRequestInTomorrow(true);
            }
        }
        LogUtils.debugFormat("JPushUtils", "findNextReqTimeRange 明日：%s", nearByRtr);
        return nearByRtr;
    }

    public static String getVendorName() {
        // Checks run in this order and the first match wins; OnePlus and Realme devices are
        // reported as oppo.
        if (BrandUtils.isXiaomi()) {
            return "xiaomi";
        } else if (BrandUtils.isVivo()) {
            return "vivo";
        } else if (BrandUtils.isHuawei()) {
            return "huawei";
        } else if (BrandUtils.isHonor()) {
            return "honor";
        } else if (BrandUtils.isOppo()
                || BrandUtils.isOnePlus()
                || BrandUtils.isRealme()) {
            return "oppo";
        } else {
            return "unknown";
        }
    }

    public static boolean isInTimeRange(ReqTimeRangeBean range, long timeMills) {
        long timeOfDay = JPushUtils.millisecondsOfDay(timeMills);
        Long[] times = range.getTimeMillsRange();
        // Both bounds are inclusive and compared as time of day, so a range whose end is before
        // its start never matches. Null bounds from an unparsable range give false.
        if (times[0] != null && times[1] != null && times[1] >= timeOfDay && times[0] <= timeOfDay) {
            return true;
        }
        return false;
    }

    public static boolean isRequestedToday(@NonNull ReqTimeRangeBean rtr) {
        if (rtr.getLastReqSuccessTime() != null) {
            // True only when the last success falls on the same formatted date as now; a null
            // success time counts as not requested.
            SimpleDateFormat dateTimeFormat = DateUtils2.dateFormat.get();
            String nowDate = dateTimeFormat.format(DateUtils2.fromMillis(TimeUtils.currentTimeMillis()));
            String reqDate = dateTimeFormat.format(DateUtils2.fromMillis(rtr.getLastReqSuccessTime()));
            if (nowDate.equals(reqDate)) { //当前日期相同&已经请求过
                return true;
            }
        }
        return false;
    }

    /**
     * 时分秒转化成时间，当前的天数
     *
     * @param hhmm 时分秒
     */
    @Nullable
    public static Long parseHHmmToMilliseconds(String hhmm) {
        if (hhmm == null) {
            return null;
        }

        SimpleDateFormat sdf = DateUtils2.timeFormat.get();
        // The parsed date part is replaced by today's year, month and day, so the result is the
        // epoch milliseconds of that clock time today in the default time zone. Unparsable text
        // gives null.
        Date date = DateUtils2.parseDate(sdf, hhmm);
        if (date != null) {
            Date now = DateUtils2.fromMillis(TimeUtils.currentTimeMillis());
            date.setYear(now.getYear());
            date.setMonth(now.getMonth());
            date.setDate(now.getDate());
            LogUtils.debugFormat("JPushUtils", "parseHHmmToMilliseconds hhmm:%s, date:%s", hhmm, date);
            return date.getTime();
        }
        return null;
    }

    /**
     * 时分秒转换成毫秒数
     */
    @Nullable
    public static Long parseHHmmToDayMillis(String hhmm) {
        if (hhmm == null) {
            return null;
        }
        SimpleDateFormat sdf = DateUtils2.timeFormat.get();
        Date date = DateUtils2.parseDate(sdf, hhmm);
        if (date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Milliseconds since midnight from the parsed fields. Example: 08:30:15 gives
            // 8*3600000 + 30*60000 + 15*1000 = 30615000. The int products stay small until the
            // long factor widens them.
            return c.get(Calendar.HOUR_OF_DAY) * 3600 * 1000L + //时
                    c.get(Calendar.MINUTE) * 60 * 1000L +       //分
                    c.get(Calendar.SECOND) * 1000L + c.get(Calendar.MILLISECOND);
        } else {
            return null;
        }
    }

    /**
     * @return 获取某个毫秒数的, 当前时间一天内的毫秒数
     */
    public static long millisecondsOfDay(long timeMills) {
        // Uses the default time zone, so one instant maps to different values in different zones.
        // Example: 10:30 local time gives 37800000.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMills);
        return c.get(Calendar.HOUR_OF_DAY) * 3600 * 1000L + //时
                c.get(Calendar.MINUTE) * 60 * 1000L +       //分
                c.get(Calendar.SECOND) * 1000L + c.get(Calendar.MILLISECOND);
    }


}
