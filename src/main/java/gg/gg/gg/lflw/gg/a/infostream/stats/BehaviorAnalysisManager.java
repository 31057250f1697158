/*
 * Counts image-text and video clicks per channel in mixed feeds and turns them into an image-text
 * weight. The process-wide singleton keeps two maps. The first holds per-channel totals split by
 * the app's alive-day number; init loads it once from preferences, and each report writes it back
 * as JSON. The second holds per-channel counts for the current launch and lives only in memory.
 * reportImgTxtClick and reportVideoClick bump both maps, and getWight blends the latest seven
 * alive-day buckets with the launch counts into a ratio. init should run before the first report,
 * because each report overwrites the stored JSON with the whole in-memory map.
 */
package gg.gg.gg.lflw.gg.a.infostream.stats;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils;

import com.smart.system.infostream2.InfoStreamPreferences;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户行为分析
 */
public class BehaviorAnalysisManager {

    static final String TAG = "BehaviorAnalysisManager";

    //单例
    private BehaviorAnalysisManager() {
    }

    /**
     * The holder class loads only when getInstance is first called, so the instance is created
     * lazily, and JVM class initialization creates it once.
     */
    private static class Holder {
        private static BehaviorAnalysisManager instance = new BehaviorAnalysisManager();
    }

    public static BehaviorAnalysisManager getInstance() {
        return Holder.instance;
    }

    //混排 点击图文/视频总次数
    private Map<String, MixedClickEntity> mMapTotalCount = new HashMap<>();

    //当次"实时"点击图文/视频次数<channelName,ClickEntity>
    private Map<String, ClickEntity> mMapCurrentCount = new HashMap<>();

    /**
     * Makes init idempotent: later calls return without rereading preferences, so counts recorded
     * in memory since then are not replaced.
     */
    private boolean mIsInited = false;

    public void init() {
        if (mIsInited) {
            return;
        }
        mIsInited = true;
        final String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("img_v_mixed_click_count", null);
        Type type = new TypeToken<Map<String, MixedClickEntity>>() {
        }.getType();
        Map<String, MixedClickEntity> allAdsConfigList = GsonUtils.fromJson(json, type);
        // Only a non-null parse result replaces the totals; otherwise the map keeps what it
        // already holds.
        if (allAdsConfigList != null) {
            mMapTotalCount.clear();
            mMapTotalCount.putAll(allAdsConfigList);
        }
        DebugLogUtil.d(TAG, "init json: %s, map: %s", json, mMapTotalCount);
    }

    /**
     * 混排,点击图文内容
     */
    public void reportImgTxtClick(String channelName) {
        // The alive-day number is the key of today's bucket, so clicks on different alive days
        // land in separate entries that getTotalClickEntity later ranks.
        final int aliveDays = PrireRaStream.getInstance().getAliveDays();
        //1.累计
        final MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportImgTxtClick channelName[%s], aliveDays[%d] %s",
                channelName,
                aliveDays,
                mixedClickEntity);
        // Gets or creates this alive day's bucket inside the channel's totals, so the first click
        // of a day starts from zero.
        final ClickEntity totalEntity = getClickEntity(mixedClickEntity.dayToClickCount, aliveDays);//当天 total
        totalEntity.imgTxt++;
        // The totals of every channel are serialized and stored under one key on each click, so
        // the stored copy matches memory after every report.
        String json = GsonUtils.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportImgTxtClick json:%s", json);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("img_v_mixed_click_count", json);

        //2.当次
        final ClickEntity currentEntity = getClickEntity(mMapCurrentCount, channelName);
        currentEntity.imgTxt++;

        // totalEntity here is only today's bucket, not a sum over several days.
        DebugLogUtil.consoleLog("[混排][点击图文内容]七日点击图文[%d]、视频[%d]", totalEntity.imgTxt, totalEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]本次启动图文[%d]、视频[%d]", currentEntity.imgTxt, currentEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]活跃天数[%d]", aliveDays);
        DebugLogUtil.consoleLog("\n");
    }

    /**
     * 混排,点击视频内容
     */
    public void reportVideoClick(String channelName) {
        final int aliveDays = PrireRaStream.getInstance().getAliveDays();
        //1.总次数
        final MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportVideoClick channelName[%s], aliveDays[%d] %s",
                channelName,
                aliveDays,
                mixedClickEntity);
        // Same steps as reportImgTxtClick, with the video counter incremented instead.
        final ClickEntity totalEntity = getClickEntity(mixedClickEntity.dayToClickCount, aliveDays);
        totalEntity.video++;
        String json = GsonUtils.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportVideoClick json:%s", json);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("img_v_mixed_click_count", json);

        //2.当次
        final ClickEntity currentEntity = getClickEntity(mMapCurrentCount, channelName);
        currentEntity.video++;

        DebugLogUtil.consoleLog("[混排][点击视频内容]七日点击图文[%d]、视频[%d]", totalEntity.imgTxt, totalEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]本次启动图文[%d]、视频[%d]", currentEntity.imgTxt, currentEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]活跃天数[%d]", aliveDays);
        DebugLogUtil.consoleLog("\n");
    }

    /**
     * 混排,获取权重
     *
     * @param defRate        推荐配置/项目默认权重
     * @param clickCountRate 图文点击次数权重
     */
    public float getWight(String channelName, int defRate, float clickCountRate) {
        // Both lookups create empty entries for an unseen channel; the new totals entry is only
        // persisted by the next report.
        final ClickEntity currentEntity = getClickEntity(mMapCurrentCount, channelName);
        final MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        // The seven highest (most recent) alive-day keys are summed.
        final ClickEntity totalEntity = getTotalClickEntity(mixedClickEntity, 7);
        int aliveDays = PrireRaStream.getInstance().getAliveDays();

        DebugLogUtil.consoleLog("[混排]七日点击图文[%d]、视频[%d]", totalEntity.imgTxt, totalEntity.video);
        DebugLogUtil.consoleLog("[混排]本次启动图文[%d]、视频[%d]", currentEntity.imgTxt, currentEntity.video);
        DebugLogUtil.consoleLog("[混排][%s]初始(默认)比例[%d], 活跃天数[%d], 图文点击次数权重[%.2f]", channelName, defRate, aliveDays, clickCountRate);

        //活跃天数内累计点击次数
        int totalImgTxtClickCountWeighting = (int) Math.ceil(totalEntity.imgTxt * clickCountRate);
        int currentImgTxtClickCountWeighting = (int) Math.ceil(currentEntity.imgTxt * clickCountRate);

        int totalClickCountWeight = totalImgTxtClickCountWeighting + totalEntity.video;
        int currentClickCountWeight = currentImgTxtClickCountWeighting + currentEntity.video;
        float currentWight = 0;
        // The launch share joins the average only after more than 3 launch clicks; with 3 or
        // fewer, currentWight stays 0 and the result is the seven-day share alone.
        if (currentEntity.imgTxt + currentEntity.video > 3) {
            currentWight = 1.0f;
        }
        DebugLogUtil.d(TAG, "getWight channelName[%s], 活跃日累计点击次数[图文(加权):%d, 视频:%d], 本次启动累计点击次数[图文(加权):%d, 视频:%d]",
                channelName,
                totalImgTxtClickCountWeighting,
                totalEntity.video,
                currentImgTxtClickCountWeighting,
                currentEntity.video
        );
        // The threshold uses raw, unweighted seven-day counts: with 10 or fewer clicks, the
        // default percentage comes back as a fraction, e.g. defRate 50 gives 0.5.
        if (totalEntity.imgTxt + totalEntity.video <= 10) {
            return defRate / 100.0f;
        }

        float totalPercent = 0;
        // With no weighted clicks the share counts as 1, meaning all image-text, which also avoids
        // dividing by zero.
        if (totalClickCountWeight > 0) {
            totalPercent = (totalImgTxtClickCountWeighting) * 1.0f / totalClickCountWeight;
        } else {
            totalPercent = 1.0f;
        }
        float currentPercent = 0;
        if (currentClickCountWeight > 0) {
            currentPercent = (currentImgTxtClickCountWeighting) * 1.0f / currentClickCountWeight;
        } else {
            currentPercent = 1.0f;
        }
        //七日占比与本次占比的加权平均
        float wight = (1.0f * totalPercent + currentWight * currentPercent) / (1.0f + currentWight);
        DebugLogUtil.d(TAG, "getWight channelName[%s] 7天累计->图文(加权)[%d] 视频[%d], 当次累计->图文(加权)[%d] 视频[%d] wight[%.2f], totalPercent[%.2f], currentPercent[%.2f]",
                channelName,
                totalImgTxtClickCountWeighting,
                totalEntity.video,
                currentImgTxtClickCountWeighting,
                currentEntity.video,
                wight,
                totalPercent,
                currentPercent
        );

        // Example at rate 0.5: seven-day counts of 10 image-text and 4 video give 5/(5+4) ≈ 0.556.
        // Launch counts of 3 and 2 give 2/(2+2) = 0.5, and since 5 > 3 both get equal weight, so
        // (0.556 + 0.5)/2 ≈ 0.528 is returned.
        return wight;

    }

    /**
     * 获取按活跃天数降序的最近dayLimit天的累计点击
     */
    private static ClickEntity getTotalClickEntity(MixedClickEntity entity, int dayLimit) {
        Map<Integer, ClickEntity> map = entity.dayToClickCount;

        ArrayList<Integer> keys = new ArrayList<>(map.keySet());
        // Sorting keys descending puts the highest alive-day numbers first, e.g. keys 1 to 9 with
        // dayLimit 7 sum days 9 down to 3.
        Collections.sort(keys, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2 - o1;
            }
        });

        // With fewer keys than dayLimit, all of them are summed; an empty map yields a zero
        // ClickEntity.
        int len = Math.min(dayLimit, keys.size());
        ClickEntity clickEntity = new ClickEntity();
        for (int i = 0; i < len; i++) {
            int key = keys.get(i);
            ClickEntity value = map.get(key);
            // A key mapped to null, as a parsed JSON null could give, is skipped.
            if (value != null) {
                clickEntity.imgTxt += value.imgTxt;
                clickEntity.video += value.video;
            }
        }
        return clickEntity;
    }

    /**
     * Get-or-create that never returns null; a new entity is put into the map, so callers mutate
     * the stored object in place.
     */
    @NonNull
    private static MixedClickEntity getMixedClickEntity(@NonNull Map<String, MixedClickEntity> map, String channelName) {
        MixedClickEntity entity;
        entity = map.get(channelName);
        if (entity == null) {
            entity = new MixedClickEntity(channelName);
            map.put(channelName, entity);
        }
        return entity;
    }

    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<String, ClickEntity> map, String channelName) {
        ClickEntity entity;
        entity = map.get(channelName);
        if (entity == null) {
            entity = new ClickEntity();
            map.put(channelName, entity);
        }
        return entity;
    }

    /**
     * Same get-or-create, keyed by alive day; the key type (String or int) picks the overload.
     */
    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<Integer, ClickEntity> map, int aliveDays) {
        ClickEntity entity;
        entity = map.get(aliveDays);
        if (entity == null) {
            entity = new ClickEntity();
            map.put(aliveDays, entity);
        }
        return entity;
    }

    @Keep
    public static class MixedClickEntity {
        @Expose
        @SerializedName("channelName")
        String channelName;

        /**
         * 活跃天数 -> 当天的点击次数
         */
        @Expose
        @SerializedName("dayClickEntity")
        Map<Integer, ClickEntity> dayToClickCount = new HashMap<>();//活跃天数内每天

        public MixedClickEntity(String channelName) {
            this.channelName = channelName;
        }

        /**
         * No-arg constructor for Gson, which keeps the empty map initializer when the JSON lacks
         * the field.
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
     * The two counters are package-private, so the manager increments them in place on the stored
     * object.
     */
    @Keep
    public static class ClickEntity {
        @SerializedName("imgTxt")
        @Expose
        int imgTxt = 0;

        @SerializedName("video")
        @Expose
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
