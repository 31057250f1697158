/*
 * Counts image-text and video clicks per channel in two places. One count is kept per active day
 * and persisted as JSON in preferences; the other is kept per launch in memory only. The counts
 * are turned into an image-text mixing weight. init loads the stored map once into the singleton.
 * Each report call bumps the day bucket keyed by PrireRaStream's active-day count, rewrites the
 * whole JSON and bumps the launch counter. getWight blends the ratio over the latest seven stored
 * days with the launch ratio. Because every report writes the full in-memory map, init must run
 * before the first report or the previously stored days are replaced.
 */
package tibl.sdk.lib.core.base.app.infostream.stats;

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

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamPreferences;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.sdk.lib.core.base.app.infostream.common.debug.DebugLogUtil;

/**
 * 目前通过 PrireRaStream.getInstance().getAliveDays() 获取活跃日,  每日每个频道有效点击数据保存.
 * 计算逻辑: 根据7日有效点击数据,评估混排权重.
 */
public class BehaviorAnalysisManager {

    static final String TAG = "BehaviorAnalysisManager";

    private BehaviorAnalysisManager() {
    }

    /**
     * 点击视频 | 图文 分别计数
     */
    @Keep
    public static class ClickEntity {

        /**
         * Holds the image-text click count for one day or one launch. Gson reads and writes it
         * under the key imgTxt, and video is handled the same way.
         */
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

        /**
         * 频道名称
         */
        @Expose
        @SerializedName("channelName")
        String channelName;

        /**
         * 每个活跃日的点击次数
         */
        @Expose
        @SerializedName("dayClickEntity")
        Map<Integer, ClickEntity> dayToClickCount = new HashMap<>();

        public MixedClickEntity() {
        }

        public MixedClickEntity(String channelName) {
            this.channelName = channelName;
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
     * 各频道每个活跃日的点击次数, 持久化保存
     */
    private Map<String, MixedClickEntity> mMapTotalCount = new HashMap<>();
    private Map<String, ClickEntity> mMapCurrentCount = new HashMap<>(); // 每次启动 各频道点击计数
    /**
     * Set before the preference is read, so init attempts its load at most once, even when the
     * stored JSON is missing or fails to parse.
     */
    private boolean mIsInited = false;

    /**
     * Holder is loaded only on the first call, so the single instance is created lazily, and JVM
     * class initialization guarantees it is created once.
     */
    public static BehaviorAnalysisManager getInstance() {
        return Holder.instance;
    }

    public void init() {

        if (mIsInited) {
            return;
        }

        mIsInited = true;

        String imgVMixedClickCount = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("img_v_mixed_click_count", null);

        Map<String, MixedClickEntity> mapTotalCount = (Map<String, MixedClickEntity>) GsonUtils2.fromJson(imgVMixedClickCount,
                new TypeToken<Map<String, MixedClickEntity>>() {
                }.getType());
        // A null result leaves the current map untouched. Otherwise the stored map replaces
        // whatever was counted in memory before init.
        if (mapTotalCount != null) {
            mMapTotalCount.clear();
            mMapTotalCount.putAll(mapTotalCount);
        }

        DebugLogUtil.d(TAG, "init json: %s, map: %s", imgVMixedClickCount, mMapTotalCount);
    }

    /**
     * 按活跃日记录频道的图文点击次数并保存, 同时累计本次启动的点击次数.
     */
    public void reportImgTxtClick(String channelName) {
        // The active-day count is the bucket key, so clicks on the same active day add to one
        // entry and a new active day starts a new one.
        int aliveDays = PrireRaStream.getInstance().getAliveDays();

        MixedClickEntity entity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportImgTxtClick channelName[%s], aliveDays[%d] %s", channelName, aliveDays, entity);
        ClickEntity clickEntity = getClickEntity(entity.dayToClickCount, aliveDays);
        clickEntity.imgTxt ++;

        // The entire map for every channel is serialized and written on each click, not just the
        // changed entry.
        String json = GsonUtils2.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportImgTxtClick json:%s", json);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("img_v_mixed_click_count", json);

        // Launch counts live only in memory and start from zero each time the process starts.
        ClickEntity currentClickEntity = getClickEntity(mMapCurrentCount, channelName);
        currentClickEntity.imgTxt ++;

        DebugLogUtil.consoleLog("[混排][点击图文内容]七日点击图文[%d]、视频[%d]", clickEntity.imgTxt, clickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]本次启动图文[%d]、视频[%d]", currentClickEntity.imgTxt, currentClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]活跃天数[%d]", aliveDays);

        DebugLogUtil.consoleLog("\n");
    }

    @NonNull
    private static MixedClickEntity getMixedClickEntity(@NonNull Map<String, MixedClickEntity> map, String channelName) {
        // Creates and stores an empty entry for an unseen channel, so callers can increment
        // through the returned object and the change shows up in the map.
        MixedClickEntity entity = map.get(channelName);
        if (entity == null) {
            entity = new MixedClickEntity(channelName);
            map.put(channelName, entity);
        }
        return entity;
    }

    /**
     * 按活跃日记录频道的视频点击次数并保存, 同时累计本次启动的点击次数.
     */
    public void reportVideoClick(String channelName) {
        int aliveDays = PrireRaStream.getInstance().getAliveDays();

        MixedClickEntity entity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportVideoClick channelName[%s], aliveDays[%d] %s", channelName, aliveDays, entity);
        // Uses the same lookup-or-create logic as getClickEntity by day, written inline.
        ClickEntity clickEntity = entity.dayToClickCount.get(aliveDays);
        if (clickEntity == null) {
            clickEntity = new ClickEntity();
            entity.dayToClickCount.put(aliveDays, clickEntity);
        }
        clickEntity.video ++;

        String json = GsonUtils2.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportVideoClick json:%s", json);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("img_v_mixed_click_count", json);

        ClickEntity currentClickEntity = getClickEntity(mMapCurrentCount, channelName);
        currentClickEntity.video ++;

        DebugLogUtil.consoleLog("[混排][点击视频内容]七日点击图文[%d]、视频[%d]", clickEntity.imgTxt, clickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]本次启动图文[%d]、视频[%d]", currentClickEntity.imgTxt, currentClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]活跃天数[%d]", aliveDays);

        DebugLogUtil.consoleLog("\n");
    }

    /**
     * 统计7日的点击数,(包含当前启动),
     *
     * @param channelName     频道名称
     * @param originImgPerN   原始图文比例(百分比), 点击次数不足时使用
     * @param originImgWeight 图文点击次数的权重
     * @return 图文的混排权重 (1 ~ 0)
     */
    public float getWight(String channelName, int originImgPerN, float originImgWeight) {
        // Like the report methods, this inserts empty entries for an unseen channel into both
        // maps. Those entries are persisted only by the next report.
        ClickEntity currentClickEntity = getClickEntity(mMapCurrentCount, channelName);

        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        // Sums only the 7 largest (most recent) active-day keys, so once more than 7 days are
        // stored, older days are left out of the total.
        ClickEntity clickEntity = getTotalClickEntity(mixedClickEntity, 7);

        int aliveDay = PrireRaStream.getInstance().getAliveDays();
        DebugLogUtil.consoleLog("[混排]七日点击图文[%d]、视频[%d]", clickEntity.imgTxt, clickEntity.video);
        DebugLogUtil.consoleLog("[混排]本次启动图文[%d]、视频[%d]", currentClickEntity.imgTxt, currentClickEntity.video);
        DebugLogUtil.consoleLog("[混排][%s]初始(默认)比例[%d], 活跃天数[%d], 图文点击次数权重[%.2f]", channelName, originImgPerN, aliveDay, originImgWeight);

        // Image-text counts are scaled by originImgWeight and rounded up, so 3 clicks at weight
        // 0.5 give ceil(1.5) = 2.
        int totalImg = (int) Math.ceil(clickEntity.imgTxt * originImgWeight);
        int currentImg = (int) Math.ceil(currentClickEntity.imgTxt * originImgWeight);

        int total = totalImg + clickEntity.video;
        int current = currentImg + currentClickEntity.video;

        // 本次启动点击超过3次时, 才将本次启动的比例计入权重
        float currentFactor = ((currentClickEntity.imgTxt + currentClickEntity.video) > 3) ? 1.0f : 0.0f;

        DebugLogUtil.d(TAG, "getWight channelName[%s], 活跃日累计点击次数[图文(加权):%d, 视频:%d], 本次启动累计点击次数[图文(加权):%d, 视频:%d]", channelName, totalImg, clickEntity.video, currentImg, currentClickEntity.video);
        // The threshold uses raw, unweighted counts. With 6 image-text and 4 video clicks over the
        // last seven days (10 in total) and originImgPerN 60, the method returns 0.6 whatever the
        // launch counts are.
        if ((clickEntity.imgTxt + clickEntity.video) <= 10) { // 点击次数不足, 使用默认比例
            return originImgPerN / 100f;
        }

        // A weighted total of zero, for example weight 0 with no video clicks, yields 1.0 instead
        // of dividing by zero.
        float totalPlusRadio = total > 0 ? totalImg / (float) total : 1.0f; // 1.0 - 0.0
        float currentPlusRadio = current > 0 ? currentImg / (float) current : 1.0f;


        // Worked example with weight 0.5: seven-day counts of 10 image-text and 5 video give
        // totalImg 5, total 10 and ratio 0.5. Launch counts of 2 and 2 make 4 clicks, which
        // exceeds 3, so the factor is 1; currentImg is ceil(1.0) = 1, current is 3 and the ratio
        // is 0.333. The result is (0.5 + 0.333) / 2 ≈ 0.417. With a factor of 0 the result is just
        // the seven-day ratio.
        float wight = (1.0f * totalPlusRadio + currentFactor * currentPlusRadio) / (float) (1.0f + currentFactor);

        DebugLogUtil.d(TAG, "getWight channelName[%s] 7天累计->图文(加权)[%d] 视频[%d], 当次累计->图文(加权)[%d] 视频[%d] wight[%.2f], totalPercent[%.2f], currentPercent[%.2f]",
                channelName, totalImg, clickEntity.video, currentImg, currentClickEntity.video, wight, totalPlusRadio, currentPlusRadio);

        return wight;
    }

    /**
     * 按照活跃日降序, 累计最近 field 个活跃日的点击次数
     */
    private static ClickEntity getTotalClickEntity(MixedClickEntity clickEntity, int field) {
        Map<Integer, ClickEntity> dayMaps = clickEntity.dayToClickCount;
        ArrayList<Integer> days = new ArrayList<>(dayMaps.keySet());
        // Descending order of active-day numbers; the subtraction cannot overflow for small day
        // counts.
        Collections.sort(days, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2.intValue() - o1.intValue();
            }
        });
        // Only the first field days in descending order are summed. With fewer stored days all of
        // them are used, and an empty map gives zero counts.
        int size = Math.min(field, days.size());
        ClickEntity entity = new ClickEntity();
        for (int i = 0; i < size; i ++) {
            Integer day = days.get(i);
            ClickEntity tempEntity = dayMaps.get(day);
            if (tempEntity != null) {
                entity.imgTxt += tempEntity.imgTxt;
                entity.video += tempEntity.video;
            }
        }
        return entity;
    }

    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<Integer, ClickEntity> map, int day) {
        ClickEntity entity = map.get(day);
        if (entity == null) {
            entity = new ClickEntity();
            map.put(day, entity);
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

    private static class Holder {
        private static BehaviorAnalysisManager instance = new BehaviorAnalysisManager();
    }
}
