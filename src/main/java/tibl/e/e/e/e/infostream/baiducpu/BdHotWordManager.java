/*
 * Fetches pages from the Baidu content SDK's hot channel and turns each item with a non-empty word
 * into a BdHotWord. Those words go into an in-memory list and into a history that is kept to one
 * day and saved as JSON in preferences. getTopicHotWord hands out up to num words that are neither
 * flagged used nor in the persisted used-word record. It loads another page when memory has none
 * and falls back to history after that. handleHotWordsUseResult then saves the flagged words so
 * later calls skip them. One shared instance keeps the lists and caches, which load lazily.
 */
package tibl.e.e.e.e.infostream.baiducpu;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tibl.e.e.e.e.infostream.InfoStreamPreferences;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.newscard.FnRunnable;

public class BdHotWordManager {
        static String TAG = "BdHotWordManager";
    /**
     * 30 × 60 × 1000 = 1,800,000 ms (30 minutes) since the last non-empty response before paging
     * may restart.
     */
    private static final long HOT_WORD_RELOAD_INTERVAL = 30 * 60 * 1000;
    /**
     * lodeMore increments this before each request, so the first request asks for page 1.
     */
    private int mPageIndex = 0;
    //是否已经拿过
    private List<String> mHasUsedHotWords = null;
    //热点
    private List<BdHotWord> mHotWords = new ArrayList<>();
    /**
     * Set from elapsedRealtime only on non-empty responses. It starts at 0, so the interval test
     * already passes on the first call once the device has been up for more than 30 minutes.
     */
    private long mLastReqHotWordTime;
    /**
     * Lazily filled from the "hot_words_cache" preference by getHotWordsHistoryList.
     */
    private List<BdHotWord> mHotWordsHistoryList;


    //添加已经被使用的热点词汇，已查看过
    private void addHasUsedHotWord(@NonNull List<String> hotWords) {
        // This is the cached list itself, so trimming and adding here change the in-memory record
        // directly.
        List<String> hasUsedHotWords = getHasUsedHotWords();
        // The trim runs before new words are added. With 130 entries, overLength is 30 and the 30
        // oldest are removed, leaving 100, and then new words are appended. The list can therefore
        // exceed 100 until the next call.
        int overLength = hasUsedHotWords.size() - 100;
        if (overLength > 0) hasUsedHotWords.subList(0, overLength).clear();
        boolean hasChange = false;
        for (int i = 0; i < hotWords.size(); i++) {
            String hotWord = hotWords.get(i);
            if (!hasUsedHotWords.contains(hotWord)) {
                hasUsedHotWords.add(hotWord);
                hasChange = true;
            }
        }
        // Preferences are written only when a new word was added; a trim on its own changes memory
        // only.
        if (hasChange) {
            String json = JsonUtils.toJson(hasUsedHotWords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_record", json);
        }
    }

    /**
     * Appends the new words, keeps entries created within one day of now in either direction, and
     * collapses duplicates by word. Later duplicates overwrite the fields of the first kept
     * object, but not its used flag. The result is sorted by score, highest first, and saved. For
     * example, B(score 1) then B(score 3) leaves a single B with score 3.
     */
    private void addHotWordsHistoryList(@NonNull List<BdHotWord> hotWords) {
        if (!CommonUtils.isEmpty(hotWords)) {
            List<BdHotWord> hotWordsHistoryList = getHotWordsHistoryList();
            hotWordsHistoryList.addAll(hotWords);
            long nowMillis = System.currentTimeMillis();

            Map<String, BdHotWord> removeDuplicateMap = new HashMap<>();
            for (int i = 0; i < hotWordsHistoryList.size(); i++) {
                BdHotWord hotWord = hotWordsHistoryList.get(i);
                DebugLogUtil.d(TAG, "addHotWordsHistoryList " + i + ", " + hotWord.getHotWord());
                long diffMillis = Math.abs(hotWord.getCreateTime() - nowMillis);
                if (diffMillis <= DateUtils.DAY_IN_MILLIS) {
                    BdHotWord cacheWord = removeDuplicateMap.get(hotWord.getHotWord());
                    if (cacheWord != null) {
                        cacheWord.setData(hotWord.getData());
                        cacheWord.setCreateTime(hotWord.getCreateTime());
                        cacheWord.setHotWord(hotWord.getHotWord());
                        cacheWord.setScore(hotWord.getScore());
                        cacheWord.setThumbUrl(hotWord.getThumbUrl());
                    } else {
                        removeDuplicateMap.put(hotWord.getHotWord(), hotWord);
                    }
                }
            }
            // The list is rebuilt from the HashMap. Collections.sort is stable, so words with
            // equal scores keep the map's iteration order.
            hotWordsHistoryList.clear();
            Iterator<Map.Entry<String, BdHotWord>> iterator = removeDuplicateMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, BdHotWord> item = iterator.next();
                hotWordsHistoryList.add(item.getValue());
            }
            removeDuplicateMap.clear();
            Collections.sort(hotWordsHistoryList, new Comparator<BdHotWord>() {
                @Override
                public int compare(BdHotWord hotWord1, BdHotWord hotWord2) {
                    // Arguments are swapped to sort in descending order of score.
                    return Double.compare(hotWord2.getScore(), hotWord1.getScore());
                }
            });
            String json = JsonUtils.toJson(hotWordsHistoryList);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_cache", json);
        }
    }

    /**
     * Returns null, not an empty list, when nothing qualifies. Each chosen word is flagged used in
     * place, so the same list will not yield it again. The size check comes after the add, so num
     * ≤ 0 still returns one word when any qualifies. fileName only labels the log lines.
     */
    @Nullable
    private List<BdHotWord> filterUnusedHotWord(String fileName, List<BdHotWord> hotWords, int num) {
        List<BdHotWord> filterHotWords = null;
        List<String> hasUsedHotWord = getHasUsedHotWords();
        // The loop runs only when logcat output is enabled.
        if (DebugLogUtil.isLogcatEnable()) {
            for (int i = 0; i < hasUsedHotWord.size(); i++) {
                DebugLogUtil.d(TAG, fileName + "已经展示过 " + i + " [" + hasUsedHotWord.get(i) +"]");
            }
        }
        for (int i = 0; i < hotWords.size(); i++) {
            BdHotWord cacheWord = hotWords.get(i);
            if (!cacheWord.isUsed()) {
                boolean contains = hasUsedHotWord.contains(cacheWord.getHotWord());
                DebugLogUtil.d(TAG, fileName + "filterUnusedHotWord [" + cacheWord.getHotWord() + "] used:" + contains);
                if (!contains) {
                    if (filterHotWords == null) filterHotWords = new ArrayList<>();
                    cacheWord.setUsed(true);
                    filterHotWords.add(cacheWord);
                    if (filterHotWords.size() >= num) break;
                }
            }
        }
        return filterHotWords;
    }

    @NonNull
    private List<String> getHasUsedHotWords() {
        // Loaded once. Later preference changes made elsewhere are not reread, and a null result
        // becomes an empty list.
        if (mHasUsedHotWords == null) {
            List<String> hasUsedHotWords = getSpJson("hot_words_record", new TypeToken<List<String>>() {
            }.getType());
            mHasUsedHotWords = hasUsedHotWords == null ? new ArrayList<String>() : hasUsedHotWords;
        }
        return mHasUsedHotWords;
    }

    @NonNull
    private List<BdHotWord> getHotWordsHistoryList() {
        if (mHotWordsHistoryList == null) {
            List<BdHotWord> hotWordsCache = getSpJson("hot_words_cache", new TypeToken<List<BdHotWord>>() {
            }.getType());
            mHotWordsHistoryList = hotWordsCache == null ? new ArrayList<BdHotWord>() : hotWordsCache;
        }
        return mHotWordsHistoryList;
    }

    public static BdHotWordManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static BdHotWordManager instance = new BdHotWordManager();
    }

    /**
     * The cast is unchecked: T comes from the caller's variable, and Type drives the parsing.
     * Callers treat null as "no saved value".
     */
    @Nullable
    private static <T> T getSpJson(String key, Type type) {
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(key, null);
        T result = (T) JsonUtils.fromJson(json, type);
        DebugLogUtil.d(TAG, "getSpJson key:" + key + ", json:" + json + ", result:" + result);
        return result;
    }

    /**
     * Builds a new NativeCPUManager for each request. The callback gets the item list on success
     * and null on error, so the receiver must handle null.
     */
    private void loadHotWord(Context context, int pageSize, int page, @NonNull final FnRunnable<List<IBasicCPUData>> callback) {
        NativeCPUManager mCPUManager = new NativeCPUManager(context, CpuManager.getInstance().getBdCpuAppSid(), new CPUAdListenerImpl() {
            @Override
            public void onAdError(String message, int code) {
                callback.setArg(null).run();
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> cpuAdResponseList) {
                callback.setArg(cpuAdResponseList).run();
            }
        });

        final CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        builder.setListScene(19);
        String sn = CpuManager.getInstance().getBdSubChannelId();
        // The sub channel is sent only when one is configured.
        if (!TextUtils.isEmpty(sn)) {
            builder.setSubChannelId(sn);
        }
        mCPUManager.setRequestParameter(builder.build());
        mCPUManager.setRequestTimeoutMillis(10 * 1000);
        // The page size is clamped to 10..20: 5 becomes 10, 20 stays 20, and 50 becomes 20.
        mCPUManager.setPageSize(Math.min(20, Math.max(10, pageSize)));
        mCPUManager.loadAd(page, CpuChannel.CHANNEL_HOT.getValue(), false);
    }

    /**
     * Same merge and sort as the history, but with no age filter and no saving. It edits the
     * passed list in place and returns it. Because the earlier object is kept and its used flag is
     * never copied over, a refetched word that was already handed out stays used.
     */
    private List<BdHotWord> removeDuplicateHotWord(@NonNull List<BdHotWord> hotWords) {
        if (!CommonUtils.isEmpty(hotWords)) {
            Map<String, BdHotWord> removeDuplicateMap = new HashMap<>();
            for (int i = 0; i < hotWords.size(); i++) {
                BdHotWord hotWord = hotWords.get(i);
                BdHotWord cacheWord = removeDuplicateMap.get(hotWord.getHotWord());
                if (cacheWord != null) {
                    cacheWord.setData(hotWord.getData());
                    cacheWord.setCreateTime(hotWord.getCreateTime());
                    cacheWord.setHotWord(hotWord.getHotWord());
                    cacheWord.setScore(hotWord.getScore());
                    cacheWord.setThumbUrl(hotWord.getThumbUrl());
                } else {
                    removeDuplicateMap.put(hotWord.getHotWord(), hotWord);
                }
            }
            hotWords.clear();
            Iterator<Map.Entry<String, BdHotWord>> iterator = removeDuplicateMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, BdHotWord> item = iterator.next();
                hotWords.add(item.getValue());
            }
            removeDuplicateMap.clear();
            Collections.sort(hotWords, new Comparator<BdHotWord>() {
                @Override
                public int compare(BdHotWord hotWord1, BdHotWord hotWord2) {
                    return Double.compare(hotWord2.getScore(), hotWord1.getScore());
                }
            });
        }
        return hotWords;
    }

    /**
     * When memory already has unused words, cb runs synchronously. Otherwise it runs after a
     * 20-item load and tries memory, then history. cb may receive null when neither has an unused
     * word.
     */
    public void getTopicHotWord(final int num, @NonNull final FnRunnable<List<BdHotWord>> cb) {
        List<BdHotWord> hotWords = filterUnusedHotWord("内存", mHotWords, num);
        if (CommonUtils.isEmpty(hotWords)) {
            lodeMore(20, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@NonNull List<BdHotWord> arg) {
                    List<BdHotWord> result = filterUnusedHotWord("内存", mHotWords, num);
                    if (CommonUtils.isEmpty(result)) {
                        result = filterUnusedHotWord("历史记录", getHotWordsHistoryList(), num);
                    }
                    cb.setArg(result).run();
                }
            });
        } else {
            cb.setArg(hotWords).run();
        }
    }


    /**
     * filterUnusedHotWord flags every word it returns. Passing that list back here records all of
     * them unless the caller clears some flags first.
     */
    public void handleHotWordsUseResult(@NonNull List<BdHotWord> hotWords) {
        if (CommonUtils.isEmpty(hotWords)) return;
        final List<String> hasUsedHotWords = new ArrayList<>();
        for (int i = 0; i < hotWords.size(); i++) {
            BdHotWord hotWord = hotWords.get(i);
            if (hotWord.isUsed()) {
                hasUsedHotWords.add(hotWord.getHotWord());
            }
        }
        addHasUsedHotWord(hasUsedHotWords);
    }

    /**
     * Every call requests the next page. If 30 minutes have passed and either memory holds more
     * than 50 words or page 5 was reached, paging restarts at 1. Example: mPageIndex 5 and 40
     * minutes idle requests page 1; with 10 minutes idle it requests page 6. mHotWords keeps its
     * entries either way.
     */
    public void lodeMore(int pageSize, @Nullable final FnRunnable<List<BdHotWord>> cb) {
        // Captured before the request, so every word from one response shares the same createTime.
        final long nowMillis = System.currentTimeMillis();
        boolean timeout = Math.abs(SystemClock.elapsedRealtime() - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
        boolean needReloadFirstPage = timeout && (mHotWords.size() > 50 || mPageIndex >= 5);
        if (needReloadFirstPage) mPageIndex = 0;
        mPageIndex++;
        DebugLogUtil.d(TAG, "lodeMore timeout:" + timeout + ", mPageIndex:" + mPageIndex);
        loadHotWord(PrireRaStream.getAppCtx(), pageSize, mPageIndex, new FnRunnable<List<IBasicCPUData>>() {
            @Override
            protected void call(@NonNull List<IBasicCPUData> arg) {
                boolean isEmpty = CommonUtils.isEmpty(arg);
                DebugLogUtil.d(TAG, "lodeMore isEmpty：" + isEmpty);
                if (!isEmpty) {
                    // Only non-empty responses refresh the time, so a failed load does not delay
                    // the next restart.
                    mLastReqHotWordTime = SystemClock.elapsedRealtime();
                    List<BdHotWord> hotWords = new ArrayList<>();
                    for (int i = 0; i < arg.size(); i++) {
                        CpuNativeCardItem item = new CpuNativeCardItem(arg.get(i));
                        // Items without a word are skipped.
                        if (!TextUtils.isEmpty(item.getHotWord())) {
                            // The same object goes into the page list, which feeds the history,
                            // and into mHotWords. A used flag set through either list shows in
                            // both while both keep that object.
                            BdHotWord hotWord = new BdHotWord(item);
                            hotWord.setHotWord(item.getHotWord());
                            hotWord.setScore(item.getScore());
                            hotWord.setThumbUrl(item.getImage());
                            hotWord.setCreateTime(nowMillis);
                            hotWords.add(hotWord);
                            DebugLogUtil.d(TAG, "lodeMore " + hotWord);
                            mHotWords.add(hotWord);
                        }
                    }
                    // The history receives only this page's words. mHotWords is then merged in
                    // place by word.
                    addHotWordsHistoryList(hotWords);
                    removeDuplicateHotWord(mHotWords);
                }
                DebugLogUtil.d(TAG, "lodeMore 总数：" + mHotWords);
                // cb receives the whole mHotWords list, not just the new page, and runs even when
                // the load was empty or failed.
                if (cb != null) cb.setArg(mHotWords).run();
            }
        });
    }

    /**
     * No-op listener, so loadHotWord's anonymous subclass overrides only the success and error
     * callbacks.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {
        @Override
        public void onAdLoaded(List<IBasicCPUData> cpuAdResponseList) {
        }

        @Override
        public void onAdError(String message, int code) {
        }

        @Override
        public void onVideoDownloadSuccess() {
        }

        @Override
        public void onVideoDownloadFailed() {
        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> customEventMap, NativeCPUManager.DataPostBackListener listener) {
        }

        @Override
        public void onExitLp() {
        }

        @Override
        public void onDisLikeAdClick(int position, String reason) {
        }


    }

    /**
     * Pairs a word with a clicked flag, both bound to fixed JSON names.
     */
    private static class HotWordRecord {
        @SerializedName(value = "hotWord")
        @Expose
        String hotWord;
        @Expose
        @SerializedName(value = "clicked")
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
     * Private, so the only instance is the one Holder creates; the JVM initializes Holder once, on
     * the first getInstance call.
     */
    private BdHotWordManager() {
    }

}
