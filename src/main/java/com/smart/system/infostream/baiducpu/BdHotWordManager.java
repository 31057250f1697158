/*
 * Keeps a pool of Baidu hot words fetched through NativeCPUManager on the hot channel and hands
 * out ones not shown before. getTopicHotWord picks first from the in-memory list; if none fit,
 * lodeMore requests the next page, turns the results into BdHotWord items, appends them to memory
 * and to a 24-hour history cached in prefs, and removes duplicates, after which the pick is
 * retried on memory and then on history. Callers report displayed items through
 * handleHotWordsUseResult, which adds their words to a record persisted in prefs that later picks
 * skip. The lists are plain fields with no locking, the two cached lists are loaded lazily from
 * prefs, and one shared instance comes from Holder.
 */
package com.smart.system.infostream.baiducpu;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.data.PrireRaPrefs;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.ui.InfoNewsUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 百度热词
 */
public class BdHotWordManager {

    /**
     * 30 * 60 * 1000 = 1,800,000 ms.
     */
    private static final long HOT_WORD_RELOAD_INTERVAL = 30 * 60 * 1000L; // 重新加载间隔，半小时

    static String TAG = "BdHotWordManager";

    /**
     * 已经用掉的热词
     */
    private List<String> mHasUsedHotWords = null;

    /**
     * 返回的百度热词信息
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();

    /**
     * 热词历史记录
     */
    private List<BdHotWord> mHotWordsHistoryList;

    /**
     * Set from elapsedRealtime only after a non-empty response; it starts at 0, so the first
     * lodeMore counts as stale once the device has been up for more than 30 minutes.
     */
    private long mLastReqHotWordTime;

    /**
     * Incremented before every request, so the first page requested is 1.
     */
    private int mPageIndex = 0;

    private BdHotWordManager() {
    }

    /**
     * Trims before appending: with 103 stored words, overflow is 3, so the three oldest are
     * dropped and then new unique words are added, which can take the list above 100 again until
     * the next call. The list is rewritten to prefs only when at least one new word was added.
     */
    private void addHasUsedHotWord(@NonNull List<String> hotWords) {
        List<String> hasUsedHotWords = getHasUsedHotWords();
        int overflow = hasUsedHotWords.size() - 100;
        if (overflow > 0) { // 超过 100 个时移除最前面的
            hasUsedHotWords.subList(0, overflow).clear();
        }
        boolean changed = false;
        for (int i = 0; i < hotWords.size(); i++) {
            String hotWord = hotWords.get(i);
            if (!hasUsedHotWords.contains(hotWord)) {
                hasUsedHotWords.add(hotWord);
                changed = true;
            }
        }
        if (changed) {
            PrireRaPrefs.get().putJson(PrireRaStream.getAppCtx(), "hot_words_record", hasUsedHotWords);
        }
    }

    /**
     * Merges new items into the cached history, which is the same list held in
     * mHotWordsHistoryList, so memory and prefs stay in step.
     */
    private void addHotWordsHistoryList(@NonNull List<BdHotWord> hotWords) {
        if (CommonUtils2.isEmptyList(hotWords)) {
            return;
        }
        List<BdHotWord> remoteHot = getHotWordsHistoryList();
        remoteHot.addAll(hotWords);
        long now = System.currentTimeMillis();
        HashMap<String, BdHotWord> map = new HashMap<>();
        for (int i = 0; i < remoteHot.size(); i++) {
            BdHotWord hotWord = remoteHot.get(i);
            DebugLogUtil.d(TAG, "addHotWordsHistoryList " + i + ", " + hotWord.getHotWord());
            // 24 * 60 * 60 * 1000 = 86,400,000 ms; the absolute value also drops items stamped
            // more than a day in the future.
            if (Math.abs(hotWord.getCreateTime() - now) > 24 * 60 * 60 * 1000) {
                continue;
            }
            // On a duplicate word, the first object is kept and the later item's data, time, score
            // and thumbnail are copied onto it; its isUsed flag is not copied.
            BdHotWord bdHotWord = map.get(hotWord.getHotWord());
            if (bdHotWord != null) {
                bdHotWord.setData(hotWord.getData());
                bdHotWord.setCreateTime(hotWord.getCreateTime());
                bdHotWord.setHotWord(hotWord.getHotWord());
                bdHotWord.setScore(hotWord.getScore());
                bdHotWord.setThumbUrl(hotWord.getThumbUrl());
            } else {
                map.put(hotWord.getHotWord(), hotWord);
            }
        }
        // Rebuilt from the HashMap, whose order is arbitrary, so the sort below is what gives a
        // stable score order.
        remoteHot.clear();
        for (Map.Entry<String, BdHotWord> entry : map.entrySet()) {
            BdHotWord hotWord = entry.getValue();
            remoteHot.add(hotWord);
        }
        map.clear();
        Collections.sort(remoteHot, new Comparator<BdHotWord>() {
            @Override
            public int compare(BdHotWord o1, BdHotWord o2) {
                return Double.compare(o2.getScore(), o1.getScore());
            }
        });
        PrireRaPrefs.get().putJson(PrireRaStream.getAppCtx(), "hot_words_cache", remoteHot);
    }

    /**
     * 查询出未使用的
     *
     * @param tag 用来打印debug log
     */
    @Nullable
    private List<BdHotWord> filterUnusedHotWord(String tag, List<BdHotWord> input, int needCount) {
        // Returns null, not an empty list, when nothing qualifies. Chosen items are flagged used
        // in place, so the same objects are not returned again even before handleHotWordsUseResult
        // persists them. With needCount of zero or less, the first match already meets the size
        // check and the loop stops after one item.
        List<String> apps = getHasUsedHotWords();
        boolean needPrintDebugLog = DebugLogUtil.isLogcatEnable();
        if (needPrintDebugLog) {
            for (int i = 0; i < apps.size(); i++) {
                String app = apps.get(i);
                DebugLogUtil.d(TAG, tag + "已经展示过 " + i + " [" + app + "]");
            }
        }
        List<BdHotWord> result = null;
        for (int i = 0; i < input.size(); i++) {
            BdHotWord hotWord = input.get(i);
            if (!hotWord.isUsed()) {
                boolean has = apps.contains(hotWord.getHotWord());
                DebugLogUtil.d(TAG, tag + "filterUnusedHotWord [" + hotWord.getHotWord() + "] used:" + has);
                if (!has) {
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                    hotWord.setUsed(true);
                    result.add(hotWord);
                    if (result.size() >= needCount) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 从已经展示记录中获取用过的
     */
    @NonNull
    private List<String> getHasUsedHotWords() {
        // Loaded once; if prefs hold nothing, an empty list is used, and this same reference is
        // later trimmed and appended to by addHasUsedHotWord.
        if (mHasUsedHotWords == null) {
            List<String> array = getSpJson("hot_words_record", new TypeToken<List<String>>() {
            }.getType());
            if (array == null) {
                array = new ArrayList<>();
            }
            mHasUsedHotWords = array;
        }
        return mHasUsedHotWords;
    }

    @NonNull
    private List<BdHotWord> getHotWordsHistoryList() {
        if (mHotWordsHistoryList == null) {
            List<BdHotWord> array = getSpJson("hot_words_cache", new TypeToken<List<BdHotWord>>() {
            }.getType());
            if (array == null) {
                array = new ArrayList<>();
            }
            mHotWordsHistoryList = array;
        }
        return mHotWordsHistoryList;
    }

    /**
     * The instance is created when Holder is first initialised, which the JVM does once and
     * thread-safely.
     */
    public static BdHotWordManager getInstance() {
        return Holder.instance;
    }

    @Nullable
    private static <T> T getSpJson(String key, Type type) {
        return PrireRaPrefs.get().getJson(PrireRaStream.getAppCtx(), key, type);
    }

    /**
     * Builds a new NativeCPUManager for each call. An error reaches cb with null and a load
     * reaches it with the SDK list, so cb must cope with both.
     */
    private void loadHotWord(Context context, int reqCount, int pageIndex, @NonNull FnRunnable<List<IBasicCPUData>> cb) {
        String appSid = CpuManager.getInstance().getBdCpuAppSid();
        DebugLogUtil.d(TAG, "loadHotWord <START> appSid[%s], pageSize[%d], pageIndex[%d]", appSid, reqCount, pageIndex);
        NativeCPUManager cpuManager = new NativeCPUManager(context, appSid, new CPUAdListenerImpl() {
            @Override
            public void onAdError(String msg, int errorCode) {
                DebugLogUtil.d(TAG, "loadHotWord<END>.onAdError code:%d, msg:%s", errorCode, msg);
                cb.setArg(null).run();
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                DebugLogUtil.d(TAG, "loadHotWord<END>.onAdLoaded %d", CommonUtils.getListSize(list));
                cb.setArg(list).run();
            }

        });
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        // Builder settings are applied before build(); values set after build() would not reach
        // the request.
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        int listScene = 19;
        builder.setListScene(listScene);
        String bdSubChannelId = CpuManager.getInstance().getBdSubChannelId();
        // The sub-channel is set only when one is configured.
        if (!TextUtils.isEmpty(bdSubChannelId)) {
            builder.setSubChannelId(bdSubChannelId);
        }
        cpuManager.setRequestParameter(builder.build());
        // 10 * 1000 = 10,000 ms.
        int allowReqTimeout = 10 * 1000;
        cpuManager.setRequestTimeoutMillis(allowReqTimeout);
        // Clamps the page size to 10–20: a reqCount of 5 gives 10, 20 gives 20, and 30 gives 20.
        cpuManager.setPageSize(Math.min(20, Math.max(10, reqCount)));
        cpuManager.loadAd(pageIndex, CpuChannel.CHANNEL_HOT.getValue(), false);
    }

    /**
     * 移除重复的热词，并按分数从高到低排序
     */
    private List<BdHotWord> removeDuplicateHotWord(@NonNull List<BdHotWord> hotWords) {
        // Works in place and returns the same list; an empty list comes back untouched. Duplicates
        // are merged the same way as in addHotWordsHistoryList, then sorted by score, highest
        // first.
        if (!CommonUtils2.isEmptyList(hotWords)) {
            HashMap<String, BdHotWord> map = new HashMap<>();
            for (int i = 0; i < hotWords.size(); i++) {
                BdHotWord hotWord = hotWords.get(i);

                BdHotWord bdHotWord = map.get(hotWord.getHotWord());
                if (bdHotWord != null) {
                    bdHotWord.setData(hotWord.getData());
                    bdHotWord.setCreateTime(hotWord.getCreateTime());
                    bdHotWord.setHotWord(hotWord.getHotWord());
                    bdHotWord.setScore(hotWord.getScore());
                    bdHotWord.setThumbUrl(hotWord.getThumbUrl());
                } else {
                    map.put(hotWord.getHotWord(), hotWord);
                }
            }
            hotWords.clear();
            for (Map.Entry<String, BdHotWord> entry : map.entrySet()) {
                BdHotWord hotWord = entry.getValue();
                hotWords.add(hotWord);
            }
            map.clear();
            Collections.sort(hotWords, new Comparator<BdHotWord>() {
                @Override
                public int compare(BdHotWord o1, BdHotWord o2) {
                    return Double.compare(o2.getScore(), o1.getScore());
                }
            });
        }
        return hotWords;
    }

    /**
     * 获取话题热点
     *
     * @param needCount 需要返回的数量
     * @param cb        回调回来的不一定就是 needCount 这么多个
     */
    public void getTopicHotWord(int needCount, @NonNull FnRunnable<List<BdHotWord>> cb) {
        // The callback may get fewer than needCount items or null, since filterUnusedHotWord
        // returns null when nothing fits.
        List<BdHotWord> result = this.filterUnusedHotWord("内存", this.mHotWords, needCount);
        if (CommonUtils2.isEmptyList(result)) {
            // Only when memory has nothing unused does this trigger a fetch of 20, then retry
            // memory and fall back to history; history picks are flagged used too.
            lodeMore(20, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@NonNull List<BdHotWord> arg) {
                    List<BdHotWord> result = filterUnusedHotWord("内存", mHotWords, needCount);
                    if (CommonUtils2.isEmptyList(result)) {
                        result = filterUnusedHotWord("历史记录", getHotWordsHistoryList(), needCount);
                    }
                    cb.setArg(result).run();
                }
            });
        } else {
            cb.setArg(result).run();
        }
    }

    /**
     * 保存已经展示的热点结果
     *
     * @param hotWords 展示过的热点项
     */
    public void handleHotWordsUseResult(@NonNull List<BdHotWord> hotWords) {
        // Only items whose isUsed flag is set are recorded; an empty list writes nothing.
        if (!CommonUtils2.isEmptyList(hotWords)) {
            List<String> usedHotWordStr = new ArrayList<>();
            for (int i = 0; i < hotWords.size(); i++) {
                BdHotWord hotWord = hotWords.get(i);
                if (hotWord.isUsed()) {
                    usedHotWordStr.add(hotWord.getHotWord());
                }
            }
            addHasUsedHotWord(usedHotWordStr);
        }
    }

    /**
     * 加载更多
     */
    public void lodeMore(int reqCount, @Nullable FnRunnable<List<BdHotWord>> cb) {
        long now = System.currentTimeMillis();
        long duration = SystemClock.elapsedRealtime();
        // Example: a last load 31 minutes ago gives a gap of 1,860,000 ms, above the interval, so
        // timeout is true.
        boolean timeout = Math.abs(duration - this.mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
        // A page reset needs both a stale load and either more than 50 words in memory or page 5
        // reached; then the page goes from 0 to 1. Only the page counter resets; mHotWords keeps
        // its items.
        boolean clean = timeout && (this.mHotWords.size() > 50 || this.mPageIndex >= 5);
        if (clean) {
            this.mPageIndex = 0;
        }
        this.mPageIndex++;
        DebugLogUtil.d(TAG, "lodeMore timeout:" + timeout + ", mPageIndex:" + this.mPageIndex);
        loadHotWord(PrireRaStream.getAppCtx(), reqCount, this.mPageIndex, new FnRunnable<List<IBasicCPUData>>() {
            @Override
            protected void call(@NonNull List<IBasicCPUData> arg) {
                boolean isEmpty = CommonUtils2.isEmptyList(arg);
                DebugLogUtil.d(TAG, "lodeMore isEmpty：" + isEmpty);
                if (!isEmpty) {
                    // 更新加载更多时间
                    mLastReqHotWordTime = SystemClock.elapsedRealtime();

                    List<BdHotWord> extendHotList = new ArrayList<>();
                    for (int i = 0; i < arg.size(); i++) {
                        IBasicCPUData data = arg.get(i);
                        BdHotWord hotWord = InfoNewsUtils.newBdHotWord(data);
                        // Items whose converted word is empty are skipped, so they never reach
                        // memory or history.
                        if (!TextUtils.isEmpty(hotWord.getHotWord())) {
                            extendHotList.add(hotWord);
                            DebugLogUtil.d(TAG, "lodeMore " + hotWord);
                            // Added to memory before removeDuplicateHotWord runs, so mHotWords
                            // briefly holds duplicates.
                            mHotWords.add(hotWord);
                        }
                    }
                    addHotWordsHistoryList(extendHotList);
                    removeDuplicateHotWord(mHotWords);
                }
                DebugLogUtil.d(TAG, "lodeMore 总数：" + mHotWords);
                if (cb != null) {
                    // The callback receives the live mHotWords list itself, even when the response
                    // was empty or failed.
                    cb.setArg(mHotWords).run();
                }
            }
        });
    }

    /**
     * Implements every listener method as a no-op, so loadHotWord can override just the error and
     * loaded callbacks.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {
        @Override
        public void onAdError(String msg, int errorCode) {

        }

        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {

        }

        @Override
        public void onDisLikeAdClick(int position, String reason) {

        }

        @Override
        public void onExitLp() {

        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void onVideoDownloadSuccess() {

        }
    }

    private static class Holder {
        private static BdHotWordManager instance = new BdHotWordManager();
    }

    /**
     * Pairs a word with a clicked flag under explicit JSON names.
     */
    private static class HotWordRecord {
        @Expose
        @SerializedName("clicked")
        boolean clicked;
        @Expose
        @SerializedName("hotWord")
        String hotWord;

        @Override
        public String toString() {
            return "HotWordRecord{" +
                    "hotWord='" + hotWord + '\'' +
                    ", clicked=" + clicked +
                    '}';
        }
    }
}
