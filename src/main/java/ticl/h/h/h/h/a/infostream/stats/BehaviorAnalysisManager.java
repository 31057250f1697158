/*
 * Counts clicks on image-text and video items per channel and turns them into the share of weight
 * given to image-text content. mMapTotalCount groups counts by channel and then by alive-day
 * number, and is saved as one JSON string under KEY. init reloads it once. mMapCurrentCount only
 * holds counts since the process started and is never stored. Each report method increments both
 * maps and rewrites the whole JSON. getWight combines the last seven recorded days with the
 * current counts. A single instance comes from a lazy holder class.
 */
package ticl.h.h.h.h.a.infostream.stats;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import ticl.h.h.h.h.a.infostream.InfoStreamPreferences;
import ticl.h.h.h.h.a.infostream.PrireRaStream;
import ticl.sdk.core.lib.base.app.infostream.common.debug.DebugLogUtil;

public class BehaviorAnalysisManager {

    final static String TAG = "BehaviorAnalysisManager";

    public static BehaviorAnalysisManager getInstance() {
        // The holder class is loaded on the first getInstance call, so the instance is created
        // lazily, once, under the JVM's class-initialization guarantee.
        return Holder.instance;
    }

    private static class Holder {
        private static BehaviorAnalysisManager instance = new BehaviorAnalysisManager();
    }

    /**
     * The SerializedName values are the keys inside the stored JSON, so renaming them makes
     * previously saved counts read back as zero.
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

    @Keep
    public static class MixedClickEntity {
        @Expose
        @SerializedName("channelName")
        String channelName;
        /**
         * The JSON key "dayClickEntity" differs from the field name. Map keys are alive-day
         * numbers, written as JSON strings and turned back into Integer through the TypeToken in
         * init.
         */
        @Expose
        @SerializedName("dayClickEntity")
        Map<Integer, ClickEntity> dayToClickCount = new HashMap<>();

        public MixedClickEntity(String s) {
            channelName = s;
        }

        /**
         * Gson uses this no-arg constructor when reading, so dayToClickCount begins as an empty
         * HashMap if the JSON omits it.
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

    /**
     * 各频道按活跃天数累计的图文、视频点击量
     */
    private Map<String, MixedClickEntity> mMapTotalCount = new HashMap<>();

    /**
     * 各频道本次启动累计的图文、视频点击量
     */
    private Map<String, ClickEntity> mMapCurrentCount = new HashMap<>();

    /**
     * Set before loading, so only the first init call reads preferences; later calls never reload.
     */
    private boolean mIsInited = false;

    private BehaviorAnalysisManager() {

    }

    private static final String KEY = "img_v_mixed_click_count";

    public void init() {
        if (mIsInited) {
            return;
        }
        mIsInited = true;
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(KEY, null);
        // JSON串-->Map
        Type type = new TypeToken<Map<String, MixedClickEntity>>() {
        }.getType();
        Map<String, MixedClickEntity> map = JsonUtils.fromJsonType(json, type);
        if (map != null) {
            // Clearing first means any counts reported before init are replaced by the stored map.
            // When the parse yields null, the current in-memory totals stay.
            mMapTotalCount.clear();
            mMapTotalCount.putAll(map);
        }
        DebugLogUtil.d(TAG, "init json: %s, map: %s", json, mMapTotalCount);
    }

    /**
     * 返回图文所占的权重
     */
    public float getWight(String channelName, final int defaultRatio, final float imgTxtWeight) {
        // The lookups create empty entries, so querying a new channel adds records to both maps.
        // The total-map record is saved with the next reported click.
        ClickEntity currentClick = getClickEntity(mMapCurrentCount, channelName);

        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        ClickEntity totalClick = getTotalClickEntity(mixedClickEntity, 7);

        // The alive-day count is only logged here; the seven-day window comes from the most recent
        // recorded days, not from this value.
        final int days = PrireRaStream.getInstance().getAliveDays();

        int imgTxtTotalClick = totalClick.imgTxt;
        int videoTotalClick = totalClick.video;

        DebugLogUtil.consoleLog("[\u6df7\u6392]\u4e03\u65e5\u70b9\u51fb\u56fe\u6587[%d]\u3001\u89c6\u9891[%d]", imgTxtTotalClick, videoTotalClick);
        DebugLogUtil.consoleLog("[\u6df7\u6392]\u672c\u6b21\u542f\u52a8\u56fe\u6587[%d]\u3001\u89c6\u9891[%d]", currentClick.imgTxt, currentClick.video);
        DebugLogUtil.consoleLog("[\u6df7\u6392][%s]\u521d\u59cb(\u9ed8\u8ba4)\u6bd4\u4f8b[%d], \u6d3b\u8dc3\u5929\u6570[%d], \u56fe\u6587\u70b9\u51fb\u6b21\u6570\u6743\u91cd[%.2f]", channelName, defaultRatio, days, imgTxtWeight);

        // 图文点击次数按imgTxtWeight加权
        imgTxtTotalClick = (int) Math.ceil(imgTxtTotalClick * imgTxtWeight);
        int imgTxtCurrentClick = (int) Math.ceil(currentClick.imgTxt * imgTxtWeight);

        // 累计的加权图文与视频点击总数
        videoTotalClick += imgTxtTotalClick;
        // 本次启动的加权图文与视频点击总数
        int currentSumClick = imgTxtCurrentClick + currentClick.video;

        // 本次启动累计点击图文、视频大于3时，本次启动的比例才计入
        float wightImageText = (currentClick.imgTxt + currentClick.video > 3) ? 1 : 0;

        DebugLogUtil.d(TAG, "getWight channelName[%s], \u6d3b\u8dc3\u65e5\u7d2f\u8ba1\u70b9\u51fb\u6b21\u6570[\u56fe\u6587(\u52a0\u6743):%d, \u89c6\u9891:%d], \u672c\u6b21\u542f\u52a8\u7d2f\u8ba1\u70b9\u51fb\u6b21\u6570[\u56fe\u6587(\u52a0\u6743):%d, \u89c6\u9891:%d]", channelName,
                imgTxtTotalClick, totalClick.video,
                imgTxtCurrentClick, currentClick.video
        );

        // 只有超过10次才计算
        if (totalClick.imgTxt + totalClick.video <= 10) {
            return defaultRatio / 100.0f;
        }
        // Example: 8 image-text and 4 video clicks at weight 1.5 give ceil(12) = 12 and 12/16 =
        // 0.75. When the denominator is 0, the share is 1.
        float totalWight = videoTotalClick > 0 ? (imgTxtTotalClick * 1.0f / videoTotalClick) : 1;
        float currentWight = currentSumClick > 0 ? (imgTxtCurrentClick * 1.0f / currentSumClick) : 1;
        // Without a counted session, the result is the total share alone. Otherwise it is the mean
        // of both: with a current 3 image-text and 2 video at 1.5, the share is 5/7 ≈ 0.714, and
        // (0.75 + 0.714) / 2 ≈ 0.732.
        float wight = (totalWight * 1 + currentWight * wightImageText) / (1 + wightImageText);

        DebugLogUtil.d(TAG, "getWight channelName[%s] 7\u5929\u7d2f\u8ba1->\u56fe\u6587(\u52a0\u6743)[%d] \u89c6\u9891[%d], \u5f53\u6b21\u7d2f\u8ba1->\u56fe\u6587(\u52a0\u6743)[%d] \u89c6\u9891[%d] wight[%.2f], totalPercent[%.2f], currentPercent[%.2f]",
                channelName, imgTxtTotalClick, totalClick.video, imgTxtCurrentClick, currentClick.video, wight, totalWight, currentWight
        );

        return wight;
    }

    public void reportImgTxtClick(String channelName) {
        int aliveDays = PrireRaStream.getInstance().getAliveDays();

        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportImgTxtClick channelName[%s], aliveDays[%d] %s", channelName, aliveDays, mixedClickEntity);

        // 累计数量统计
        ClickEntity totalClickEntity = getClickEntity(mixedClickEntity.dayToClickCount, aliveDays);
        totalClickEntity.imgTxt = totalClickEntity.imgTxt + 1;

        // The whole map is serialized on every click, including empty channel records created by
        // getWight.
        String json = JsonUtils.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportImgTxtClick json:%s", json);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(KEY, json);

        // 本次启动的图文、视频统计
        ClickEntity currentClick = getClickEntity(mMapCurrentCount, channelName);
        currentClick.imgTxt = currentClick.imgTxt + 1;

        DebugLogUtil.consoleLog("[\u6df7\u6392][\u70b9\u51fb\u56fe\u6587\u5185\u5bb9]\u4e03\u65e5\u70b9\u51fb\u56fe\u6587[%d]\u3001\u89c6\u9891[%d]", totalClickEntity.imgTxt, totalClickEntity.video);
        DebugLogUtil.consoleLog("[\u6df7\u6392][\u70b9\u51fb\u56fe\u6587\u5185\u5bb9]\u672c\u6b21\u542f\u52a8\u56fe\u6587[%d]\u3001\u89c6\u9891[%d]", currentClick.imgTxt, currentClick.video);
        DebugLogUtil.consoleLog("[\u6df7\u6392][\u70b9\u51fb\u56fe\u6587\u5185\u5bb9]\u6d3b\u8dc3\u5929\u6570[%d]", aliveDays);
        DebugLogUtil.consoleLog("\n");
    }

    public void reportVideoClick(String channelName) {
        int aliveDays = PrireRaStream.getInstance().getAliveDays();

        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportVideoClick channelName[%s], aliveDays[%d] %s", channelName, aliveDays, mixedClickEntity);

        // 累计数量统计
        ClickEntity totalClickEntity = getClickEntity(mixedClickEntity.dayToClickCount, aliveDays);
        // Mirrors reportImgTxtClick, but increments the video counter in both the day bucket and
        // the session map.
        totalClickEntity.video = totalClickEntity.video + 1;

        // 缓存到本地
        String json = JsonUtils.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportVideoClick json:%s", json);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(KEY, json);

        // 本次启动的图文、视频统计
        ClickEntity currentClick = getClickEntity(mMapCurrentCount, channelName);
        currentClick.video = currentClick.video + 1;

        DebugLogUtil.consoleLog("[\u6df7\u6392][\u70b9\u51fb\u89c6\u9891\u5185\u5bb9]\u4e03\u65e5\u70b9\u51fb\u56fe\u6587[%d]\u3001\u89c6\u9891[%d]", totalClickEntity.imgTxt, totalClickEntity.video);
        DebugLogUtil.consoleLog("[\u6df7\u6392][\u70b9\u51fb\u89c6\u9891\u5185\u5bb9]\u672c\u6b21\u542f\u52a8\u56fe\u6587[%d]\u3001\u89c6\u9891[%d]", currentClick.imgTxt, currentClick.video);
        DebugLogUtil.consoleLog("[\u6df7\u6392][\u70b9\u51fb\u89c6\u9891\u5185\u5bb9]\u6d3b\u8dc3\u5929\u6570[%d]", aliveDays);
        DebugLogUtil.consoleLog("\n");
    }

    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<Integer, ClickEntity> map, int key) {
        // Never returns null: a missing key gets a zeroed entry stored in the map. The int
        // overload boxes the day as an Integer key, while the String overload serves the session
        // map.
        ClickEntity entity = map.get(key);
        if (entity == null) {
            entity = new ClickEntity();
            map.put(key, entity);
        }
        return entity;
    }

    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<String, ClickEntity> cacheToMix, String channelName) {
        ClickEntity entity = cacheToMix.get(channelName);
        if (entity == null) {
            entity = new ClickEntity();
            cacheToMix.put(channelName, entity);
        }
        return entity;
    }

    @NonNull
    private static MixedClickEntity getMixedClickEntity(@NonNull Map<String, MixedClickEntity> cacheToMix, String channelName) {
        // A channel's record is created with its name set, so records added here serialize with
        // channelName filled in.
        MixedClickEntity mixedClickEntity = cacheToMix.get(channelName);
        if (mixedClickEntity == null) {
            mixedClickEntity = new MixedClickEntity(channelName);
            cacheToMix.put(channelName, mixedClickEntity);
        }
        return mixedClickEntity;
    }

    /**
     * Days are sorted descending and the highest totalDay of them are summed, so the most recent
     * recorded days count. Example: days 1..9 with totalDay 7 sums days 3..9; fewer
     * days than that sums them all. Null values from stored JSON are skipped.
     */
    private static ClickEntity getTotalClickEntity(MixedClickEntity mixedClickEntity, final int totalDay) {
        // 按活跃天数降序排列，累计最近totalDay天的点击量
        Map<Integer, ClickEntity> dayToClickEntity = mixedClickEntity.dayToClickCount;
        // Only keys with entries are listed, so days without clicks don't use up any of the
        // totalDay slots.
        ArrayList<Integer> days = new ArrayList<>(dayToClickEntity.keySet());
        Collections.sort(days, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2.compareTo(o1);
            }
        });

        final int size = Math.min(totalDay, days.size());
        ClickEntity totalClick = new ClickEntity();
        for (int i = 0; i < size; i++) {
            Integer integer = days.get(i);
            ClickEntity value = dayToClickEntity.get(integer);
            if (value != null) {
                totalClick.imgTxt = totalClick.imgTxt + value.imgTxt;
                totalClick.video = totalClick.video + value.video;
            }
        }

        return totalClick;
    }
}
