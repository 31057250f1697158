/*
 * Keeps a pool of trending hot words fetched through the NativeCPUManager content SDK and hands
 * out words that have not been shown before. lodeMore requests a page of hot-channel items and
 * turns each item with a non-empty word into a BdHotWord. It appends each word to the in-memory
 * list, merges the batch into a persisted 24-hour history, then deduplicates memory.
 * getTopicHotWord picks unused words from memory, loading more and then falling back to history
 * when memory has none. handleHotWordsUseResult records picked words in a persisted used list,
 * which later picks check against.
 */
package tibl.app.lib.sdk.core.infostream.baiducpu;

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

import tibl.news.feed.sdk.core.infostream.InfoStreamPreferences;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.lib.core.infostream.newscard.FnRunnable;

public class BdHotWordManager {
    static String TAG = "BdHotWordManager";
    //距上一次请求已超过 30 分钟，并且当前内存里面的热词数大于 50个，或者当前 page 已经分页到 5 的时候，重置分页。
    private static final long HOT_WORD_RELOAD_INTERVAL = 30 * 60 * 1000;

    /**
     * Elapsed-realtime of the last request that returned data; it stays 0 until one does, so the
     * first lodeMore counts as timed out once the device has been up over 30 minutes.
     */
    private long mLastReqHotWordTime;

    /**
     * Last page requested; lodeMore increments it before each request, so the first page asked for
     * is 1.
     */
    private int mPageIndex = 0;

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, under
     * class-initialization locking.
     */
    private static class Holder {
        private static BdHotWordManager instance = new BdHotWordManager();
    }

    public static BdHotWordManager getInstance() {
        return Holder.instance;
    }

    private BdHotWordManager() {
    }

    /**
     * Words already shown, loaded lazily from the hot_words_record preference by
     * getHasUsedHotWords; null means not read yet.
     */
    private List<String> mHasUsedHotWords = null;
    /**
     * Words fetched in this process; the list grows with each load and is deduplicated by word
     * after it, and this same list object is what lodeMore passes to its callback.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();
    /**
     * Fetched words kept for 24 hours, loaded lazily from the hot_words_cache preference; null
     * means not read yet.
     */
    private List<BdHotWord> mHotWordsHistoryList;

    /**
     * 记录已使用的热词，超过 100 个时截掉开头的记录，有新增时保存到本地。
     */
    private void addHasUsedHotWord(@NonNull List<String> list) {
        boolean hasAdd = false;
        List<String> hasUsedHotWords = getHasUsedHotWords();
        int count = 100;
        final int maxCount = count;
        // Trimming happens before the new words are added, so the list can end above 100 until the
        // next call; e.g. 120 stored words lose the oldest 20, then three new words leave 103.
        int removeCount = hasUsedHotWords.size() - maxCount;
        if (removeCount > 0) {
            // Clearing the subList view removes those entries from the backing list itself.
            List<String> removeList = hasUsedHotWords.subList(0, removeCount);
            removeList.clear();
        }
        for (int position = 0; position < list.size(); position++) {
            String hotWord = list.get(position);
            // Words repeated in the input or already stored are skipped, so each word is kept
            // once.
            if (!hasUsedHotWords.contains(hotWord)) {
                hasUsedHotWords.add(hotWord);
                hasAdd = true;
            }
        }
        // Writes to preferences only when something was added, so a call with only known words
        // costs no write.
        if (hasAdd) {
            String json = GsonUtils2.toJson(hasUsedHotWords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_record", json);
        }
    }

    private void addHotWordsHistoryList(@NonNull List<BdHotWord> hotWords) {
        boolean flag = CommonUtils.isListEmpty(hotWords);
        if (flag) {
            return;
        }
        // The batch is appended to the cached history, which is then rebuilt in place, so the
        // cached list and the saved JSON hold the same entries.
        List<BdHotWord> historyList = getHotWordsHistoryList();
        historyList.addAll(hotWords);
        //去重
        HashMap<String, BdHotWord> map = new HashMap<>();
        long nowTime = System.currentTimeMillis();
        for (int i = 0; i < historyList.size(); i++) {
            BdHotWord bdHotWord = historyList.get(i);
            DebugLogUtil.d(TAG, "addHotWordsHistoryList " + i + ", " + bdHotWord.getHotWord());
            // True when the creation time lies within 86,400,000 ms (24 hours) either side of now;
            // older entries never reach the map and so drop out of the history.
            boolean isExceedLine = Math.abs(bdHotWord.getCreateTime() - nowTime) <= 24 * 60 * 60 * 1000;
            //保留近24小时的数据。
            if (isExceedLine) {
                // For a repeated word the first object seen is kept and takes the later entry's
                // fields; since the new batch sits at the end, its score and card win.
                BdHotWord saveBdHotWord = map.get(bdHotWord.getHotWord());
                if (saveBdHotWord != null) {
                    saveBdHotWord.setData(bdHotWord.getData());
                    saveBdHotWord.setCreateTime(bdHotWord.getCreateTime());
                    saveBdHotWord.setHotWord(bdHotWord.getHotWord());
                    saveBdHotWord.setScore(bdHotWord.getScore());
                    saveBdHotWord.setThumbUrl(bdHotWord.getThumbUrl());
                } else {
                    map.put(bdHotWord.getHotWord(), bdHotWord);
                }
            }
        }
        //转为集合
        historyList.clear();
        for (Map.Entry<String, BdHotWord> entry : map.entrySet()) {
            historyList.add(entry.getValue());
        }
        map.clear();
        Collections.sort(historyList, new Comparator<BdHotWord>() {
            @Override
            public int compare(BdHotWord o1, BdHotWord o2) {
                // Arguments are reversed to sort by score descending, e.g. scores 3.5, 8.0 and 5.2
                // end as 8.0, 5.2, 3.5.
                return Double.compare(o2.getScore(), o1.getScore());
            }
        });

        //保存热词
        String json = GsonUtils2.toJson(historyList);
        // The whole history is saved each time, replacing the previous JSON.
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_cache", json);

    }

    @Nullable
    private List<BdHotWord> filterUnusedHotWord(String tip, List<BdHotWord> list, int maxCount) {
        List<String> hasUsedHotWords = getHasUsedHotWords();
        List<BdHotWord> result = null;
        boolean debugLog = DebugLogUtil.isLogcatEnable();
        // The full used list is logged only when logcat output is enabled.
        if (debugLog) {
            for (int i = 0; i < hasUsedHotWords.size(); i++) {
                String hotWord = hasUsedHotWords.get(i);
                DebugLogUtil.d(TAG, tip + "已经展示过 " + i + " [" + hotWord + "]");
            }
        }
        for (int i = 0; i < list.size(); i++) {
            BdHotWord item = list.get(i);
            if (item.isUsed()) {
                continue;
            }
            boolean used = hasUsedHotWords.contains(item.getHotWord());
            DebugLogUtil.d(TAG, tip + "filterUnusedHotWord [" + item.getHotWord() + "] used:" + used);
            if (!used) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                item.setUsed(true);
                result.add(item);
                if (result.size() >= maxCount) {
                    break;
                }
            }

        }
        return result;
    }

    @NonNull
    private List<String> getHasUsedHotWords() {
        // Preferences are read only on first use; later calls return the same mutable list, which
        // addHasUsedHotWord edits directly.
        if (mHasUsedHotWords == null) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> list = getSpJson("hot_words_record", type);
            mHasUsedHotWords = list != null ? list : new ArrayList<String>();
        }
        return mHasUsedHotWords;
    }

    @NonNull
    private List<BdHotWord> getHotWordsHistoryList() {
        // Same lazy load as the used list; addHotWordsHistoryList edits the returned list
        // directly.
        if (mHotWordsHistoryList == null) {
            Type type = new TypeToken<List<BdHotWord>>() {
            }.getType();
            List<BdHotWord> list = getSpJson("hot_words_cache", type);
            mHotWordsHistoryList = list != null ? list : new ArrayList<BdHotWord>();
        }
        return mHotWordsHistoryList;
    }

    @Nullable
    private static <T> T getSpJson(String key, Type type) {
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(key, null);
        Object entity = GsonUtils2.fromJson(json, type);
        DebugLogUtil.d(TAG, "getSpJson key:" + key + ", json:" + json + ", result:" + entity);
        return (T) entity;
    }

    /**
     * Builds a new NativeCPUManager for each request and reports through result: the item list on
     * load, or null on error.
     */
    private void loadHotWord(final Context context, int pageSize, int pageIndex, @NonNull final FnRunnable<List<IBasicCPUData>> result) {
        String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
        NativeCPUManager cpuManager = new NativeCPUManager(context, bdCpuAppSid,
                new CPUAdListenerImpl() {
                    @Override
                    public void onAdLoaded(List<IBasicCPUData> cpuDataList) {
                        result.setArg(cpuDataList)
                                .run();
                    }

                    @Override
                    public void onAdError(String s, int i) {
                        result.setArg(null)
                                .run();
                    }
                });
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        builder.setListScene(19);

        String bdSubChannelId = CpuManager.getInstance().getBdSubChannelId();
        // The sub-channel is sent only when one is configured.
        if (!TextUtils.isEmpty(bdSubChannelId)) {
            builder.setSubChannelId(bdSubChannelId);
        }
        CPUAdRequest adRequest = builder.build();
        cpuManager.setRequestParameter(adRequest);
        cpuManager.setRequestTimeoutMillis(10000);
        // Page size is clamped to 10..20, e.g. 5 becomes 10, 15 stays 15 and 30 becomes 20.
        cpuManager.setPageSize(Math.min(20, Math.max(10, pageSize)));
        //翻页索引
        cpuManager.loadAd(pageIndex, CpuChannel.CHANNEL_HOT.getValue(), false);
    }

    /**
     * Merges entries with the same word in place, the first object kept taking the later one's
     * fields, then sorts by score descending; the same list object is returned.
     */
    private List<BdHotWord> removeDuplicateHotWord(@NonNull List<BdHotWord> hotItems) {
        boolean flag = CommonUtils.isListEmpty(hotItems);
        if (flag) {
            return hotItems;
        }
        //去重
        HashMap<String, BdHotWord> map = new HashMap<>();
        for (int i = 0; i < hotItems.size(); i++) {
            BdHotWord bdHotWord = hotItems.get(i);
            BdHotWord saveBdHotWord = map.get(bdHotWord.getHotWord());
            if (saveBdHotWord != null) {
                saveBdHotWord.setData(bdHotWord.getData());
                saveBdHotWord.setCreateTime(bdHotWord.getCreateTime());
                saveBdHotWord.setHotWord(bdHotWord.getHotWord());
                saveBdHotWord.setScore(bdHotWord.getScore());
                saveBdHotWord.setThumbUrl(bdHotWord.getThumbUrl());
            } else {
                map.put(bdHotWord.getHotWord(), bdHotWord);
            }
        }
        //转为集合
        hotItems.clear();
        for (Map.Entry<String, BdHotWord> entry : map.entrySet()) {
            hotItems.add(entry.getValue());
        }
        map.clear();
        Collections.sort(hotItems, new Comparator<BdHotWord>() {
            @Override
            public int compare(BdHotWord o1, BdHotWord o2) {
                return Double.compare(o2.getScore(), o1.getScore());
            }
        });
        return hotItems;
    }

    /**
     * The callback runs at once when memory has unused words, otherwise after a 20-item load; it
     * can receive null when neither memory nor history has any.
     */
    public void getTopicHotWord(int maxCount, @NonNull FnRunnable<List<BdHotWord>> cb) {
        final int num = maxCount;
        List<BdHotWord> result = filterUnusedHotWord("内存", mHotWords, maxCount);
        if (CommonUtils.isListEmpty(result)) {
            lodeMore(20, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@NonNull List<BdHotWord> arg) {
                    // After the load, memory is checked again, and history is tried only if memory
                    // still yields nothing.
                    List<BdHotWord> result = filterUnusedHotWord("内存", mHotWords, num);
                    if (CommonUtils.isListEmpty(result)) {
                        result = filterUnusedHotWord("历史记录", getHotWordsHistoryList(), num);
                    }
                    cb.setArg(result)
                            .run();
                }
            });
        } else {
            cb.setArg(result)
                    .run();
        }
    }


    /**
     * Only items whose used flag is set are recorded, such as those returned by getTopicHotWord,
     * so picked words count as shown only after the caller reports them here.
     */
    public void handleHotWordsUseResult(@NonNull List<BdHotWord> hotWords) {
        boolean isEmpty = CommonUtils.isListEmpty(hotWords);
        if (isEmpty) {
            return;
        }
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < hotWords.size(); i++) {
            BdHotWord item = hotWords.get(i);
            if (item.isUsed()) {
                list.add(item.getHotWord());
            }
        }
        addHasUsedHotWord(list);
    }

    /**
     * 加载更多热词；距上次请求超过 30 分钟，且内存热词数大于 50 个或页码已到 5 时，从第一页重新加载。
     */
    public void lodeMore(int pageSize, @Nullable FnRunnable<List<BdHotWord>> cb) {
        // Taken before the request, so every word in the batch gets the time the load started.
        final long nowTime = System.currentTimeMillis();
        boolean isTimeOut = Math.abs(SystemClock.elapsedRealtime() - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
        // Example: 35 minutes after the last successful load with mPageIndex at 5, the index
        // resets to 0 and the request asks for page 1; within 30 minutes it keeps counting up.
        boolean needsReset = isTimeOut && (mHotWords.size() > 50 || mPageIndex >= 5);
        if (needsReset) {
            mPageIndex = 0;
        }
        // The index advances even when the request fails, so the next call asks for the following
        // page.
        mPageIndex++;
        DebugLogUtil.d(TAG, "lodeMore timeout:" + isTimeOut + ", mPageIndex:" + mPageIndex);
        Context appContext = PrireRaStream.getAppCtx();
        int reqPageSize = pageSize;
        loadHotWord(appContext, reqPageSize, mPageIndex, new FnRunnable<List<IBasicCPUData>>() {
            @Override
            protected void call(@NonNull List<IBasicCPUData> cpuDataList) {
                boolean isEmpty = CommonUtils.isListEmpty(cpuDataList);
                DebugLogUtil.d(TAG, "lodeMore isEmpty：" + isEmpty);
                if (!isEmpty) {
                    // Only a non-empty response refreshes the timer, so empty or failed loads
                    // leave the reset window open.
                    mLastReqHotWordTime = SystemClock.elapsedRealtime();
                    List<BdHotWord> hotItems = new ArrayList<BdHotWord>();
                    for (int i = 0; i < cpuDataList.size(); i++) {
                        IBasicCPUData iBasicCPUData = cpuDataList.get(i);
                        CpuNativeCardItem item = new CpuNativeCardItem(iBasicCPUData);
                        // Items without a word are dropped.
                        if (!TextUtils.isEmpty(item.getHotWord())) {
                            BdHotWord hotItem = new BdHotWord(item);
                            hotItem.setHotWord(item.getHotWord());
                            hotItem.setScore(item.getScore());
                            hotItem.setThumbUrl(item.getImage());
                            hotItem.setCreateTime(nowTime);
                            hotItems.add(hotItem);
                            DebugLogUtil.d(TAG, "lodeMore " + hotItem);
                            // Each word goes both into the batch for history and into memory;
                            // memory duplicates are merged after the loop.
                            mHotWords.add(hotItem);
                        }
                    }
                    //原始数据保存到本地历史记录去。
                    addHotWordsHistoryList(hotItems);
                    //内存中的热词去重
                    removeDuplicateHotWord(mHotWords);
                }
                DebugLogUtil.d(TAG, "lodeMore 总数：" + mHotWords);
                if (cb != null) {
                    // The callback gets the live memory list, also after an empty or failed load,
                    // so any change the caller makes to it changes the manager's pool.
                    cb.setArg(mHotWords)
                            .run();
                }
            }
        });
    }

    /**
     * Gson-mapped pair of a word and a clicked flag.
     */
    private static class HotWordRecord {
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
     * Every listener method is a no-op, so loadHotWord overrides only load and error.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {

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
        public void onDisLikeAdClick(int i, String s) {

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
    }
}
