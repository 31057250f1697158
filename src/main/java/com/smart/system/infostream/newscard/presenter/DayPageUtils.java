/*
 * Hands out a per-channel page number that starts at 0 each day and grows by one on every later
 * call that same day. State is a map from channel id to {day, page}, loaded lazily from
 * preferences key "current_day_page" into a static cache. The map is written back as JSON on every
 * call. The method is synchronized, so concurrent callers for one channel receive distinct pages.
 */
package com.smart.system.infostream.newscard.presenter;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.PrireRaPrefs;

import java.util.Map;

/**
 * 每一天的页数
 */
public class DayPageUtils {

    /**
     * Held as a double so the division below keeps its fraction for floor.
     */
    private static final double oneDayTimeMills = (double) (1000 * 60 * 60 * 24); // 1天时间

    /**
     * @return 当天该栏目的页数，从0开始
     */
    public synchronized static int getCurrentDayPage(Context context, final String channelId) {
        // Day index counted from the epoch, so days roll over at UTC midnight. Example: 1.5 days
        // of milliseconds floors to day 1.
        int currentDay = (int) Math.floor(System.currentTimeMillis() / oneDayTimeMills); //计算当前天数
        int realPage = 0;
        Map<String, CurrentDayPage> mapJson = getCurrentDayPageMap(context);
        CurrentDayPage currentDayPage = mapJson.get(channelId);
        // On the same day it returns the stored page plus one. An unknown channel or a new day
        // resets the entry to page 0. Example: stored {day 19000, page 2} gives 3 on day 19000,
        // but 0 on day 19001, which stores {19001, 0}.
        if (currentDayPage != null && currentDayPage.day == currentDay) {
            realPage = currentDayPage.page;
            realPage += 1;
            currentDayPage.page = realPage;
            String json = CurrentDayPage.mapToJson(mapJson);
            // If serialization fails, json is null and the preferences keep their older value,
            // while the in-memory map has already advanced.
            if (json != null) {
                PrireRaPrefs.get().putString(context, "current_day_page", json);
            }
            DebugLogUtil.d("InfoStreamListGetService", "getCurrentDayPage channelId:" + channelId + ", " + mapJson);
        } else {
            mapJson.put(channelId, new CurrentDayPage(currentDay, realPage));
            String json = CurrentDayPage.mapToJson(mapJson);
            if (json != null) {
                PrireRaPrefs.get().putString(context, "current_day_page", json);
            }
            DebugLogUtil.d("InfoStreamListGetService", "getCurrentDayPage channelId:" + channelId + ", " + mapJson);
        }
        return realPage;
    }

    @Keep
    private static class CurrentDayPage {
        @SerializedName("day")
        @Expose
        int day = -1;

        @SerializedName("page")
        @Expose
        int page = -1;

        public CurrentDayPage(int day, int page) {
            this.day = day;
            this.page = page;
        }

        /**
         * The default "{}" read from preferences parses to an empty map.
         */
        public static Map<String, CurrentDayPage> fromJson(String json) {
            return JsonUtils.GSON.fromJson(json, new TypeToken<Map<String, CurrentDayPage>>() {
            }.getType());
        }

        @Nullable
        public static <T> String mapToJson(Map<String, T> map) {
            String json = null;
            try {
                json = JsonUtils.GSON.toJson(map);
            } catch (Exception e) {
                DebugLogUtil.d("InfoStreamListGetService", "CurrentDayPage.mapToJson Exception:" + e);
            }
            return json;
        }

        @Override
        public String toString() {
            return "CurrentDayPage{" +
                    "day=" + day +
                    ", page=" + page +
                    '}';
        }
    }

    /**
     * Once loaded, only this in-memory map is read; preferences are only written afterwards.
     */
    private static Map<String, CurrentDayPage> sCurrentDayPageMap;

    private static Map<String, CurrentDayPage> getCurrentDayPageMap(Context context) {
        if (sCurrentDayPageMap == null) {
            sCurrentDayPageMap = CurrentDayPage.fromJson(
                    PrireRaPrefs.get().getString(context, "current_day_page", "{}"));
        }
        return sCurrentDayPageMap;
    }
}
