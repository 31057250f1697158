/*
 * Counts clicks on image-text and on video content per channel and turns them into the share of
 * image-text items a channel should mix in. Two maps hold the counts: mMapTotalCount keys each
 * channel to per-day counts under the app's alive-day number and is saved as JSON in preferences
 * on every click, while mMapCurrentCount keeps counts for the current process only. init loads the
 * saved totals once, the report methods increment both maps, and getWight blends the most recent
 * seven day entries with the current counts. All state is kept in one lazily created singleton.
 */
package tibl.e.e.e.e.a.infostream.stats;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tibl.e.e.e.e.a.infostream.InfoStreamPreferences;
import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.sdk.lib.core.base.impl.infostream.common.debug.DebugLogUtil;

/**
 * Behavior analysis manager for statistical sorting(目前只有图文以及视频的点击统计)
 */
public class BehaviorAnalysisManager {
    static final String TAG = "BehaviorAnalysisManager";

    /**
     * The holder class is loaded only on the first getInstance call, so the JVM creates the
     * singleton lazily and once.
     */
    private static class Holder {
        private static BehaviorAnalysisManager instance = new BehaviorAnalysisManager();
    }

    public static BehaviorAnalysisManager getInstance() {
        return Holder.instance;
    }

    /**
     * Neither HashMap is synchronized, so callers share them without locking.
     */
    private Map<String, MixedClickEntity> mMapTotalCount = new HashMap<>();
    private Map<String, ClickEntity> mMapCurrentCount = new HashMap<>();

    private boolean mIsInited = false;

    private BehaviorAnalysisManager() {

    }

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
    private static ClickEntity getClickEntity(@NonNull Map<String, ClickEntity> map, String key) {
        ClickEntity clickEntity = map.get(key);
        if (clickEntity == null) {
            clickEntity = new ClickEntity();
            map.put(key, clickEntity);
        }
        return clickEntity;
    }

    @NonNull
    private static MixedClickEntity getMixedClickEntity(@NonNull Map<String, MixedClickEntity> map, String key) {
        MixedClickEntity clickEntity = map.get(key);
        if (clickEntity == null) {
            clickEntity = new MixedClickEntity(key);
            map.put(key, clickEntity);
        }
        return clickEntity;
    }

    /**
     * Sums the counts for the highest (most recent) `day` day keys in descending order. Example: keys
     * {3,5,9} with day 2 sums days 9 and 5. An empty map gives a zero entity.
     */
    private static ClickEntity getTotalClickEntity(MixedClickEntity entity, int day) {
        Map<Integer, ClickEntity> dayToClickCount = entity.dayToClickCount;
        List<Integer> dayList = new ArrayList<>(dayToClickCount.keySet());
        Collections.sort(dayList, new Comparator<Integer>() {
            @Override
            public int compare(Integer integer, Integer t1) {
                return t1 - integer;
            }
        });
        int len = Math.min(day, dayList.size());
        ClickEntity totalClickEntity = new ClickEntity();
        for (int i = 0; i < len; i++) {
            int key = dayList.get(i);
            ClickEntity clickEntity = dayToClickCount.get(key);
            if (clickEntity != null) {
                totalClickEntity.imgTxt += clickEntity.imgTxt;
                totalClickEntity.video += clickEntity.video;
            }
        }
        return totalClickEntity;
    }

    /**
     * 根据累计点击与本次启动点击计算频道的图文占比
     *
     * @return 返回本次频道的图文占比
     */
    public float getWight(String channelName, int imgPercent, float wight) {
        ClickEntity clickEntity = getClickEntity(mMapCurrentCount, channelName);
        // Lookups on an unseen channel add empty entries to both maps; the totals entry is saved
        // only on the next reported click.
        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        ClickEntity totalClickEntity = getTotalClickEntity(mixedClickEntity, 7);
        // The alive-day count is read here only for the log line.
        int dailyActiveDays = PrireRaStream.getInstance().getAliveDays();

        DebugLogUtil.consoleLog("[混排]七日点击图文[%d]、视频[%d]", totalClickEntity.imgTxt, totalClickEntity.video);
        DebugLogUtil.consoleLog("[混排]本次启动图文[%d]、视频[%d]", clickEntity.imgTxt, clickEntity.video);
        DebugLogUtil.consoleLog("[混排][%s]初始(默认)比例[%d], 活跃天数[%d], 图文点击次数权重[%.2f]", channelName, imgPercent, dailyActiveDays, wight);
        // 真实的需要参与计算的图文占比
        int imgVideoImgClickWeight = (int) Math.ceil(totalClickEntity.imgTxt * wight);
        float totalImgWeightPercent = imgVideoImgClickWeight;
        float totalImgWeightTotalCount = imgVideoImgClickWeight + totalClickEntity.video;
        int imgTextClickForWeight = (int) Math.ceil(clickEntity.imgTxt * wight);
        float currentImgWeightPercent = imgTextClickForWeight;
        float currentImgWeightTotalCount = clickEntity.video + imgTextClickForWeight;

        float delta = 0;
        if (clickEntity.imgTxt + clickEntity.video > 3) {
            delta = 1;
        }

        DebugLogUtil.d(TAG, "getWight channelName[%s], 活跃日累计点击次数[图文(加权):%d, 视频:%d], 本次启动累计点击次数[图文(加权):%d, 视频:%d]",
                channelName,  imgVideoImgClickWeight,totalClickEntity.video, imgTextClickForWeight, clickEntity.video);
        // Raw seven day clicks of 10 or fewer are too few to use, so the default percent is
        // returned as a fraction, e.g. 60 gives 0.6.
        if (totalClickEntity.imgTxt + totalClickEntity.video <= 10) {
            return imgPercent / 100.0f;
        }
        if (totalImgWeightTotalCount > 0) {
            totalImgWeightPercent = 1.0f * totalImgWeightPercent / totalImgWeightTotalCount;
        } else {
            // A share of 1 means all image-text when the weighted denominator is not positive.
            totalImgWeightPercent = 1;
        }
        if (currentImgWeightTotalCount > 0) {
            currentImgWeightPercent = 1.0f * currentImgWeightPercent / currentImgWeightTotalCount;
        } else {
            currentImgWeightPercent = 1;
        }

        wight = 1.0f * totalImgWeightPercent / (delta + 1) + 1.0f * currentImgWeightPercent * delta / (delta + 1);
        DebugLogUtil.d(TAG, "getWight channelName[%s] 7天累计->图文(加权)[%d] 视频[%d], 当次累计->图文(加权)[%d] 视频[%d] wight[%.2f], totalPercent[%.2f], currentPercent[%.2f]",
                channelName,  imgVideoImgClickWeight,totalClickEntity.video, imgTextClickForWeight, clickEntity.video, wight, totalImgWeightPercent, currentImgWeightPercent);
        return wight;
    }

    /**
     * 初始化, 读取本地保存的累计点击记录
     */
    public void init() {
        // The flag is set before reading, so init runs its load once per process even if the saved
        // JSON is absent or does not parse.
        if (mIsInited) {
            return;
        }
        mIsInited = true;
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("img_v_mixed_click_count", null);
        Map<String, MixedClickEntity> map = JsonUtils.fromJsonType(json, new TypeToken<Map<String, MixedClickEntity>>() {
        }.getType());
        // A null result leaves the current totals unchanged; a parsed map replaces anything
        // counted before init ran.
        if (map != null) {
            mMapTotalCount.clear();
            mMapTotalCount.putAll(map);
        }
        DebugLogUtil.d(TAG, "init json: %s, map: %s", json, mMapTotalCount);
    }

    /**
     * 上报图文点击次数
     */
    public void reportImgTxtClick(String channelName) {
        // The day key is the alive-day count, so a higher key means a later active day, which
        // getTotalClickEntity relies on when it picks the latest seven.
        int day = PrireRaStream.getInstance().getAliveDays();
        MixedClickEntity entity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportImgTxtClick channelName[%s], aliveDays[%d] %s", channelName, day, entity);
        ClickEntity clickEntity = getClickEntity(entity.dayToClickCount, day);
        clickEntity.imgTxt++;

        // The whole totals map is serialized and written on each click, so the preference always
        // matches memory after a report.
        String json = JsonUtils.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportImgTxtClick json:%s", json);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("img_v_mixed_click_count", json);
        // This entity is the counter for the current process, in mMapCurrentCount.
        ClickEntity totalClickEntity = getClickEntity(mMapCurrentCount, channelName);
        totalClickEntity.imgTxt++;


        DebugLogUtil.consoleLog("[混排][点击图文内容]七日点击图文[%d]、视频[%d]", clickEntity.imgTxt, clickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]本次启动图文[%d]、视频[%d]", totalClickEntity.imgTxt, totalClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]活跃天数[%d]", day);
        DebugLogUtil.consoleLog("\n");
    }

    /**
     * 上报视频点击次数
     */
    public void reportVideoClick(String channelName) {
        // Same flow as reportImgTxtClick, but each step increments the video counter.
        int day = PrireRaStream.getInstance().getAliveDays();
        MixedClickEntity entity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportVideoClick channelName[%s], aliveDays[%d] %s", channelName, day, entity);
        ClickEntity clickEntity = getClickEntity(entity.dayToClickCount, day);
        clickEntity.video++;
        String json = JsonUtils.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportVideoClick json:%s", json);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("img_v_mixed_click_count", json);
        ClickEntity totalClickEntity = getClickEntity(mMapCurrentCount, channelName);
        totalClickEntity.video++;

        DebugLogUtil.consoleLog("[混排][点击视频内容]七日点击图文[%d]、视频[%d]", clickEntity.imgTxt, clickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]本次启动图文[%d]、视频[%d]", totalClickEntity.imgTxt, totalClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]活跃天数[%d]", day);
        DebugLogUtil.consoleLog("\n");
    }

    @Keep
    public static class MixedClickEntity {
        @Expose
        @SerializedName("dayClickEntity")
        Map<Integer, ClickEntity> dayToClickCount = new HashMap<>();

        @Expose
        @SerializedName("channelName")
        String channelName;

        public MixedClickEntity(String channelName) {
            this.channelName = channelName;
        }

        /**
         * 仅在解析json来实例化才用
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
}
