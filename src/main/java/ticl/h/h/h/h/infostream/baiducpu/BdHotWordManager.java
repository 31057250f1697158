/*
 * Supplies hot-search words for display from an in-memory list, fetches more pages from the Baidu
 * content SDK, and falls back to a one-day history kept in preferences. getTopicHotWord hands out
 * words that are not yet flagged used and not in the persisted used-record. When none remain it
 * calls lodeMore, which requests a page through loadHotWord, wraps each result, appends it to
 * mHotWords and the history, and merges duplicates by text. Callers report the words they showed
 * through handleHotWordsUseResult, which appends their texts to the used-record. All state lives
 * in one holder-created instance; the history and used-record are loaded lazily from preferences
 * and rewritten as JSON when they gain entries.
 */
package ticl.h.h.h.h.infostream.baiducpu;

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
import com.smart.system.commonlib.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ticl.h.h.h.h.infostream.InfoStreamPreferences;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.newscard.FnRunnable;

/**
 * 百度热点管理器
 */
public class BdHotWordManager {
    static String TAG = "BdHotWordManager";
    /**
     * Thirty minutes (1,800,000 ms); once this has passed, lodeMore may restart paging from page
     * 1.
     */
    private static final long HOT_WORD_RELOAD_INTERVAL = 30 * 60 * 1000L;
    /**
     * elapsedRealtime of the last non-empty load; it starts at 0 and is not affected by wall-clock
     * changes.
     */
    private long mLastReqHotWordTime;
    /**
     * Last page requested; lodeMore increments it before each request, so the first request asks
     * for page 1.
     */
    private int mPageIndex = 0;
    /**
     * Texts of words already shown, loaded by getHasUsedHotWords from the "hot_words_record"
     * preference; null until first accessed.
     */
    private List<String> mHasUsedHotWords = null;
    /**
     * Loaded from "hot_words_cache" on first access; addHotWordsHistoryList keeps it within one
     * day, deduplicated by text and sorted by descending score.
     */
    private List<BdHotWord> mHotWordsHistoryList;
    /**
     * Words from every successful load in this process; it is only appended to and deduplicated,
     * never cleared, and new objects go into both this list and the history list.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();

    /**
     * 先从内存缓存中取未使用过的热词；内存中没有时加载下一页热词，
     * 加载后内存中仍没有，则从历史记录中取。
     */
    public void getTopicHotWord(int count, @NonNull FnRunnable<List<BdHotWord>> cb) {
        // 从内存当中拿，主动刷新的数据也会实时缓存过来，如果已经有弹出过不会再弹出
        List<BdHotWord> hotWords = filterUnusedHotWord("内存", mHotWords, count);
        // 内存中没有可用热词时，先加载更多，仍没有再取历史记录
        if (CommonUtils.isListEmpty(hotWords)) {
            // The page size of 20 is fixed here whatever count is. The callback ignores its
            // argument and re-reads mHotWords, and it runs even when the load fails, so cb may
            // receive null when neither memory nor history has a word left.
            lodeMore(20, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@NonNull List<BdHotWord> arg) {
                    List<BdHotWord> hotWords = filterUnusedHotWord("内存", mHotWords, count);
                    if (CommonUtils.isListEmpty(hotWords)) {
                        hotWords = filterUnusedHotWord("历史记录", getHotWordsHistoryList(), count);
                    }
                    cb.setArg(hotWords).run();
                }
            });
        } else {
            cb.setArg(hotWords).run();
        }
    }

    /**
     * 过滤掉已经使用过的热词，选出的热词会被标记为已使用
     */
    @Nullable
    private List<BdHotWord> filterUnusedHotWord(String suffix, List<BdHotWord> list, int count) {
        // Walks the list in order, so on score-sorted lists the highest scorers are picked first.
        // A word is skipped if its isUsed flag is set or its text is in the persisted used-record.
        // Picked words are flagged only in memory; the record changes later through
        // handleHotWordsUseResult.
        List<String> hasUsedHotWords = getHasUsedHotWords();
        if (DebugLogUtil.isLogcatEnable()) {
            for (int i = 0; i < hasUsedHotWords.size(); i++) {
                DebugLogUtil.d(TAG, suffix + "已经展示过 " + i + " [" + hasUsedHotWords.get(i) + "]");
            }
        }

        List<BdHotWord> hotWords = null;
        int i;
        for (i = 0; i < list.size(); i++) {
            BdHotWord hotWord = list.get(i);
            if (!hotWord.isUsed()) {
                boolean isHasUsed = hasUsedHotWords.contains(hotWord.getHotWord());
                DebugLogUtil.d(TAG, suffix + "filterUnusedHotWord ["
                        + hotWord.getHotWord() + "] used:" + isHasUsed);
                if (!isHasUsed) {
                    if (hotWords == null) {
                        hotWords = new ArrayList<>();
                    }
                    hotWord.setUsed(true);
                    hotWords.add(hotWord);
                    // The size check comes after the add, so a count of 0 or less still returns
                    // one word.
                    if (hotWords.size() >= count) {
                        break;
                    }
                }
            }
        }

        // Null, not an empty list, when nothing qualifies.
        return hotWords;
    }

    private BdHotWordManager() {
    }

    public static BdHotWordManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        /**
         * Created when Holder is first loaded, which happens on the first getInstance call.
         */
        private static BdHotWordManager instance = new BdHotWordManager();
    }

    /**
     * Only entries flagged used, for example by filterUnusedHotWord, are recorded; an empty list
     * changes nothing.
     */
    public void handleHotWordsUseResult(@NonNull List<BdHotWord> hotWords) {
        if (!CommonUtils.isListEmpty(hotWords)) {
            List<String> usedHotWords = new ArrayList<>();
            // 把之前展示过的找出来
            for (int i = 0; i < hotWords.size(); i++) {
                BdHotWord hotWord = hotWords.get(i);
                if (hotWord.isUsed()) {
                    usedHotWords.add(hotWord.getHotWord());
                }
            }
            addHasUsedHotWord(usedHotWords);
        }
    }

    // 如果短时间内刷新热点超过50个一律当成主动刷新
    private static final int TIMEOUT_THRESHOLD = 50;
    // 已展示的热点缓存(只存标题)
    private void addHasUsedHotWord(@NonNull List<String> hotWords) {
        // Trimming runs before the append, so the record holds the 100 newest texts plus whatever
        // this call adds. For example, 120 stored and 3 new gives 20 removed, then 103.
        List<String> hasUsedHotWords = getHasUsedHotWords();
        // 只保留最近的100条记录
        int removeNum = hasUsedHotWords.size() - 100;
        if (removeNum > 0) {
            hasUsedHotWords.subList(0, removeNum).clear();
        }
        boolean isNeedSave = false;
        for (int i = 0; i < hotWords.size(); i++) {
            String hotWord = hotWords.get(i);
            // Texts already present are skipped, so they keep their older position and are trimmed
            // earlier.
            if (!hasUsedHotWords.contains(hotWord)) {
                hasUsedHotWords.add(hotWord);
                isNeedSave = true;
            }
        }

        // Preferences are written only when a new text was added; a trim with no new text stays in
        // memory until the next save.
        if (isNeedSave) {
            String json = JsonUtils.toJson(hasUsedHotWords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_record", json);
        }
    }

    @NonNull
    private List<String> getHasUsedHotWords() {
        // Loaded once per instance; a null result from getSpJson becomes an empty list, which
        // later saves reuse.
        if (mHasUsedHotWords == null) {
            mHasUsedHotWords = getSpJson("hot_words_record", (new TypeToken<List<String>>() {
            }).getType());
            if (mHasUsedHotWords == null) {
                mHasUsedHotWords = new ArrayList<>();
            }
        }

        return mHasUsedHotWords;
    }

    @NonNull
    private List<BdHotWord> getHotWordsHistoryList() {
        if (mHotWordsHistoryList == null) {
            mHotWordsHistoryList = getSpJson("hot_words_cache", (new TypeToken<List<BdHotWord>>() {
            }).getType());
            if (mHotWordsHistoryList == null) {
                mHotWordsHistoryList = new ArrayList<>();
            }
        }

        return mHotWordsHistoryList;
    }

    /**
     * 加入历史记录
     */
    private void addHotWordsHistoryList(@NonNull List<BdHotWord> hotWords) {
        // The new words are appended and then the whole history is filtered, merged and re-sorted,
        // so older entries also expire here. For example, an entry stamped 25 hours ago fails the
        // 86,400,000 ms check and is dropped.
        if (!CommonUtils.isListEmpty(hotWords)) {
            // 如果历史记录在记录中存在，则覆盖
            List<BdHotWord> hotWordsHistoryList = getHotWordsHistoryList();
            hotWordsHistoryList.addAll(hotWords);

            long curTime = System.currentTimeMillis();
            HashMap<String, BdHotWord> list = new HashMap<>();
            for (int i = 0; i < hotWordsHistoryList.size(); i++) {
                BdHotWord hotWord = hotWordsHistoryList.get(i);
                DebugLogUtil.d(TAG, "addHotWordsHistoryList " + i + ", " + hotWord.getHotWord());
                // 按时间过滤，缓存有效期一天
                if (Math.abs(hotWord.getCreateTime() - curTime) <= (24 * 60 * 60 * 1000L)) {
                    // For a repeated text the first instance stays in the map and takes the later
                    // entry's fields, so its isUsed flag is kept while score, thumbnail, data and
                    // time become the newest.
                    BdHotWord bdHotWord = list.get(hotWord.getHotWord());
                    if (bdHotWord != null) {
                        bdHotWord.setData(hotWord.getData());
                        bdHotWord.setCreateTime(hotWord.getCreateTime());
                        bdHotWord.setHotWord(hotWord.getHotWord());
                        bdHotWord.setScore(hotWord.getScore());
                        bdHotWord.setThumbUrl(hotWord.getThumbUrl());
                    } else {
                        list.put(hotWord.getHotWord(), hotWord);
                    }
                }
            }

            // Rebuilt from HashMap values, so the order is unspecified until the sort below.
            hotWordsHistoryList.clear();
            for (Map.Entry<String, BdHotWord> next : list.entrySet()) {
                hotWordsHistoryList.add(next.getValue());
            }
            list.clear();

            // Collections.sort is stable, but ties keep the HashMap's unspecified order.
            Collections.sort(hotWordsHistoryList, new Comparator<BdHotWord>() {
                @Override
                public int compare(BdHotWord o1, BdHotWord o2) {
                    double score1 = o1.getScore();
                    double score2 = o2.getScore();
                    // Equal scores compare as 0. The result is highest score first.
                    return Double.compare(score2, score1);
                }
            });

            // The full filtered list is saved on every non-empty call and replaces the previous
            // "hot_words_cache" value.
            String json = JsonUtils.toJson(hotWordsHistoryList);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_cache", json);
        }
    }

    /**
     * 刷新热词列表数据
     */
    public void lodeMore(int count, @Nullable FnRunnable<List<BdHotWord>> cb) {
        // Wall-clock time taken before the asynchronous request, so every word from one response
        // shares this stamp, which the history uses for expiry.
        long createTime = System.currentTimeMillis();
        long curTime = SystemClock.elapsedRealtime();
        boolean timeout = (Math.abs(curTime - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL);
        // Paging restarts only when 30 minutes have passed since the last successful load and
        // memory holds more than 50 words or page 5 has been reached. For example, at page 5 and
        // 31 minutes later, mPageIndex resets to 0 and the increment below requests page 1. At
        // page 3 with 20 words, it requests page 4.
        boolean isActiveReq = timeout && (mHotWords.size() > TIMEOUT_THRESHOLD || mPageIndex >= 5);
        if (isActiveReq) {
            // 主动刷新时页码重置为1，否则翻页
            mPageIndex = 0;
        }
        mPageIndex++;
        DebugLogUtil.d(TAG, "lodeMore timeout:" + timeout + ", mPageIndex:" + mPageIndex);
        loadHotWord(PrireRaStream.getAppCtx(), count, mPageIndex, new FnRunnable<List<IBasicCPUData>>() {
            @Override
            protected void call(@NonNull List<IBasicCPUData> arg) {
                boolean isEmpty = CommonUtils.isListEmpty(arg);
                DebugLogUtil.d(TAG, "lodeMore isEmpty：" + isEmpty);
                if (!isEmpty) {
                    // The timer moves only on a non-empty result, so after failed or empty loads
                    // the next call still counts as timed out.
                    mLastReqHotWordTime = SystemClock.elapsedRealtime();
                    List<BdHotWord> hotWordList = new ArrayList<>();
                    for (int i = 0; i < arg.size(); i++) {
                        IBasicCPUData iBasicCPUData = arg.get(i);
                        CpuNativeCardItem item = new CpuNativeCardItem(iBasicCPUData);
                        // Results whose card item has no hot-word text are dropped.
                        if (!TextUtils.isEmpty(item.getHotWord())) {
                            BdHotWord hotWord = new BdHotWord(item);
                            hotWord.setHotWord(item.getHotWord());
                            hotWord.setScore(item.getScore());
                            hotWord.setThumbUrl(item.getImage());
                            hotWord.setCreateTime(createTime);
                            hotWordList.add(hotWord);
                            DebugLogUtil.d(TAG, "lodeMore " + hotWord);

                            mHotWords.add(hotWord);
                        }
                    }
                    addHotWordsHistoryList(hotWordList);
                    // Merges repeats in the shared list in place and sorts it by descending score.
                    removeDuplicateHotWord(mHotWords);
                }
                DebugLogUtil.d(TAG, "lodeMore 总数：" + mHotWords);
                if (cb != null) {
                    // Runs on success, empty result and error alike, and passes the live mHotWords
                    // list rather than only the new words.
                    cb.setArg(mHotWords).run();
                }
            }
        });
    }

    /**
     * Uses the same merge rule as the history: the first object for each text is kept and takes
     * each later duplicate's fields. The list is then refilled and sorted highest score first. A
     * non-empty argument is changed in place, and the same list is returned.
     */
    private List<BdHotWord> removeDuplicateHotWord(@NonNull List<BdHotWord> list) {
        if (!CommonUtils.isListEmpty(list)) {
            HashMap<String, BdHotWord> hotWordmap = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                BdHotWord hotWord = list.get(i);
                BdHotWord bdHotWord = hotWordmap.get(hotWord.getHotWord());
                if (bdHotWord != null) {
                    bdHotWord.setData(hotWord.getData());
                    bdHotWord.setCreateTime(hotWord.getCreateTime());
                    bdHotWord.setHotWord(hotWord.getHotWord());
                    bdHotWord.setScore(hotWord.getScore());
                    bdHotWord.setThumbUrl(hotWord.getThumbUrl());
                } else {
                    hotWordmap.put(hotWord.getHotWord(), hotWord);
                }
            }
            list.clear();
            for (Map.Entry<String, BdHotWord> next : hotWordmap.entrySet()) {
                list.add(next.getValue());
            }
            hotWordmap.clear();
            Collections.sort(list, new Comparator<BdHotWord>() {
                @Override
                public int compare(BdHotWord o1, BdHotWord o2) {
                    double score1 = o1.getScore();
                    double score2 = o2.getScore();
                    return Double.compare(score2, score1);
                }
            });
        }
        return list;
    }

    // 空实现的监听器，按需覆盖
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {
        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {

        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> map, NativeCPUManager.DataPostBackListener dataPostBackListener) {

        }

        @Override
        public void onAdError(String reason, int code) {

        }

        @Override
        public void onDisLikeAdClick(int adId, String reason) {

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
    }

    /**
     * A new NativeCPUManager and listener are created for each request. Only onAdLoaded and
     * onAdError are overridden, and the error path passes null to cb.
     */
    private void loadHotWord(Context context, int count, int pageIndex, @NonNull FnRunnable<List<IBasicCPUData>> cb) {
        String appSid = CpuManager.getInstance().getBdCpuAppSid();
        NativeCPUManager fm = new NativeCPUManager(context, appSid, new CPUAdListenerImpl() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                cb.setArg(list).run();
            }

            @Override
            public void onAdError(String s, int i) {
                cb.setArg(null).run();
            }
        });

        CPUAdRequest.Builder requestParameter = new CPUAdRequest.Builder();
        // request parameter
        requestParameter.setDownloadAppConfirmPolicy(1);
        requestParameter.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        requestParameter.setListScene(19);
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        // The sub-channel is set only when one is configured.
        if (!TextUtils.isEmpty(subChannelId)) {
            requestParameter.setSubChannelId(subChannelId);
        }
        // 加载请求
        fm.setRequestParameter(requestParameter.build());
        // Ten-second request timeout.
        fm.setRequestTimeoutMillis(10 * 1000);
        // Page size is clamped to 10..20: count 5 asks for 10, count 30 for 20.
        fm.setPageSize(Math.min(20, Math.max(10, count)));
        fm.loadAd(pageIndex, CpuChannel.CHANNEL_HOT.getValue(), false);
    }

    /**
     * Gson-annotated pair of a word text and a clicked flag.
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
     * Reads the preference string with a null default and casts the parsed value to T unchecked. A
     * null result is returned as is, and both callers replace it with an empty list.
     */
    @Nullable
    private static <T> T getSpJson(String key, Type typeOfT) {
        final String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(key, null);
        T result = (T) JsonUtils.fromJson(json, typeOfT);
        DebugLogUtil.d(TAG, "getSpJson key:" + key + ", json:" + json + ", result:" + result);
        return result;
    }
}
