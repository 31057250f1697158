/*
 * Counts clicks on image-text and video items per channel and turns them into an image-text share
 * for mixed feeds. Each report adds to two maps. One is keyed by channel and then by the current
 * alive-day count, and the whole map is re-saved as JSON under one preferences key on every click.
 * The other counts clicks only in memory for as long as the instance lives. init should run before
 * the first report so that stored counts are loaded into the map each report re-saves. getWight
 * reads both maps to blend the stored history with the in-memory counts.
 */
package tibl.app.sdk.lib.core.infostream.stats;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tibl.e.e.e.e.infostream.InfoStreamPreferences;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.app.sdk.lib.core.infostream.common.debug.DebugLogUtil;

/**
 * 行为分析管理类
 */

public class BehaviorAnalysisManager {
    static final String TAG = "BehaviorAnalysisManager";

    /**
     * Holder idiom: the instance is created when getInstance first loads Holder.
     */
    private static class Holder {
        private static BehaviorAnalysisManager instance = new BehaviorAnalysisManager();
    }

    public static BehaviorAnalysisManager getInstance() {
        return Holder.instance;
    }

    private BehaviorAnalysisManager() {
    }

    /**
     * Get-or-create: a new entity is stored in the map, so later increments land in mMapTotalCount
     * and are written by the next save.
     */
    @NonNull
    private static MixedClickEntity getMixedClickEntity(@NonNull Map<String, MixedClickEntity> map, String channelName) {
        MixedClickEntity mixedClickEntity = map.get(channelName);
        if (mixedClickEntity == null) {
            mixedClickEntity = new MixedClickEntity(channelName);
            map.put(channelName, mixedClickEntity);
        }
        return mixedClickEntity;
    }

    /**
     * Get-or-create for the in-memory per-channel counters; a new entry starts at zero for both
     * kinds.
     */
    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<String, ClickEntity> map, String channelName) {
        ClickEntity clickEntity = map.get(channelName);
        if (clickEntity == null) {
            clickEntity = new ClickEntity();
            map.put(channelName, clickEntity);
        }
        return clickEntity;
    }

    /**
     * Same get-or-create, keyed by the alive-day count rather than by channel.
     */
    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<Integer, ClickEntity> map, int dayTime) {
        ClickEntity clickEntity = map.get(dayTime);
        if (clickEntity == null) {
            clickEntity = new ClickEntity();
            map.put(dayTime, clickEntity);
        }
        return clickEntity;
    }

    /**
     * Sums image-text and video clicks over the latest activeDay day keys, newest first. With
     * keys {1,2,5,9} and activeDay 3, days 9, 5 and 2 are counted.
     */
    private static ClickEntity getTotalClickEntity(MixedClickEntity mixedClickEntity, int activeDay) {
        Map<Integer, ClickEntity> dayToClickCount = mixedClickEntity.dayToClickCount;
        List<Integer> dayList = new ArrayList<>(dayToClickCount.keySet());
        Collections.sort(dayList, new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                return rhs - lhs;
            }
        });
        // With fewer keys than the window, every key is used; an empty map yields zero for both
        // counts.
        int totalDay = Math.min(activeDay, dayList.size());
        ClickEntity imgTVideoClickCount = new ClickEntity();
        for (int i = 0; i < totalDay; i++) {
            int day = dayList.get(i);
            ClickEntity clickEntity = dayToClickCount.get(day);
            // A key from keySet can still map to null if the stored JSON held a null value.
            if (clickEntity != null) {
                imgTVideoClickCount.imgTxt += clickEntity.imgTxt;
                imgTVideoClickCount.video += clickEntity.video;
            }
        }
        return imgTVideoClickCount;
    }

    /**
     * Persisted counts: channel to day buckets. Entries created here, even by getWight, are
     * written out on the next report.
     */
    private Map<String, MixedClickEntity> mMapTotalCount = new HashMap<>();
    /**
     * Counts since this instance was created; never saved, so they restart at zero with a new
     * process.
     */
    private Map<String, ClickEntity> mMapCurrentCount = new HashMap<>();

    private boolean mIsInited = false;

    /**
     * 如已缓存点击对象则不调用此方法
     */
    public void init() {
        if (mIsInited) {
            return;
        }
        // Set before reading, so later calls do nothing even when nothing is stored or parsing
        // fails.
        mIsInited = true;
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .getStringPreferences("img_v_mixed_click_count", null);
        Type type = new TypeToken<Map<String, MixedClickEntity>>() {
        }.getType();
        // A null result (no stored JSON or unparsable text) leaves the current map as it is.
        Map<String, MixedClickEntity> map = (Map<String, MixedClickEntity>) GsonUtils2.fromJson(json, type);
        if (map != null) {
            // Stored entries replace anything added in memory before init ran.
            mMapTotalCount.clear();
            mMapTotalCount.putAll(map);
        }
        DebugLogUtil.d(TAG, "init json: %s, map: %s", json, mMapTotalCount);
    }

    public void reportImgTxtClick(String channelName) {
        // The day bucket key is the alive-day count at click time, not a calendar date.
        int activeDay = PrireRaStream.getInstance().getAliveDays();
        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportImgTxtClick channelName[%s], aliveDays[%d] %s", channelName, activeDay, mixedClickEntity);

        ClickEntity totalClickEntity = getClickEntity(mixedClickEntity.dayToClickCount, activeDay);
        totalClickEntity.imgTxt++;

        // The whole map is serialized and saved on each click, so the stored JSON grows with
        // channels and day buckets.
        String json = GsonUtils2.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportImgTxtClick json:%s", json);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .setStringPreferences("img_v_mixed_click_count", json);

        ClickEntity currentClickEntity = getClickEntity(mMapCurrentCount, channelName);
        currentClickEntity.imgTxt++;

        // The "七日" figures logged here are the counts of the current day bucket only.
        DebugLogUtil.consoleLog("[混排][点击图文内容]七日点击图文[%d]、视频[%d]", totalClickEntity.imgTxt, totalClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]本次启动图文[%d]、视频[%d]", currentClickEntity.imgTxt, currentClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]活跃天数[%d]", activeDay);
        DebugLogUtil.consoleLog("\n");
    }

    public void reportVideoClick(String channelName) {
        // Mirrors reportImgTxtClick but increments the video counters.
        int activeDay = PrireRaStream.getInstance().getAliveDays();

        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportVideoClick channelName[%s], aliveDays[%d] %s", channelName, activeDay, mixedClickEntity);
        ClickEntity totalClickEntity = getClickEntity(mixedClickEntity.dayToClickCount, activeDay);
        totalClickEntity.video++;

        String json = GsonUtils2.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportVideoClick json:%s", json);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .setStringPreferences("img_v_mixed_click_count", json);

        ClickEntity currentClickEntity = getClickEntity(mMapCurrentCount, channelName);
        currentClickEntity.video++;

        DebugLogUtil.consoleLog("[混排][点击视频内容]七日点击图文[%d]、视频[%d]", totalClickEntity.imgTxt, totalClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]本次启动图文[%d]、视频[%d]", currentClickEntity.imgTxt, currentClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]活跃天数[%d]", activeDay);
        DebugLogUtil.consoleLog("\n");
    }

    /**
     * 一周内图文，视频比例
     *
     * @param imgTxtWeight 图文点击次数权重
     */
    public float getWight(String channelName, int ratio, float imgTxtWeight) {
        //求一周内图文,视频总点击数 + 图文加权+本次点击
        ClickEntity currentClickEntity = getClickEntity(mMapCurrentCount, channelName);
        // Both lookups create empty entries for a channel seen for the first time, which a later
        // report then saves.
        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        // The window of 7 covers the highest seven day keys held for the channel.
        ClickEntity totalClickEntity = getTotalClickEntity(mixedClickEntity, 7);

        int realtimeActiveDays = PrireRaStream.getInstance().getAliveDays();

        DebugLogUtil.consoleLog("[混排]七日点击图文[%d]、视频[%d]", totalClickEntity.imgTxt, totalClickEntity.video);
        DebugLogUtil.consoleLog("[混排]本次启动图文[%d]、视频[%d]", currentClickEntity.imgTxt, currentClickEntity.video);
        DebugLogUtil.consoleLog("[混排][%s]初始(默认)比例[%d], 活跃天数[%d], 图文点击次数权重[%.2f]", channelName, ratio, realtimeActiveDays, imgTxtWeight);

        // Ceiling rounds the weighted count up: 3 image-text clicks with weight 1.5 give 4.5,
        // stored as 5.
        int imgTxtWeightVal1 = (int) Math.ceil(totalClickEntity.imgTxt * imgTxtWeight);
        int imgTxtWeightVal2 = (int) Math.ceil(currentClickEntity.imgTxt * imgTxtWeight);
        int oneWeekCount = imgTxtWeightVal1 + totalClickEntity.video;
        int currentCount = imgTxtWeightVal2 + currentClickEntity.video;
        // Clicks since start count only after more than 3 of them; with 3 or fewer, the result is
        // the seven-bucket share alone.
        float currentWeight = currentClickEntity.imgTxt + currentClickEntity.video > 3 ? 1f : 0f;

        DebugLogUtil.d(TAG, "getWight channelName[%s], 活跃日累计点击次数[图文(加权):%d, 视频:%d], 本次启动累计点击次数[图文(加权):%d, 视频:%d]", channelName,
                imgTxtWeightVal1, totalClickEntity.video, imgTxtWeightVal2, currentClickEntity.video);

        //累计点击不超过10次时数据稀疏,使用初始(默认)比例
        if (totalClickEntity.imgTxt + totalClickEntity.video <= 10) {
            // ratio is read as a percentage: 40 gives 0.4.
            return (float) ratio / 100f;
        }

        // With no clicks of either kind, the share falls back to 1 (all image-text).
        float totalPercent = oneWeekCount > 0 ? (float) imgTxtWeightVal1 / oneWeekCount : 1f;
        float currentPercent = currentCount > 0 ? (float) imgTxtWeightVal2 / currentCount : 1f;

        // Example: stored 8 image-text and 6 video with weight 1.5 give 12/18 ≈ 0.667; since start
        // 2 image-text and 3 video give 3/6 = 0.5, and 5 clicks make currentWeight 1, so the
        // result is (0.667 + 0.5) / 2 ≈ 0.583.
        float weight = ((totalPercent * 1.0f + currentPercent * currentWeight) / (1.0f + currentWeight));

        DebugLogUtil.d(TAG, "getWight channelName[%s] 7天累计->图文(加权)[%d] 视频[%d], 当次累计->图文(加权)[%d] 视频[%d] " +
                        "wight[%.2f], totalPercent[%.2f], currentPercent[%.2f]", channelName,
                imgTxtWeightVal1, totalClickEntity.video, imgTxtWeightVal2, currentClickEntity.video,
                weight, totalPercent, currentPercent);

        return weight;

    }


    /**
     * Kept from shrinking so Gson can map its fields by reflection.
     */
    @Keep
    public static class MixedClickEntity {
        @Expose
        @SerializedName("channelName")
        String channelName;

        /**
         * Stored under the JSON name "dayClickEntity"; Gson writes the integer keys as JSON object
         * names.
         */
        @Expose
        @SerializedName("dayClickEntity")
        Map<Integer, ClickEntity> dayToClickCount;

        public MixedClickEntity(String channelName) {
            this.dayToClickCount = new HashMap<>();
            this.channelName = channelName;
        }

        /**
         * No-arg constructor used when deserializing, so the day map stays non-null if the JSON
         * lacks that field.
         */
        public MixedClickEntity() {
            this.dayToClickCount = new HashMap<>();
        }

        @Override
        public String toString() {
            return "MixedClickEntity{" +
                    "channelName='" + channelName + '\'' +
                    ", dayToClickCount=" + dayToClickCount +
                    '}';
        }
    }

    /**
     * Per-bucket counters; both start at zero and only ever increase through the report methods.
     */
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
}
