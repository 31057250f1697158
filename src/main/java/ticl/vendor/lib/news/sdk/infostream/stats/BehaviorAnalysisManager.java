/*
 * Counts clicks on image-text and video items for each channel and turns them into a mixing ratio.
 * Counts are kept in two places: a persisted map of per-alive-day buckets and an in-memory map for
 * the current process. init loads the persisted map from preferences, and it needs to run before
 * any report. Otherwise the first report writes a map without the stored days over the saved JSON.
 * Each report adds one to today's bucket, saves the whole map as JSON and adds one to the launch
 * counter. getWight sums recent buckets, weights image-text clicks and blends history with this
 * launch.
 */
package ticl.vendor.lib.news.sdk.infostream.stats;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamPreferences;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;

public class BehaviorAnalysisManager {

    /**
     * Click counters for one bucket, serialized by Gson under the names given in the annotations.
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

    /**
     * One channel's history: a bucket of counters for each alive-day value on which that channel
     * was clicked.
     */
    @Keep
    public static class MixedClickEntity {

        public MixedClickEntity(String channelName) {
            this.channelName = channelName;
        }

        public MixedClickEntity() {
        }

        @Expose
        @SerializedName("channelName")
        String channelName;
        @Expose
        @SerializedName("dayClickEntity")
        Map<Integer, ClickEntity> dayToClickCount = new HashMap<>();

        @Override
        public String toString() {
            return "MixedClickEntity{" +
                    "channelName='" + channelName + '\'' +
                    ", dayToClickCount=" + dayToClickCount +
                    '}';
        }
    }

    /**
     * Holder keeps the instance creation lazy until the first getInstance call, relying on class
     * initialization.
     */
    private static class Holder {
        private static BehaviorAnalysisManager instance = new BehaviorAnalysisManager();
    }

    public static BehaviorAnalysisManager getInstance() {
        return Holder.instance;
    }

    /**
     * Persisted history per channel, loaded by init and rewritten in full after every report.
     */
    private Map<String, MixedClickEntity> mMapTotalCount = new HashMap<>();

    /**
     * Per-channel counts since this process started. They are never saved, so each launch starts
     * at zero.
     */
    private Map<String, ClickEntity> mMapCurrentCount = new HashMap<>();

    /**
     * Runs only once per instance, even if no stored data was found. The stored JSON replaces any
     * in-memory history.
     */
    public void init() {
        if (mIsInited) {
            return;
        }
        mIsInited = true;
        final InfoStreamPreferences preferences = InfoStreamPreferences.
                getInstance(PrireRaStream.getAppCtx());
        String json = preferences.getStringPreferences("img_v_mixed_click_count", null);
        Map<String, MixedClickEntity> map =
                GsonUtils2.fromJson(json, new TypeToken<Map<String, MixedClickEntity>>() {
                }.getType());
        // When parsing yields null, for example because nothing is stored, the existing history
        // stays as it is.
        if (map != null) {
            mMapTotalCount.clear();
            mMapTotalCount.putAll(map);
        }
        DebugLogUtil.d(TAG, "init json: %s, map: %s", json, mMapTotalCount);
    }

    /**
     * Each call rewrites the whole history JSON, so the stored data grows with every channel and
     * active day.
     */
    public void reportImgTxtClick(String channelName) {
        final int aliveDays = PrireRaStream.getInstance().getAliveDays();
        final MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportImgTxtClick channelName[%s], aliveDays[%d] %s", channelName,
                aliveDays, mixedClickEntity);
        final ClickEntity clickEntity = getClickEntity(mixedClickEntity.dayToClickCount, aliveDays);
        ++clickEntity.imgTxt;
        String json = GsonUtils2.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportImgTxtClick json:%s", json);
        final InfoStreamPreferences preferences = InfoStreamPreferences.
                getInstance(PrireRaStream.getAppCtx());
        preferences.setStringPreferences("img_v_mixed_click_count", json);
        // 单次启动
        final ClickEntity currentClickEntity = getClickEntity(mMapCurrentCount, channelName);
        ++currentClickEntity.imgTxt;
        // The counts printed here are those of the current alive-day bucket.
        DebugLogUtil.consoleLog("[混排][点击图文内容]七日点击图文[%d]、视频[%d]", clickEntity.imgTxt,
                clickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]本次启动图文[%d]、视频[%d]", currentClickEntity.imgTxt,
                currentClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]活跃天数[%d]", aliveDays);
        DebugLogUtil.consoleLog("\n");
    }

    /**
     * Same steps as reportImgTxtClick, but it increments the video counter.
     */
    public void reportVideoClick(String channelName) {
        final int aliveDays = PrireRaStream.getInstance().getAliveDays();
        final MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportVideoClick channelName[%s], aliveDays[%d] %s", channelName,
                aliveDays, mixedClickEntity);
        final ClickEntity clickEntity = getClickEntity(mixedClickEntity.dayToClickCount, aliveDays);
        ++clickEntity.video;
        String json = GsonUtils2.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportVideoClick json:%s", json);
        final InfoStreamPreferences preferences = InfoStreamPreferences.
                getInstance(PrireRaStream.getAppCtx());
        preferences.setStringPreferences("img_v_mixed_click_count", json);
        // 单次启动
        final ClickEntity currentClickEntity = getClickEntity(mMapCurrentCount, channelName);
        ++currentClickEntity.video;
        DebugLogUtil.consoleLog("[混排][点击视频内容]七日点击图文[%d]、视频[%d]", clickEntity.imgTxt,
                clickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]本次启动图文[%d]、视频[%d]", currentClickEntity.imgTxt,
                currentClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]活跃天数[%d]", aliveDays);
        DebugLogUtil.consoleLog("\n");
    }

    /**
     * Falls back to iniRatio / 100 until a channel has more than ten raw clicks in its seven
     * latest buckets. After that it returns the weighted share of image-text clicks, always
     * between 0 and 1 for a non-negative weight. Calling it creates empty entries for an unseen
     * channel as a side effect.
     */
    public float getWight(String channelName, int iniRatio, float imgTxtWeight) {
        final ClickEntity currentClickEntity = getClickEntity(mMapCurrentCount, channelName);
        final MixedClickEntity totalClickCountEntity = getMixedClickEntity(mMapTotalCount,
                channelName);
        final ClickEntity totalClickCount = getTotalClickEntity(totalClickCountEntity,
                7);
        int aliveDays = PrireRaStream.getInstance().getAliveDays();

        DebugLogUtil.consoleLog("[混排]七日点击图文[%d]、视频[%d]", totalClickCount.imgTxt, totalClickCount.video);
        DebugLogUtil.consoleLog("[混排]本次启动图文[%d]、视频[%d]", currentClickEntity.imgTxt,
                currentClickEntity.video);
        DebugLogUtil.consoleLog("[混排][%s]初始(默认)比例[%d], 活跃天数[%d], 图文点击次数权重[%.2f]",
                channelName, iniRatio, aliveDays, imgTxtWeight);
        final float ratio = 1.0f;
        // 点击图文、视频加权后
        int totalImgTxt = (int) Math.ceil(totalClickCount.imgTxt * imgTxtWeight);
        int currentImgTxt = (int) Math.ceil(currentClickEntity.imgTxt * imgTxtWeight);
        int totalImgTxtVideoCount = totalImgTxt + totalClickCount.video;
        int currentImgTxtVideoCount = currentImgTxt + currentClickEntity.video;

        // The current launch only counts once it has more than three raw clicks. Below that,
        // currentWeight 0 makes the result equal to totalRatio.
        final boolean bHitted = currentClickEntity.imgTxt + currentClickEntity.video > 3;
        float currentWeight = 0.0f;
        if (bHitted) {
            currentWeight = 1.0f;
        }
        DebugLogUtil.d(TAG, "getWight channelName[%s], " +
                        "活跃日累计点击次数[图文(加权):%d, 视频:%d], " +
                        "本次启动累计点击次数[图文(加权):%d, 视频:%d]",
                channelName,
                totalImgTxt, totalClickCount.video,
                currentImgTxt, currentClickEntity.video
        );
        // This threshold uses raw, unweighted counts. For example, with 6 image-text and 4 video
        // clicks and iniRatio 60, it returns 0.6.
        if (totalClickCount.imgTxt + totalClickCount.video <= 10) {
            // 点击10次内按默认比例来
            return iniRatio / 100.0f;
        }

        // 累计图文点击按权重计算
        float totalRatio = 0.0f;
        // The weighted sum can only be zero or less here if imgTxtWeight is zero or negative. That
        // happens, for example, with weight 0 and only image-text clicks, and the ratio then
        // defaults to 1.
        if (totalImgTxtVideoCount > 0) {
            totalRatio = totalImgTxt * 1.0f / totalImgTxtVideoCount;
        } else {
            totalRatio = 1.0f;
        }

        float currentRatio = 0.0f;
        if (currentImgTxtVideoCount > 0) {
            currentRatio = currentImgTxt * 1.0f / currentImgTxtVideoCount;
        } else {
            currentRatio = 1.0f;
        }

        // For example, totals of 8 image-text and 6 video clicks at weight 1.5 give 12 / 18 =
        // 0.667. This launch's 3 and 2 clicks give 5 / 7 = 0.714 with currentWeight 1, so wight =
        // (0.667 + 0.714) / 2 ≈ 0.69.
        float wight = (ratio * totalRatio + currentRatio * currentWeight) / (1.0f + currentWeight);
        DebugLogUtil.d(TAG, "getWight channelName[%s] " +
                        "7天累计->图文(加权)[%d] 视频[%d], " +
                        "当次累计->图文(加权)[%d] 视频[%d] " +
                        "wight[%.2f], totalPercent[%.2f], currentPercent[%.2f]",
                channelName,
                totalImgTxt, totalClickCount.video,
                currentImgTxt, currentClickEntity.video,
                wight, totalRatio, currentRatio
        );
        return wight;
    }

    @NonNull
    private static ClickEntity getClickEntity(
            @NonNull Map<String, ClickEntity> mapEntity,
            String channelName) {
        ClickEntity clickEntity = mapEntity.get(channelName);
        if (null == clickEntity) {
            clickEntity = new ClickEntity();
            mapEntity.put(channelName, clickEntity);
        }
        return clickEntity;
    }

    @NonNull
    private static ClickEntity getClickEntity(
            @NonNull Map<Integer, ClickEntity> mapEntity,
            int aliveDays) {
        ClickEntity clickEntity = mapEntity.get(aliveDays);
        if (null == clickEntity) {
            clickEntity = new ClickEntity();
            mapEntity.put(aliveDays, clickEntity);
        }
        return clickEntity;
    }

    @NonNull
    private static MixedClickEntity getMixedClickEntity(
            @NonNull Map<String, MixedClickEntity> mapEntity,
            String channelName) {
        MixedClickEntity clickEntity = mapEntity.get(channelName);
        if (null == clickEntity) {
            clickEntity = new MixedClickEntity(channelName);
            mapEntity.put(channelName, clickEntity);
        }
        return clickEntity;
    }

    /**
     * Sums a fresh counter over at most `days` buckets and leaves the stored buckets unchanged. An
     * empty history gives zero counts.
     */
    private static ClickEntity getTotalClickEntity(final MixedClickEntity mixedClickEntity,
                                                   int days) {
        final Map<Integer, ClickEntity> dayToClickCount = mixedClickEntity.dayToClickCount;
        // collect the day keys and sort them descending
        ArrayList<Integer> keysList = new ArrayList<>(dayToClickCount.keySet());
        // Descending order puts the highest alive-day values first. These are the latest buckets
        // that have clicks, not necessarily consecutive days.
        Collections.sort(keysList, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2 - o1;
            }
        });
        // choose the most recent 'days' days
        final int count = Math.min(days, keysList.size());
        final ClickEntity totalClickEntity = new ClickEntity();
        for (int i = 0; i < count; i++) {
            final ClickEntity clickEntity = dayToClickCount.get(keysList.get(i));
            if (null != clickEntity) {
                totalClickEntity.imgTxt += clickEntity.imgTxt;
                totalClickEntity.video += clickEntity.video;
            }
        }
        return totalClickEntity;
    }

    // Constructor be private to make it as a singleton
    private BehaviorAnalysisManager() {
    }

    static final String TAG = "BehaviorAnalysisManager";
    /**
     * Guards init. It is set before loading, so a repeated call returns at once.
     */
    private boolean mIsInited = false;
}
