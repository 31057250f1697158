/*
 * Keeps a pool of hot words loaded page by page from the Baidu CPU hot channel and hands out words
 * not shown before. lodeMore requests the next page through loadHotWord, wraps each item that has
 * a keyword in a BdHotWord, adds it to the in-memory pool and to a day-limited history persisted
 * under "hot_words_cache", then de-duplicates and sorts the pool by score. getTopicHotWord picks
 * unused words from the pool, falling back to one more page and then to the history. Words are
 * marked used in memory when picked and become permanent only after handleHotWordsUseResult writes
 * their text to "hot_words_record".
 */
package com.news.feed.sdk.core.infostream.baiducpu;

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
import com.smart.system.commonlib.GsonUtils;

import gg.gg.gg.lflw.gg.infostream.InfoStreamPreferences;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.newscard.FnRunnable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BdHotWordManager {
    static String TAG = "BdHotWordManager";

    /**
     * Thirty minutes in milliseconds; once this much time passes after a non-empty load, paging
     * may start again from page 1.
     */
    private static final long HOT_WORD_RELOAD_INTERVAL = 1800000;
    /**
     * Measured with SystemClock.elapsedRealtime, so wall-clock changes do not affect the reload
     * timeout; it is 0 until the first non-empty page arrives.
     */
    private long mLastReqHotWordTime;
    /**
     * Loaded lazily from preferences by getHasUsedHotWords; use that getter, never the field,
     * since it stays null until then.
     */
    private List<String> mHasUsedHotWords = null;
    private List<BdHotWord> mHotWordsHistoryList;
    /**
     * The pool is kept de-duplicated by text and sorted by descending score after each non-empty
     * page, and it is not cleared when paging restarts.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();

    private int mPageIndex = 0;

    public static BdHotWordManager getInstance() {
        return Holder.instance;
    }

    private BdHotWordManager() {

    }
    /**
     * The instance is created once, when Holder is first touched by getInstance.
     */
    private static class Holder {
        private static BdHotWordManager instance = new BdHotWordManager();
    }

    @NonNull
    private List<String> getHasUsedHotWords() {
        // A missing or unparsable preference yields null from getSpJson, so an empty list is used
        // and later additions are stored into it.
        if (mHasUsedHotWords == null) {
            List<String> ls = getSpJson("hot_words_record", new TypeToken<List<String>>() {
            }.getType());
            mHasUsedHotWords = ls != null ? ls : new ArrayList<String>();
        }
        return mHasUsedHotWords;
    }

    @NonNull
    private  List<BdHotWord> getHotWordsHistoryList() {
        if (mHotWordsHistoryList == null) {
            List<BdHotWord> ls = getSpJson("hot_words_cache", new TypeToken<List<BdHotWord>>() {
            }.getType());
            mHotWordsHistoryList = ls != null ? ls : new ArrayList<BdHotWord>();
        }
        return mHotWordsHistoryList;
    }

    /**
     * Reads a JSON string preference and parses it into the given generic type; the result may be
     * null, and both callers replace null with an empty list.
     */
    @Nullable
    private static <T> T getSpJson(String key, Type typeOfT) {
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(key, null);
        T result = GsonUtils.fromJsonSafe(json, typeOfT);
        DebugLogUtil.d(TAG, "getSpJson key:" + key + ", json:" + json + ", result:" + result);
        return result;
    }

    private void addHasUsedHotWord(@NonNull List<String> hotWords) {
        List<String> ls = getHasUsedHotWords();
        //超过100个时删除最早的记录
        final int num = ls.size() - 100;
        if (num > 0) {
            ls.subList(0, num).clear();
        }

        boolean change = false;
        // Only texts not already recorded are appended, and preferences are rewritten only when
        // something was actually added.
        for (int i = 0; i < hotWords.size(); i++) {
            String hotWord = hotWords.get(i);
            if (!ls.contains(hotWord)) {
                ls.add(hotWord);
                change = true;
            }
        }

        if (change) {
            String json = GsonUtils.toJson(ls);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_record", json);
        }
    }

    /**
     * Delivers at most num unused words to cb. If the pool has none, it loads one page of 20 and
     * tries the pool again, then the persisted history; cb may receive null when all three are
     * exhausted.
     */
    public void getTopicHotWord(final int num, @NonNull final FnRunnable<List<BdHotWord>> cb) {
        List<BdHotWord> result = filterUnusedHotWord("内存", mHotWords, num);
        if (CommonUtils.isEmpty(result)) {
            lodeMore(20, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@NonNull List<BdHotWord> list) {
                    List<BdHotWord> result = filterUnusedHotWord("内存", mHotWords, num);
                    if (CommonUtils.isEmpty(result)) {
                         result = filterUnusedHotWord("历史记录", getHotWordsHistoryList(), num);
                    }
                    cb.setArg(result).run();
                }
            });
        }else{
            cb.setArg(result).run();
        }
    }

    /**
     * Walks from in order and collects up to num words that are neither flagged used nor in the
     * persisted record; it returns null rather than an empty list when nothing qualifies.
     */
    @Nullable
    private List<BdHotWord> filterUnusedHotWord(String tag, List<BdHotWord> from, int num) {
        List<BdHotWord> result = null;
        List<String> lsHasUsed = getHasUsedHotWords();

        if (DebugLogUtil.isLogcatEnable()) {
            for (int i = 0; i < lsHasUsed.size(); i++) {
                DebugLogUtil.d(TAG, tag + "已经展示过 " + i + " [" + lsHasUsed.get(i) + "]");
            }
        }

        for (int i = 0; i < from.size(); i++) {
            BdHotWord bdHotWord = from.get(i);
            // The in-memory flag covers words handed out in this process whose text has not yet
            // been written by handleHotWordsUseResult.
            if (bdHotWord.isUsed()) {
                continue;
            }
            boolean hasUsed = lsHasUsed.contains(bdHotWord.getHotWord());
            DebugLogUtil.d(TAG, tag + "filterUnusedHotWord [" + bdHotWord.getHotWord() + "] used:" + hasUsed);
            if (!hasUsed) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                // The word is marked as soon as it is picked, so a second call cannot return the
                // same object even if the caller never reports the result.
                bdHotWord.setUsed(true);
                result.add(bdHotWord);
                // The check runs after adding, so num of 0 or less still returns one word: with
                // num 0, the first match makes size 1, and 1 >= 0 stops the loop.
                if (result.size() >= num) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Only words whose use flag is set are written to the persistent record, which later calls to
     * filterUnusedHotWord check by text.
     */
    public void handleHotWordsUseResult(@NonNull List<BdHotWord> bdHotWords) {
        if (!CommonUtils.isEmpty(bdHotWords)) {
            List<String> hasUsedHotWords = new ArrayList<>();
            for (int i = 0; i < bdHotWords.size(); i++) {
                BdHotWord bdHotWord = bdHotWords.get(i);
                if (bdHotWord.isUsed()) {
                    hasUsedHotWords.add(bdHotWord.getHotWord());
                }
            }
            addHasUsedHotWord(hasUsedHotWords);
        }
    }

    public void lodeMore(final int pageSize, @Nullable final FnRunnable<List<BdHotWord>> cb) {
        final long currentTimeMillis = System.currentTimeMillis();
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean timeout = Math.abs(elapsedRealtime - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
        // Paging restarts only when both the timeout has passed and the pool is large or five
        // pages were fetched: at page 5, 40 minutes after the last load, the index resets to 0 and
        // the request is for page 1; at 20 minutes it asks for page 6.
        boolean reload = timeout && (mHotWords.size() > 50 || mPageIndex >= 5);
        if (reload) {
            //重置
            mPageIndex = 0;
        }
        mPageIndex++;
        DebugLogUtil.d(TAG, "lodeMore timeout:" + timeout + ", mPageIndex:" + mPageIndex);
        loadHotWord(PrireRaStream.getAppCtx(), pageSize, mPageIndex, new FnRunnable<List<IBasicCPUData>>() {
            @Override
            protected void call(@NonNull List<IBasicCPUData> list) {
                boolean isEmpty = CommonUtils.isEmpty(list);
                DebugLogUtil.d(TAG, "lodeMore isEmpty：" + isEmpty);
                if (!isEmpty) {
                    // The timestamp updates only on a non-empty page, so failed or empty loads do
                    // not delay a reset.
                    mLastReqHotWordTime = SystemClock.elapsedRealtime();
                    List<BdHotWord> bdHotWords = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        CpuNativeCardItem item = new CpuNativeCardItem(list.get(i));
                        final String hotWord = item.getHotWord();
                        //过滤掉数据
                        if (!TextUtils.isEmpty(hotWord)) {
                            BdHotWord bdHotWord = new BdHotWord(item);
                            bdHotWord.setHotWord(item.getHotWord());
                            bdHotWord.setScore(item.getScore());
                            bdHotWord.setThumbUrl(item.getImage());
                            bdHotWord.setCreateTime(currentTimeMillis);
                            bdHotWords.add(bdHotWord);
                            DebugLogUtil.d(TAG, "lodeMore " + bdHotWord);
                            // New words go into the live pool and into this batch; the batch alone
                            // is merged into the persisted history below.
                            mHotWords.add(bdHotWord);
                        }
                    }
                    addHotWordsHistoryList(bdHotWords);
                    // De-duplication keeps the first object for each text and copies newer fields
                    // into it, so a word already handed out keeps its use flag while its data is
                    // refreshed.
                    removeDuplicateHotWord(mHotWords);
                }
                DebugLogUtil.d(TAG, "lodeMore 总数：" + mHotWords);
                if (cb != null) {
                    // The callback receives the pool list itself, not a copy, so later loads
                    // change what it holds.
                    cb.setArg(mHotWords).run();
                }
            }
        });
    }


    /**
     * Builds a one-off NativeCPUManager for the hot channel and reports the loaded items to
     * result, or null on error.
     */
    private void loadHotWord(Context context, int pageSize, final int pageIndex, @NonNull final FnRunnable<List<IBasicCPUData>> result) {
        String appSid = CpuManager.getInstance().getBdCpuAppSid();
        NativeCPUManager mgr = new NativeCPUManager(context, appSid, new CPUAdListenerImpl() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                result.setArg(list).run();
            }

            @Override
            public void onAdError(String s, int i) {
                // On error, null is passed in place of a list, so the caller must handle a missing
                // page.
                result.setArg(null).run();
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
        mgr.setRequestParameter(builder.build());
        mgr.setRequestTimeoutMillis(10 * 1000);
        // The page size is clamped to 10..20: a request of 5 becomes 10, 30 becomes 20, and 20
        // stays 20.
        pageSize = Math.min(20, Math.max(10, pageSize));
        mgr.setPageSize(pageSize);
        mgr.loadAd(pageIndex, CpuChannel.CHANNEL_HOT.getValue(), false);
    }

    /**
     * Merges a new batch into the persisted history, drops entries created more than a day away
     * from now, keeps one entry per text, sorts by descending score and saves the result as JSON.
     */
    private void addHotWordsHistoryList(@NonNull List<BdHotWord> newData) {
        if (!CommonUtils.isEmpty(newData)) {
            List<BdHotWord> historyList = getHotWordsHistoryList();
            historyList.addAll(newData);


            long curTime = System.currentTimeMillis();

            //过滤保存时间超过1天的数据和相同的数据
            HashMap<String, BdHotWord> tempMap = new HashMap<>();
            BdHotWord lastItem;
            for (int i = 0; i < historyList.size(); i++) {
                BdHotWord bdHotWord = historyList.get(i);
                DebugLogUtil.d(TAG, "addHotWordsHistoryList " + i + ", " + bdHotWord.getHotWord());
                //删选保留一天内的数据
                if (Math.abs(bdHotWord.getCreateTime() - curTime) <= 24 * 60 * 60 * 1000) {
                    lastItem = tempMap.get(bdHotWord.getHotWord());
                    // The first object seen for a text is kept and overwritten with later fields,
                    // so the newest fetch wins while its position in the list is discarded.
                    if (lastItem != null) {
                        //保存新的数据
                        lastItem.setData(bdHotWord.getData());
                        lastItem.setCreateTime(bdHotWord.getCreateTime());
                        lastItem.setHotWord(bdHotWord.getHotWord());
                        lastItem.setScore(bdHotWord.getScore());
                        lastItem.setThumbUrl(bdHotWord.getThumbUrl());
                    } else {
                        tempMap.put(bdHotWord.getHotWord(), bdHotWord);
                    }
                }
            }

            //将过滤好的数据重新保存
            historyList.clear();
            // HashMap iteration order is unspecified, so order is restored only by the score sort
            // that follows.
            for (Map.Entry<String, BdHotWord> entry : tempMap.entrySet()) {
                historyList.add(entry.getValue());
            }
            tempMap.clear();
            //排序
            Collections.sort(historyList, new Comparator<BdHotWord>() {
                @Override
                public int compare(BdHotWord o1, BdHotWord o2) {
                    return Double.compare(o2.getScore(), o1.getScore());
                }
            });
            // The rewrite happens only for a non-empty batch, so expired entries stay stored until
            // the next page with words arrives.
            String json = GsonUtils.toJson(historyList);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_cache", json);
        }
    }

    //前面的会被后面相同的替换掉
    private List<BdHotWord> removeDuplicateHotWord(@NonNull List<BdHotWord> list) {
        // Modifies list in place and returns the same list; an empty list is returned untouched.
        if (!CommonUtils.isEmpty(list)) {
            //过滤相同的数据
            HashMap<String, BdHotWord> tempMap = new HashMap<>();
            BdHotWord lastItem;
            for (int i = 0; i < list.size(); i++) {
                BdHotWord bdHotWord = list.get(i);
                lastItem = tempMap.get(bdHotWord.getHotWord());
                // Later duplicates overwrite the fields of the first object, which stays in the
                // map, so references held elsewhere to that object see the new data.
                if (lastItem != null) {
                    //保存新的数据
                    lastItem.setData(bdHotWord.getData());
                    lastItem.setCreateTime(bdHotWord.getCreateTime());
                    lastItem.setHotWord(bdHotWord.getHotWord());
                    lastItem.setScore(bdHotWord.getScore());
                    lastItem.setThumbUrl(bdHotWord.getThumbUrl());
                } else {
                    tempMap.put(bdHotWord.getHotWord(), bdHotWord);
                }
            }

            //将过滤好的数据重新保存
            list.clear();
            for (Map.Entry<String, BdHotWord> entry : tempMap.entrySet()) {
                list.add(entry.getValue());
            }
            tempMap.clear();
            //排序
            Collections.sort(list, new Comparator<BdHotWord>() {
                @Override
                public int compare(BdHotWord o1, BdHotWord o2) {
                    return Double.compare(o2.getScore(), o1.getScore());
                }
            });
        }
        return list;
    }

    /**
     * Implements every listener callback as a no-op so loadHotWord can override just onAdLoaded
     * and onAdError.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {
        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {

        }

        @Override
        public void onAdError(String s, int i) {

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

        @Override
        public void onExitLp() {

        }

    }


    /**
     * A Gson-mapped pair of a word's text and a clicked flag, printed by toString for logs.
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

}
