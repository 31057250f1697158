/*
 * Counts image-text and video clicks per channel and turns them into the share of image-text
 * content to mix into a feed. Two maps hold the counts: a per-channel map of active-day buckets,
 * rewritten to preferences as JSON on every click, and a per-channel map for the current run that
 * exists only in memory. init loads the saved map once, both report methods increment the two
 * maps, and getWight combines the seven most recent day buckets with the current-run counts into a
 * ratio. The Holder class gives one shared instance.
 */
package tibl.e.e.e.e.infostream.stats;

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

import tibl.e.e.e.e.infostream.InfoStreamPreferences;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;

/**
 * 行为分析管理类
 */
public class BehaviorAnalysisManager {

    static final String TAG = "BehaviorAnalysisManager";

    /**
     * The outer key is whatever channel string the callers pass. The inner keys of each entry are
     * the alive-day numbers from PrireRaStream.
     */
    private Map<String, MixedClickEntity> mMapTotalCount = new HashMap<>();       ///频道名称 -> 混合点击实体对象。 总共的点击次数
    private Map<String, ClickEntity> mMapCurrentCount = new HashMap<>();          ///频道名称 -> 点击实体对象。 本次启动的点击次数
    /**
     * Makes init run once per instance; later calls do not reload from preferences.
     */
    private boolean mIsInited = false;

    private static class Holder {
        private static BehaviorAnalysisManager instance = new BehaviorAnalysisManager();
    }

    public static BehaviorAnalysisManager getInstance() {
        return Holder.instance;
    }

    private BehaviorAnalysisManager() {
    }


    /**
     * 初始化实例，只做一次
     */
    public void init() {
        if(mIsInited) {
            return;
        }
        mIsInited = true;

        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("img_v_mixed_click_count", null);
        Type type = new TypeToken<Map<String, MixedClickEntity>>() {
        }.getType();
        // If parsing yields null, the map keeps its current contents.
        Map<String, MixedClickEntity> map = (Map<String, MixedClickEntity>) JsonUtils.fromJsonType(json, type);
        if (null != map) {
            // Clearing and then calling putAll replaces the contents but keeps the same map
            // instance that the other methods use.
            mMapTotalCount.clear();
            mMapTotalCount.putAll(map);
        }
        DebugLogUtil.d(TAG, "init json: %s, map: %s", json, mMapTotalCount);
    }

    /**
     * 上报图文点击事件
     *
     * @param channelId 频道Id
     */
    public void reportImgTxtClick(String channelId) {

        // The alive-day count is used as the bucket key, so all clicks made on the same active-day
        // number add to one bucket.
        int alive = PrireRaStream.getInstance().getAliveDays();

        // <大Map,聚合Entity>，（频道，<天，天点击Entity>）
        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelId);
        DebugLogUtil.d(TAG,"reportImgTxtClick channelName[%s], aliveDays[%d] %s", channelId, alive, mixedClickEntity);

        ClickEntity dayEntity = getClickEntity(mixedClickEntity.dayToClickCount, alive); // <天，天点击Entity>
        dayEntity.imgTxt = dayEntity.imgTxt + 1;

        // The whole map is serialized and saved on every click. Buckets are only ever added here,
        // so the saved JSON grows with each new active day.
        String json = JsonUtils.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG,"reportImgTxtClick json:%s", json);

        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("img_v_mixed_click_count", json);


        // 当前启动
        ClickEntity currentEntity = getClickEntity(mMapCurrentCount, channelId);
        currentEntity.imgTxt = currentEntity.imgTxt + 1;

        DebugLogUtil.consoleLog("[混排][点击图文内容]七日点击图文[%d]、视频[%d]", dayEntity.imgTxt, dayEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]本次启动图文[%d]、视频[%d]", currentEntity.imgTxt, currentEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]活跃天数[%d]", alive);
        DebugLogUtil.consoleLog("\n");
    }

    /**
     * 上报视频点击事件
     *
     * @param channelId 频道Id
     */
    public void reportVideoClick(String channelId) {
        int alive = PrireRaStream.getInstance().getAliveDays();

        // <大Map,聚合Entity>，（频道，<天，天点击Entity>）
        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelId);
        DebugLogUtil.d(TAG,"reportVideoClick channelName[%s], aliveDays[%d] %s", channelId, alive, mixedClickEntity);

        ClickEntity dayEntity = getClickEntity(mixedClickEntity.dayToClickCount, alive);  // <天，天点击Entity>
        dayEntity.video = dayEntity.video + 1;

        String json = JsonUtils.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG,"reportVideoClick json:%s", json);

        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("img_v_mixed_click_count", json);


        // 当前启动
        ClickEntity currentEntity = getClickEntity(mMapCurrentCount, channelId);
        currentEntity.video = currentEntity.video + 1;

        DebugLogUtil.consoleLog("[混排][点击视频内容]七日点击图文[%d]、视频[%d]", dayEntity.imgTxt, dayEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]本次启动图文[%d]、视频[%d]", currentEntity.imgTxt, currentEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]活跃天数[%d]", alive);
        DebugLogUtil.consoleLog("\n");
    }

    /**
     * 按天排序后取前几天的点击总数
     */
    private static ClickEntity getTotalClickEntity(@NonNull MixedClickEntity mixedClickEntity, int days) {
        Map<Integer, ClickEntity> dayToClickCount = mixedClickEntity.dayToClickCount;     //天点击Entity

        // Sorted descending, so the first days are the highest day keys. With keys 1 to 10 and days
        // 7, buckets 4 to 10 are summed.
        List<Integer> dataKey = new ArrayList<>(dayToClickCount.keySet());
        Collections.sort(dataKey, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2 - o1;
            }
        });
        // With fewer buckets than requested, all of them are summed; an empty map gives 0
        // image-text and 0 video clicks.
        int dayCount = Math.min(days, dataKey.size());

        ClickEntity entity = new ClickEntity();
        for(int i = 0 ; i < dayCount; ++i) {
            Integer day = dataKey.get(i);
            ClickEntity dayEntity = dayToClickCount.get(day);
            // A key whose value is null, such as one read from JSON, is skipped.
            if(null == dayEntity) {
                continue;
            }
            entity.imgTxt += dayEntity.imgTxt;
            entity.video += dayEntity.video;
        }

        return entity;
    }

    /**
     * 混排策略：获取点击图文、新闻的比例
     *
     * 步骤：
     * 1) 入参。初始比例 [ imgTxtDefaultWeight ]（百分比），图文点击次数权重 [ videoDefaultWeight ]
     * 2) 获取七日，和本次启动后的点击统计数据（点击次数、本次启动后点击次数）来计算权重
     * 3) 获取点击图文、新闻的比例
     */
    public float getWight(String channelName, int imgTxtDefaultWeight, float videoDefaultWeight) {

        //本次启动后统计
        ClickEntity entityCurrent = getClickEntity(mMapCurrentCount, channelName);

        //七日点击统计
        MixedClickEntity mixedClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        // These are the seven highest alive-day buckets that have any clicks, which are not
        // necessarily seven consecutive days.
        ClickEntity entityDay = getTotalClickEntity(mixedClickEntity, 7);     ///只取7天的

        int aliveDays = PrireRaStream.getInstance().getAliveDays();           //活跃天数

        DebugLogUtil.consoleLog("[混排]七日点击图文[%d]、视频[%d]", entityDay.imgTxt, entityDay.video);
        DebugLogUtil.consoleLog("[混排]本次启动图文[%d]、视频[%d]", entityCurrent.imgTxt, entityCurrent.video);
        DebugLogUtil.consoleLog("[混排][%s]初始(默认)比例[%d], 活跃天数[%d], 图文点击次数权重[%.2f]", channelName, imgTxtDefaultWeight, aliveDays, videoDefaultWeight);

        //计算点击7日内的
        int imgTxtTotal = (int)Math.ceil(entityDay.imgTxt * videoDefaultWeight);     ///加上图文权重
        int videoTotal  = entityDay.video;
        int curImgTxtTotal = (int)Math.ceil(entityCurrent.imgTxt * videoDefaultWeight); ///加上图文权重
        int totalClickCount =  imgTxtTotal + videoTotal;
        int currentClickCount = curImgTxtTotal + entityCurrent.video;

        float defaultImgTxtFactor = 0.f;         // 默认系数，初始化默认0。
        // With more than 3 raw clicks in this run, the current-run share counts equally with the
        // 7-day share; otherwise only the 7-day share is used.
        if(entityCurrent.imgTxt + entityCurrent.video > 3) {    //本次启动超过3次点击的情况下，启用本次启动比例的权重
            defaultImgTxtFactor = 1.f;
        }

        DebugLogUtil.d(TAG, "getWight channelName[%s], 活跃日累计点击次数[图文(加权):%d, 视频:%d], 本次启动累计点击次数[图文(加权):%d, 视频:%d]",
            channelName, imgTxtTotal, entityDay.video, curImgTxtTotal, entityCurrent.video);

        //默认推荐 总点击次数比较少时，使用初始比例，超过10次点击按权重计算
        if(entityDay.imgTxt + entityDay.video <= 10) {
            // The threshold uses raw counts without the weight. For example, 4 image-text and 6
            // video clicks total 10, so a default of 60 returns 0.6.
            return (float) imgTxtDefaultWeight / 100.f;
        } else {
            // A zero denominator gives 1.0, which means all image-text.
            float totalPercent   = totalClickCount   > 0 ? (float) imgTxtTotal   / totalClickCount   : 1.f;
            float currentPercent = currentClickCount > 0 ? (float) curImgTxtTotal / currentClickCount : 1.f;

            // Example: over 7 days there are 8 image-text and 6 video clicks (14 > 10) with a
            // weight of 1.5, giving 12/18 = 0.667; this run has 2 image-text and 3 video clicks,
            // giving ceil(3) = 3 out of 6 = 0.5; since 5 > 3 the factor is 1, so (0.667 + 0.5) / 2
            // = 0.583.
            float wight = (totalPercent*  1.f + currentPercent*defaultImgTxtFactor)/(1.f + defaultImgTxtFactor);

            DebugLogUtil.d(TAG, "getWight channelName[%s] 7天累计->图文(加权)[%d] 视频[%d], 当次累计->图文(加权)[%d] 视频[%d] wight[%.2f], totalPercent[%.2f], currentPercent[%.2f]",
                    channelName, imgTxtTotal, entityDay.video, curImgTxtTotal, entityCurrent.video, wight, totalPercent, currentPercent);

            return wight;
        }
    }


    /**
     *  1.混合点击实体对象MixedClickEntity，记录频道名称、点击集合（天，天点击Entity）
     */
    @Keep
    public static class MixedClickEntity {

        @SerializedName("channelName")
        @Expose
        String channelName;

        /**
         * Saved under the JSON name dayClickEntity. Gson writes the Integer day keys as object-key
         * strings and converts them back through the TypeToken in init.
         */
        @SerializedName("dayClickEntity")   //天点击Entity
        @Expose
        Map<Integer, ClickEntity> dayToClickCount = new HashMap<>();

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
         * Gson uses this no-argument constructor when present, so instances read from JSON still
         * start with an empty day map if that field is absent.
         */
        public MixedClickEntity() {
        }
    }


    /**
     *  2.点击Entity对象，记录图文、视频点击次数
     */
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


    /**
     * 在Map<String, MixedClickEntity>中获取给定的Key(频道名称)中的对象
     */
    @NonNull
    private static MixedClickEntity getMixedClickEntity(@NonNull Map<String, MixedClickEntity> map, String channelId) {
        // A lookup that misses inserts an empty entry, so getWight on an unseen channel adds
        // entries to both maps; these reach preferences only with the next saved click.
        MixedClickEntity mixedClickEntity = map.get(channelId);
        if(null == mixedClickEntity) {
            mixedClickEntity = new MixedClickEntity(channelId);
            map.put(channelId, mixedClickEntity);
        }

        return mixedClickEntity;
    }

    /**
     * 在Map<Integer, ClickEntity>中获取给定的Key(日期，天)中的对象
     */
    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<Integer, ClickEntity> map, int day) {
        // Used for the day buckets inside a channel entry; the overload below does the same for
        // the current-run map keyed by channel.
        ClickEntity entity = map.get(day);
        if(null == entity) {
            entity = new ClickEntity();
            map.put(day, entity);
        }

        return entity;
    }

    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<String, ClickEntity> map, String channelId) {
        ClickEntity entity = map.get(channelId);
        if(null == entity) {
            entity = new ClickEntity();
            map.put(channelId, entity);
        }

        return entity;
    }
}
