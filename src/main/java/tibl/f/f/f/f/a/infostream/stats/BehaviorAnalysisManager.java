/*
 * Counts image-text and video clicks per channel and turns them into a mixing ratio for the two
 * kinds of content. Lasting counts are kept per channel and per alive-day index; each report
 * rewrites the whole map as JSON to preferences under one key. A second map counts only the
 * current process run and is never stored. init() loads the stored map once, the report methods
 * increment both maps, and getWight combines the earliest seven recorded days with the current
 * run's clicks. One shared instance is created lazily through a holder class.
 */
package tibl.f.f.f.f.a.infostream.stats;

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
import java.util.List;
import java.util.Map;

import tibl.f.f.f.f.a.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.news.feed.core.app.infostream.common.debug.DebugLogUtil;

public class BehaviorAnalysisManager {
    static final String TAG = "BehaviorAnalysisManager";
    /**
     * Channel name to per-day counts. It is filled from preferences by init and written back in
     * full after every click.
     */
    private Map<String, MixedClickEntity> mMapTotalCount = new HashMap<>(); //累计
    /**
     * Counts for the current run only; it is empty at each process start and is never persisted.
     */
    private Map<String, ClickEntity> mMapCurrentCount = new HashMap<>(); //当前一次启动累计
    /**
     * Set before loading, so a second init call does nothing even when the first call found no
     * stored data.
     */
    private boolean mIsInited = false;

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

        @Expose
        @SerializedName("dayClickEntity")
        Map<Integer, ClickEntity> dayToClickCount = new HashMap<>();

        public MixedClickEntity(String channelName) {
            this.channelName = channelName;
        }

        /**
         * Needed so Gson can build instances when reading the stored JSON.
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
     * Get-or-create: the same instance comes back on later calls, so incrementing it changes the
     * map directly.
     */
    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<Integer, ClickEntity> map, int key) {
        ClickEntity clickEntity = map.get(key);
        if (clickEntity == null) {
            clickEntity = new ClickEntity();
            map.put(key, clickEntity);
        }
        return clickEntity;
    }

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
     * Get-or-create, with the new entry named after its key.
     */
    @NonNull
    private static MixedClickEntity getMixedClickEntity(@NonNull Map<String, MixedClickEntity> map, String key) {
        MixedClickEntity entity = map.get(key);
        if (entity == null) {
            entity = new MixedClickEntity(key);
            map.put(key, entity);
        }
        return entity;
    }

    /**
     * Sorts the recorded day keys in ascending order and sums the first countDay of them. Days
     * with no clicks have no key, so the span can be longer than countDay alive days. Example:
     * keys {1,2,5,9,10,11,12,13} with countDay 7 sum days 1 through 12 and skip 13.
     */
    private static ClickEntity getTotalClickEntity(MixedClickEntity entity, int countDay) {
        Map<Integer, ClickEntity> dayToClickCount = entity.dayToClickCount;
        List<Integer> days = new ArrayList<>(dayToClickCount.keySet());
        Collections.sort(days, new Comparator<Integer>() { //日期排序
            @Override
            public int compare(Integer lhs, Integer rhs) {
                return lhs - rhs;
            }
        });

        // 只取最早安装后的7天，不是跟着安装日期变化的7天
        int minCount = Math.min(countDay, days.size());
        // With no recorded days the loop does not run and the result is all zeros.
        ClickEntity totalEntity = new ClickEntity();
        for (int i = 0; i < minCount; i++) {
            ClickEntity clickEntity = dayToClickCount.get(days.get(i));
            if (clickEntity != null) {
                totalEntity.imgTxt += clickEntity.imgTxt;
                totalEntity.video += clickEntity.video;
            }
        }

        return totalEntity;
    }

    private BehaviorAnalysisManager() {
    }

    private static class Holder {
        private static BehaviorAnalysisManager instance = new BehaviorAnalysisManager();
    }

    /**
     * The holder class creates the instance on first use.
     */
    public static BehaviorAnalysisManager getInstance() {
        return Holder.instance;
    }


    /**
     * Should run before any report. A report writes the whole in-memory map to the same key, which
     * would replace the stored history if it had not been loaded.
     */
    public void init() {
        if (mIsInited) {
            return;
        }
        mIsInited = true;


        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("img_v_mixed_click_count", null);

        Type type = new TypeToken<Map<String, MixedClickEntity>>() {
        }.getType();

        Map<String, MixedClickEntity> map = (Map<String, MixedClickEntity>) JsonUtils.fromJsonType(json, type);
        if (map != null) {
            // Replaces the contents rather than merging; if the parsed result is null, the map
            // keeps what it had.
            mMapTotalCount.clear();
            mMapTotalCount.putAll(map);
        }
        DebugLogUtil.d(TAG, "init json: %s, map: %s", json, mMapTotalCount);

    }

    /**
     * 上报图文点击
     */
    public void reportImgTxtClick(String channelName) {
        // The alive-day count is used as the day key, so clicks on the same alive day share one
        // bucket.
        int countDay = PrireRaStream.getInstance().getAliveDays();
        MixedClickEntity totalEntity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportImgTxtClick channelName[%s], aliveDays[%d] %s"
                , channelName, countDay, totalEntity);
        ClickEntity clickEntity = getClickEntity(totalEntity.dayToClickCount, countDay); //当天总数
        // Only today's bucket grows, but the full map for all channels and days is serialized and
        // stored again.
        ++clickEntity.imgTxt;
        String json = JsonUtils.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportImgTxtClick json:%s", json);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("img_v_mixed_click_count", json);

        //本次启动累计
        ClickEntity currentEntity = getClickEntity(mMapCurrentCount, channelName);
        ++currentEntity.imgTxt;

        DebugLogUtil.consoleLog("[混排][点击图文内容]七日点击图文[%d]、视频[%d]", clickEntity.imgTxt, clickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]本次启动图文[%d]、视频[%d]", currentEntity.imgTxt, currentEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]活跃天数[%d]", countDay);
        DebugLogUtil.consoleLog("\n");
    }
    /**
     * 上报视频点击
     */
    public void reportVideoClick(String channelName) {
        int countDay = PrireRaStream.getInstance().getAliveDays();
        MixedClickEntity totalEntity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportVideoClick channelName[%s], aliveDays[%d] %s"
                , channelName, countDay, totalEntity);
        ClickEntity clickEntity = getClickEntity(totalEntity.dayToClickCount, countDay); //当天总数
        ++clickEntity.video;
        String json = JsonUtils.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportVideoClick json:%s", json);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("img_v_mixed_click_count", json);

        //本次启动累计
        ClickEntity currentEntity = getClickEntity(mMapCurrentCount, channelName);
        ++currentEntity.video;

        DebugLogUtil.consoleLog("[混排][点击视频内容]七日点击图文[%d]、视频[%d]", clickEntity.imgTxt, clickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]本次启动图文[%d]、视频[%d]", currentEntity.imgTxt, currentEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]活跃天数[%d]", countDay);
        DebugLogUtil.consoleLog("\n");
    }

    /**
     * 计算出图文和视频的混排比例
     * @param defRatio 默认的比例
     * @param activeDayWeight 活跃天数累计点击图文次数的权重
     */
    public float getWight(String channelName, int defRatio, float activeDayWeight) {
        // Both lookups create empty entries for an unseen channel; they are persisted with the
        // next click report.
        ClickEntity currentEntity = getClickEntity(mMapCurrentCount, channelName);
        MixedClickEntity totalEntity = getMixedClickEntity(mMapTotalCount, channelName);

        ClickEntity clickEntity = getTotalClickEntity(totalEntity, 7); //前 7
        int countDay = PrireRaStream.getInstance().getAliveDays();

        DebugLogUtil.consoleLog("[混排]七日点击图文[%d]、视频[%d]", clickEntity.imgTxt, clickEntity.video);
        DebugLogUtil.consoleLog("[混排]本次启动图文[%d]、视频[%d]", currentEntity.imgTxt, currentEntity.video);
        DebugLogUtil.consoleLog("[混排][%s]初始(默认)比例[%d], 活跃天数[%d], 图文点击次数权重[%.2f]"
                , channelName, defRatio, countDay, activeDayWeight);

        // Weighted image-text counts are rounded up. Example: 5 clicks with weight 1.5 give 7.5,
        // which becomes 8.
        int totalImgTxtWeight = (int) Math.ceil(clickEntity.imgTxt * activeDayWeight);
        int currentImgTxtWeight = (int) Math.ceil(currentEntity.imgTxt * activeDayWeight);

        int totalTemp = (totalImgTxtWeight + clickEntity.video);
        int totalCurrent = (currentImgTxtWeight + currentEntity.video);


        // 本次启动累计点击超过 3 次时，本次启动的占比才参与计算
        float usePercent = (currentEntity.imgTxt + currentEntity.video) > 3 ? 1 : 0;

        DebugLogUtil.d(TAG, "getWight channelName[%s], 活跃日累计点击次数[图文(加权):%d, 视频:%d], 本次启动累计点击次数[图文(加权):%d, 视频:%d]"
                , channelName, totalImgTxtWeight, clickEntity.video
                , currentImgTxtWeight, currentEntity.video
        );

        // 累计数达到 11 才使用累计数参与计算，否则使用默认比例
        if ((clickEntity.imgTxt + clickEntity.video) <= 10) {
            return defRatio / 100f;
        }


        //计算公式
        // 近7天占比 = 近7天图文(加权) / (近7天图文(加权) + 视频)
        // 本次占比 = 本次图文(加权) / (本次图文(加权) + 视频)
        // 比例 = (近7天占比 + usePercent * 本次占比) / (usePercent + 1)
        float totalPercent = totalTemp > 0 ? (float) totalImgTxtWeight / totalTemp : 1;
        float currentPercent = totalCurrent > 0 ? (float) currentImgTxtWeight /totalCurrent : 1;
        // With usePercent 0 the result is just the seven-day share.
        float wight = (1 * totalPercent + usePercent * currentPercent) / (usePercent + 1);
        DebugLogUtil.d(TAG, "getWight channelName[%s] 7天累计->图文(加权)[%d] 视频[%d], 当次累计->图文(加权)[%d] 视频[%d] wight[%.2f], totalPercent[%.2f], currentPercent[%.2f]"
                , channelName, totalImgTxtWeight, clickEntity.video, currentImgTxtWeight, currentEntity.video
                , wight, totalPercent, currentPercent);
        return wight;
    }
}
