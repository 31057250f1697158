/*
 * Supplies hot-search words from the hot channel of the Baidu content SDK and gives callers words
 * that have not been shown yet. getTopicHotWord first picks unused words from the in-memory list.
 * If none remain, it calls lodeMore, which requests one page through loadHotWord and turns each
 * result that has a word into a BdHotWord. lodeMore then merges the batch into a 24-hour history
 * cached in preferences under "hot_words_cache" and dedupes and re-sorts the in-memory list;
 * getTopicHotWord picks again and falls back to the history. Words reported through
 * handleHotWordsUseResult are saved under "hot_words_record" and left out of later picks; one
 * instance from getInstance holds all this state.
 */
package ticl.c.c.c.c.infostream.baiducpu;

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

import ticl.c.c.c.c.infostream.InfoStreamPreferences;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.lib.smart.system.sdk.infostream.newscard.FnRunnable;

public class BdHotWordManager {
    static String TAG = "BdHotWordManager";
    /**
     * Thirty minutes in milliseconds (1,800,000); once this much time has passed since the last
     * non-empty load, lodeMore may restart paging from page 1.
     */
    private static final long HOT_WORD_RELOAD_INTERVAL = 30 * 60 * 1000L;
    /**
     * SystemClock.elapsedRealtime() of the last load that returned results; it starts at 0 and is
     * not set on empty or failed loads.
     */
    private long mLastReqHotWordTime;
    /**
     * Last page requested; lodeMore increments it before each request, so the first request asks
     * for page 1.
     */
    private int mPageIndex = 0;
    /**
     * Words already shown, loaded lazily from preferences by getHasUsedHotWords; stays null until
     * first needed.
     */
    private List<String> mHasUsedHotWords = null;

    /**
     * Words loaded in this process; after each non-empty load it holds one entry per word, sorted
     * by score from high to low.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();
    /**
     * Lazily loaded copy of the saved 24-hour history; addHotWordsHistoryList rewrites this same
     * list before saving, so memory and preferences match after each call.
     */
    private List<BdHotWord> mHotWordsHistoryList;

    /**
     * Trims to the newest 100 before appending, so the stored list can exceed 100 by the number of
     * new words. For example, with 103 stored the 3 oldest are removed, then new words are added,
     * skipping any already present.
     */
    private void addHasUsedHotWord(@NonNull List<String> hotWord) {
        List<String> hotWordList = getHasUsedHotWords();
        int exceedCount = hotWordList.size() - 100;
        if (exceedCount > 0) {
            // The subList is a view, so clearing it removes the oldest entries from the backing
            // list itself.
            List<String> subList = hotWordList.subList(0, exceedCount);
            subList.clear();
        }
        boolean isChange = false;
        for (int i = 0; i < hotWord.size(); i++) {
            String word = hotWord.get(i);
            if (!hotWordList.contains(word)) {
                hotWordList.add(word);
                isChange = true;
            }
        }
        // Writes only when a word was added; a trim with no new words changes memory but is not
        // saved.
        if (isChange) {
            String json = GsonUtils2.toJson(hotWordList);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_record", json);
        }
    }

    /**
     * Appends the batch to the history and drops entries whose createTime is more than 24 hours
     * from now. It then merges repeats of the same word, sorts by score descending and saves the
     * result as JSON.
     */
    private void addHotWordsHistoryList(@NonNull List<BdHotWord> hotWordsHistoryList) {
        if (CommonUtils.isListEmpty(hotWordsHistoryList)) return;
        List<BdHotWord> historyList = getHotWordsHistoryList();
        historyList.addAll(hotWordsHistoryList);
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, BdHotWord> bdHotWordMap = new HashMap<>();
        for (int i = 0; i < historyList.size(); i++) {
            BdHotWord bdHotWord = historyList.get(i);
            DebugLogUtil.d(TAG, "addHotWordsHistoryList " + i + ", " + bdHotWord.getHotWord());
            // The difference is absolute, so entries timestamped up to a day in the future are
            // kept too; an entry created 25 hours ago gives 90,000,000 and is dropped.
            long gapTime = Math.abs(bdHotWord.getCreateTime() - currentTimeMillis);
            //24*60*60*1000=86400000
            if (gapTime <= 86400000) {
                // On a repeat, the later entry's fields are copied onto the first object, which
                // keeps its own used flag and its place in the map.
                BdHotWord bdHotWordOld = bdHotWordMap.get(bdHotWord.getHotWord());
                if (null != bdHotWordOld) {
                    bdHotWordOld.setData(bdHotWord.getData());
                    bdHotWordOld.setCreateTime(bdHotWord.getCreateTime());
                    bdHotWordOld.setHotWord(bdHotWord.getHotWord());
                    bdHotWordOld.setScore(bdHotWord.getScore());
                    bdHotWordOld.setThumbUrl(bdHotWord.getThumbUrl());
                } else {
                    bdHotWordMap.put(bdHotWord.getHotWord(), bdHotWord);
                }
            }
        }
        // Rebuilding from a HashMap loses the earlier order, which the sort below restores by
        // score.
        historyList.clear();
        for (Map.Entry<String, BdHotWord> stringBdHotWordEntry : bdHotWordMap.entrySet()) {
            historyList.add(stringBdHotWordEntry.getValue());
        }
        bdHotWordMap.clear();
        Collections.sort(historyList, new Comparator<BdHotWord>() {
            @Override
            public int compare(BdHotWord o1, BdHotWord o2) {
                return Double.compare(o2.getScore(), o1.getScore());
            }
        });
        String s = GsonUtils2.toJson(historyList);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_cache", s);
    }

    /**
     * Returns up to count words from bdHotWords that are neither flagged used nor in the saved
     * record, marking each picked word used; returns null when none qualify. The size check runs
     * after adding, so a count of 0 still yields one word. desc only labels log lines.
     */
    @Nullable
    private List<BdHotWord> filterUnusedHotWord(String desc, List<BdHotWord> bdHotWords, int count) {
        List<String> bdHotWordUsed = getHasUsedHotWords();
        if (DebugLogUtil.isLogcatEnable()) {
            for (int i = 0; i < bdHotWordUsed.size(); i++) {
                String used = bdHotWordUsed.get(i);
                DebugLogUtil.d(TAG, desc + "已经展示过 " + i + " [" + used + "]");
            }
        }
        List<BdHotWord> result = null;
        for (int i = 0; i < bdHotWords.size(); i++) {
            BdHotWord bdHotWord = bdHotWords.get(i);
            if (bdHotWord.isUsed()) {
                continue;
            }
            boolean isHot = bdHotWordUsed.contains(bdHotWord.getHotWord());
            DebugLogUtil.d(TAG, desc + "filterUnusedHotWord [" + bdHotWord.getHotWord() + "] used:" + isHot);
            if (!isHot) {
                if (null == result) {
                    result = new ArrayList<BdHotWord>();
                }
                // Marking here stops the same object from being picked again in this process, even
                // before the pick is reported through handleHotWordsUseResult.
                bdHotWord.setUsed(true);
                result.add(bdHotWord);
                if (result.size() >= count) {
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * Reads the record once; if the preference yields null, an empty list is used so callers can
     * add to it.
     */
    @NonNull
    private List<String> getHasUsedHotWords() {
        if (null == mHasUsedHotWords) {
            List<String> historyFromSp = getSpJson("hot_words_record", new TypeToken<List<String>>() {
            }.getType());
            if (null == historyFromSp) {
                historyFromSp = new ArrayList<>();
            }
            mHasUsedHotWords = historyFromSp;
        }
        return mHasUsedHotWords;
    }

    @NonNull
    private List<BdHotWord> getHotWordsHistoryList() {
        if (null == mHotWordsHistoryList) {
            List<BdHotWord> historyFromSp = getSpJson("hot_words_cache", new TypeToken<List<BdHotWord>>() {
            }.getType());
            if (null == historyFromSp) {
                historyFromSp = new ArrayList<>();
            }
            mHotWordsHistoryList = historyFromSp;
        }
        return mHotWordsHistoryList;
    }

    public static BdHotWordManager getInstance() {
        return Holder.instance;
    }

    /**
     * Reads a preference string and parses it with GsonUtils2 into the given type. The cast is
     * unchecked, so the type must match what was saved.
     */
    @Nullable
    private static <T> T getSpJson(String key, Type type) {
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(key, null);
        T result = (T) GsonUtils2.fromJson(json, type);
        DebugLogUtil.d(TAG, "getSpJson key:" + key + ", json:" + json + ", result:" + result);
        return result;
    }

    /**
     * Builds a new NativeCPUManager for each request and sends both outcomes into result: the
     * loaded list on success, null on error.
     */
    private void loadHotWord(Context context, int pageSize, int pageIndex, @NonNull FnRunnable<List<IBasicCPUData>> result) {
        final String appSid = CpuManager.getInstance().getBdCpuAppSid();
        final int downloadConfirm = 1;
        NativeCPUManager mCpuManager = new NativeCPUManager(context, appSid, new CPUAdListenerImpl() {
            @Override
            public void onAdError(String msg, int code) {
                result.setArg(null).run();
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> cpuAdResponse) {
                result.setArg(cpuAdResponse).run();
            }
        });
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(downloadConfirm);
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        builder.setListScene(19);

        String bdSubChannelId = CpuManager.getInstance().getBdSubChannelId();
        if (!TextUtils.isEmpty(bdSubChannelId)) {
            builder.setSubChannelId(bdSubChannelId);
        }
        mCpuManager.setRequestParameter(builder.build());
        mCpuManager.setRequestTimeoutMillis(10 * 1000);
        //define page size
        mCpuManager.setPageSize(Math.min(20, Math.max(10, pageSize)));
        mCpuManager.loadAd(pageIndex, CpuChannel.CHANNEL_HOT.getValue(), false);
    }

    /**
     * Merges entries with the same word the way the history does, but with no time limit, then
     * sorts by score descending. The list is changed in place and returned, and an empty list
     * comes back untouched.
     */
    private List<BdHotWord> removeDuplicateHotWord(@NonNull List<BdHotWord> bdHotWords) {
        if (CommonUtils.isListEmpty(bdHotWords)) return bdHotWords;
        Map<String, BdHotWord> bdHotWordMap = new HashMap<>();
        for (int i = 0; i < bdHotWords.size(); i++) {
            BdHotWord bdHotWord = bdHotWords.get(i);
            BdHotWord bdHotWordOld = bdHotWordMap.get(bdHotWord.getHotWord());
            if (null != bdHotWordOld) {
                bdHotWordOld.setData(bdHotWord.getData());
                bdHotWordOld.setCreateTime(bdHotWord.getCreateTime());
                bdHotWordOld.setHotWord(bdHotWord.getHotWord());
                bdHotWordOld.setScore(bdHotWord.getScore());
                bdHotWordOld.setThumbUrl(bdHotWord.getThumbUrl());
            } else {
                bdHotWordMap.put(bdHotWord.getHotWord(), bdHotWord);
            }
        }
        bdHotWords.clear();
        for (Map.Entry<String, BdHotWord> stringBdHotWordEntry : bdHotWordMap.entrySet()) {
            bdHotWords.add(stringBdHotWordEntry.getValue());
        }
        bdHotWordMap.clear();
        Collections.sort(bdHotWords, new Comparator<BdHotWord>() {
            @Override
            public int compare(BdHotWord o1, BdHotWord o2) {
                return Double.compare(o2.getScore(), o1.getScore());
            }
        });
        return bdHotWords;
    }

    /**
     * Calls cb at once when memory already has unused words. Otherwise it requests 20 items and
     * then retries memory, then the history; cb may receive null when nothing qualifies.
     */
    public void getTopicHotWord(final int num, @NonNull final FnRunnable<List<BdHotWord>> cb) {
        List<BdHotWord> bdHotWords = filterUnusedHotWord("内存", mHotWords, num);
        if (CommonUtils.isListEmpty(bdHotWords)) {
            lodeMore(20, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@NonNull List<BdHotWord> results) {
                    List<BdHotWord> bdHotWords = filterUnusedHotWord("内存", mHotWords, num);
                    if (CommonUtils.isListEmpty(bdHotWords)) {
                        bdHotWords = filterUnusedHotWord("历史记录", getHotWordsHistoryList(), num);
                    }
                    cb.setArg(bdHotWords).run();
                }
            });
        } else {
            cb.setArg(bdHotWords).run();
        }
    }

    /**
     * Records only entries whose used flag is set; words returned by filterUnusedHotWord already
     * carry that flag.
     */
    public void handleHotWordsUseResult(@NonNull List<BdHotWord> hotWord) {
        if (CommonUtils.isListEmpty(hotWord)) return;
        List<String> hotWordList = new ArrayList<>();
        for (int i = 0; i < hotWord.size(); i++) {
            BdHotWord bdHotWord = hotWord.get(i);
            if (bdHotWord.isUsed()) {
                hotWordList.add(bdHotWord.getHotWord());
            }
        }
        addHasUsedHotWord(hotWordList);
    }

    /**
     * Requests the next page and appends its words to the in-memory list; cb, if given, receives
     * the whole in-memory list, not only the new words.
     */
    public void lodeMore(final int pageSize, @Nullable final FnRunnable<List<BdHotWord>> cb) {
        // Taken before the request, so every word from this load gets the request's wall-clock
        // time as createTime.
        long currentTimeMillis = System.currentTimeMillis();
        long gapTime = Math.abs(SystemClock.elapsedRealtime() - mLastReqHotWordTime);
        boolean hotWordListTimeout = gapTime > HOT_WORD_RELOAD_INTERVAL;
        boolean timeoutReload = mHotWords.size() > 50 || mPageIndex >= 5;
        // Paging restarts only when both conditions hold. For example, at page 5 with 40 minutes
        // since the last good load, the index resets to 0 and the request asks for page 1; after
        // only 20 minutes it would ask for page 6.
        if (hotWordListTimeout && timeoutReload) {
            mPageIndex = 0;
        }
        mPageIndex++;
        DebugLogUtil.d(TAG, "lodeMore timeout:" + hotWordListTimeout + ", mPageIndex:" + mPageIndex);
        loadHotWord(PrireRaStream.getAppCtx(), pageSize, mPageIndex, new FnRunnable<List<IBasicCPUData>>() {
            @Override
            protected void call(@NonNull List<IBasicCPUData> results) {
                boolean listEmpty = CommonUtils.isListEmpty(results);
                DebugLogUtil.d(TAG, "lodeMore isEmpty：" + listEmpty);
                if (!listEmpty) {
                    // Updated only when results arrive, so failed or empty loads do not delay the
                    // next restart of paging.
                    mLastReqHotWordTime = SystemClock.elapsedRealtime();
                    List<BdHotWord> bdHotWords = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        CpuNativeCardItem data = new CpuNativeCardItem(results.get(i));
                        String hotWord = data.getHotWord();
                        // Items without a hot word are skipped.
                        if (TextUtils.isEmpty(hotWord)) continue;
                        BdHotWord bdHotWord = new BdHotWord(data);
                        bdHotWord.setHotWord(data.getHotWord());
                        bdHotWord.setScore(data.getScore());
                        bdHotWord.setThumbUrl(data.getImage());
                        bdHotWord.setCreateTime(currentTimeMillis);
                        bdHotWords.add(bdHotWord);
                        DebugLogUtil.d(TAG, "lodeMore " + bdHotWord);
                        mHotWords.add(bdHotWord);
                    }
                    addHotWordsHistoryList(bdHotWords);
                    // Dedupe runs after appending, so a word already in memory keeps its first
                    // object and used flag while taking the new fields.
                    removeDuplicateHotWord(mHotWords);
                }
                DebugLogUtil.d(TAG, "lodeMore 总数：" + mHotWords);
                if (null != cb) {
                    cb.setArg(mHotWords).run();
                }
            }
        });
    }

    private BdHotWordManager() {
    }

    /**
     * Initialised when getInstance first touches this class, so class loading creates the instance
     * lazily and only once.
     */
    private static class Holder {
        private static BdHotWordManager instance = new BdHotWordManager();
    }

    /**
     * No-op listener, so loadHotWord needs to override only the load and error callbacks.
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
        public void onVideoDownloadSuccess() {

        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

        }

        @Override
        public void onDisLikeAdClick(int i, String s) {

        }
    }

    /**
     * Pairs a word with a click flag, with explicit JSON names for Gson.
     */
    private static class HotWordRecord {
        @Expose
        @SerializedName("hotWord")
        String hotWord;
        @Expose
        @SerializedName("clicked")
        boolean clicked;   //是否点击了热词

        @Override
        public String toString() {
            return "HotWordRecord{" +
                    "hotWord='" + hotWord + '\'' +
                    ", clicked=" + clicked +
                    '}';
        }
    }
}
