/*
 * Counts image-text and video clicks per channel in two tallies and turns them into an image-text
 * share between 0 and 1. The persisted tally is keyed by channel and then by alive-day number, and
 * is stored as JSON in preferences. The session tally lives only in memory. init loads the stored
 * JSON once. Each report call increments both tallies and rewrites the whole JSON. getWight blends
 * the seven highest recorded day numbers with the session counts. All of this state sits in one
 * lazily created singleton.
 */
package com.smart.system.infostream.stats;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;
import com.smart.system.infostream.InfoStreamPreferences;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class BehaviorAnalysisManager {

    static final String TAG = "BehaviorAnalysisManager";
    /**
     * Preference key whose value is the JSON of mMapTotalCount, rewritten in full on every
     * reported click.
     */
    private final static String SP_KEY_CLICK_COUNT = "img_v_mixed_click_count";

    //每天点击次数
    private Map<String, MixedClickEntity> mMapTotalCount = new HashMap<>();
    /**
     * Per-channel counts since the singleton was created; they are never written to preferences,
     * so each process launch starts them at zero.
     */
    private Map<String, ClickEntity> mMapCurrentCount = new HashMap<>();
    /**
     * Makes init load stored data at most once. init must run before any report, or a report
     * writes a map that lacks the stored history and replaces the stored JSON with it.
     */
    private boolean mIsInited = false;

    public static BehaviorAnalysisManager getInstance() {
        return Holder.instance;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and exactly once by the class loader.
     */
    private static class Holder {
        private static BehaviorAnalysisManager instance = new BehaviorAnalysisManager();
    }

    private BehaviorAnalysisManager() {

    }

    /**
     * Returns the entry for a day, first inserting a zeroed one if it is absent, so callers can
     * increment the counters in place.
     */
    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<Integer, ClickEntity> map, int day) {
        ClickEntity entity = map.get(day);
        if (entity == null) {
            entity = new ClickEntity();
            map.put(day, entity);
        }

        return entity;
    }

    /**
     * Same create-if-absent lookup as above, keyed by channel for the session map.
     */
    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<String, ClickEntity> map, String channelName) {
        ClickEntity entity = map.get(channelName);
        if (entity == null) {
            entity = new ClickEntity();
            map.put(channelName, entity);
        }

        return entity;
    }

    /**
     * Lookups from getWight also go through here, so querying an unknown channel adds an empty
     * entry that the next report persists.
     */
    @NonNull
    private static MixedClickEntity getMixedClickEntity(@NonNull Map<String, MixedClickEntity> map, String channelName) {
        MixedClickEntity entity = map.get(channelName);
        if (entity == null) {
            entity = new MixedClickEntity(channelName);
            map.put(channelName, entity);
        }

        return entity;
    }

    @Keep
    public static class MixedClickEntity {
        @Expose
        @SerializedName("channelName")
        String channelName;
        /**
         * The JSON key differs from the field name. Gson writes the Integer day keys as strings
         * and parses them back to Integer on load.
         */
        @Expose
        @SerializedName("dayClickEntity")
        Map<Integer, ClickEntity> dayToClickCount = new HashMap<>();

        public MixedClickEntity(String channelName) {
            this.channelName = channelName;
        }

        /**
         * No-argument constructor used when Gson builds entries from the stored JSON.
         */
        public MixedClickEntity() {
        }

        @Override
        public String toString() {
            return "MixedClickEntity{" +
                    "channelName='" + channelName + '\'' +
                    ", dayToClickCount=" + dayToClickCount +
                    '}';
        }
    }

    @Keep
    public static class ClickEntity {
        @Expose
        @SerializedName("imgTxt")
        int imgTxt = 0;

        @Expose
        @SerializedName("video")
        int video = 0;

        @Override
        public String toString() {
            return "ClickEntity{" +
                    "imgTxt=" + imgTxt +
                    ", video=" + video +
                    '}';
        }
    }

    public void init() {
        if (mIsInited) {
            return;
        }

        mIsInited = true;

        // When nothing is stored the default is null; if fromJson then yields null, the existing
        // map is left as it is.
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(SP_KEY_CLICK_COUNT, null);
        // The TypeToken keeps the generic type, so the nested values come back as MixedClickEntity
        // rather than untyped maps.
        Map<String, MixedClickEntity> tmp = (Map<String, MixedClickEntity>) GsonUtils2.fromJson(json, new TypeToken<Map<String, MixedClickEntity>>() {
        }.getType());
        if (tmp != null) {
            mMapTotalCount.clear();
            mMapTotalCount.putAll(tmp);
        }

        DebugLogUtil.d(TAG, "init json: %s, map: %s", json, mMapTotalCount);
    }

    public void reportImgTxtClick(String channelName) {
        // Clicks are bucketed by the alive-days counter, not by calendar date, so two clicks with
        // the same counter share one entry.
        int day = PrireRaStream.getInstance().getAliveDays();
        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportImgTxtClick channelName[%s], aliveDays[%d] %s", channelName, day, mixedClickEntity);

        ClickEntity clickEntity = getClickEntity(mixedClickEntity.dayToClickCount, day);
        clickEntity.imgTxt++;
        String json = GsonUtils2.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportImgTxtClick json:%s", json);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(SP_KEY_CLICK_COUNT, json);

        //本次启动
        ClickEntity curEntity = getClickEntity(mMapCurrentCount, channelName);
        curEntity.imgTxt++;

        DebugLogUtil.consoleLog("[混排][点击图文内容]七日点击图文[%d]、视频[%d]", clickEntity.imgTxt, clickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]本次启动图文[%d]、视频[%d]", curEntity.imgTxt, curEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]活跃天数[%d]", day);
        DebugLogUtil.consoleLog("\n");
    }

    public void reportVideoClick(String channelName) {
        int day = PrireRaStream.getInstance().getAliveDays();
        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportVideoClick channelName[%s], aliveDays[%d] %s", channelName, day, mixedClickEntity);

        ClickEntity clickEntity = getClickEntity(mixedClickEntity.dayToClickCount, day);
        clickEntity.video++;

        String json = GsonUtils2.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportVideoClick json:%s", json);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(SP_KEY_CLICK_COUNT, json);

        //本次启动
        ClickEntity curEntity = getClickEntity(mMapCurrentCount, channelName);
        curEntity.video++;

        DebugLogUtil.consoleLog("[混排][点击视频内容]七日点击图文[%d]、视频[%d]", clickEntity.imgTxt, clickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]本次启动图文[%d]、视频[%d]", curEntity.imgTxt, curEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]活跃天数[%d]", day);
        DebugLogUtil.consoleLog("\n");
    }

    /**
     * Returns the weighted image-text share of clicks. It falls back to insertVideoRatio/100 while
     * the summed day entries hold 10 or fewer raw clicks.
     */
    public float getWight(String channelName, int insertVideoRatio, float imgTxtWeight) {
        ClickEntity cur = getClickEntity(mMapCurrentCount, channelName);

        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        ClickEntity total = getTotalClickEntity(mixedClickEntity, 7);

        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        DebugLogUtil.consoleLog("[混排]七日点击图文[%d]、视频[%d]", total.imgTxt, total.video);
        DebugLogUtil.consoleLog("[混排]本次启动图文[%d]、视频[%d]", cur.imgTxt, cur.video);
        DebugLogUtil.consoleLog("[混排][%s]初始(默认)比例[%d], 活跃天数[%d], 图文点击次数权重[%.2f]", channelName, insertVideoRatio, aliveDays, imgTxtWeight);

        // Rounds up, so 5 clicks with weight 0.5 give 2.5, which becomes 3.
        int totalImgCount = (int) Math.ceil(total.imgTxt * imgTxtWeight);
        int curImgCount = (int) Math.ceil(cur.imgTxt * imgTxtWeight);

        int totalPercent = totalImgCount + total.video;
        int curPercent = curImgCount + cur.video;
        // The session share counts only once the session has more than 3 raw clicks; otherwise
        // weight is 0 and the result is the multi-day share alone.
        float weight = 1.0F * (cur.imgTxt + cur.video) > 3 ? 1F : 0F;

        DebugLogUtil.d(TAG, "getWight channelName[%s], 活跃日累计点击次数[图文(加权):%d, 视频:%d], 本次启动累计点击次数[图文(加权):%d, 视频:%d]", channelName, totalImgCount, total.video, curImgCount, cur.video);

        //7天累计<=10 走默认值
        if (total.imgTxt + total.video <= 10) {
            return insertVideoRatio / 100F;
        }

        // With no weighted clicks at all, the share defaults to 1.
        float totalPer = totalPercent > 0 ? (float) totalImgCount / totalPercent : 1F;
        float currPer = curPercent > 0 ? (float) curImgCount / curPercent : 1F;

        // Worked example with weight 0.5: 8 image-text and 6 video total gives 4/10 = 0.4; 2 and 2
        // in the session gives 1/3 ≈ 0.333 with weight 1; the result is (0.4 + 0.333) / 2 ≈ 0.367.
        float wight = (totalPer * 1F + currPer * weight) / (1 + weight);
        DebugLogUtil.d(TAG, "getWight channelName[%s] 7天累计->图文(加权)[%d] 视频[%d], 当次累计->图文(加权)[%d] 视频[%d] wight[%.2f], totalPercent[%.2f], currentPercent[%.2f]", channelName,
                totalImgCount, total.video, curImgCount, cur.video, wight, totalPer, currPer);
        return wight;
    }

    /**
     * Sums the entries with the `days` largest day numbers, ignoring gaps. With days 1, 3 and 9
     * recorded and days = 2, it sums days 9 and 3.
     */
    private static ClickEntity getTotalClickEntity(MixedClickEntity input, int days) {
        Map<Integer, ClickEntity> map = input.dayToClickCount;
        ArrayList<Integer> keys = new ArrayList<>(map.keySet());
        // Keys are sorted descending, so the loop below sums the most recent day numbers.
        Collections.sort(keys, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2 - o1;
            }
        });

        // When fewer days are recorded than requested, all of them are summed.
        int len = Math.min(days, keys.size());
        ClickEntity total = new ClickEntity();
        for (int i = 0; i < len; i++) {
            ClickEntity entity = map.get(keys.get(i));
            // Skips day keys whose stored JSON value was null.
            if (entity != null) {
                total.imgTxt += entity.imgTxt;
                total.video += entity.video;
            }
        }

        return total;
    }
}
