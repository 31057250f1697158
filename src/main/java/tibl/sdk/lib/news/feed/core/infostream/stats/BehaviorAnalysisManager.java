/*
 * Counts image-text and video clicks per channel in two layers: a stored history split by
 * active-day number, and an in-memory tally for the current process. Each report method adds to
 * both layers and writes the whole history map to preferences as JSON under one key. init loads
 * that JSON once and should run before any report. getWight sums the most recent seven recorded
 * days with the current session's clicks to give the image-text share of the mix, and falls back
 * to a default percentage while history is thin.
 */
package tibl.sdk.lib.news.feed.core.infostream.stats;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import tibl.f.f.f.f.a.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;

/**
 * 用于对用户的行为进行简单的分析
 * 这里的数据只在本地简单的记录. 不需要保证准确性.
 */
public class BehaviorAnalysisManager {

    static final String TAG = "BehaviorAnalysisManager";

    /**
     * History keyed by channel name, each holding per-day counts; init fills it, report methods
     * add to it, and it is written out in full on every report.
     */
    private Map<String, MixedClickEntity> mMapTotalCount = new HashMap<>();
    /**
     * Per-channel counts since this instance was created; never persisted, so they start from zero
     * in each process.
     */
    private Map<String, ClickEntity> mMapCurrentCount = new HashMap<>();

    public static BehaviorAnalysisManager getInstance() {
        return Holder.instance;
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and the JVM's class
     * initialization makes that creation happen once.
     */
    private static class Holder {
        private static BehaviorAnalysisManager instance = new BehaviorAnalysisManager();
    }

    private BehaviorAnalysisManager() {
    }

    /**
     * 按活跃天数降序, 累加最近 maxActiveDays 天的点击次数
     */
    private static ClickEntity getTotalClickEntity(MixedClickEntity mixedClickEntity, int maxActiveDays) {
        // Keys are active-day numbers, so "recent" means the largest numbers, whatever the gaps
        // between them: with keys {1, 2, 5} and maxActiveDays 2, only days 5 and 2 are summed.
        Map<Integer, ClickEntity> dayToClick = mixedClickEntity.dayToClickCount;

        ArrayList<Integer> arayyList = new ArrayList<>(dayToClick.keySet());
        Collections.sort(arayyList, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                // Descending order puts the largest day numbers first, so the loop below takes the
                // newest days.
                return o2 - o1;
            }
        });

        int arraySize = arayyList.size();
        // With fewer recorded days than the limit, all of them are summed; an empty map yields a
        // ClickEntity with both counts at zero.
        int finalMaxDays = Math.min(maxActiveDays, arraySize);

        ClickEntity clickEntity = new ClickEntity();

        for (int i = 0; i < finalMaxDays; i++) {
            int day = arayyList.get(i);
            ClickEntity clickEntity1 = dayToClick.get(day);
            if (clickEntity1 != null) {
                clickEntity.imgTxt += clickEntity1.imgTxt;
                clickEntity.video += clickEntity1.video;
            }
        }

        return clickEntity;
    }

    /**
     * 根据7日累计与本次启动的点击次数计算图文所占比例.
     * <p>
     * a   "7日总计 图文的点击次数(加权)"
     * c   "7日总计 视频的点击次数"
     * b   "当次启动图文的点击次数(加权)"
     * d   "当次启动视频的点击次数"
     *
     * @param channelName        当次默认的选取渠道
     * @param defDistrPercent    默认的分配比例(百分比)
     * @param imgCoff            图文点击次数的加权系数
     * @return 图文所占比例
     */

    public float getWight(String channelName, int defDistrPercent, float imgCoff) {
        // Both lookups insert an empty entry for a channel not seen before, so this call also adds
        // the channel to mMapTotalCount; that entry is stored at the next report.
        ClickEntity currentCount = getClickEntity(mMapCurrentCount, channelName);
        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        ClickEntity totalCount = getTotalClickEntity(mixedClickEntity, 7);

        // Only used for logging here.
        int aliveDays = PrireRaStream.getInstance().getAliveDays();

        DebugLogUtil.consoleLog("[混排]七日点击图文[%d]、视频[%d]",totalCount.imgTxt, totalCount.video);
        DebugLogUtil.consoleLog("[混排]本次启动图文[%d]、视频[%d]",currentCount.imgTxt, currentCount.video);
        DebugLogUtil.consoleLog("[混排][%s]初始(默认)比例[%d], 活跃天数[%d], 图文点击次数权重[%.2f]", channelName, defDistrPercent, aliveDays, imgCoff);

        // a  7日总计 图和文的点击次数 * 系数
        int totalImgTxtWight = (int) Math.ceil(totalCount.imgTxt * imgCoff);

        // b  当次启动图文的点击次数(加权)
        int currentTotalImgTxtWight = (int) Math.ceil(currentCount.imgTxt * imgCoff);

        // c   "7日总计 视频的点击次数"
        int totalClickVideo = totalCount.video;

        // d   "当次启动视频的点击次数"
        int currentClickVideo = currentCount.video;

        // 总计点击数
        int totalClick = totalImgTxtWight + totalClickVideo;
        int currentTotalClick = currentTotalImgTxtWight + currentClickVideo;



        /**
         * 本次启动点击次数(图文+视频) 大于3 的时候才计入本次启动的比例，否则只用7日累计
         */
        float currentControl = currentCount.imgTxt + currentCount.video > 3 ? 1.0f : 0.0f;

        DebugLogUtil.d(TAG, "getWight channelName[%s], 活跃日累计点击次数[图文(加权):%d, 视频:%d], 本次启动累计点击次数[图文(加权):%d, 视频:%d]",
                channelName, totalImgTxtWight, totalCount.video, currentTotalImgTxtWight, currentCount.video);

        // 如果图文和视频的点击次数不超过一定的阈值，那么就直接使用初始权重
        if (totalCount.imgTxt + totalCount.video <= 10) {
            return defDistrPercent / 100f;
        }

        // 点击数为0的话, 比例取1
        float totalPercent = totalClick > 0 ? (float) totalImgTxtWight / totalClick : 1f;
        float currentTotalPercent = currentTotalClick > 0 ?  (float) currentTotalImgTxtWight / currentTotalClick : 1f;

        // Averages the two shares when the session counts, otherwise returns the history share.
        // Example: history weighted 12 image-text and 8 video gives 0.6; session 4 image-text and
        // 1 video with coefficient 1 gives 0.8; result (0.8 + 0.6) / 2 = 0.7.
        float totalWight = (currentControl * currentTotalPercent + totalPercent * 1.0f) / (1.0f + currentControl);

        DebugLogUtil.d(TAG, "getWight channelName[%s] 7天累计->图文(加权)[%d] 视频[%d], 当次累计->图文(加权)[%d] 视频[%d] wight[%.2f], totalPercent[%.2f], currentPercent[%.2f]",
                channelName, totalImgTxtWight, totalCount.video, currentTotalImgTxtWight, currentCount.video, totalWight, totalPercent, currentTotalPercent);

        return totalWight;
    }


    /**
     * 是否已初始化
     */
    private boolean mIsInited = false;
    /**
     * Runs once per instance because of the flag. If a report comes first, it writes the in-memory
     * map over the stored JSON, so history saved earlier is lost.
     */
    public void init() {
        if (mIsInited) return;
        mIsInited = true;
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("img_v_mixed_click_count", null);

        // When parsing yields null, the in-memory map keeps what it already had; otherwise the
        // stored content replaces it.
        Map<String, MixedClickEntity> mMapTotalCountTemp = (Map<String, MixedClickEntity>) GsonUtils.fromJson(json, new TypeToken<Map<String, MixedClickEntity>>(){}.getType());
        if (mMapTotalCountTemp != null) {
            mMapTotalCount.clear();
            mMapTotalCount.putAll(mMapTotalCountTemp);
        }

        DebugLogUtil.d(TAG, "init json: %s, map: %s", json, mMapTotalCount);
    }

    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<String, ClickEntity> dayToClickCount, String channelName) {
        ClickEntity clickEntity = dayToClickCount.get(channelName);
        if (clickEntity == null) {
            clickEntity = new ClickEntity();
            dayToClickCount.put(channelName, clickEntity);
        }
        return clickEntity;
    }

    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<Integer, ClickEntity> dayToClickCount, int aliveDays) {
        ClickEntity clickEntity = dayToClickCount.get(aliveDays);
        if (clickEntity == null) {
            clickEntity = new ClickEntity();
            dayToClickCount.put(aliveDays, clickEntity);
        }
        return clickEntity;
    }

    @NonNull
    private static MixedClickEntity getMixedClickEntity(@NonNull Map<String, MixedClickEntity> resultMap, String channelName) {
        MixedClickEntity mixedClickEntity = resultMap.get(channelName);
        if (mixedClickEntity == null) {
            // The new entity records its channel name, which is also serialized with it.
            mixedClickEntity = new MixedClickEntity(channelName);
            resultMap.put(channelName, mixedClickEntity);
        }
        return mixedClickEntity;
    }

    /**
     * 上报图文点击
     */
    public void reportImgTxtClick(String channelName) {
        // 持久化中增加
        int aliveDays = PrireRaStream.getInstance().getAliveDays();

        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportImgTxtClick channelName[%s], aliveDays[%d] %s", channelName, aliveDays, mixedClickEntity);
        // Today's bucket is keyed by the current active-day count, so all clicks on the same
        // active day go into one entry.
        ClickEntity clickNum = getClickEntity(mixedClickEntity.dayToClickCount, aliveDays);

        clickNum.imgTxt++;
        // The whole map, with every channel and day, is serialized and written on each click; no
        // old days are removed, so the stored JSON grows with active days.
        String json = GsonUtils.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportImgTxtClick json:%s", json);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("img_v_mixed_click_count", json);

        ClickEntity currentCount = getClickEntity(mMapCurrentCount, channelName);
        currentCount.imgTxt++;

        // clickNum is only today's bucket, not a seven-day sum.
        DebugLogUtil.consoleLog("[混排][点击图文内容]七日点击图文[%d]、视频[%d]",clickNum.imgTxt, clickNum.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]本次启动图文[%d]、视频[%d]",currentCount.imgTxt, currentCount.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]活跃天数[%d]",aliveDays);
        DebugLogUtil.consoleLog("\n");
    }

    /**
     * Same steps as reportImgTxtClick, but increments the video counts of today's bucket and of
     * the session tally.
     */
    public void reportVideoClick(String channelName) {
        // 持久化中增加
        int aliveDays = PrireRaStream.getInstance().getAliveDays();
        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportVideoClick channelName[%s], aliveDays[%d] %s", channelName, aliveDays, mixedClickEntity);
        ClickEntity clickNum = getClickEntity(mixedClickEntity.dayToClickCount, aliveDays);
        clickNum.video++;

        String json = GsonUtils.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportVideoClick json:%s", json);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("img_v_mixed_click_count", json);

        ClickEntity currentCount = getClickEntity(mMapCurrentCount, channelName);
        currentCount.video++;

        DebugLogUtil.consoleLog("[混排][点击视频内容]七日点击图文[%d]、视频[%d]",clickNum.imgTxt, clickNum.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]本次启动图文[%d]、视频[%d]",currentCount.imgTxt, currentCount.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]活跃天数[%d]",aliveDays);
        DebugLogUtil.consoleLog("\n");
    }



    @Keep
    public static class ClickEntity {
        /**
         * The SerializedName values fix the JSON keys, so renaming these fields keeps
         * already-stored data readable.
         */
        @SerializedName(value = "imgTxt") @Expose
        int imgTxt = 0;

        @SerializedName(value = "video") @Expose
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
     * 混合的 每日点击数量统计
     */
    @Keep
    public static class MixedClickEntity {
        /**
         * Stored JSON uses the key "dayClickEntity"; Gson writes the Integer map keys as strings
         * and the TypeToken in init turns them back into integers.
         */
        @SerializedName(value = "dayClickEntity") @Expose
        Map<Integer, ClickEntity> dayToClickCount = new HashMap<>();

        @SerializedName(value = "channelName") @Expose
        String channelName;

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

        /**
         * No-arg constructor for Gson, which fills channelName from the JSON.
         */
        public MixedClickEntity() {
        }
    }


}
