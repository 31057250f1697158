/*
 * Counts user clicks on image-text and video items per channel and turns them into a weight
 * between the two kinds. Each click is recorded in two maps. The first is a persisted map keyed by
 * channel and then by the current alive-day number, written to preferences as JSON after every
 * click. The second is an in-memory map that covers only the current process. init loads the
 * persisted map once. getWight combines the counts of the seven highest day numbers with the
 * current-run counts into a share of weighted image-text clicks.
 */
package tibl.f.f.f.f.infostream.stats;

import android.content.Context;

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

import tibl.f.f.f.f.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;

/**
 * 用户行为习惯数据分析
 * 例如：目前点击图文，视频较多
 */

public class BehaviorAnalysisManager {
    static final String TAG = "BehaviorAnalysisManager";
    /**
     * Channel name to per-day counts; this is the map that is saved and restored as JSON.
     */
    private Map<String, MixedClickEntity> mMapTotalCount = new HashMap<>();

    /**
     * Channel name to counts for the current process only; it starts empty on every launch and is
     * never saved.
     */
    private Map<String, ClickEntity> mMapCurrentCount = new HashMap<>();

    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<Integer, ClickEntity> mixedClickEntity, int dayIndex) {
        ClickEntity clickEntity = mixedClickEntity.get(dayIndex);
        if (clickEntity == null) {
            clickEntity = new ClickEntity();
            mixedClickEntity.put(dayIndex, clickEntity);
        }
        return clickEntity;
    }

    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<String, ClickEntity> mapGet, String channelName) {
        ClickEntity clickEntity = mapGet.get(channelName);
        if (clickEntity == null) {
            clickEntity = new ClickEntity();
            mapGet.put(channelName, clickEntity);
        }
        return clickEntity;
    }

    @NonNull
    private static MixedClickEntity getMixedClickEntity(@NonNull Map<String, MixedClickEntity> mapGet, String channelName) {
        MixedClickEntity clickEntity = mapGet.get(channelName);
        if (clickEntity == null) {
            clickEntity = new MixedClickEntity(channelName);
            mapGet.put(channelName, clickEntity);
        }
        return clickEntity;
    }

    /**
     * 按活跃日降序累计最近若干天的点击次数
     *
     * @param maxAlive 最多统计的天数
     */
    private static ClickEntity getTotalClickEntity(MixedClickEntity mixClickEntity, int maxAlive) {
        // Keys sort descending and only the first maxAlive are summed, which are the highest day
        // numbers. Example: days {3,5,8,9} with maxAlive 2 sum days 9 and 8. With no days the
        // result is 0 and 0.
        Map<Integer, ClickEntity> mapDayClick = mixClickEntity.dayToClickCount;
        List<Integer> keys = new ArrayList<>(mapDayClick.keySet());
        Collections.sort(keys, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                // Subtracting o1 from o2 sorts the keys in descending order.
                return o2 - o1;
            }
        });
        int totalImd = 0;
        int totalV = 0;
        int size = keys.size();
        // Clamping to the key count keeps the loop inside the list when fewer days have been
        // recorded.
        maxAlive = Math.min(size, maxAlive);
        for (int i = 0; i < maxAlive; i++) {
            int day = keys.get(i);
            ClickEntity entity = mapDayClick.get(day);
            if (entity != null) {
                totalImd += entity.imgTxt;
                totalV += entity.video;
            }
        }

        ClickEntity entity = new ClickEntity();
        entity.imgTxt = totalImd;
        entity.video = totalV;
        return entity;
    }

    /**
     * The instance is built when getInstance first loads Holder.
     */
    private static class Holder {
        private static BehaviorAnalysisManager instance = new BehaviorAnalysisManager();
    }

    public static BehaviorAnalysisManager getInstance() {
        return Holder.instance;
    }

    private BehaviorAnalysisManager() {

    }

    /**
     * The flag is set before loading, so later calls return even if nothing was stored.
     */
    private boolean mIsInited = false;

    public void init() {
        if (mIsInited) {
            return;
        }
        mIsInited = true;
        Context ctx = PrireRaStream.getAppCtx();
        String iss = InfoStreamPreferences.getInstance(ctx).getStringPreferences("img_v_mixed_click_count", null);
        Type type = new TypeToken<Map<String, MixedClickEntity>>() {
        }.getType();
        // If no usable JSON yields a map, the current map is kept.
        Map<String, MixedClickEntity> mapObj = JsonUtils.fromJsonType(iss, type);
        if (mapObj != null) {
            // Clearing first replaces any counts recorded before init ran with the stored ones.
            mMapTotalCount.clear();
            mMapTotalCount.putAll(mapObj);
        }
        DebugLogUtil.d(TAG, "init json: %s, map: %s", iss, mMapTotalCount);
    }

    /**
     * 上报图文点击
     */
    public void reportImgTxtClick(String channelName) {
        // The alive-day number is the day key, so every click on the same alive day adds to one
        // entity. For example, with aliveDays 5 all clicks go under key 5.
        int aliveCount = PrireRaStream.getInstance().getAliveDays();
        MixedClickEntity clickEntity = getMixedClickEntity(mMapTotalCount, channelName);

        DebugLogUtil.d(TAG, "reportImgTxtClick channelName[%s], aliveDays[%d] %s", channelName, aliveCount, clickEntity);

        ClickEntity entity = getClickEntity(clickEntity.dayToClickCount, aliveCount);
        entity.imgTxt += 1;

        // The whole map is serialized and written on every click.
        String json = JsonUtils.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportImgTxtClick json:%s", json);

        Context ctx = PrireRaStream.getAppCtx();
        InfoStreamPreferences.getInstance(ctx).setStringPreferences("img_v_mixed_click_count", json);

        // The current-run counter for the same channel is increased as well.
        ClickEntity startEntity = getClickEntity(mMapCurrentCount, channelName);
        startEntity.imgTxt += 1;

        DebugLogUtil.consoleLog("[混排][点击图文内容]七日点击图文[%d]、视频[%d]", entity.imgTxt, entity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]本次启动图文[%d]、视频[%d]", startEntity.imgTxt, startEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]活跃天数[%d]", aliveCount);
        DebugLogUtil.consoleLog("\n");
    }

    /**
     * 上报视频点击
     */
    public void reportVideoClick(String channelName) {
        // Same steps as reportImgTxtClick, except that the video counters are increased.
        int aliveCount = PrireRaStream.getInstance().getAliveDays();
        MixedClickEntity clickEntity = getMixedClickEntity(mMapTotalCount, channelName);

        DebugLogUtil.d(TAG, "reportVideoClick channelName[%s], aliveDays[%d] %s", channelName, aliveCount, clickEntity);

        ClickEntity entity = getClickEntity(clickEntity.dayToClickCount, aliveCount);
        entity.video += 1;

        String json = JsonUtils.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportVideoClick json:%s", json);

        Context ctx = PrireRaStream.getAppCtx();
        InfoStreamPreferences.getInstance(ctx).setStringPreferences("img_v_mixed_click_count", json);

        ClickEntity startEntity = getClickEntity(mMapCurrentCount, channelName);
        startEntity.video += 1;

        DebugLogUtil.consoleLog("[混排][点击视频内容]七日点击图文[%d]、视频[%d]", entity.imgTxt, entity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]本次启动图文[%d]、视频[%d]", startEntity.imgTxt, startEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]活跃天数[%d]", aliveCount);
        DebugLogUtil.consoleLog("\n");
    }

    /**
     * With 10 or fewer recent clicks, it returns ratio/100; for example, ratio 50 gives 0.5.
     * Otherwise, take recent imgTxt 8 and video 6 with WEIGHT 1.5: ceil(12) over 6+12 gives 0.667.
     * Current-run imgTxt 3 and video 2 give ceil(4.5)=5 over 2+5, which is 0.714. Since 3+2 is
     * more than 3, the two are averaged, giving about 0.690. With 3 or fewer current-run clicks,
     * only the recent ratio counts.
     */
    public float getWight(String channelName, int ratio, float WEIGHT) {
        ClickEntity startEntity = getClickEntity(mMapCurrentCount, channelName);

        MixedClickEntity clickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        // At most 7 of the highest day keys are summed.
        ClickEntity totalEntity = getTotalClickEntity(clickEntity, 7);

        int aliveCount = PrireRaStream.getInstance().getAliveDays();

        DebugLogUtil.consoleLog("[混排]七日点击图文[%d]、视频[%d]", totalEntity.imgTxt, totalEntity.video);
        DebugLogUtil.consoleLog("[混排]本次启动图文[%d]、视频[%d]", startEntity.imgTxt, startEntity.video);

        DebugLogUtil.consoleLog("[混排][%s]初始(默认)比例[%d], 活跃天数[%d], 图文点击次数权重[%.2f]", channelName, ratio, aliveCount, WEIGHT);

        int currentImgTxt = (int) Math.ceil(totalEntity.imgTxt * WEIGHT);
        int startImgTxt = (int) Math.ceil(startEntity.imgTxt * WEIGHT);

        int totalImgTxt = totalEntity.video + currentImgTxt;
        int currentImgTxt2 = startEntity.video + startImgTxt;
        int totalImgTxt2 = startEntity.imgTxt + startEntity.video;
        // The current-run ratio takes part only after more than 3 clicks in this run, whatever
        // their kind.
        float currentCount = totalImgTxt2 > 3 ? 1.0f : 0f;

        DebugLogUtil.d(TAG, "getWight channelName[%s], 活跃日累计点击次数[图文(加权):%d, 视频:%d], " + "本次启动累计点击次数[图文(加权):%d, 视频:%d]", channelName, currentImgTxt, totalEntity.video, startImgTxt, startEntity.video);

        // The threshold uses the unweighted recent totals.
        if (totalEntity.imgTxt + totalEntity.video <= 10) {
            float ret = ratio / 100f;
            return ret;
        } else {
            // A zero denominator gives 1 instead of dividing by zero.
            float totalRatio = totalImgTxt > 0 ? (float) currentImgTxt / totalImgTxt : 1f;
            float startRatio = currentImgTxt2 > 0 ? (float) startImgTxt / currentImgTxt2 : 1f;

            float wight = (totalRatio * 1.0f + startRatio * currentCount) / (1f + currentCount);

            DebugLogUtil.d(TAG, "getWight channelName[%s] 7天累计->图文(加权)[%d] 视频[%d], " + "当次累计->图文(加权)[%d] 视频[%d] wight[%.2f], totalPercent[%.2f], " + "currentPercent[%.2f]", channelName, currentImgTxt, totalEntity.video, startImgTxt, startEntity.video, wight, totalRatio, startRatio);
            return wight;
        }
    }

    @Keep
    public static class MixedClickEntity {
        @SerializedName("channelName")
        @Expose
        String channelName;
        /**
         * JSON uses the key dayClickEntity, which differs from the field name.
         */
        @SerializedName("dayClickEntity")
        @Expose
        Map<Integer, ClickEntity> dayToClickCount = new HashMap<>();

        /**
         * A no-argument constructor lets Gson create instances with the day map already
         * initialized.
         */
        public MixedClickEntity() {
            super();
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
