/*
 * Counts image-text and video clicks per channel in two maps: a stored one keyed by channel and
 * then by alive-day number, written as JSON to preferences after every click, and an in-memory one
 * for the current launch only. getWight mixes the two into an image-text share used for mixing
 * content, falling back to a given default ratio while recent history is small. init loads stored
 * history into the map and should run before any report, since each report writes the whole
 * in-memory map over the stored JSON. A single instance is held in a nested holder class.
 */
package ticl.h.h.h.h.infostream.stats;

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

import ticl.h.h.h.h.infostream.InfoStreamPreferences;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;

/**
 * - 行为分析模块
 */
public class BehaviorAnalysisManager {
    /**
     * Preference key for the JSON of the per-channel, per-day click history.
     */
    static final String KEY_IMG_TXT_VIDEO_MIXED_CLICK_COUNT = "img_v_mixed_click_count";
    static final String TAG = "BehaviorAnalysisManager";

    public static BehaviorAnalysisManager getInstance() {
        return BehaviorAnalysisManager.Holder.instance;
    }

    /**
     * Channel name to per-day counts; loaded by init and saved after each click.
     */
    private Map<String, MixedClickEntity> mMapTotalCount = new HashMap<>();
    /**
     * Channel name to counts since this process started; never saved.
     */
    private Map<String, ClickEntity> mMapCurrentCount = new HashMap<>();
    /**
     * Makes init load stored data at most once per process.
     */
    private boolean mIsInited = false;

    private BehaviorAnalysisManager() {
    }


    /**
     * Example: weight 1.5, seven-day counts imgTxt 8 and video 6 (14 raw, above 10) give
     * ceil(12)=12 and share 12/18=0.667; this launch imgTxt 2, video 2 (4 raw, above 3) gives
     * ceil(3)=3 and share 3/5=0.6; the result is (0.667+0.6)/2=0.633.
     */
    public float getWight(String channelName, int initialRatio, float imgTxtClickWeight) {
        ClickEntity reportCurrentEntity = getClickEntity(mMapCurrentCount, channelName);
        // Sums the seven largest (most recent) alive-day keys recorded, since getTotalClickEntity
        // sorts descending and takes from the front.
        ClickEntity totalWeekEntity = getTotalClickEntity(getMixedClickEntity(mMapTotalCount, channelName), 7);
        // Alive days are only logged here; the day choice is made in getTotalClickEntity.
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        DebugLogUtil.consoleLog("[混排]七日点击图文[%d]、视频[%d]", totalWeekEntity.imgTxt, totalWeekEntity.video);
        DebugLogUtil.consoleLog("[混排]本次启动图文[%d]、视频[%d]", reportCurrentEntity.imgTxt, reportCurrentEntity.video);
        DebugLogUtil.consoleLog("[混排][%s]初始(默认)比例[%d], 活跃天数[%d], 图文点击次数权重[%.2f]", channelName, initialRatio, aliveDays, imgTxtClickWeight);

        // Weighted counts are rounded up, e.g. 3 clicks at weight 0.5 give ceil(1.5)=2.
        int weightTimesImgTxt7 = (int) Math.ceil(totalWeekEntity.imgTxt * imgTxtClickWeight);
        int weightTimesImgTxt1 = (int) Math.ceil(reportCurrentEntity.imgTxt * imgTxtClickWeight);
        int totalWeightTimes7 = weightTimesImgTxt7 + totalWeekEntity.video;
        int totalWeightTimes1 = weightTimesImgTxt1 + reportCurrentEntity.video;
        int enableCur = 0;
        // The current-launch share counts only after more than three raw clicks in this launch;
        // otherwise enableCur stays 0 and only the seven-day share is used.
        if (reportCurrentEntity.imgTxt + reportCurrentEntity.video > 3) {
            enableCur = 1;
        }
        DebugLogUtil.d(TAG, "getWight channelName[%s], 活跃日累计点击次数[图文(加权):%d, 视频:%d], 本次启动累计点击次数[图文(加权):%d, 视频:%d]", channelName, weightTimesImgTxt7, totalWeekEntity.video, weightTimesImgTxt1, reportCurrentEntity.video);
        // 点击次数不足时使用默认比例
        if (totalWeekEntity.imgTxt + totalWeekEntity.video <= 10) {
            // The threshold uses raw, unweighted counts, so exactly 10 clicks still returns the
            // default, e.g. 50 gives 0.5.
            return initialRatio / 100.0f;
        }
        // 权重占比
        float weight = 1.0f * (totalWeightTimes7 > 0 ? weightTimesImgTxt7 * 1.0f / totalWeightTimes7 : 1.0f);
        weight += enableCur * (totalWeightTimes1 > 0 ? weightTimesImgTxt1 * 1.0f / totalWeightTimes1 : 1.0f);
        // Averages one or two shares, depending on enableCur.
        weight = weight / (enableCur + 1f);
        DebugLogUtil.d(TAG, "getWight channelName[%s] 7天累计->图文(加权)[%d] 视频[%d], 当次累计->图文(加权)[%d] 视频[%d] wight[%.2f], totalPercent[%.2f], currentPercent[%.2f]", channelName, weightTimesImgTxt7, totalWeekEntity.video, weightTimesImgTxt1, reportCurrentEntity.video, weight,
                totalWeightTimes7 > 0 ? weightTimesImgTxt7 * 1.0f / totalWeightTimes7 : 1.0f,
                totalWeightTimes1 > 0 ? weightTimesImgTxt1 * 1.0f / totalWeightTimes1 : 1.0f
        );
        return weight;
    }

    public void init() {
        if (mIsInited) {
            return;
        }
        mIsInited = true;
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(KEY_IMG_TXT_VIDEO_MIXED_CLICK_COUNT, null);
        Map<String, MixedClickEntity> map = JsonUtils.fromJsonType(json, new TypeToken<Map<String, MixedClickEntity>>() {
        }.getType());
        // If parsing yields no map, the in-memory history stays as it is.
        if (map != null) {
            mMapTotalCount.clear();
            mMapTotalCount.putAll(map);
        }
        DebugLogUtil.d(TAG, "init json: %s, map: %s", json, mMapTotalCount);
    }

    /**
     * 上报图文内容点击
     *
     * @param channelName 频道
     */
    public void reportImgTxtClick(String channelName) {
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportImgTxtClick channelName[%s], aliveDays[%d] %s", channelName, aliveDays, mixedClickEntity);

        // Each click is counted under the current alive-day number, so days without activity never
        // get an entry.
        ClickEntity clickEntity = getClickEntity(mixedClickEntity.dayToClickCount, aliveDays);
        clickEntity.imgTxt++;

        // The whole map is serialised and saved on every click.
        String json = JsonUtils.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportImgTxtClick json:%s", json);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(KEY_IMG_TXT_VIDEO_MIXED_CLICK_COUNT, json);

        ClickEntity reportCurrentEntity = getClickEntity(mMapCurrentCount, channelName);
        reportCurrentEntity.imgTxt++;

        DebugLogUtil.consoleLog("[混排][点击图文内容]七日点击图文[%d]、视频[%d]", clickEntity.imgTxt, clickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]本次启动图文[%d]、视频[%d]", reportCurrentEntity.imgTxt, reportCurrentEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]活跃天数[%d]", aliveDays);
        DebugLogUtil.consoleLog("\n");
    }

    /**
     * Same steps as reportImgTxtClick, but counting a video click.
     */
    public void reportVideoClick(String channelName) {
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportVideoClick channelName[%s], aliveDays[%d] %s", channelName, aliveDays, mixedClickEntity);

        ClickEntity clickEntity = getClickEntity(mixedClickEntity.dayToClickCount, aliveDays);
        clickEntity.video++;

        String json = JsonUtils.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportVideoClick json:%s", json);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(KEY_IMG_TXT_VIDEO_MIXED_CLICK_COUNT, json);

        ClickEntity reportCurrentEntity = getClickEntity(mMapCurrentCount, channelName);
        reportCurrentEntity.video++;

        DebugLogUtil.consoleLog("[混排][点击视频内容]七日点击图文[%d]、视频[%d]", clickEntity.imgTxt, clickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]本次启动图文[%d]、视频[%d]", reportCurrentEntity.imgTxt, reportCurrentEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]活跃天数[%d]", aliveDays);
        DebugLogUtil.consoleLog("\n");
    }

    @NonNull
    private static MixedClickEntity getMixedClickEntity(@NonNull Map<String, MixedClickEntity> mapCount, String channelName) {
        MixedClickEntity mixedClickEntity = mapCount.get(channelName);
        if (mixedClickEntity == null) {
            mixedClickEntity = new MixedClickEntity(channelName);
            mapCount.put(channelName, mixedClickEntity);
        }
        return mixedClickEntity;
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

    /**
     * Example: day keys {1,3,4,9,10,11,12,13,14} with dayCount 7 sum days 14 down to 4; days 3 and
     * 1 are left out, and fewer than seven keys simply sums them all.
     */
    private static ClickEntity getTotalClickEntity(MixedClickEntity imgTxtVideoCount, int dayCount) {
        Map<Integer, ClickEntity> mapDay2ClickEntity = imgTxtVideoCount.dayToClickCount;
        List<Integer> listDay = new ArrayList<>(mapDay2ClickEntity.keySet());
        Collections.sort(listDay, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                // Descending order over alive-day numbers.
                return o2 - o1;
            }
        });

        // 最多取dayCount天
        dayCount = Math.min(dayCount, listDay.size());
        ClickEntity totalEntity = new ClickEntity();
        for (int i = 0; i < dayCount; i++) {
            ClickEntity clickEntity = mapDay2ClickEntity.get(listDay.get(i));
            if (clickEntity != null) {
                totalEntity.imgTxt += clickEntity.imgTxt;
                totalEntity.video += clickEntity.video;
            }
        }
        return totalEntity;
    }

    /**
     * The JVM creates the instance when getInstance first touches this class.
     */
    private static class Holder {
        private static BehaviorAnalysisManager instance = new BehaviorAnalysisManager();
    }

    @Keep
    public static class MixedClickEntity {
        @Expose
        @SerializedName("channelName")
        String channelName;
        /**
         * Alive-day number to counts; Gson writes the integer keys as JSON object names and reads
         * them back as Integer.
         */
        @Expose
        @SerializedName("dayClickEntity")
        Map<Integer, ClickEntity> dayToClickCount = new HashMap<>();

        public MixedClickEntity(String channelName) {
            this.channelName = channelName;
        }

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
     * Click counters for one day or one launch, incremented in place by the report methods.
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
