/*
 * Keeps a singleton pool of hot-word entries, fetched page by page through the Baidu content SDK's
 * NativeCPUManager, and hands out words that have not been shown yet. lodeMore requests the next
 * page and turns each item that carries a hot word into a BdHotWord appended to the in-memory
 * list. It then merges the new words into a one-day history persisted under "hot_words_cache", and
 * dedups and score-sorts the memory list. getTopicHotWord picks unshown words from memory, loading
 * more and then falling back to the history when memory yields none. handleHotWordsUseResult
 * persists shown words under "hot_words_record", which filterUnusedHotWord checks on later picks.
 */
package ticl.sdk.content.feed.news.module.infostream.baiducpu;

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

import ticl.c.c.c.c.a.infostream.InfoStreamPreferences;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.client.core.common.sdk.app.infostream.common.debug.DebugLogUtil;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.FnRunnable;

public class BdHotWordManager {
    /**
     * Thirty minutes in milliseconds. It is compared against SystemClock.elapsedRealtime, so
     * wall-clock changes do not affect it.
     */
    private static final long HOT_WORD_RELOAD_INTERVAL = 1800000;
    static String TAG = "BdHotWordManager";
    /**
     * Candidate pool in memory only. lodeMore appends to it and then dedups it by word and sorts
     * it by descending score.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();
    /**
     * Stays null until getHasUsedHotWords loads it from preferences. After that, the same list is
     * mutated and re-saved.
     */
    private List<String> mHasUsedHotWords = null;
    /**
     * Loaded lazily by getHotWordsHistoryList, then mutated in place by addHotWordsHistoryList.
     */
    private List<BdHotWord> mHotWordsHistoryList;
    /**
     * The elapsedRealtime of the last non-empty response. It starts at 0, so the first lodeMore
     * counts as stale once the device has been up for more than thirty minutes.
     */
    private long mLastReqHotWordTime;
    /**
     * The page number last requested. lodeMore increments it before each request, so the first
     * page asked for is 1.
     */
    private int mPageIndex = 0;

    /**
     * A no-op base listener, so loadHotWord only needs to override onAdError and onAdLoaded.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {
        public void onAdError(String message, int code) {
        }

        public void onAdLoaded(List<IBasicCPUData> list) {
        }

        public void onDisLikeAdClick(int position, String reason) {
        }

        public void onExitLp() {
        }

        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {
        }

        public void onVideoDownloadFailed() {
        }

        public void onVideoDownloadSuccess() {
        }

        private CPUAdListenerImpl() {
        }
    }

    /**
     * A word with a clicked flag, mapped to JSON keys "clicked" and "hotWord".
     */
    private static class HotWordRecord {
        @Expose
        @SerializedName("clicked")
        boolean clicked;
        @Expose
        @SerializedName("hotWord")
        String hotWord;

        private HotWordRecord() {
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("HotWordRecord{hotWord='");
            sb.append(this.hotWord);
            sb.append('\'');
            sb.append(", clicked=");
            sb.append(this.clicked);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * The instance is created by JVM class initialization the first time getInstance touches
     * Holder, and only once.
     */
    private static class Holder {
        private static BdHotWordManager instance = new BdHotWordManager();

        private Holder() {
        }
    }

    private BdHotWordManager() {
    }

    /**
     * Appends words not already recorded and persists the whole record only if something was
     * added. Trimming happens first, so the list can grow past 100 after the append.
     */
    private void addHasUsedHotWord(@NonNull List<String> list) {
        List hasUsedHotWords = getHasUsedHotWords();
        // keep only the latest 100 records before appending
        int size = hasUsedHotWords.size() - 100;
        boolean changed = false;
        if (size > 0) {
            hasUsedHotWords.subList(0, size).clear();
        }
        for (int i = 0; i < list.size(); i++) {
            String word = (String) list.get(i);
            if (!hasUsedHotWords.contains(word)) {
                hasUsedHotWords.add(word);
                changed = true;
            }
        }
        if (changed) {
            String json = GsonUtils2.toJson(hasUsedHotWords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_record", json);
        }
    }

    /**
     * Merges new words into the persisted history, drops stale entries, and re-saves the result
     * sorted by score. An empty input leaves the history untouched.
     */
    private void addHotWordsHistoryList(@NonNull List<BdHotWord> list) {
        if (!CommonUtils.isListEmpty(list)) {
            List hotWordsHistoryList = getHotWordsHistoryList();
            hotWordsHistoryList.addAll(list);
            long currentTimeMillis = System.currentTimeMillis();
            HashMap<String, BdHotWord> hashMap = new HashMap<>();
            for (int i = 0; i < hotWordsHistoryList.size(); i++) {
                BdHotWord bdHotWord = (BdHotWord) hotWordsHistoryList.get(i);
                StringBuilder sb = new StringBuilder();
                sb.append("addHotWordsHistoryList ");
                sb.append(i);
                sb.append(", ");
                sb.append(bdHotWord.getHotWord());
                DebugLogUtil.d(TAG, sb.toString());
                // drop words older than one day
                if (Math.abs(bdHotWord.getCreateTime() - currentTimeMillis) <= 86400000) {
                    BdHotWord bdHotWord2 = (BdHotWord) hashMap.get(bdHotWord.getHotWord());
                    // For a repeated word, the first instance is kept and its fields are
                    // overwritten with those of the later one. Its isUsed flag is not copied.
                    if (bdHotWord2 != null) {
                        bdHotWord2.setData(bdHotWord.getData());
                        bdHotWord2.setCreateTime(bdHotWord.getCreateTime());
                        bdHotWord2.setHotWord(bdHotWord.getHotWord());
                        bdHotWord2.setScore(bdHotWord.getScore());
                        bdHotWord2.setThumbUrl(bdHotWord.getThumbUrl());
                    } else {
                        hashMap.put(bdHotWord.getHotWord(), bdHotWord);
                    }
                }
            }
            // The list is rebuilt from the map, so insertion order is lost. The sort below
            // restores a defined order, with the highest score first.
            hotWordsHistoryList.clear();
            for (Map.Entry<String, BdHotWord> entry : hashMap.entrySet()) {
                hotWordsHistoryList.add(entry.getValue());
            }
            hashMap.clear();
            Collections.sort(hotWordsHistoryList, new Comparator<BdHotWord>() {
                public int compare(BdHotWord bdHotWord, BdHotWord bdHotWord2) {
                    return Double.compare(bdHotWord2.getScore(), bdHotWord.getScore());
                }
            });
            String json = GsonUtils2.toJson(hotWordsHistoryList);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_cache", json);
        }
    }

    @Nullable
    private List<BdHotWord> filterUnusedHotWord(String source, List<BdHotWord> list, int count) {
        List<BdHotWord> result;
        List hasUsedHotWords = getHasUsedHotWords();
        if (DebugLogUtil.isLogcatEnable()) {
            for (int i = 0; i < hasUsedHotWords.size(); i++) {
                StringBuilder sb = new StringBuilder();
                sb.append(source);
                sb.append("已经展示过 ");
                sb.append(i);
                sb.append(" [");
                sb.append((String) hasUsedHotWords.get(i));
                sb.append("]");
                DebugLogUtil.d(TAG, sb.toString());
            }
        }
        int index = 0;
        List<BdHotWord> found = null;
        while (true) {
            // result is reset to found at the top of each pass. The break after an add then
            // returns the list that already holds that word.
            result = found;
            if (index >= list.size()) {
                break;
            }
            BdHotWord bdHotWord = (BdHotWord) list.get(index);
            if (!bdHotWord.isUsed()) {
                boolean contains = hasUsedHotWords.contains(bdHotWord.getHotWord());
                StringBuilder sb2 = new StringBuilder();
                sb2.append(source);
                sb2.append("filterUnusedHotWord [");
                sb2.append(bdHotWord.getHotWord());
                sb2.append("] used:");
                sb2.append(contains);
                DebugLogUtil.d(TAG, sb2.toString());
                if (!contains) {
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                    bdHotWord.setUsed(true);
                    result.add(bdHotWord);
                    // The check runs after the add, so a count of 0 or less still returns one
                    // word.
                    if (result.size() >= count) {
                        break;
                    }
                    found = result;
                } else {
                    found = result;
                }
            } else {
                found = result;
            }
            index++;
        }
        return result;
    }

    @NonNull
    private List<String> getHasUsedHotWords() {
        List<String> list;
        if (this.mHasUsedHotWords == null) {
            List stored = (List) getSpJson("hot_words_record", new TypeToken<List<String>>() {
            }.getType());
            if (stored == null) {
                list = new ArrayList<>();
            } else {
                list = stored;
            }
            this.mHasUsedHotWords = list;
        }
        return this.mHasUsedHotWords;
    }

    @NonNull
    private List<BdHotWord> getHotWordsHistoryList() {
        List<BdHotWord> list;
        if (this.mHotWordsHistoryList == null) {
            List stored = (List) getSpJson("hot_words_cache", new TypeToken<List<BdHotWord>>() {
            }.getType());
            if (stored == null) {
                list = new ArrayList<>();
            } else {
                list = stored;
            }
            this.mHotWordsHistoryList = list;
        }
        return this.mHotWordsHistoryList;
    }

    public static BdHotWordManager getInstance() {
        return Holder.instance;
    }

    @Nullable
    private static <T> T getSpJson(String key, Type type) {
        String stringPreferences = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(key, null);
        Object result = GsonUtils2.fromJson(stringPreferences, type);
        StringBuilder sb = new StringBuilder();
        sb.append("getSpJson key:");
        sb.append(key);
        sb.append(", json:");
        sb.append(stringPreferences);
        sb.append(", result:");
        sb.append(result);
        DebugLogUtil.d(TAG, sb.toString());
        return (T) result;
    }

    /**
     * Both listener outcomes go to the same callback. An error passes null and a success passes
     * the SDK's list, so the callback must handle both.
     */
    private void loadHotWord(Context context, int pageSize, int pageIndex, @NonNull final FnRunnable<List<IBasicCPUData>> fnRunnable) {
        NativeCPUManager nativeCPUManager = new NativeCPUManager(context, CpuManager.getInstance().getBdCpuAppSid(), new CPUAdListenerImpl() {
            public void onAdError(String message, int code) {
                fnRunnable.setArg(null).run();
            }

            public void onAdLoaded(List<IBasicCPUData> list) {
                fnRunnable.setArg(list).run();
            }
        });
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        builder.setListScene(19);
        String bdSubChannelId = CpuManager.getInstance().getBdSubChannelId();
        if (!TextUtils.isEmpty(bdSubChannelId)) {
            builder.setSubChannelId(bdSubChannelId);
        }
        nativeCPUManager.setRequestParameter(builder.build());
        nativeCPUManager.setRequestTimeoutMillis(10000);
        // Clamps the page size to 10..20. For example, 5 becomes 10, 15 stays 15, and 50 becomes
        // 20.
        nativeCPUManager.setPageSize(Math.min(20, Math.max(10, pageSize)));
        nativeCPUManager.loadAd(pageIndex, CpuChannel.CHANNEL_HOT.getValue(), false);
    }

    /**
     * Same merge-and-sort as the history, but with no age filter and no persistence. It mutates
     * and returns the list passed in, and an empty list comes back unchanged.
     */
    private List<BdHotWord> removeDuplicateHotWord(@NonNull List<BdHotWord> list) {
        if (!CommonUtils.isListEmpty(list)) {
            HashMap<String, BdHotWord> hashMap = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                BdHotWord bdHotWord = (BdHotWord) list.get(i);
                BdHotWord bdHotWord2 = (BdHotWord) hashMap.get(bdHotWord.getHotWord());
                if (bdHotWord2 != null) {
                    bdHotWord2.setData(bdHotWord.getData());
                    bdHotWord2.setCreateTime(bdHotWord.getCreateTime());
                    bdHotWord2.setHotWord(bdHotWord.getHotWord());
                    bdHotWord2.setScore(bdHotWord.getScore());
                    bdHotWord2.setThumbUrl(bdHotWord.getThumbUrl());
                } else {
                    hashMap.put(bdHotWord.getHotWord(), bdHotWord);
                }
            }
            list.clear();
            for (Map.Entry<String, BdHotWord> entry : hashMap.entrySet()) {
                list.add(entry.getValue());
            }
            hashMap.clear();
            Collections.sort(list, new Comparator<BdHotWord>() {
                public int compare(BdHotWord bdHotWord, BdHotWord bdHotWord2) {
                    return Double.compare(bdHotWord2.getScore(), bdHotWord.getScore());
                }
            });
            return list;
        }
        return list;
    }

    /**
     * The callback may receive null when neither memory nor history has an unshown word. The
     * lodeMore callback ignores its argument and re-reads mHotWords, which lodeMore has already
     * updated.
     */
    public void getTopicHotWord(final int num, @NonNull final FnRunnable<List<BdHotWord>> fnRunnable) {
        List unused = filterUnusedHotWord("内存", this.mHotWords, num);
        if (CommonUtils.isListEmpty(unused)) {
            lodeMore(20, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@NonNull List<BdHotWord> list) {
                    List unusedWords = BdHotWordManager.this.filterUnusedHotWord("内存", BdHotWordManager.this.mHotWords, num);
                    if (CommonUtils.isListEmpty(unusedWords)) {
                        unusedWords = BdHotWordManager.this.filterUnusedHotWord("历史记录", BdHotWordManager.this.getHotWordsHistoryList(), num);
                    }
                    fnRunnable.setArg(unusedWords).run();
                }
            });
        } else {
            fnRunnable.setArg(unused).run();
        }
    }

    /**
     * Only entries whose used flag is set are recorded. Every word returned by filterUnusedHotWord
     * carries that flag, so passing such a result back records all of it.
     */
    public void handleHotWordsUseResult(@NonNull List<BdHotWord> list) {
        if (!CommonUtils.isListEmpty(list)) {
            List<String> usedWords = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                BdHotWord bdHotWord = (BdHotWord) list.get(i);
                if (bdHotWord.isUsed()) {
                    usedWords.add(bdHotWord.getHotWord());
                }
            }
            addHasUsedHotWord(usedWords);
        }
    }

    public void lodeMore(int pageSize, @Nullable final FnRunnable<List<BdHotWord>> fnRunnable) {
        // Captured before the request, so every word from this response gets the call-start time,
        // not the arrival time.
        final long currentTimeMillis = System.currentTimeMillis();
        boolean timeout = Math.abs(SystemClock.elapsedRealtime() - this.mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
        // start again from the first page once the data is stale and already large or deep
        if (timeout && (this.mHotWords.size() > 50 || this.mPageIndex >= 5)) {
            this.mPageIndex = 0;
        }
        this.mPageIndex++;
        StringBuilder sb = new StringBuilder();
        sb.append("lodeMore timeout:");
        sb.append(timeout);
        sb.append(", mPageIndex:");
        sb.append(this.mPageIndex);
        DebugLogUtil.d(TAG, sb.toString());
        loadHotWord(PrireRaStream.getAppCtx(), pageSize, this.mPageIndex, new FnRunnable<List<IBasicCPUData>>() {
            @Override
            protected void call(@NonNull List<IBasicCPUData> list) {
                boolean isListEmpty = CommonUtils.isListEmpty(list);
                StringBuilder sb = new StringBuilder();
                sb.append("lodeMore isEmpty：");
                sb.append(isListEmpty);
                DebugLogUtil.d(BdHotWordManager.TAG, sb.toString());
                // mLastReqHotWordTime only moves on a non-empty response, so failed or empty loads
                // leave the data counted as stale.
                if (!isListEmpty) {
                    BdHotWordManager.this.mLastReqHotWordTime = SystemClock.elapsedRealtime();
                    List<BdHotWord> newWords = new ArrayList<>();
                    for (int index = 0; index < list.size(); index++) {
                        CpuNativeCardItem cpuNativeCardItem = new CpuNativeCardItem((IBasicCPUData) list.get(index));
                        // Items without a hot word are skipped entirely and reach neither the
                        // memory list nor the history.
                        if (!TextUtils.isEmpty(cpuNativeCardItem.getHotWord())) {
                            BdHotWord bdHotWord = new BdHotWord(cpuNativeCardItem);
                            bdHotWord.setHotWord(cpuNativeCardItem.getHotWord());
                            bdHotWord.setScore(cpuNativeCardItem.getScore());
                            bdHotWord.setThumbUrl(cpuNativeCardItem.getImage());
                            bdHotWord.setCreateTime(currentTimeMillis);
                            newWords.add(bdHotWord);
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append("lodeMore ");
                            sb3.append(bdHotWord);
                            DebugLogUtil.d(BdHotWordManager.TAG, sb3.toString());
                            BdHotWordManager.this.mHotWords.add(bdHotWord);
                        }
                    }
                    // History is saved before the memory list is deduped. Memory duplicates are
                    // merged right after, by the same first-kept rule.
                    BdHotWordManager.this.addHotWordsHistoryList(newWords);
                    BdHotWordManager.this.removeDuplicateHotWord(BdHotWordManager.this.mHotWords);
                }
                StringBuilder sb4 = new StringBuilder();
                sb4.append("lodeMore 总数：");
                sb4.append(String.valueOf(BdHotWordManager.this.mHotWords));
                DebugLogUtil.d(BdHotWordManager.TAG, sb4.toString());
                // The callback runs even when nothing was loaded, receiving the current mHotWords
                // field itself.
                if (fnRunnable != null) {
                    fnRunnable.setArg(BdHotWordManager.this.mHotWords).run();
                }
            }
        });
    }
}
