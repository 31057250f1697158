/*
 * Counts feed clicks per channel, split into image-text and video, and turns them into a mixing
 * ratio. Each report adds one click both to a saved history, keyed by channel and active day, and
 * to an in-memory count for the current launch, then writes the whole history to preferences as
 * JSON. init loads that history once and must run before any report, otherwise the first report's
 * save replaces the stored history. getWight blends the image-text share over the seven highest
 * recorded day keys with the share for this launch.
 */
package ticl.sdk.core.common.lib.app.infostream.stats;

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
import java.util.Map;

import ticl.c.c.c.c.a.infostream.InfoStreamPreferences;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.sdk.core.common.lib.app.infostream.common.debug.DebugLogUtil;

/**
 * 用户行为 分析管理
 * <p>
 * 统计 图文/视频 点击数据，计算混排比例
 */

public class BehaviorAnalysisManager {

    static final String TAG = "BehaviorAnalysisManager";

    private final static String PREF_IMG_V_MIXED_CLICK_COUNT = "img_v_mixed_click_count";

    /**
     * Saved history from channel name to per-day counts, written whole on every report and
     * restored by init.
     */
    private Map<String, MixedClickEntity> mMapTotalCount = new HashMap<>();
    /**
     * Counts for this launch, keyed by channel; they are never saved, so they start empty each
     * time the process starts.
     */
    private Map<String, ClickEntity> mMapCurrentCount = new HashMap<>();
    /**
     * Lets init run only once per instance, so a later call cannot reload and overwrite the
     * in-memory history.
     */
    private boolean mIsInited = false;

    private BehaviorAnalysisManager() {

    }

    /**
     * Get-or-create: a missing key gets a fresh zeroed entity put into the map, so a caller's
     * increment on the result lands in the map.
     */
    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<Integer, ClickEntity> map, int key) {
        ClickEntity entity = map.get(key);
        if (null == entity) {
            entity = new ClickEntity();
            map.put(key, entity);
        }
        return entity;
    }

    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<String, ClickEntity> map, String key) {
        ClickEntity entity = map.get(key);
        if (null == entity) {
            entity = new ClickEntity();
            map.put(key, entity);
        }
        return entity;
    }

    /**
     * Same get-or-create pattern, and the new entry records the channel name; getWight also calls
     * this, so it can add an empty entry that is only saved with the next report.
     */
    @NonNull
    private static MixedClickEntity getMixedClickEntity(@NonNull Map<String, MixedClickEntity> map, String key) {
        MixedClickEntity entity = map.get(key);
        if (null == entity) {
            entity = new MixedClickEntity(key);
            map.put(key, entity);
        }
        return entity;
    }

    /**
     * 获取 7日 内
     *
     * @param entity
     * @param days   7 表示7日
     */
    private static ClickEntity getTotalClickEntity(MixedClickEntity entity, int days) {
        // Sums the entries for the `days` largest day keys present, not a calendar window: with
        // keys 1, 2, 5 and 9 to 14 and days 7, it adds 14, 13, 12, 11, 10, 9 and 5. With fewer
        // keys than days it sums all of them, and an empty map gives zeros.
        Map<Integer, ClickEntity> map = entity.dayToClickCount;
        ArrayList<Integer> days1 = new ArrayList(map.keySet());
        //大到小排序
        Collections.sort(days1, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2.intValue() - o1.intValue();
            }
        });
        int n = Math.min(days, days1.size());
        ClickEntity clickEntity = new ClickEntity();
        for (int i = 0; i < n; i++) {
            ClickEntity tmp = map.get(days1.get(i));
            if (tmp != null) {
                clickEntity.imgTxt += tmp.imgTxt;
                clickEntity.video += tmp.video;
            }
        }
        return clickEntity;
    }

    /**
     * The Holder class is initialised on the first call, which creates the single instance lazily
     * and once, as the JVM guarantees for class initialisation.
     */
    public static BehaviorAnalysisManager getInstance() {
        return Holder.instance;
    }

    /**
     * Returns the image-text share for the channel, from 0 to 1, or the default percent when
     * history is thin; it reads both the saved window and this launch's counts.
     */
    public float getWight(String channelName, int percent, float ratio) {
        ClickEntity currentClickEntity = getClickEntity(mMapCurrentCount, channelName);

        final int days = 7;
        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        ClickEntity totalClickEntity = getTotalClickEntity(mixedClickEntity, days);

        final int aliveDays = PrireRaStream.getInstance().getAliveDays();

        DebugLogUtil.consoleLog("[混排]七日点击图文[%d]、视频[%d]", totalClickEntity.imgTxt, totalClickEntity.video);
        DebugLogUtil.consoleLog("[混排]本次启动图文[%d]、视频[%d]", currentClickEntity.imgTxt, currentClickEntity.video);
        DebugLogUtil.consoleLog("[混排][%s]初始(默认)比例[%d], 活跃天数[%d], 图文点击次数权重[%.2f]", channelName, percent, aliveDays, ratio);

        // ratio scales image-text clicks before they are compared with video, rounding up: 8
        // clicks at 1.5 become 12, and 3 at 1.5 become ceil(4.5) = 5.
        int fakeTotalImgClick = (int) Math.ceil(totalClickEntity.imgTxt * ratio);
        int fakeCurrentImgClick = (int) Math.ceil(currentClickEntity.imgTxt * ratio);

        int totalCount = fakeTotalImgClick + totalClickEntity.video;
        int currentCount = fakeCurrentImgClick + currentClickEntity.video;
        float weightCurrent = 0f;

        // 本次启动点击图文+视频超过三次时，计入本次启动的权重
        if (currentClickEntity.imgTxt + currentClickEntity.video > 3)
            weightCurrent = 1f;

        DebugLogUtil.d(TAG, "getWight channelName[%s], 活跃日累计点击次数[图文(加权):%d, 视频:%d], 本次启动累计点击次数[图文(加权):%d, 视频:%d]"
                , channelName, fakeTotalImgClick, totalClickEntity.video, fakeCurrentImgClick, currentClickEntity.video);

        // With ten or fewer raw clicks in the window the configured default is returned, so 50
        // gives 0.5; this check uses the unweighted counts.
        if (totalClickEntity.imgTxt + totalClickEntity.video <= 10) {
            return percent / 100f;
        }

        // A zero denominator sets the share to 1, meaning all image-text.
        float totalPercent = totalCount > 0 ? fakeTotalImgClick / (float) totalCount : 1f;
        float currentPercent = currentCount > 0 ? fakeCurrentImgClick / (float) currentCount : 1f;

        // This is a plain average of the two shares when this launch had more than three clicks,
        // otherwise only the window share. For example, 12 weighted image-text against 6 video
        // gives 0.667, and a launch with 5 against 1 gives 0.833, so the result is (0.667 + 0.833)
        // / 2 = 0.75.
        float wight = (1f * totalPercent + weightCurrent * currentPercent) / (1 + weightCurrent);

        DebugLogUtil.d(TAG, "getWight channelName[%s] 7天累计->图文(加权)[%d] 视频[%d], 当次累计->图文(加权)[%d] 视频[%d] wight[%.2f], totalPercent[%.2f], currentPercent[%.2f]"
                , channelName, fakeTotalImgClick, totalClickEntity.video, fakeCurrentImgClick, currentClickEntity.video, wight, totalPercent, currentPercent);

        return wight;
    }

    /**
     * The history is replaced only when the stored JSON parses to a non-null map; otherwise the
     * current map is kept.
     */
    public void init() {
        if (mIsInited) return;
        mIsInited = true;

        InfoStreamPreferences preferences = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
        String json = preferences.getStringPreferences(PREF_IMG_V_MIXED_CLICK_COUNT, null);
        Type type = new TypeToken<Map<String, MixedClickEntity>>() {
        }.getType();
        Map<String, MixedClickEntity> mapCount = (Map<String, MixedClickEntity>) GsonUtils2.fromJson(json, type);
        if (null != mapCount) {
            mMapTotalCount.clear();
            mMapTotalCount.putAll(mapCount);
        }

        DebugLogUtil.d(TAG, "init json: %s, map: %s", json, mMapTotalCount);
    }

    /**
     * 上报 图文 点击
     *
     * @param channelName 频道名称
     */
    public void reportImgTxtClick(String channelName) {
        // The click goes under the current active-day count from PrireRaStream, not a clock date,
        // and that count is the key getTotalClickEntity sorts on.
        int aliveDay = PrireRaStream.getInstance().getAliveDays();

        MixedClickEntity mixedClickEntityTmp = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportImgTxtClick channelName[%s], aliveDays[%d] %s", channelName, aliveDay, mixedClickEntityTmp);
        ClickEntity clickEntity = getClickEntity(mixedClickEntityTmp.dayToClickCount, aliveDay);
        clickEntity.imgTxt += 1;

        // The full history is saved on every click, so the stored JSON matches mMapTotalCount
        // after each report.
        String toJson = GsonUtils2.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportImgTxtClick json:%s", toJson);
        InfoStreamPreferences preferences = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
        preferences.setStringPreferences(PREF_IMG_V_MIXED_CLICK_COUNT, toJson);

        ClickEntity currentClickEntity = getClickEntity(mMapCurrentCount, channelName);
        currentClickEntity.imgTxt += 1;

        DebugLogUtil.consoleLog("[混排][点击图文内容]七日点击图文[%d]、视频[%d]", clickEntity.imgTxt, clickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]本次启动图文[%d]、视频[%d]", currentClickEntity.imgTxt, currentClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]活跃天数[%d]", aliveDay);
        DebugLogUtil.consoleLog("\n");
    }

    /**
     * 上报 信息流 视频 点击
     *
     * @param channelName
     */
    public void reportVideoClick(String channelName) {
        // Mirrors reportImgTxtClick, but increments video instead of image-text in both the day
        // bucket and the launch counter.
        int aliveDay = PrireRaStream.getInstance().getAliveDays();

        MixedClickEntity mixedClickEntityTmp = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportVideoClick channelName[%s], aliveDays[%d] %s", channelName, aliveDay, mixedClickEntityTmp);
        ClickEntity clickEntity = getClickEntity(mixedClickEntityTmp.dayToClickCount, aliveDay);
        clickEntity.video += 1;

        String toJson = GsonUtils2.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportVideoClick json:%s", toJson);
        InfoStreamPreferences preferences = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
        preferences.setStringPreferences(PREF_IMG_V_MIXED_CLICK_COUNT, toJson);

        ClickEntity currentClickEntity = getClickEntity(mMapCurrentCount, channelName);
        currentClickEntity.video += 1;

        DebugLogUtil.consoleLog("[混排][点击视频内容]七日点击图文[%d]、视频[%d]", clickEntity.imgTxt, clickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]本次启动图文[%d]、视频[%d]", currentClickEntity.imgTxt, currentClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]活跃天数[%d]", aliveDay);
        DebugLogUtil.consoleLog("\n");
    }

    @Keep
    public static class MixedClickEntity {
        /**
         * The day map is stored under "dayClickEntity"; its integer day keys become JSON object
         * keys and are turned back into Integer by the TypeToken in init.
         */
        @Expose
        @SerializedName("channelName")
        String channelName;

        /**
         * 某天对应点击数据
         */
        @Expose
        @SerializedName("dayClickEntity")
        Map<Integer, ClickEntity> dayToClickCount = new HashMap<>();

        public MixedClickEntity() {
        }

        public MixedClickEntity(String channel) {
            channelName = channel;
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
     * One pair of counters, used for a single day, for one launch, or for a window sum.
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
     * Holds the singleton so it is built only when getInstance first touches this class.
     */
    private static class Holder {
        private static BehaviorAnalysisManager instance = new BehaviorAnalysisManager();
    }
}
