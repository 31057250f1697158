/*
 * Fetches hot words from Baidu's content SDK on the hot channel, keeps them in memory and hands
 * callers batches of words not yet shown. getTopicHotWord first filters the in-memory list; if
 * nothing qualifies it calls lodeMore, which loads one page, wraps cards that have a non-empty hot
 * word, appends them, merges them into a one-day history kept in preferences, and deduplicates the
 * memory list. handleHotWordsUseResult records shown words into a capped list, also kept in
 * preferences. Both persisted lists are read once on first use and then served from cached fields.
 */
package tibl.sdk.app.core.lib.infostream.baiducpu;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.GsonUtils2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tibl.d.d.d.d.infostream.InfoStreamPreferences;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.newscard.FnRunnable;

public class BdHotWordManager {
    static String TAG = "BdHotWordManager";
    /**
     * Page for the next request, incremented before each load; it is reset so the next load asks
     * for page 1 only when the reload interval has passed and either more than 50 words are held
     * or page 5 has been reached.
     */
    private int mPageIndex = 0;
    /**
     * elapsedRealtime of the last load that returned data; it starts at 0, so the first interval
     * check measures time since boot.
     */
    private long mLastReqHotWordTime;
    /**
     * Cache of preference key hot_words_record; null until getHasUsedHotWords reads it.
     */
    private List<String> mHasUsedHotWords = null;
    /**
     * Words from every load in this process, deduplicated and sorted by score after each load that
     * returns data; entries stay even after being marked used.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();
    /**
     * Cache of preference key hot_words_cache; null until getHotWordsHistoryList reads it.
     */
    private List<BdHotWord> mHotWordsHistoryList;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes.
     */
    private static final long HOT_WORD_RELOAD_INTERVAL = 30*60*1000;

    private static class HotWordRecord{
        @Expose
        @SerializedName("hotWord")
        String hotWord;
        @Expose
        @SerializedName("clicked")
        boolean clicked;

        @Override
        public String toString() {
            return "HotWordRecord{" +
                    "hotWord='" + hotWord + '\'' +
                    ", clicked=" + clicked +
                    '}';
        }
    }

    /**
     * Holder's static field is set when Holder is first touched, so the single instance is built
     * on the first call.
     */
    public static BdHotWordManager getInstance() {
        return Holder.instance;
    }

    private BdHotWordManager() {
    }

    /**
     * 将显示过的热点词保存起来，避免以后再重复显示
     * @param hotWords
     */
    private void addHasUsedHotWord(@NonNull List<String> hotWords){
        List<String> hasUsedHotWords = getHasUsedHotWords();

        // The trim runs before the new words are appended, so the list can hold more than 100
        // after this call; e.g. 103 stored gives margin 3, which removes indices 0 to 2.
        final int saveCount = 100;  // 保存
        final int margin = hasUsedHotWords.size() - saveCount;
        if(margin > 0){
            hasUsedHotWords.subList(0, margin).clear();
        }

        boolean change = false;
        // 去重
        for(int i = 0; i < hotWords.size(); i ++){
            String hotWord = hotWords.get(i);
            if(!hasUsedHotWords.contains(hotWord)) {
                change = true;
                hasUsedHotWords.add(hotWord);
            }
        }

        // The list is the cached field itself, so the trim above changes the cache even when
        // nothing new is added and nothing is written.
        if(change){
            String json = GsonUtils2.toJson(hasUsedHotWords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_record", json);
        }

    }

    private void addHotWordsHistoryList(@NonNull List<BdHotWord> hotWords){
        if(CommonUtils.isListEmpty(hotWords)){
            return;
        }
        // This is the cached field, so adding, clearing and sorting it also updates the in-memory
        // history.
        List<BdHotWord> historyList = getHotWordsHistoryList();
        historyList.addAll(hotWords);
        // 去除热点词一天前的
        final long currentTime = System.currentTimeMillis();
        final long timeLimit = 1000 * 60 * 60 * 24;
        Map<String, BdHotWord> words = new HashMap<>();
        for(int i = 0; i < historyList.size(); i ++){
            BdHotWord hotWord = historyList.get(i);
            DebugLogUtil.d(TAG, "addHotWordsHistoryList " + i + ", " + hotWord.getHotWord());
            // Math.abs also drops entries dated more than a day ahead; 1000*60*60*24 = 86,400,000
            // ms.
            if(Math.abs(hotWord.getCreateTime() - currentTime) > timeLimit){// 大于一天
                continue;
            }
            // A later entry with the same word copies its fields onto the first kept object. New
            // words were appended last, so their data wins.
            BdHotWord bdHotWord = words.get(hotWord.getHotWord());
            if(bdHotWord != null){
                bdHotWord.setData(hotWord.getData());
                bdHotWord.setCreateTime(hotWord.getCreateTime());
                bdHotWord.setHotWord(hotWord.getHotWord());
                bdHotWord.setScore(hotWord.getScore());
                bdHotWord.setThumbUrl(hotWord.getThumbUrl());
            }else {
                words.put(hotWord.getHotWord(), hotWord);
            }
        }
        // The list is rebuilt from HashMap values, whose order is unspecified; the sort below sets
        // the final order.
        historyList.clear();

        Set<Map.Entry<String, BdHotWord>> sets = words.entrySet();
        for (Map.Entry<String, BdHotWord> next : sets) {
            historyList.add(next.getValue());
        }
        words.clear();
        Collections.sort(historyList, new Comparator<BdHotWord>() {
            @Override
            public int compare(BdHotWord o1, BdHotWord o2) {
                // Descending by score; equal scores compare as 0.
                return Double.compare(o2.getScore(), o1.getScore());
            }
        });
        String historyListJson = GsonUtils2.toJson(historyList);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .setStringPreferences("hot_words_cache", historyListJson);
    }

    /**
     * 过滤掉已经显示过的热词
     * @param hotWords
     * @param max
     * @return
     */
    @Nullable
    private List<BdHotWord> filterUnusedHotWord(String debugFrom, List<BdHotWord> hotWords, int max){
        // This is the cached shown-word list, as persisted by addHasUsedHotWord.
        List<String> hasUsedHotWords = getHasUsedHotWords();

        if(DebugLogUtil.isLogcatEnable()) {
            for (int i = 0; i < hasUsedHotWords.size(); i++) {
                String hasUsedHotWord = hasUsedHotWords.get(i);
                DebugLogUtil.d(TAG, debugFrom + "已经展示过 " + i + " [" + hasUsedHotWord + "]");
            }
        }

        // Stays null when no word qualifies, so callers can receive null rather than an empty
        // list.
        List<BdHotWord> dst = null;
        // Skips words already flagged used in memory and words in the persisted shown list.
        for(int i = 0; i < hotWords.size(); i ++){
            BdHotWord hotWord = hotWords.get(i);
            if(hotWord.isUsed()){
                continue;
            }
            boolean used = hasUsedHotWords.contains(hotWord.getHotWord());
            DebugLogUtil.d(TAG, debugFrom + "filterUnusedHotWord [" + hotWord.getHotWord() + "] used:" + used);
            if(used){
                continue;
            }
            if(dst == null){
                dst = new ArrayList<>();
            }
            dst.add(hotWord);
            // Flagged at once, so a later call never hands the same object out again, even before
            // handleHotWordsUseResult persists it.
            hotWord.setUsed(true);
            // The check runs after adding, so a max of 0 or less still returns one word.
            if(dst.size() >= max){
                return dst;
            }
        }
        return dst;
    }

    @NonNull
    private List<String> getHasUsedHotWords(){
        // Read from preferences only once; later changes live in the field and are written back by
        // addHasUsedHotWord.
        if(null == mHasUsedHotWords){
            List<String> hasUsedHotWords = getSpJson("hot_words_record", new TypeToken<List<String>>(){}.getType());
            // When nothing is stored or parsing yields null, an empty list is used so callers can
            // add to it.
            if(hasUsedHotWords == null){
                hasUsedHotWords = new ArrayList<>();
            }
            mHasUsedHotWords = hasUsedHotWords;
        }
        return mHasUsedHotWords;
    }

    @NonNull
    private List<BdHotWord> getHotWordsHistoryList(){
        if(null == mHotWordsHistoryList){
            List<BdHotWord> historyList = getSpJson("hot_words_cache", new TypeToken<List<BdHotWord>>(){}.getType());
            if(historyList == null){
                historyList = new ArrayList<>();
            }
            mHotWordsHistoryList = historyList;
        }
        return mHotWordsHistoryList;
    }

    @Nullable
    private static <T> T getSpJson(String key, Type typeToken){
        String spValue = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(key, null);
        // Unchecked cast; the runtime element type is whatever the passed type token tells Gson to
        // build.
        T value = (T) GsonUtils2.fromJson(spValue, typeToken);
        DebugLogUtil.d(TAG, "getSpJson key:" + key + ", json:" + spValue + ", result:" + value);
        return value;
    }

    private void loadHotWord(Context ctx, int pageSize, int page , @NonNull final FnRunnable<List<IBasicCPUData>> result) {
        // A new manager is built per request; its listener forwards the loaded list, or null on
        // error, to result.
        NativeCPUManager mCPUManager = new NativeCPUManager(ctx, CpuManager.getInstance().getBdCpuAppSid(), new CPUAdListenerImpl(){
            @Override
            public void onAdLoaded(List<IBasicCPUData> ads) {
                result.setArg(ads).run();
            }

            @Override
            public void onAdError(String errMsg, int errCode) {
                result.setArg(null).run();
            }
        });

        // 设置 自定义广告参数
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        // 设置 应用下载类型
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(ctx));
        // 设置列表场景
        builder.setListScene(19);

        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        if(!TextUtils.isEmpty(subChannelId)) {
            // 设置二级频道id
            builder.setSubChannelId(subChannelId);
        }
        mCPUManager.setRequestParameter(builder.build());
        // 设置 超时时间 单位为毫秒数
        mCPUManager.setRequestTimeoutMillis(10 * 1000);

        // Page size is clamped to 10–20: 5 becomes 10, 15 stays 15, and 30 becomes 20.
        mCPUManager.setPageSize(Math.min(20, Math.max(10, pageSize)));
        mCPUManager.loadAd(page, CpuChannel.CHANNEL_HOT.getValue(), false);
    }

    /**
     * 去除重复的热点词，保留新的
     * @param hotWords
     * @return
     */
    private List<BdHotWord> removeDuplicateHotWord(@NonNull List<BdHotWord> hotWords){
        // Same merge as the history list but with no age limit. It mutates the given list in place
        // and returns that same list.
        if(CommonUtils.isListEmpty(hotWords)){
            return hotWords;
        }
        Map<String, BdHotWord> words = new HashMap<>();
        for(int i = 0; i < hotWords.size(); i ++){
            BdHotWord hotWord = hotWords.get(i);
            BdHotWord bdHotWord = words.get(hotWord.getHotWord());
            if(bdHotWord != null){
                bdHotWord.setData(hotWord.getData());
                bdHotWord.setCreateTime(hotWord.getCreateTime());
                bdHotWord.setHotWord(hotWord.getHotWord());
                bdHotWord.setScore(hotWord.getScore());
                bdHotWord.setThumbUrl(hotWord.getThumbUrl());
            }else {
                words.put(hotWord.getHotWord(), hotWord);
            }
        }
        hotWords.clear();

        Set<Map.Entry<String, BdHotWord>> sets = words.entrySet();
        for (Map.Entry<String, BdHotWord> next : sets) {
            hotWords.add(next.getValue());
        }
        words.clear();
        Collections.sort(hotWords, new Comparator<BdHotWord>() {
            @Override
            public int compare(BdHotWord o1, BdHotWord o2) {
                return Double.compare(o2.getScore(), o1.getScore());
            }
        });
        return hotWords;
    }

    public void getTopicHotWord(final int count, @NonNull final FnRunnable<List<BdHotWord>> callback){
        // 去除已经用过的
        List<BdHotWord> result = filterUnusedHotWord("内存", mHotWords, count);
        // Memory is refilled only when it yields nothing. After the load, memory is tried again,
        // then the history list, which may hold words from earlier runs. The callback can receive
        // null.
        if(CommonUtils.isListEmpty(result)){
            final int pageSize = 20;
            // The 20 passed here becomes the request page size in loadHotWord.
            lodeMore(pageSize, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@NonNull List<BdHotWord> bdHotWords) {
                    List<BdHotWord> result = filterUnusedHotWord("内存", mHotWords, count);
                    if(CommonUtils.isListEmpty(result)){
                        result = filterUnusedHotWord("历史记录", getHotWordsHistoryList(), count);
                    }
                    callback.setArg(result).run();
                }
            });
        }else {
            callback.setArg(result).run();
        }
    }

    public void handleHotWordsUseResult(@NonNull List<BdHotWord> hotWords){
        if(CommonUtils.isListEmpty(hotWords)){
            return;
        }
        List<String> usedWords = new ArrayList<>();
        for(int i = 0; i < hotWords.size(); i ++){
            BdHotWord bdHotWord = hotWords.get(i);
            // Only words that filterUnusedHotWord flagged are recorded; unflagged ones can be
            // offered again.
            if(bdHotWord.isUsed()){// 已经展示过了
                usedWords.add(bdHotWord.getHotWord());
            }
        }
        addHasUsedHotWord(usedWords);
    }

    /**
     * 加载更多热词
     * @param count
     * @param callback
     */
    public void lodeMore(int count, @Nullable final FnRunnable<List<BdHotWord>> callback){
        // Wall-clock time stamps createTime, which the history age check compares with wall-clock
        // time. Elapsed realtime drives the reload interval, so clock changes do not affect it.
        final long currentTimeMills = System.currentTimeMillis();
        final long now = SystemClock.elapsedRealtime();
        boolean loadAll = Math.abs(now - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
        // E.g. 40 minutes since the last successful load with 60 words held resets the page to 0,
        // so this call requests page 1.
        if(loadAll && (mHotWords.size() > 50 || mPageIndex >= 5)) {
            mPageIndex = 0;
        }

        // Advances on every call, including calls whose load fails, so a failed page is not
        // retried.
        mPageIndex ++;
        DebugLogUtil.d(TAG, "lodeMore timeout:"+loadAll+", mPageIndex:" + mPageIndex);
        loadHotWord(PrireRaStream.getAppCtx(), count, mPageIndex, new FnRunnable<List<IBasicCPUData>>() {
            @Override
            protected void call(@NonNull List<IBasicCPUData> basicCPUDataList) {
                final boolean bdEmpty = CommonUtils.isListEmpty(basicCPUDataList);
                DebugLogUtil.d(TAG, "lodeMore isEmpty："+bdEmpty);
                if(!bdEmpty){
                    // Only loads that return data restart the reload interval.
                    mLastReqHotWordTime = SystemClock.elapsedRealtime();
                    List<BdHotWord> onceWords = new ArrayList<>();//这一次搜索的
                    for(int j = 0; j < basicCPUDataList.size(); j ++){
                        CpuNativeCardItem cardItem = new CpuNativeCardItem(basicCPUDataList.get(j));

                        // Cards without a hot word are dropped and never reach memory or history.
                        if(!TextUtils.isEmpty(cardItem.getHotWord())){
                            BdHotWord hotWord = new BdHotWord(cardItem);
                            hotWord.setHotWord(cardItem.getHotWord());
                            hotWord.setScore(cardItem.getScore());
                            hotWord.setThumbUrl(cardItem.getImage());
                            hotWord.setCreateTime(currentTimeMills);
                            onceWords.add(hotWord);
                            DebugLogUtil.d(TAG, "lodeMore " + hotWord.toString());
                            mHotWords.add(hotWord);
                        }
                    }
                    // 保存查询的热点词
                    addHotWordsHistoryList(onceWords);
                    // Deduplicates in place, so mHotWords itself keeps one object per word, sorted
                    // by descending score.
                    removeDuplicateHotWord(mHotWords);
                }
                DebugLogUtil.d(TAG, "lodeMore 总数："+mHotWords);

                if(null != callback){
                    // The callback gets the whole in-memory list, not just this load's words, even
                    // when the load returned nothing.
                    callback.setArg(mHotWords).run();
                }
            }
        });
    }

    /**
     * No-op listener, so each request's anonymous subclass overrides only the load and error
     * callbacks.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener{

        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {

        }

        @Override
        public void onAdError(String s, int i) {

        }

        @Override
        public void onExitLp() {

        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

        }

        @Override
        public void onVideoDownloadSuccess() {

        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void onDisLikeAdClick(int i, String s) {

        }
    }


    private static class Holder{
        private static BdHotWordManager instance = new BdHotWordManager();
    }
}
