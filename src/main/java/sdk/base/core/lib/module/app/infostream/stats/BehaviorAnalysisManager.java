/*
 * Counts image-text and video clicks per channel and turns them into a preferred image-text share
 * for mixed feeds. Each report bumps two tallies: a per-channel map bucketed by the alive-day
 * number, saved whole as JSON to preferences on every click, and an in-memory per-channel tally
 * for the current process. getWight reads both tallies, weights image-text clicks, and falls back
 * to a caller-supplied default while history is thin. init loads the stored JSON once and must run
 * before the first report, or the next report replaces the stored history with only the counts
 * gathered since startup.
 */
package sdk.base.core.lib.module.app.infostream.stats;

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

import tibl.app.sdk.news.feed.core.infostream.InfoStreamPreferences;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import sdk.base.core.lib.module.app.infostream.common.debug.DebugLogUtil;

/***
 * 行为分析
 */
public class BehaviorAnalysisManager {
    static final String TAG = "BehaviorAnalysisManager";

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialization guarantees it is built once.
     */
    private static class Holder{
        private static BehaviorAnalysisManager instance = new BehaviorAnalysisManager();
    }

    /**
     * Gson stores this in preferences; the no-arg constructor lets Gson create it, and
     * dayToClickCount is written under the JSON name dayClickEntity, keyed by alive-day number.
     */
    @Keep
    public static class MixedClickEntity{
        @Expose
        @SerializedName("channelName")
        String channelName;
        @Expose
        @SerializedName("dayClickEntity")
        Map<Integer, ClickEntity> dayToClickCount = new HashMap<>();

        public MixedClickEntity(String channelName){
            this.channelName = channelName;
        }

        public MixedClickEntity(){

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
     * Click counts for one bucket: either one alive day of a channel, or one channel since the
     * process started.
     */
    @Keep
    public static class ClickEntity{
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
     * Channel name to per-day history; the only state that is persisted, and it is always written
     * as a whole.
     */
    private Map<String, MixedClickEntity> mMapTotalCount = new HashMap<>();
    /**
     * Channel name to clicks since this instance was created; never saved, so it starts empty on
     * each process start.
     */
    private Map<String, ClickEntity> mMapCurrentCount = new HashMap<>();

    /**
     * Makes init load preferences once; later calls would otherwise replace counts added in memory
     * since the first load.
     */
    private boolean mIsInited = false;

    private BehaviorAnalysisManager() {}

    public static BehaviorAnalysisManager getInstance() {
        return Holder.instance;
    }

    /**
     * Get-or-create: a missing day gets a zeroed entry that is put into the map, so increments on
     * the returned object are kept.
     */
    @NonNull
    private static ClickEntity getClickEntity(@NonNull Map<Integer, ClickEntity> map, int day) {
        ClickEntity clickEntity = map.get(day);
        if (clickEntity == null) {
            clickEntity = new ClickEntity();
            map.put(day, clickEntity);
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
     * Same get-or-create rule; the new entry carries the channel name so it serializes with it.
     */
    @NonNull
    private static MixedClickEntity getMixedClickEntity(@NonNull Map<String, MixedClickEntity> map, String key) {
        MixedClickEntity mixedClickEntity = map.get(key);
        if (mixedClickEntity == null) {
            mixedClickEntity = new MixedClickEntity(key);
            map.put(key, mixedClickEntity);
        }
        return mixedClickEntity;
    }

    /**
     * Sums the n largest day keys, where n = min(days, number of keys). With keys {3,5,9,12} and
     * days=2 it sums days 12 and 9, which are the most recent keys. An empty map
     * gives 0/0.
     */
    private static ClickEntity getTotalClickEntity(MixedClickEntity mixedClickEntity, int days){
        Map<Integer, ClickEntity> dayToClickCount = mixedClickEntity.dayToClickCount;
        ArrayList<Integer> list = new ArrayList<>(dayToClickCount.keySet());
        Collections.sort(list, new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                // Descending order, so the first entries are the highest, most recent day numbers.
                return rhs-lhs;
            }
        });
        int n = Math.min(days, list.size());
        ClickEntity clickEntity = new ClickEntity();
        for(int i=0; i<n; i++){
            int day = list.get(i);
            ClickEntity clickEntity0 = dayToClickCount.get(day);
            // Skips keys whose stored value is null.
            if(clickEntity0 != null){
                clickEntity.imgTxt += clickEntity0.imgTxt;
                clickEntity.video += clickEntity0.video;
            }
        }
        return clickEntity;
    }

    /**
     * Returns the image-text share as a fraction, or initRatio/100 until the recent history holds
     * more than 10 clicks. Calling it inserts empty entries for unseen channels, which the next
     * report saves.
     */
    public float getWight(String channelName, int initRatio, float imgClickWight){
        ClickEntity currentClickEntity = getClickEntity(mMapCurrentCount, channelName);// 当次启动累计
        MixedClickEntity itemClickEntity = getMixedClickEntity(mMapTotalCount, channelName);
        // Covers the seven most recent days that have clicks, not seven calendar days, since days
        // without clicks have no key.
        ClickEntity totalClickEntity = getTotalClickEntity(itemClickEntity, 7); // 7日累计点击
        final int aliveDays = PrireRaStream.getInstance().getAliveDays();
        DebugLogUtil.consoleLog("[混排]七日点击图文[%d]、视频[%d]", totalClickEntity.imgTxt, totalClickEntity.video);
        DebugLogUtil.consoleLog("[混排]本次启动图文[%d]、视频[%d]", currentClickEntity.imgTxt, currentClickEntity.video);
        DebugLogUtil.consoleLog("[混排][%s]初始(默认)比例[%d], 活跃天数[%d], 图文点击次数权重[%.2f]", channelName, initRatio, aliveDays, imgClickWight);

        // 点击次数中图文次数加权后
        int currentTotalImgTxt = (int) Math.ceil(totalClickEntity.imgTxt * imgClickWight);
        // Rounding up means any image-text click counts at least 1: 3 clicks at weight 0.5 give
        // ceil(1.5) = 2.
        int currentImgTxt = (int) Math.ceil(currentClickEntity.imgTxt * imgClickWight);

        int allCount = currentTotalImgTxt + totalClickEntity.video;
        int detaAllCount = currentImgTxt + currentClickEntity.video;

        //  点击次数超过3, 算活跃用户
        int activeWight = (currentClickEntity.imgTxt + currentClickEntity.video) > 3 ? 1 : 0;
        DebugLogUtil.d(TAG, "getWight channelName[%s], 活跃日累计点击次数[图文(加权):%d, 视频:%d], 本次启动累计点击次数[图文(加权):%d, 视频:%d]", channelName,
                currentTotalImgTxt, totalClickEntity.video, currentImgTxt, currentClickEntity.video);
        // 累计点击不超过10次，返回初始比例
        if(totalClickEntity.imgTxt + totalClickEntity.video <= 10){
            return initRatio / 100f;
        }
        // Each share is weighted image-text over weighted image-text plus video; with no clicks it
        // is 1, an all image-text share.
        float totalPercent = allCount > 0 ? (float)currentTotalImgTxt/allCount : 1; // 7日累计图文占比
        float detaPercent = detaAllCount > 0 ? (float)currentImgTxt/detaAllCount : 1; // 本次启动累计图文占比
        // Inactive sessions use only the history share. Example: history 8 image-text, 6 video,
        // weight 0.5 gives 4/10 = 0.4; session 3 and 2 is active, giving 2/4 = 0.5; result (0.4 +
        // 0.5) / 2 = 0.45.
        float wight = (1 * totalPercent + activeWight * detaPercent)/(1 + activeWight);
        DebugLogUtil.d(TAG, "getWight channelName[%s] 7天累计->图文(加权)[%d] 视频[%d], 当次累计->图文(加权)[%d] 视频[%d] wight[%.2f], totalPercent[%.2f], currentPercent[%.2f]",
                channelName, currentTotalImgTxt, totalClickEntity.video, currentImgTxt, currentClickEntity.video, wight, totalPercent, detaPercent);
        return wight;
    }

    public void init(){
        if (mIsInited) {
            return;
        }
        mIsInited = true;
        // Same key the report methods write; a missing entry yields null here.
        String strJson = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("img_v_mixed_click_count", null);
        Map<String, MixedClickEntity> tempMap = (Map<String, MixedClickEntity>) GsonUtils2.fromJson(strJson, new TypeToken<Map<String, MixedClickEntity>>(){}.getType());
        // When parsing yields null, the in-memory map is kept as it is.
        if(tempMap != null){
            mMapTotalCount.clear();
            mMapTotalCount.putAll(tempMap);
        }
        DebugLogUtil.d(TAG, "init json: %s, map: %s" , strJson, mMapTotalCount);
    }

    public void reportImgTxtClick(String channelName){
        final int aliveDays = PrireRaStream.getInstance().getAliveDays();
        MixedClickEntity itemCount = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportImgTxtClick channelName[%s], aliveDays[%d] %s", channelName, aliveDays, itemCount);
        // Today's alive-day number is the bucket key, so clicks on the same day add to one entry.
        ClickEntity totalClickEntity = getClickEntity(itemCount.dayToClickCount, aliveDays);
        totalClickEntity.imgTxt += 1;
        // The whole map is serialized and saved on each click, including empty entries created by
        // getWight.
        String jsonStr = GsonUtils2.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportImgTxtClick json:%s", jsonStr);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("img_v_mixed_click_count", jsonStr);

        // The session tally is bumped only after saving, and it is never written out.
        ClickEntity currentClickEntity = getClickEntity(mMapCurrentCount, channelName);
        currentClickEntity.imgTxt += 1;
        DebugLogUtil.consoleLog("[混排][点击图文内容]七日点击图文[%d]、视频[%d]", totalClickEntity.imgTxt, totalClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]本次启动图文[%d]、视频[%d]", currentClickEntity.imgTxt, currentClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击图文内容]活跃天数[%d]", aliveDays);
        DebugLogUtil.consoleLog("\n");
    }

    public void reportVideoClick(String channelName){
        final int aliveDays = PrireRaStream.getInstance().getAliveDays();
        MixedClickEntity itemCount = getMixedClickEntity(mMapTotalCount, channelName);
        DebugLogUtil.d(TAG, "reportVideoClick channelName[%s], aliveDays[%d] %s", channelName, aliveDays, itemCount);
        // Same steps as the image-text report, counting video instead.
        ClickEntity totalClickEntity = getClickEntity(itemCount.dayToClickCount, aliveDays);
        totalClickEntity.video += 1;
        String jsonStr = GsonUtils2.toJson(mMapTotalCount);
        DebugLogUtil.d(TAG, "reportVideoClick json:%s", jsonStr);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("img_v_mixed_click_count", jsonStr);

        ClickEntity currentClickEntity = getClickEntity(mMapCurrentCount, channelName);
        currentClickEntity.video += 1;
        DebugLogUtil.consoleLog("[混排][点击视频内容]七日点击图文[%d]、视频[%d]", totalClickEntity.imgTxt, totalClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]本次启动图文[%d]、视频[%d]", currentClickEntity.imgTxt, currentClickEntity.video);
        DebugLogUtil.consoleLog("[混排][点击视频内容]活跃天数[%d]", aliveDays);
        DebugLogUtil.consoleLog("\n");
    }
}
