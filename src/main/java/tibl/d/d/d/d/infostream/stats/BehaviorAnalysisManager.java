/*
 * Keeps per-channel counts of image-text and video clicks and turns them into an image-text share
 * for mixing the feed. There are two stores. mMapTotalCount holds, for each channel, one bucket
 * per alive-day count; it is loaded once from preferences by init and written back as JSON on
 * every reported click. mMapCurrentCount holds the counts for this instance only and is never
 * saved. getWight blends the share from the latest seven recorded days with the share from the
 * current session, and falls back to a default when there is too little history.
 */
package tibl.d.d.d.d.infostream.stats;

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
import java.util.List;
import java.util.Map;

import tibl.d.d.d.d.infostream.InfoStreamPreferences;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;

public class BehaviorAnalysisManager {
    final static String TAG = "BehaviorAnalysisManager";

    /**
     * 存图文点击次数
     * 1. 按频道、按活跃天存所有点击数量
     * 2. 加权图文点击次数
     */
    private Map<String, MixedClickEntity> mMapTotalCount = new HashMap<>();

    /**
     * 存图文点击次数
     * 本次启动点击统计
     */
    private Map<String, ClickEntity> mMapCurrentCount = new HashMap<>();

    /**
     * Makes init run its body at most once per instance, so the stored JSON is read into
     * mMapTotalCount only on the first call.
     */
    private boolean mIsInited = false;

    public static BehaviorAnalysisManager getInstance() {
        return Holder.instance;
    }

    /**
     * Private, so the only instance is the one Holder creates when getInstance first loads that
     * class.
     */
    private BehaviorAnalysisManager() {
    }

    public void init() {
        if (mIsInited) {
            return;
        }
        mIsInited = true;

        // Uses the same preference key that both report methods write, so the map they save is the
        // one read back here.
        String mixedJson = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("img_v_mixed_click_count", null);
        Map<String, MixedClickEntity> mapOld = GsonUtils2.fromJson(mixedJson, new TypeToken<Map<String, MixedClickEntity>>() {
        }.getType());
        // If parsing gives null, the in-memory map stays as it is; otherwise the stored counts
        // replace its contents.
        if (mapOld != null) {
            mMapTotalCount.clear();
            mMapTotalCount.putAll(mapOld);
        }

        DebugLogUtil.d(TAG, "init json: %s, map: %s", mixedJson, mMapTotalCount);
    }

    /**
     * 根据点击次数和活跃天数，计算混排比例
     *
     * @param channelName   频道
     * @param defImgPercent 默认比例
     * @param imgTxtWeight  每个图文按多少个点击量进行累计
     */
    public float getWight(String channelName, int defImgPercent, float imgTxtWeight) {
        // For an unseen channel both lookups insert empty entries into the maps, so this method
        // has side effects; the new total entry is only saved by the next report call.
        ClickEntity currentClick = getClickEntity(mMapCurrentCount, channelName);
        MixedClickEntity mixed = getMixedClickEntity(mMapTotalCount, channelName);
        ClickEntity sevenDayClick = getTotalClickEntity(mixed, 7);

        // aliveDay is only logged here; the result does not depend on it.
        int aliveDay = PrireRaStream.getInstance().getAliveDays();

        DebugLogUtil.consoleLog("[混排]七日点击图文[%d]、视频[%d]", sevenDayClick.imgTxt, sevenDayClick.video);
        DebugLogUtil.consoleLog("[混排]本次启动图文[%d]、视频[%d]", currentClick.imgTxt, currentClick.video);
        DebugLogUtil.consoleLog("[混排][%s]初始(默认)比例[%d], 活跃天数[%d], 图文点击次数权重[%.2f]", channelName, defImgPercent, aliveDay, imgTxtWeight);

        //图文加权
        int sevenImgTxtAndW = (int) (Math.ceil(sevenDayClick.imgTxt * imgTxtWeight));
        // Image-text clicks are scaled by imgTxtWeight and rounded up, while video clicks count
        // once; e.g. 8 clicks at weight 1.5 give ceil(12.0) = 12.
        int currImgTxtAndW = (int) (Math.ceil(currentClick.imgTxt * imgTxtWeight));
        int sevenTotal = sevenImgTxtAndW + sevenDayClick.video;
        int currentTotal = currImgTxtAndW + currentClick.video;

        // current is the weight of the session share: 1 when this session has more than 3 raw
        // clicks, otherwise 0, so that only the seven-day share counts.
        float current = (currentClick.imgTxt + currentClick.video) > 3 ? 1 : 0;

        DebugLogUtil.d(TAG, "getWight channelName[%s], 活跃日累计点击次数[图文(加权):%d, 视频:%d], 本次启动累计点击次数[图文(加权):%d, 视频:%d]", channelName, sevenImgTxtAndW, sevenDayClick.video, currImgTxtAndW, currentClick.video);

        // The threshold uses unweighted counts; with 10 or fewer clicks the default is used, e.g.
        // defImgPercent 40 returns 0.4.
        if (sevenDayClick.imgTxt + sevenDayClick.video <= 10) {
            return defImgPercent / 100f;
        }
        // A zero denominator yields 1, which means all image-text.
        float totalPercent = sevenTotal > 0 ? (float) sevenImgTxtAndW / sevenTotal : 1f;
        float currentPercent = currentTotal > 0 ? (float) currImgTxtAndW / currentTotal : 1f;
        // Example: seven-day 8 image-text and 6 video at weight 1.5 give 12/18 = 0.667; a session
        // of 2 and 2 gives 3/5 = 0.6 with current 1, so (0.667 + 0.6) / 2 = 0.633.
        float percent = (totalPercent * 1 + currentPercent * current) / (current + 1);//加权因子:当次占比＋累计;

        DebugLogUtil.d(TAG, "getWight channelName[%s] 7天累计->图文(加权)[%d] 视频[%d], 当次累计->图文(加权)[%d] 视频[%d] wight[%.2f], totalPercent[%.2f], currentPercent[%.2f]", channelName, sevenImgTxtAndW, sevenDayClick.video, currImgTxtAndW, currentClick.video, percent, totalPercent, currentPercent);
        return  percent;
    }

    /**
     * 上报图文点击
     */
    public void reportImgTxtClick(String channelName) {
        int aliveDay = PrireRaStream.getInstance().getAliveDays();
        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportImgTxtClick channelName[%s], aliveDays[%d] %s", channelName, aliveDay, mixedClickEntity);

        // The bucket is keyed by the current alive-day count, and it is incremented in place
        // inside the map.
        ClickEntity totalClickEntity = getClickEntity(mixedClickEntity.dayToClickCount, aliveDay);
        totalClickEntity.imgTxt++;//改变当前对象的内部值；

        // The whole map, covering all channels and days, is serialized and stored on every click,
        // so the stored JSON always matches memory.
        String json = GsonUtils2.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportImgTxtClick json:%s", json);

        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("img_v_mixed_click_count", json);

        // The session count changes only after the save and is never persisted.
        ClickEntity currentClickEntity = getClickEntity(mMapCurrentCount, channelName);
        currentClickEntity.imgTxt++;

        DebugLogUtil.consoleLog("[混排][点击图文内容]七日点击图文[%d]、视频[%d]", totalClickEntity.imgTxt, totalClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]本次启动图文[%d]、视频[%d]", currentClickEntity.imgTxt, currentClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]活跃天数[%d]", aliveDay);
        DebugLogUtil.consoleLog("\n");
    }

    /**
     * 上报视频点击
     */
    public void reportVideoClick(String channelName) {
        int aliveDay = PrireRaStream.getInstance().getAliveDays();
        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportVideoClick channelName[%s], aliveDays[%d] %s", channelName, aliveDay, mixedClickEntity);

        // Same flow as reportImgTxtClick, but it increments the video field.
        ClickEntity totalClickEntity = getClickEntity(mixedClickEntity.dayToClickCount, aliveDay);
        totalClickEntity.video++;

        String json = GsonUtils2.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportVideoClick json:%s", json);

        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("img_v_mixed_click_count", json);

        ClickEntity currentClickEntity = getClickEntity(mMapCurrentCount, channelName);
        currentClickEntity.video++;

        DebugLogUtil.consoleLog("[混排][点击视频内容]七日点击图文[%d]、视频[%d]", totalClickEntity.imgTxt, totalClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]本次启动图文[%d]、视频[%d]", currentClickEntity.imgTxt, currentClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]活跃天数[%d]", aliveDay);
        DebugLogUtil.consoleLog("\n");
    }


    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<Integer, ClickEntity> map, int day) {
        // Returns the live entry, so callers' increments land in the map; a missing day gets a
        // zeroed entry inserted first.
        ClickEntity currentClickEntity = map.get(day);
        if (currentClickEntity == null) {
            currentClickEntity = new ClickEntity();
            map.put(day, currentClickEntity);
        }

        return currentClickEntity;
    }

    @NonNull
    private static MixedClickEntity getMixedClickEntity(@NonNull Map<String, MixedClickEntity> map, String channelName) {
        // Same get-or-create rule, keyed by channel; the new entry's day map starts empty.
        MixedClickEntity clickEntity = map.get(channelName);
        if (clickEntity == null) {
            clickEntity = new MixedClickEntity(channelName);
            map.put(channelName, clickEntity);
        }

        return clickEntity;
    }

    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<String, ClickEntity> map, String channelName) {
        ClickEntity currentClickEntity = map.get(channelName);
        if (currentClickEntity == null) {
            currentClickEntity = new ClickEntity();
            map.put(channelName, currentClickEntity);
        }

        return currentClickEntity;
    }

    /**
     * 按活跃天数降序排列，取最近N天的点击和
     */
    private static ClickEntity getTotalClickEntity(MixedClickEntity mixed, final int recentDays) {
        Map<Integer, ClickEntity> map = mixed.dayToClickCount;

        // Sorting in descending order puts the largest alive-day numbers first. Days without
        // clicks have no key, so the window covers recorded days, not calendar days; e.g. keys
        // {1,3,4,9} with recentDays 2 sum days 9 and 4.
        List<Integer> finalDayList = new ArrayList<>(map.keySet());
        Collections.sort(finalDayList, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2 - o1;
            }
        });

        int compareSize = Math.min(recentDays, finalDayList.size());
        ClickEntity totalEntity = new ClickEntity();

        for (int i = 0; i < compareSize; i++) {
            Integer day = finalDayList.get(i);
            ClickEntity info = map.get(day);
            if (info != null) {
                totalEntity.imgTxt += info.imgTxt;
                totalEntity.video += info.video;
            }
        }

        return totalEntity;
    }

    /**
     * The per-channel record that is serialized to JSON; dayToClickCount maps an alive-day count
     * to that day's clicks.
     */
    @Keep
    public static class MixedClickEntity {

        /**
         * 频道
         */
        @Expose
        @SerializedName("channelName")
        String channelName;

        /**
         * 记录每天的点击详情
         */
        @Expose
        @SerializedName("dayClickEntity")
        Map<Integer, ClickEntity> dayToClickCount = new HashMap<>();

        public MixedClickEntity(String channelName) {
            this.channelName = channelName;
        }

        /**
         * The no-argument form lets Gson build instances when reading the stored map.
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
     * Both counters start at 0 and are incremented in place by the report methods;
     * getTotalClickEntity builds a fresh one to hold sums.
     */
    @Keep
    public static class ClickEntity {

        /**
         * 图文点击次数
         */
        @Expose
        @SerializedName("imgTxt")
        int imgTxt = 0;

        /**
         * 视频点击次数
         */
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
     * Holder is initialized on first access, which creates the single instance exactly once.
     */
    private static class Holder {
        private static BehaviorAnalysisManager instance = new BehaviorAnalysisManager();
    }
}
