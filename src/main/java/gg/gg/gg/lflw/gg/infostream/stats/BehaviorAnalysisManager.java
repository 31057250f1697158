/*
 * Keeps per-channel counts of clicks on image-text and video items so that a mixed feed can choose
 * its image-text share. Each click is counted twice. One count goes in a per-day bucket keyed by
 * the current `getAliveDays()` value, and that whole map is written back as JSON to preferences on
 * every click. The other goes in an in-memory per-launch count. `init()` loads the stored map
 * once, `reportImgTxtClick`/`reportVideoClick` add to both counts, and `getWight` blends the two
 * into a ratio.
 */
package gg.gg.gg.lflw.gg.infostream.stats;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils;

import gg.gg.gg.lflw.gg.infostream.InfoStreamPreferences;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class BehaviorAnalysisManager {

    static final String TAG = "BehaviorAnalysisManager";

    private BehaviorAnalysisManager() {

    }


    /**
     * The JVM builds the single instance when `getInstance()` first loads `Holder`, not when the
     * outer class loads.
     */
    private static class Holder {
        private static BehaviorAnalysisManager instance = new BehaviorAnalysisManager();
    }

    public static BehaviorAnalysisManager getInstance() {
        return Holder.instance;
    }

    /**
     * Map from channel name to that channel's day buckets; it is loaded in `init()` and saved in
     * full after each reported click.
     */
    private Map<String, MixedClickEntity> mMapTotalCount = new HashMap<>();
    /**
     * Per-launch counts by channel. They are never saved, so they start empty each time the
     * process starts.
     */
    private Map<String, ClickEntity> mMapCurrentCount = new HashMap<>();

    private boolean mIsInited = false;

    /**
     * Runs at most once per instance; later calls return at once, so calling it again does not
     * reload preferences.
     */
    public void init() {
        if (mIsInited) {
            return;
        }
        mIsInited = true;
        InfoStreamPreferences preferences = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
        String json = preferences.getStringPreferences("img_v_mixed_click_count", null);
        Map<String, MixedClickEntity> map = GsonUtils.fromJson(json, new TypeToken<Map<String, MixedClickEntity>>() {
        }.getType());
        // If nothing is stored or the JSON does not parse into a map, the in-memory map is left as
        // it was.
        if (map != null) {
            mMapTotalCount.clear();
            mMapTotalCount.putAll(map);
        }
        DebugLogUtil.d(TAG, "init json: %s, map: %s", json, mMapTotalCount);
    }

    public void reportImgTxtClick(String channelName) {
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        MixedClickEntity entity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportImgTxtClick channelName[%s], aliveDays[%d] %s", channelName, aliveDays, entity);
        // The day bucket key is the alive-day count at click time, so all clicks on the same alive
        // day add to one bucket.
        ClickEntity clickEntity = getClickEntity(entity.dayToClickCount, aliveDays);
        clickEntity.imgTxt++;
        // The whole map for all channels is reserialized and stored, so the saved JSON always
        // matches memory after a click.
        String json = GsonUtils.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportImgTxtClick json:%s", json);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("img_v_mixed_click_count", json);

        // The per-launch count is updated only after saving, and it is kept out of the stored
        // JSON.
        ClickEntity currentClickEntity = getClickEntity(mMapCurrentCount, channelName);
        currentClickEntity.imgTxt++;

        DebugLogUtil.consoleLog("[混排][点击图文内容]七日点击图文[%d]、视频[%d]", clickEntity.imgTxt, clickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]本次启动图文[%d]、视频[%d]", currentClickEntity.imgTxt, currentClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]活跃天数[%d]", aliveDays);
        DebugLogUtil.consoleLog("\n");
    }

    /**
     * Same flow as `reportImgTxtClick`, except that the video count is the one incremented.
     */
    public void reportVideoClick(String channelName) {
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        MixedClickEntity entity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportVideoClick channelName[%s], aliveDays[%d] %s", channelName, aliveDays, entity);
        ClickEntity clickEntity = getClickEntity(entity.dayToClickCount, aliveDays);
        clickEntity.video++;
        String json = GsonUtils.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportVideoClick json:%s", json);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("img_v_mixed_click_count", json);

        ClickEntity currentClickEntity = getClickEntity(mMapCurrentCount, channelName);
        currentClickEntity.video++;
        DebugLogUtil.consoleLog("[混排][点击视频内容]七日点击图文[%d]、视频[%d]", clickEntity.imgTxt, clickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]本次启动图文[%d]、视频[%d]", currentClickEntity.imgTxt, currentClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]活跃天数[%d]", aliveDays);
        DebugLogUtil.consoleLog("\n");
    }

    /**
     * @param clickCountWeight 图文的点击次数权重
     * @return 图文所占的比例系数
     */
    public float getWight(String channelName, int defRate, float clickCountWeight) {
        // Returns the image-text share as a fraction. Example: `defRate` 60, weight 1.5, seven-day
        // counts 8 image-text and 6 video, per-launch counts 2 and 3. The total is 14, over 10.
        // The weighted image-text count is 12 of 18, giving 0.667. The per-launch share is 3 of 6,
        // giving 0.5, and its weight is 1. The result is (0.667+0.5)/2 = 0.583.
        ClickEntity clickEntityCur = getClickEntity(mMapCurrentCount, channelName);
        MixedClickEntity entity = getMixedClickEntity(mMapTotalCount, channelName);
        // Sums only the first seven day keys in descending order, so with more than seven recorded
        // days the latest days are used.
        ClickEntity clickEntity = getTotalClickEntity(entity, 7);
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        DebugLogUtil.consoleLog("[混排]七日点击图文[%d]、视频[%d]", clickEntity.imgTxt, clickEntity.video);
        DebugLogUtil.consoleLog("[混排]本次启动图文[%d]、视频[%d]", clickEntityCur.imgTxt, clickEntityCur.video);
        DebugLogUtil.consoleLog("[混排][%s]初始(默认)比例[%d], 活跃天数[%d], 图文点击次数权重[%.2f]", channelName, defRate, aliveDays, clickCountWeight);
        // Rounding up means that any image-text click with a positive weight counts as at least 1.
        int imgTxtWeighted = (int) Math.ceil(clickEntity.imgTxt * clickCountWeight);
        int imgTxtWeightedCur = (int) Math.ceil(clickEntityCur.imgTxt * clickCountWeight);
        int allCount = imgTxtWeighted + clickEntity.video;
        int allCountCur = imgTxtWeightedCur + clickEntityCur.video;
        // The per-launch ratio joins the average only after more than 3 clicks in this launch;
        // otherwise its weight is 0 and only the seven-day ratio counts.
        float weightCur = clickEntityCur.imgTxt + clickEntityCur.video > 3 ? 1 : 0;
        DebugLogUtil.d(TAG, "getWight channelName[%s], 活跃日累计点击次数[图文(加权):%d, 视频:%d], 本次启动累计点击次数[图文(加权):%d, 视频:%d]",
                channelName, imgTxtWeighted, clickEntity.video, imgTxtWeightedCur, clickEntityCur.video);

        // The cut-off uses raw, unweighted counts. With 10 or fewer clicks over those days,
        // `defRate` is returned as a percent, so 60 gives 0.6.
        if (clickEntity.imgTxt + clickEntity.video <= 10) {
            return defRate / 100.0f;
        }
        // When the weighted total is 0, the share falls back to 1.0, meaning all image-text.
        float percentA1 = allCount > 0 ? imgTxtWeighted * 1.0f / allCount : 1.0f;
        float percentA2 = allCountCur > 0 ? imgTxtWeightedCur * 1.0f / allCountCur : 1.0f;
        float value = (percentA1 * 1.0f + percentA2 * weightCur) / (1.0f + weightCur);
        DebugLogUtil.d(TAG, "getWight channelName[%s] 7天累计->图文(加权)[%d] 视频[%d], " +
                        "当次累计->图文(加权)[%d] 视频[%d] wight[%.2f], totalPercent[%.2f], currentPercent[%.2f]",
                channelName, imgTxtWeighted, clickEntity.video,
                imgTxtWeightedCur, clickEntityCur.video, value, percentA1, percentA2);
        return value;
    }

    /**
     * Sorts the day keys from largest to smallest and adds up at most `limitDays` buckets. For
     * example, keys 2, 5, 9 with a limit of 2 sum only days 9 and 5.
     */
    private static ClickEntity getTotalClickEntity(MixedClickEntity mixedClickEntity, int limitDays) {
        Map<Integer, ClickEntity> map = mixedClickEntity.dayToClickCount;
        ArrayList<Integer> keyList = new ArrayList<>(map.keySet());
        Collections.sort(keyList, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2 - o1;
            }
        });
        int len = Math.min(limitDays, keyList.size());
        ClickEntity clickEntity = new ClickEntity();
        for (int i = 0; i < len; i++) {
            int key = keyList.get(i);
            ClickEntity entity = map.get(key);
            // Guards against a key whose stored value came back null from the JSON.
            if (entity != null) {
                clickEntity.imgTxt += entity.imgTxt;
                clickEntity.video += entity.video;
            }
        }
        return clickEntity;
    }


    @NonNull
    private static MixedClickEntity getMixedClickEntity(@NonNull Map<String, MixedClickEntity> map, String channelName) {
        MixedClickEntity entity = map.get(channelName);
        if (entity == null) {
            entity = new MixedClickEntity(channelName);
            map.put(channelName, entity);
        }
        return entity;
    }

    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<String, ClickEntity> map, String channelName) {
        ClickEntity entity = map.get(channelName);
        if (entity == null) {
            entity = new ClickEntity();
            map.put(channelName, entity);
        }
        return entity;
    }

    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<Integer, ClickEntity> map, int key) {
        ClickEntity entity = map.get(key);
        if (entity == null) {
            entity = new ClickEntity();
            map.put(key, entity);
        }
        return entity;
    }

    @Keep
    public static class MixedClickEntity {
        public MixedClickEntity(String channelName) {
            this.channelName = channelName;
        }

        @Expose
        @SerializedName("channelName")
        String channelName;
        /**
         * Gson writes the Integer day keys as JSON strings and parses them back to Integer through
         * the `TypeToken` used in `init()`.
         */
        @Expose
        @SerializedName("dayClickEntity")
        Map<Integer, ClickEntity> dayToClickCount = new HashMap<>();

        /**
         * No-arg constructor for JSON reading; the field initializer still supplies an empty day
         * map.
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
