/*
 * Keeps a pool of hot words for the scrolling list under the search box, fed from the hot channel
 * of a NativeCPUManager content load. lodeMore requests a page and turns each card that has a hot
 * word into a BdHotWord. It appends the words to the in-memory pool and to a one-day history
 * persisted under "hot_words_cache", then merges duplicates and sorts by score. getTopicHotWord
 * picks words that are neither flagged nor recorded as used, loading more and falling back to the
 * history when none remain. Callers report shown words through handleHotWordsUseResult, which
 * appends them to the record under "hot_words_record"; both stores are read lazily and cached in
 * the singleton.
 */
package tibl.app.sdk.feed.core.infostream.baiducpu;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tibl.f.f.f.f.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.newscard.FnRunnable;

/**
 * 百度热词管理
 */
public class BdHotWordManager {
    static String TAG = "BdHotWordManager";
    /**
     * Compared with the elapsed realtime since the last load that returned data; 30 * 60 * 1000 =
     * 1,800,000 ms.
     */
    private static final long HOT_WORD_RELOAD_INTERVAL = 30 * 60 * 1000L; //热词重新加载时间间隔(半小时)
    /**
     * 上次请求数据时间
     */
    private long mLastReqHotWordTime;
    /**
     * 当前请求页数，出现加载超时时清零
     */
    private int mPageIndex = 0;

    /**
     * In-memory copy of the persisted used-word record. It stays null until the first read; after
     * that, getHasUsedHotWords returns this same list and callers mutate it directly.
     */
    private List<String> mHasUsedHotWords = null;
    /**
     * 读取已经使用过的热词
     */
    @NonNull
    private List<String> getHasUsedHotWords() {
        // Reads preferences only once; when getSpJson returns null an empty list is used instead.
        if (mHasUsedHotWords == null) {
            List<String> temp = getSpJson("hot_words_record", new TypeToken<List<String>>() {
            }.getType());
            mHasUsedHotWords = temp == null ? new ArrayList<String>() : temp;
        }
        return mHasUsedHotWords;
    }

    /**
     * 保存已经展示的热词
     * @param outsideHotWords 使用过的热词列表
     */
    private void addHasUsedHotWord(@NonNull List<String> outsideHotWords) {
        // Trims before appending, so the record can exceed 100 again after the adds below. With
        // 105 stored words removeIndex is 5, and the five oldest entries are dropped, leaving 100.
        List<String> hasUsedHotWords = getHasUsedHotWords();
        //超过100条时移除最早的多余部分
        int removeIndex = hasUsedHotWords.size() - 100;
        if(removeIndex > 0) {
            hasUsedHotWords.subList(0, removeIndex).clear();
        }
        boolean needSave = false;
        for (int i = 0; i < outsideHotWords.size(); i++) {
            String hotWord = outsideHotWords.get(i);
            // Already recorded words are skipped; if every word is a duplicate, needSave stays
            // false and nothing is written, so a trim alone is kept only in memory.
            if (hasUsedHotWords.contains(hotWord) == false) {
                hasUsedHotWords.add(hotWord);
                needSave = true;
            }
        }
        if (needSave) {
            // Writes the whole list, including any trim, as one JSON string.
            String json = GsonUtils2.toJson(hasUsedHotWords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_record", json);
        }
    }

    /**
     * Lazily loaded one-day history of hot words, used as the fallback source in getTopicHotWord.
     */
    private List<BdHotWord> mHotWordsHistoryList;
    @NonNull
    private List<BdHotWord> getHotWordsHistoryList() {
        if (mHotWordsHistoryList == null) {
           List<BdHotWord> temp = getSpJson("hot_words_cache", new TypeToken<List<BdHotWord>>() {}.getType());
            mHotWordsHistoryList = temp == null ? new ArrayList<BdHotWord>() : temp;
        }
        return mHotWordsHistoryList;
    }

    /**
     * Appends savePart to the cached history and drops entries whose createTime differs from now
     * by more than 24 hours, in either direction. It then merges entries with the same word, sorts
     * by score and persists the result; an empty savePart changes nothing.
     */
    private void addHotWordsHistoryList(@NonNull List<BdHotWord> savePart) {
        if (!CommonUtils.isListEmpty(savePart)) {
            List<BdHotWord> tempList = getHotWordsHistoryList();
            tempList.addAll(savePart);
            long nowTime = System.currentTimeMillis();
            HashMap<String, BdHotWord> hotWordHashMap = new HashMap<>();
            for (int i = 0; i < tempList.size(); i++) {
                BdHotWord hotWord = tempList.get(i);
                DebugLogUtil.d(TAG, "addHotWordsHistoryList " + i + ", " + hotWord.getHotWord());
                //只保留最近1天内的数据
                if (Math.abs(hotWord.getCreateTime() - nowTime) <= (24 * 60 * 60 * 1000L)) {
                    // For a repeated word the first object is kept but takes the later entry's
                    // card item, time, score and thumbnail, so its isUsed flag survives. For
                    // example, [A score 1, A score 3] becomes one A with score 3.
                    BdHotWord hotWordTemp = hotWordHashMap.get(hotWord.getHotWord());
                    if (hotWordTemp != null) {
                        hotWordTemp.setData(hotWord.getData());
                        hotWordTemp.setCreateTime(hotWord.getCreateTime());
                        hotWordTemp.setHotWord(hotWord.getHotWord());
                        hotWordTemp.setScore(hotWord.getScore());
                        hotWordTemp.setThumbUrl(hotWord.getThumbUrl());
                    } else {
                        hotWordHashMap.put(hotWord.getHotWord(), hotWord);
                    }
                }
            }
            // Rebuilds the cached list from the map values, so it now holds one object per word.
            tempList.clear();
            Iterator<Map.Entry<String, BdHotWord>> it = hotWordHashMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, BdHotWord> entry = it.next();
                tempList.add(entry.getValue());
            }
            hotWordHashMap.clear();
            //排序，评分从高到低排列
            Collections.sort(tempList, new Comparator<BdHotWord>() {
                @Override
                public int compare(BdHotWord lhs, BdHotWord rhs) {
                    // Higher scores sort first. Equal scores return 0 and, since the sort is
                    // stable, keep the map's iteration order.
                    if (lhs.getScore() > rhs.getScore()) {
                        return -1;
                    }
                    return lhs.getScore() < rhs.getScore() ? 1 : 0;
                }
            });

            String json = GsonUtils2.toJson(tempList);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_cache", json);
        }
    }

    /**
     * 从sp中读取json数据并反解析成对象
     * @param key SharedPreferences key
     * @param type 类型
     */
    @Nullable
    private static <T> T getSpJson(String key, Type type) {
        // Reads with a null default, so an absent key hands null to fromJson. The unchecked cast
        // relies on the given type matching T.
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(key, null);
        T ret = (T) GsonUtils2.fromJson(json, type);
        DebugLogUtil.d(TAG, "getSpJson key:" + key + ", json:" + json + ", result:" + ret);
        return ret;
    }

    /**
     * 搜索框下方的热词竖向滚动，需要传递多个热词
     * @param num 热词个数
     */
    public void getTopicHotWord(final int num, @NonNull final FnRunnable<List<BdHotWord>> cb) {
        // Tries the in-memory pool first; filterUnusedHotWord returns null rather than an empty
        // list when nothing qualifies.
        List<BdHotWord> needShowList = filterUnusedHotWord("内存", mHotWords, num);
        if (CommonUtils.isListEmpty(needShowList)) {
            // Requests 20 more cards. The callback ignores its argument and rereads mHotWords,
            // which lodeMore has already extended and deduplicated.
            lodeMore(20, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@NonNull List<BdHotWord> hotWords) {
                    List<BdHotWord> needShowList = filterUnusedHotWord("内存", mHotWords, num);
                    if (CommonUtils.isListEmpty(needShowList)) {
                        // Falls back to the one-day history; the result can still be null, and cb
                        // receives it as it is.
                        needShowList = filterUnusedHotWord("历史记录", getHotWordsHistoryList(), num);
                    }
                    cb.setArg(needShowList).run();
               }
            });
        } else {
            cb.setArg(needShowList).run();
        }
    }

    /**
     * 如果没有使用必须标记为使用
     * @param num 实际需要显示的数量
     */
    @Nullable
    private List<BdHotWord> filterUnusedHotWord(String type, List<BdHotWord> hotWordsList, int num) {
        // Walks the list in order and takes words that are neither flagged in memory nor in the
        // persisted record, stopping once num are taken. Each taken word is flagged used at once,
        // so a later call skips it even before handleHotWordsUseResult persists it.
        List<BdHotWord> needShowList = null;
        List<String> hasUsedHotWords = getHasUsedHotWords();
        if (DebugLogUtil.isLogcatEnable()) {
            for (int i = 0; i < hasUsedHotWords.size(); i++) {
                DebugLogUtil.d(TAG, type + "已经展示过 " + i + " [" + hasUsedHotWords.get(i) + "]");
            }
        }
        for (int i = 0; i < hotWordsList.size() ; i++) {
            BdHotWord bdHotWord = hotWordsList.get(i);
            if (bdHotWord.isUsed() == false) {
                boolean contains = hasUsedHotWords.contains(bdHotWord.getHotWord());
                DebugLogUtil.d(TAG, type + "filterUnusedHotWord [" + bdHotWord.getHotWord() + "] used:" + contains);
                if (contains == false) {
                    if (needShowList == null) {
                        needShowList = new ArrayList<>();
                    }
                    bdHotWord.setUsed(true);
                    needShowList.add(bdHotWord);
                    if (needShowList.size() >= num) {
                        break;
                    }
                }
            }
        }
        return needShowList;
    }

    private void loadHotWord(Context context, int requestCount, int pageIndex, @NonNull final FnRunnable<List<IBasicCPUData>> result) {
        // Each call builds a new NativeCPUManager. Its listener forwards either outcome to result:
        // onAdError passes null, and onAdLoaded passes the loaded list.
        NativeCPUManager cpuManager = new NativeCPUManager(context, CpuManager.getInstance().getBdCpuAppSid(), new CPUAdListenerImpl() {

            @Override
            public void onAdError(String s, int i) {
                result.setArg(null).run();
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                result.setArg(list).run();
            }
        });
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        builder.setListScene(19);
        // The sub-channel id is set only when one is configured.
        String bdSubChannelId = CpuManager.getInstance().getBdSubChannelId();
        if (!TextUtils.isEmpty(bdSubChannelId)) {
            builder.setSubChannelId(bdSubChannelId);
        }
        cpuManager.setRequestParameter(builder.build());
        cpuManager.setRequestTimeoutMillis(10 * 1000); //设置请求超时时间
        // Clamps the page size to the range 10 to 20: a request for 5 becomes 10, and 30 becomes
        // 20.
        requestCount = Math.min(20, Math.max(10, requestCount));
        cpuManager.setPageSize(requestCount); //设置一次拉取的内容数
        //加载热点频道内容
        cpuManager.loadAd(pageIndex, CpuChannel.CHANNEL_HOT.getValue(), false);
    }

    /**
     * The instance is created when Holder is first loaded, which happens on the first getInstance
     * call.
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
     * Session pool filled by lodeMore and read by getTopicHotWord. It is not persisted; repeated
     * words are merged after each load.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();

    /**
     * 加载更多热词，加载后对当前列表去重
     * @param size 加载数量
     */
    public void lodeMore(final int size, @Nullable final FnRunnable<List<BdHotWord>> cb) {
        // Taken once, so every word from this load gets the same createTime, which the history's
        // 24-hour window is measured against.
        final long nowTime = System.currentTimeMillis();
        boolean isReloadTimeout = Math.abs(SystemClock.elapsedRealtime() - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
        // Paging resets only after the interval has passed. For example, 40 minutes since the last
        // load with 60 pooled words, or with page 5 reached, sets mPageIndex to 0, so the request
        // below uses page 1; otherwise paging continues from the previous page.
        boolean isCleanPageIndex = isReloadTimeout && (mHotWords.size() > 50 || mPageIndex >= 5); //超时且累计数量或页数过多时重置页码
        if (isCleanPageIndex) {
            mPageIndex = 0;
        }
        // Incremented before every request, whatever its outcome, so a failed or empty load still
        // advances the page.
        mPageIndex ++;
        DebugLogUtil.d(TAG, "lodeMore timeout:" + isReloadTimeout + ", mPageIndex:" + mPageIndex);
        Context context = PrireRaStream.getAppCtx();
        loadHotWord(context, size, mPageIndex, new FnRunnable<List<IBasicCPUData>>() {
            @Override
            protected void call(@NonNull List<IBasicCPUData> data) {
                boolean isEmpty = CommonUtils.isListEmpty(data);
                DebugLogUtil.d(TAG, "lodeMore isEmpty：" + isEmpty);
                if (isEmpty == false) {
                    // Updated only when data arrives, so failed or empty loads don't restart the
                    // reload interval.
                    mLastReqHotWordTime = SystemClock.elapsedRealtime();
                    List<BdHotWord> tempList = new ArrayList<>();
                    for (int i = 0; i < data.size() ; i++) {
                        CpuNativeCardItem cpuNativeCardItem = new CpuNativeCardItem(data.get(i));
                        // Cards without a hot word are skipped.
                        if (!TextUtils.isEmpty(cpuNativeCardItem.getHotWord())) {
                            BdHotWord bdHotWord = new BdHotWord(cpuNativeCardItem);
                            bdHotWord.setHotWord(cpuNativeCardItem.getHotWord());
                            bdHotWord.setScore(cpuNativeCardItem.getScore());
                            bdHotWord.setThumbUrl(cpuNativeCardItem.getImage());
                            bdHotWord.setCreateTime(nowTime);
                            tempList.add(bdHotWord);
                            DebugLogUtil.d(TAG, "lodeMore " + bdHotWord);
                            mHotWords.add(bdHotWord);
                        }
                    }
                    // The history receives only this load's words. The pool already holds them and
                    // is then merged and re-sorted as a whole.
                    addHotWordsHistoryList(tempList);
                    removeDuplicateHotWord(mHotWords);
                }
                DebugLogUtil.d(TAG, "lodeMore 总数：" + mHotWords);
                // cb receives the pool list itself, even after an empty or failed load.
                if (cb != null) {
                    cb.setArg(mHotWords).run();
                }
            }
        });
    }

    /**
     * 移除重复数据
     */
    private List<BdHotWord> removeDuplicateHotWord(@NonNull List<BdHotWord> sourceList) {
        // Performs the same merge and score sort as the history update but without the age filter,
        // in place on sourceList. The returned reference is that same list, and lodeMore ignores
        // it.
        if (!CommonUtils.isListEmpty(sourceList)) {
            HashMap<String, BdHotWord> hotWordHashMap = new HashMap<>();
            for (int i = 0; i < sourceList.size(); i++) {
                BdHotWord hotWord = sourceList.get(i);
                BdHotWord hotWordTemp = hotWordHashMap.get(hotWord.getHotWord());
                if (hotWordTemp != null) {
                    hotWordTemp.setData(hotWord.getData());
                    hotWordTemp.setCreateTime(hotWord.getCreateTime());
                    hotWordTemp.setHotWord(hotWord.getHotWord());
                    hotWordTemp.setScore(hotWord.getScore());
                    hotWordTemp.setThumbUrl(hotWord.getThumbUrl());
                } else {
                    hotWordHashMap.put(hotWord.getHotWord(), hotWord);
                }
            }
            sourceList.clear();
            Iterator<Map.Entry<String, BdHotWord>> it = hotWordHashMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, BdHotWord> entry = it.next();
                sourceList.add(entry.getValue());
            }
            hotWordHashMap.clear();
            Collections.sort(sourceList, new Comparator<BdHotWord>() {
                @Override
                public int compare(BdHotWord lhs, BdHotWord rhs) {
                    if (lhs.getScore() > rhs.getScore()) {
                        return -1;
                    }
                    return lhs.getScore() < rhs.getScore() ? 1 : 0;
                }
            });
        }
        return sourceList;
    }

    /**
     * No-op listener, so loadHotWord only has to override the load and error callbacks.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {

        @Override
        public void onAdError(String s, int i) {

        }

        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {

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
        public void onDisLikeAdClick(int i, String s) {

        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

        }
    }

    /**
     * Collects the words the caller still has flagged as used and passes them to
     * addHasUsedHotWord, which skips words already recorded. Unflagged words are ignored, and
     * input with no new flagged words writes nothing.
     */
    public void handleHotWordsUseResult(@NonNull List<BdHotWord> hotWordsUseResult) {
        if (!CommonUtils.isListEmpty(hotWordsUseResult)) {
            List<String> hasUsedHotWord = new ArrayList<>(); //显示过的
            for (int i = 0; i < hotWordsUseResult.size(); i++) {
                BdHotWord bdHotWord = hotWordsUseResult.get(i);
                if (bdHotWord.isUsed()) {
                    hasUsedHotWord.add(bdHotWord.getHotWord());
                }
            }
            addHasUsedHotWord(hasUsedHotWord);
        }
    }

    /**
     * A word paired with a clicked flag, with JSON names set by its Gson annotations.
     */
    private static class HotWordRecord {
        @Expose
        @SerializedName(value = "hotWord")
        String hotWord; //热词
        @Expose
        @SerializedName(value = "clicked")
        boolean clicked; //是否被点击过

        @Override
        public String toString() {
            return "HotWordRecord{" +
                    "hotWord='" + hotWord + '\'' +
                    ", clicked=" + clicked +
                    '}';
        }
    }
}
