/*
 * Supplies hot search words drawn from the hot channel of a Baidu content feed. lodeMore requests
 * a page and turns each returned item that has a word into a BdHotWord. It appends these to the
 * in-memory list and to a history saved in preferences, then removes duplicates and sorts by
 * score. getTopicHotWord hands out words not yet shown, first from memory; if memory has none it
 * loads more and falls back to the history. Picked objects are flagged used at once, and
 * handleHotWordsUseResult adds their words to a saved list that later picks check.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu2;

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

import tibl.f.f.f.f.a.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.news.feed.core.infostream.newscard.FnRunnable;

public class BdHotWordManager {
    static String TAG = "BdHotWordManager";
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, checked against the elapsed realtime since the last load that
     * returned items.
     */
    private static final long HOT_WORD_RELOAD_INTERVAL = 30 * 60 * 1000;//刷新时间间隔（毫秒）
    /**
     * Null until getHasUsedHotWords reads it from the "hot_words_record" preference;
     * addHasUsedHotWord trims it to about 100 entries.
     */
    private List<String> mHasUsedHotWords = null;//记录推荐过了的热词
    /**
     * Grows with each load that returns items; it shrinks only when removeDuplicateHotWord merges
     * repeated words.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();//内存中的热词
    /**
     * Null until getHotWordsHistoryList reads it from the "hot_words_cache" preference.
     */
    private List<BdHotWord> mHotWordsHistoryList;//记录历史热词记录
    /**
     * Starts at 0, so the first lodeMore counts as timed out once the device has been up for more
     * than 30 minutes.
     */
    private long mLastReqHotWordTime;
    /**
     * Page number of the next request; lodeMore increments it before each load, so the first page
     * asked for is 1.
     */
    private int mPageIndex = 0;

    private BdHotWordManager() {
    }

    /**
     * Drops the oldest entries so at most 100 remain, then appends words not already present. It
     * writes to preferences only when something was added. Example: with 103 stored, the first 3
     * are cleared; two new words bring the list to 102 until the next call trims it again.
     */
    private void addHasUsedHotWord(@NonNull List<String> hasUsedHotWords) {
        boolean hasDiff = false;
        List<String> list = getHasUsedHotWords();
        int remove = list.size() - 100;
        if (remove > 0) {
            list.subList(0, remove).clear();
        }

        for (int i = 0; i < hasUsedHotWords.size(); i++) {
            String hotWord = hasUsedHotWords.get(i);
            if (!list.contains(hotWord)) {
                hasDiff = true;
                list.add(hotWord);
            }
        }
        if (hasDiff) {
            String json = GsonUtils2.toJson(list);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_record", json);
        }
    }

    /**
     * Merges new words into the history and keeps only entries whose createTime is within 24 hours
     * of now, in either direction. It keys the entries by word, rebuilds the list sorted by score
     * from highest to lowest and saves it under "hot_words_cache".
     */
    private void addHotWordsHistoryList(@NonNull List<BdHotWord> hotWords) {
        if (CommonUtils.isListEmpty(hotWords)) {
            return;
        }

        List<BdHotWord> list = getHotWordsHistoryList();
        list.addAll(hotWords);
        final long nowTime = System.currentTimeMillis();
        Map<String, BdHotWord> maps = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            BdHotWord item = list.get(i);
            DebugLogUtil.d(TAG, "addHotWordsHistoryList " + i + ", " + item.getHotWord());
            long off = Math.abs(item.getCreateTime() - nowTime);
            // 只保留24小时内的热词
            if (off > 86400000L) {
                continue;
            }
            BdHotWord contain = maps.get(item.getHotWord());
            if (contain == null) {
                maps.put(item.getHotWord(), item);
            } else {
                // A later duplicate copies its fields into the first object; the first object's
                // used flag is kept, and the other fields take the newest values.
                contain.setData(item.getData());
                contain.setCreateTime(item.getCreateTime());
                contain.setHotWord(item.getHotWord());
                contain.setScore(item.getScore());
                contain.setThumbUrl(item.getThumbUrl());
            }
        }
        // The list is rebuilt from the HashMap, whose iteration order is unspecified, so only the
        // sort below fixes the final order.
        list.clear();

        for (Map.Entry<String, BdHotWord> next : maps.entrySet()) {
            list.add(next.getValue());
        }
        maps.clear();

        // Compares rhs before lhs so higher scores come first; for example, 0.9 comes before 0.5.
        Collections.sort(list, new Comparator<BdHotWord>() {
            @Override
            public int compare(BdHotWord lhs, BdHotWord rhs) {
                return Double.compare(rhs.getScore(), lhs.getScore());
            }
        });

        String json = GsonUtils2.toJson(list);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_cache", json);
    }

    /**
     * Walks the source in order, skips objects already flagged used and words in the saved used
     * list, flags each pick as used and stops at maxCount. It returns null, not an empty list,
     * when nothing qualifies. The size check comes after the add, so a maxCount of 0 or less still
     * returns the first eligible word.
     */
    @Nullable
    private List<BdHotWord> filterUnusedHotWord(String desc, List<BdHotWord> hotWordSrc, int maxCount) {
        List<BdHotWord> hotWords = null;
        List<String> list = getHasUsedHotWords();
        // The guard avoids walking the whole used list when logcat output is off.
        if (DebugLogUtil.isLogcatEnable()) {
            for (int j = 0; j < list.size(); j++) {
                DebugLogUtil.d(TAG, desc + "已经展示过 " + j + " [" + list.get(j) + "]");
            }
        }
        for (int i = 0; i < hotWordSrc.size(); i++) {
            BdHotWord item = hotWordSrc.get(i);
            if (item.isUsed()) {
                continue;
            }
            boolean used = list.contains(item.getHotWord());
            DebugLogUtil.d(TAG, desc + "filterUnusedHotWord [" + item.getHotWord() + "] used:" + used);
            if (!used) {
                if (hotWords == null) {
                    hotWords = new ArrayList<>();
                }
                item.setUsed(true);
                hotWords.add(item);
                if (hotWords.size() >= maxCount) {
                    break;
                }
            }
        }
        return hotWords;
    }

    /**
     * Loads the list once; when getSpJson gives null, an empty list is cached, so later calls do
     * not read preferences again.
     */
    @NonNull
    private List<String> getHasUsedHotWords() {
        if (mHasUsedHotWords == null) {
            Type typeOfT = new TypeToken<List<String>>() {
            }.getType();
            List<String> data = getSpJson("hot_words_record", typeOfT);
            mHasUsedHotWords = data != null ? data : new ArrayList<String>();
        }
        return mHasUsedHotWords;
    }

    @NonNull
    private List<BdHotWord> getHotWordsHistoryList() {
        if (mHotWordsHistoryList == null) {
            Type typeOfT = new TypeToken<List<BdHotWord>>() {
            }.getType();
            List<BdHotWord> data = getSpJson("hot_words_cache", typeOfT);
            mHotWordsHistoryList = data != null ? data : new ArrayList<BdHotWord>();
        }
        return mHotWordsHistoryList;
    }

    public static BdHotWordManager getInstance() {
        return Holder.instance;
    }

    /**
     * Reads the preference string, which is null when the key is absent, and parses it into the
     * given type; callers treat a null result as no saved data.
     */
    @Nullable
    private static <T> T getSpJson(String key, Type typeOfT) {
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(key, null);
        T tmp = GsonUtils2.fromJson(json, typeOfT);
        DebugLogUtil.d(TAG, "getSpJson key:" + key + ", json:" + json + ", result:" + tmp);
        return tmp;
    }

    /**
     * Builds a new NativeCPUManager for each call. Its listener passes the item list to result on
     * success and null on error, and ignores the other SDK events.
     */
    private void loadHotWord(Context context, final int maxCount, final int pageIndex, @NonNull final FnRunnable<List<IBasicCPUData>> result) {
        NativeCPUManager mCPUManager = new NativeCPUManager(context, CpuManager.getInstance().getBdCpuAppSid(), new CPUAdListenerImpl() {
            @Override
            public void onAdError(String message, int errorCode) {
                result.setArg(null).run();
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                result.setArg(list).run();
            }
        });

        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);//设置下载提醒方式
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        builder.setListScene(19);
        String bdChId = CpuManager.getInstance().getBdSubChannelId();
        if (!TextUtils.isEmpty(bdChId)) {
            builder.setSubChannelId(bdChId);
        }
        mCPUManager.setRequestParameter(builder.build());

        mCPUManager.setRequestTimeoutMillis(1000 * 10);// 设置底层HTTP请求超时时间
        // Clamps the page size to 10..20: maxCount 5 asks for 10, 15 asks for 15, and 30 asks for
        // 20.
        mCPUManager.setPageSize(Math.min(20, Math.max(10, maxCount)));// 设置一次性请求cpu广告数量，不可大于20条
        String value = CpuChannel.CHANNEL_HOT.getValue();
        mCPUManager.loadAd(pageIndex, value, false);
    }

    /**
     * The same merge and descending score sort as the history, but with no age filter; it works in
     * place and returns the same list, which lets lodeMore ignore the return value.
     */
    private List<BdHotWord> removeDuplicateHotWord(@NonNull List<BdHotWord> hotWords) {
        if (CommonUtils.isListEmpty(hotWords)) {
            return hotWords;
        }

        Map<String, BdHotWord> maps = new HashMap<>();
        for (int i = 0; i < hotWords.size(); i++) {
            BdHotWord item = hotWords.get(i);
            BdHotWord contain = maps.get(item.getHotWord());
            if (contain == null) {
                maps.put(item.getHotWord(), item);
            } else {
                contain.setData(item.getData());
                contain.setCreateTime(item.getCreateTime());
                contain.setHotWord(item.getHotWord());
                contain.setScore(item.getScore());
                contain.setThumbUrl(item.getThumbUrl());
            }
        }
        hotWords.clear();

        for (Map.Entry<String, BdHotWord> next : maps.entrySet()) {
            hotWords.add(next.getValue());
        }
        maps.clear();

        Collections.sort(hotWords, new Comparator<BdHotWord>() {
            @Override
            public int compare(BdHotWord lhs, BdHotWord rhs) {
                return Double.compare(rhs.getScore(), lhs.getScore());
            }
        });

        return hotWords;
    }

    /**
     * 获取主题热词
     */
    public void getTopicHotWord(final int unUsedHotWordCount, @NonNull final FnRunnable<List<BdHotWord>> cb) {
        // Tries words already in memory first; only when none are unused does it load 20 more,
        // retry memory and then fall back to the history.
        List<BdHotWord> hotWordList = filterUnusedHotWord("内存", mHotWords, unUsedHotWordCount);
        if (CommonUtils.isListEmpty(hotWordList)) {
            lodeMore(20, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@NonNull List<BdHotWord> result) {
                    List<BdHotWord> newList = filterUnusedHotWord("内存", mHotWords, unUsedHotWordCount);
                    if (CommonUtils.isListEmpty(newList)) {
                        newList = filterUnusedHotWord("历史记录", getHotWordsHistoryList(), unUsedHotWordCount);
                    }
                    // Runs after a failed or empty load too, because lodeMore always calls back;
                    // cb may receive null when no source has an unused word.
                    cb.setArg(newList).run();
                }
            });
        } else {
            cb.setArg(hotWordList).run();
        }
    }

    /**
     * Collects the words whose used flag is set and adds them to the saved used list, so
     * filterUnusedHotWord skips them later even on new objects.
     */
    public void handleHotWordsUseResult(@NonNull List<BdHotWord> hotWords) {
        if (CommonUtils.isListEmpty(hotWords)) {
            return;
        }
        List<String> hasUsedHotWords = new ArrayList<>();
        for (int i = 0; i < hotWords.size(); i++) {
            BdHotWord item = hotWords.get(i);
            if (item.isUsed()) {
                hasUsedHotWords.add(item.getHotWord());
            }
        }
        addHasUsedHotWord(hasUsedHotWords);
    }

    /**
     * Resets the page only when more than 30 minutes have passed since the last load that returned
     * items and, in addition, more than 50 words are held or page 5 has been reached. Example:
     * after page 5 and a 31-minute gap the next request asks for page 1; within 30 minutes it asks
     * for page 6.
     */
    public void lodeMore(int maxCount, @Nullable final FnRunnable<List<BdHotWord>> cb) {
        final long nowTime = System.currentTimeMillis();
        long off = Math.abs(SystemClock.elapsedRealtime() - mLastReqHotWordTime);
        boolean timeout = off > HOT_WORD_RELOAD_INTERVAL;
        if (timeout && (mHotWords.size() > 50 || mPageIndex >= 5)) {
            mPageIndex = 0;
        }
        mPageIndex++;
        DebugLogUtil.d(TAG, "lodeMore timeout:" + timeout + ", mPageIndex:" + mPageIndex);
        loadHotWord(PrireRaStream.getAppCtx(), maxCount, mPageIndex, new FnRunnable<List<IBasicCPUData>>() {
            @Override
            protected void call(@NonNull List<IBasicCPUData> result) {
                // On an empty or failed load neither the request time nor the lists change, but cb
                // still receives the current memory list.
                boolean isEmpty = CommonUtils.isListEmpty(result);
                DebugLogUtil.d(TAG, "lodeMore isEmpty：" + isEmpty);
                if (!isEmpty) {
                    mLastReqHotWordTime = SystemClock.elapsedRealtime();
                    List<BdHotWord> hotWords = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        CpuNativeCardItem item = new CpuNativeCardItem(result.get(i));
                        if (TextUtils.isEmpty(item.getHotWord())) {
                            continue;
                        }
                        BdHotWord bdHotWord = new BdHotWord(item);
                        bdHotWord.setHotWord(item.getHotWord());
                        bdHotWord.setScore(item.getScore());
                        bdHotWord.setThumbUrl(item.getImage());
                        // Every item in a batch gets the same nowTime, captured before the request
                        // was sent.
                        bdHotWord.setCreateTime(nowTime);
                        hotWords.add(bdHotWord);
                        DebugLogUtil.d(TAG, "lodeMore " + bdHotWord);
                        mHotWords.add(bdHotWord);
                    }
                    addHotWordsHistoryList(hotWords);
                    // mHotWords is deduplicated in place after the history gets the new batch, so
                    // both stores merge the same words.
                    removeDuplicateHotWord(mHotWords);
                }
                DebugLogUtil.d(TAG, "lodeMore 总数：" + mHotWords);
                if (cb != null) {
                    cb.setArg(mHotWords).run();
                }
            }
        });
    }

    /**
     * Empty implementation of every listener callback, so loadHotWord overrides only the load and
     * error methods.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {
        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {
        }

        @Override
        public void onAdError(String message, int errorCode) {
        }

        @Override
        public void onDisLikeAdClick(int position, String reason) {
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
        public void onLpCustomEventCallBack(HashMap<String, Object> data, NativeCPUManager.DataPostBackListener listener) {
        }
    }

    /**
     * The instance is created when getInstance first uses this holder class, and JVM class
     * initialization creates it only once.
     */
    private static class Holder {
        private static BdHotWordManager instance = new BdHotWordManager();
    }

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
}
