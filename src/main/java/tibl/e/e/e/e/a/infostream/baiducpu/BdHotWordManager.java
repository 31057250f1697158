/*
 * Supplies hot words for topic cards by paging the hot channel of the ad SDK's content feed,
 * keeping fetched words in an in-memory pool and in a score-sorted history saved in preferences.
 * lodeMore requests a page, turns items with non-empty hot word text into BdHotWord objects, and
 * merges them into both the pool and the 24-hour history. getTopicHotWord hands out words not yet
 * flagged used and not in the persisted shown-word record, loading another page and then falling
 * back to history when none remain. Callers report shown words through handleHotWordsUseResult,
 * which appends them to that record.
 */
package tibl.e.e.e.e.a.infostream.baiducpu;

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

import tibl.app.sdk.news.feed.core.infostream.InfoStreamPreferences;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import app.news.feed.sdk.lib.core.infostream.newscard.FnRunnable;

public class BdHotWordManager {
    static String TAG = "BdHotWordManager";

    /**
     * 30 minutes in milliseconds (1000 × 60 × 30 = 1,800,000); in lodeMore, a last request older
     * than this counts as stale.
     */
    private static final long HOT_WORD_RELOAD_INTERVAL = 1000 * 60 * 30;
    /**
     * Last page requested; lodeMore increments it before each request, so the first request asks
     * for page 1.
     */
    private int mPageIndex = 0;
    /**
     * elapsedRealtime of the last non-empty response; it starts at 0, so the first lodeMore call
     * sees a stale request whenever uptime exceeds 30 minutes.
     */
    private long mLastReqHotWordTime;

    /**
     * Cached copy of the shown-word record stored under "hot_words_record"; null until
     * getHasUsedHotWords first runs.
     */
    private List<String> mHasUsedHotWords = null;
    /**
     * Pool of fetched words, deduplicated by text and sorted by score after each loaded page.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();
    /**
     * Cached history stored under "hot_words_cache"; each update keeps only words created within
     * the last 24 hours.
     */
    private List<BdHotWord> mHotWordsHistoryList;

    public static BdHotWordManager getInstance() {
        return Holder.instance;
    }

    private BdHotWordManager() {
    }

    /**
     * Builds a new NativeCPUManager for every call and requests one page of the hot channel; both
     * outcomes end in rn, with a null argument on error and the loaded list on success.
     */
    private void loadHotWord(Context context, int loadCount, int pageIndex, @NonNull final FnRunnable<List<IBasicCPUData>> rn) {
        String appSid = CpuManager.getInstance().getBdCpuAppSid();
        NativeCPUManager cpuManager = new NativeCPUManager(context, appSid, new CPUAdListenerImpl() {
            @Override
            public void onAdError(String s, int i) {
                rn.setArg(null).run();
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                rn.setArg(list).run();
            }
        });
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        builder.setListScene(19);

        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }
        CPUAdRequest cpuRequest = builder.build();
        cpuManager.setRequestParameter(cpuRequest);
        cpuManager.setRequestTimeoutMillis(10000);
        // Clamps the page size to the range 10 to 20: a request for 5 becomes 10, and a request
        // for 30 becomes 20.
        loadCount = Math.min(20, Math.max(10, loadCount));
        cpuManager.setPageSize(loadCount);
        cpuManager.loadAd(pageIndex, CpuChannel.CHANNEL_HOT.getValue(), false);
    }

    /**
     * No-op listener, so the anonymous subclass in loadHotWord overrides only the load and error
     * callbacks.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {

        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {

        }

        @Override
        public void onAdError(String s, int i) {

        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

        }

        @Override
        public void onExitLp() {

        }

        @Override
        public void onDisLikeAdClick(int i, String s) {

        }

        @Override
        public void onVideoDownloadSuccess() {

        }

        @Override
        public void onVideoDownloadFailed() {

        }
    }

    /**
     * Gson-mapped pair of a hot word and a clicked flag, printed by toString.
     */
    private static class HotWordRecord {
        @SerializedName("hotWord")
        @Expose
        String hotWord;

        @SerializedName("clicked")
        @Expose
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
     * Reads a preference string and deserializes it with GsonUtils2 into the given type; the cast
     * is unchecked, so T must match type. Callers replace a null result with an empty list.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    private static <T> T getSpJson(String key, Type type) {
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(key, null);
        T t = (T) GsonUtils2.fromJson(json, type);
        DebugLogUtil.d(TAG, "getSpJson key:" + key + ", json:" + json + ", result:" + t);
        return t;
    }


    /**
     * Holder idiom: the instance is created when Holder is first loaded, which happens on the
     * first getInstance call.
     */
    private static class Holder {
        private static BdHotWordManager instance = new BdHotWordManager();
    }

    /**
     * Collects the text of every word whose used flag is set and adds it to the shown-word record;
     * unflagged words are ignored, and an empty list writes nothing.
     */
    public void handleHotWordsUseResult(@NonNull List<BdHotWord> data) {
        if (!CommonUtils.isListEmpty(data)) {
            List<String> hasUsedHotWords = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                BdHotWord hotWord = data.get(i);
                if (hotWord.isUsed()) {
                    hasUsedHotWords.add(hotWord.getHotWord());
                }
            }
            addHasUsedHotWord(hasUsedHotWords);
        }
    }


    /**
     * Before appending, drops the oldest entries so at most 100 remain; for example, 103 stored
     * words lose the first 3. A word already in the record is not added twice.
     */
    private void addHasUsedHotWord(@NonNull List<String> hasUsedHotWords) {
        List<String> his = getHasUsedHotWords();
        int removeSubCount = his.size() - 100;
        if (removeSubCount > 0) {
            his.subList(0, removeSubCount).clear();
        }
        boolean refreshCache = false;
        for (int i = 0; i < hasUsedHotWords.size(); i++) {
            String hotWord = hasUsedHotWords.get(i);
            if (!his.contains(hotWord)) {
                his.add(hotWord);
                refreshCache = true;
            }
        }

        // Writes only when a word was added, so a call that only trims in memory leaves the stored
        // record unchanged.
        if (refreshCache) {
            String json = GsonUtils2.toJson(his);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_record", json);
        }
    }

    /**
     * Loads the record once and then returns the same mutable list, so later additions are kept in
     * memory across calls.
     */
    @NonNull
    private List<String> getHasUsedHotWords() {
        if (mHasUsedHotWords == null) {
            List<String> t = getSpJson("hot_words_record", new TypeToken<List<String>>() {
            }.getType());
            if (t == null) {
                t = new ArrayList<>();
            }
            mHasUsedHotWords = t;
        }
        return mHasUsedHotWords;
    }

    @NonNull
    private List<BdHotWord> getHotWordsHistoryList() {
        if (mHotWordsHistoryList == null) {
            List<BdHotWord> t = getSpJson("hot_words_cache", new TypeToken<List<BdHotWord>>() {
            }.getType());
            if (t == null) {
                t = new ArrayList<>();
            }
            mHotWordsHistoryList = t;
        }
        return mHotWordsHistoryList;

    }

    /**
     * Tries the in-memory pool first. If that yields nothing, it loads a 20-word page and retries
     * the pool, then the stored history. rn receives null when every source is used up, because
     * filterUnusedHotWord returns null rather than an empty list.
     */
    public void getTopicHotWord(final int topicCount, @NonNull final FnRunnable<List<BdHotWord>> rn) {
        List<BdHotWord> r = filterUnusedHotWord("内存", mHotWords, topicCount);
        if (CommonUtils.isListEmpty(r)) {
            lodeMore(20, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@NonNull List<BdHotWord> arg) {
                    List<BdHotWord> r = filterUnusedHotWord("内存", mHotWords, topicCount);
                    if (CommonUtils.isListEmpty(r)) {
                        List<BdHotWord> hotWordsHistoryList = getHotWordsHistoryList();
                        r = filterUnusedHotWord("历史记录", hotWordsHistoryList, topicCount);
                    }
                    rn.setArg(r).run();
                }
            });
        } else {
            rn.setArg(r).run();
        }
    }

    /**
     * Walks hotWords in order and picks words that are neither flagged used nor in the shown-word
     * record, stopping at topicCount. Each picked word is flagged used in place, so another call
     * on the same list returns different words. The tag only labels log lines.
     */
    @Nullable
    private List<BdHotWord> filterUnusedHotWord(String tag, List<BdHotWord> hotWords, int topicCount) {
        List<String> hasUsedHotWords = getHasUsedHotWords();
        if (DebugLogUtil.isLogcatEnable()) {
            for (int k = 0; k < hasUsedHotWords.size(); k++) {
                String hotWord = hasUsedHotWords.get(k);
                DebugLogUtil.d(TAG, tag + "已经展示过 " + k + " [" + hotWord + "]");
            }
        }

        List<BdHotWord> result = null;
        for (int i = 0; i < hotWords.size(); i++) {
            BdHotWord hotWord = hotWords.get(i);
            if (!hotWord.isUsed()) {
                // 跳过已经被使用的热词
                boolean used = hasUsedHotWords.contains(hotWord.getHotWord());
                DebugLogUtil.d(TAG, tag + "filterUnusedHotWord [" + hotWord.getHotWord() + "] used:" + used);
                if (!used) {
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                    hotWord.setUsed(true);
                    result.add(hotWord);
                    if (result.size() >= topicCount) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    public void lodeMore(int topicCount, @Nullable final FnRunnable<List<BdHotWord>> rn) {
        // Taken when the request starts, so every word from this page gets the same creation time.
        final long createTime = System.currentTimeMillis();
        boolean timeout = Math.abs(SystemClock.elapsedRealtime() - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
        // restart paging once the last request is stale and enough words were collected
        if (timeout && (mHotWords.size() > 50 || mPageIndex >= 5)) {
            // Example: with mPageIndex at 5 and a stale request, paging resets and the next
            // request asks for page 1; if the request is not stale, it asks for page 6.
            mPageIndex = 0;
        }
        mPageIndex++;
        DebugLogUtil.d(TAG, "lodeMore timeout:" + timeout + ", mPageIndex:" + mPageIndex);
        loadHotWord(PrireRaStream.getAppCtx(), topicCount, mPageIndex, new FnRunnable<List<IBasicCPUData>>() {
            @Override
            protected void call(@NonNull List<IBasicCPUData> data) {
                // onAdError passes null, which counts as empty here; the pool stays unchanged and
                // rn still receives it.
                boolean isEmpty = CommonUtils.isListEmpty(data);
                DebugLogUtil.d(TAG, "lodeMore isEmpty：" + isEmpty);

                if (!isEmpty) {
                    // Only a non-empty response refreshes the stale timer.
                    mLastReqHotWordTime = SystemClock.elapsedRealtime();
                    List<BdHotWord> newHotWord = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        CpuNativeCardItem item = new CpuNativeCardItem(data.get(i));
                        // Items without hot word text are dropped.
                        if (!TextUtils.isEmpty(item.getHotWord())) {
                            BdHotWord hotword = new BdHotWord(item);
                            hotword.setHotWord(item.getHotWord());
                            hotword.setScore(item.getScore());
                            hotword.setThumbUrl(item.getImage());
                            hotword.setCreateTime(createTime);
                            newHotWord.add(hotword);

                            DebugLogUtil.d(TAG, "lodeMore " + hotword);
                            mHotWords.add(hotword);
                        }
                    }
                    // Each word goes into both the history and the pool. Both merges keep the
                    // first object seen for a text and copy the later copy's fields onto it.
                    addHotWordsHistoryList(newHotWord);
                    removeDuplicateHotWord(mHotWords);
                }
                DebugLogUtil.d(TAG, "lodeMore 总数：" + String.valueOf(mHotWords));
                if (rn != null) {
                    // rn receives the whole pool, not only the words from this page.
                    rn.setArg(mHotWords).run();
                }
            }
        });
    }

    /**
     * Appends the new words to the history, then rebuilds it. The rebuild keeps only entries
     * created within 86,400,000 ms (24 hours) of now, one per word text, sorted by descending
     * score, and the result is stored under "hot_words_cache".
     */
    private void addHotWordsHistoryList(@NonNull List<BdHotWord> started) {
        if (!CommonUtils.isListEmpty(started)) {
            List<BdHotWord> his = getHotWordsHistoryList();
            his.addAll(started);
            long now = System.currentTimeMillis();
            Map<String, BdHotWord> sameHotWordMap = new HashMap<>();
            for (int i = 0; i < his.size(); i++) {
                BdHotWord b = his.get(i);
                DebugLogUtil.d(TAG, "addHotWordsHistoryList " + i + ", " + b.getHotWord());
                if (Math.abs(b.getCreateTime() - now) <= 86400000L) {
                    BdHotWord hotWord = sameHotWordMap.get(b.getHotWord());
                    // For a repeated text, the first-seen object is kept but takes the later
                    // entry's values; scores 3.0 then 5.0 leave one entry with 5.0.
                    if (hotWord != null) {
                        hotWord.setData(b.getData());
                        hotWord.setCreateTime(b.getCreateTime());
                        hotWord.setHotWord(b.getHotWord());
                        hotWord.setScore(b.getScore());
                        hotWord.setThumbUrl(b.getThumbUrl());
                    } else {
                        sameHotWordMap.put(b.getHotWord(), b);
                    }
                }
            }

            // Rebuilding from the HashMap loses insertion order; the sort below sets the order by
            // score.
            his.clear();
            for (Map.Entry<String, BdHotWord> w : sameHotWordMap.entrySet()) {
                his.add(w.getValue());
            }
            sameHotWordMap.clear();
            Collections.sort(his, new Comparator<BdHotWord>() {
                @Override
                public int compare(BdHotWord o1, BdHotWord o2) {
                    return Double.compare(o2.getScore(), o1.getScore());
                }
            });

            // 刷新缓存
            String json = GsonUtils2.toJson(his);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_cache", json);
        }
    }

    /**
     * Runs the same merge as the history, without the age filter, in place on the list passed in,
     * and returns that list.
     */
    private List<BdHotWord> removeDuplicateHotWord(@NonNull List<BdHotWord> started) {
        if (!CommonUtils.isListEmpty(started)) {
            Map<String, BdHotWord> sameHotWordMap = new HashMap<>();

            for (int i = 0; i < started.size(); i++) {
                BdHotWord b = started.get(i);
                BdHotWord hotWord = sameHotWordMap.get(b.getHotWord());
                if (hotWord != null) {
                    hotWord.setData(b.getData());
                    hotWord.setCreateTime(b.getCreateTime());
                    hotWord.setHotWord(b.getHotWord());
                    hotWord.setScore(b.getScore());
                    hotWord.setThumbUrl(b.getThumbUrl());
                } else {
                    sameHotWordMap.put(b.getHotWord(), b);
                }
            }

            started.clear();
            for (Map.Entry<String, BdHotWord> w : sameHotWordMap.entrySet()) {
                started.add(w.getValue());
            }
            sameHotWordMap.clear();

            Collections.sort(started, new Comparator<BdHotWord>() {
                @Override
                public int compare(BdHotWord o1, BdHotWord o2) {
                    return Double.compare(o2.getScore(), o1.getScore());
                }
            });
        }
        return started;
    }


}
