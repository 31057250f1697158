/*
 * Keeps a session list of hot words fetched page by page from the Baidu content feed's hot
 * channel, picks unused words for display, and remembers across launches which words were shown.
 * lodeMore requests a page through loadHotWord and turns each returned card into a BdHotWord. It
 * merges the words into the session list and into a 24-hour history saved as JSON in preferences,
 * then hands back the session list. getTopicHotWord serves words from the session list, fetching
 * more or falling back to the history when none are left, and flags the served words as used.
 * Callers then pass them to handleHotWordsUseResult, which appends their texts to a persisted
 * record trimmed to about 100 entries.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu;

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

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamPreferences;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.news.core.impl.infostream.newscard.FnRunnable;

public class BdHotWordManager
{
    /**
     * 30 minutes in milliseconds; after this long since the last non-empty load, lodeMore may
     * restart paging from the first page.
     */
    private static final long HOT_WORD_RELOAD_INTERVAL = 1800000;
    
    static String TAG = "BdHotWordManager";
    
    /**
     * elapsedRealtime of the last load that returned any items; it starts at 0, so the first check
     * compares against device uptime.
     */
    private long mLastReqHotWordTime;
    
    /**
     * Last page requested; lodeMore increments it before each request, so the first request asks
     * for page 1.
     */
    private int mPageIndex = 0;
    
    /**
     * Loaded on first use from the hot_words_record preference by getHasUsedHotWords; holds the
     * texts of words already shown, oldest first.
     */
    private List<String> mHasUsedHotWords = null;
    
    /**
     * Session-only words from every load since startup, deduplicated and sorted by score after
     * each load; never written to preferences.
     */
    private List<BdHotWord> mHotWords = new ArrayList();
    
    /**
     * Loaded on first use from hot_words_cache; addHotWordsHistoryList merges, ages and re-saves
     * it.
     */
    private List<BdHotWord> mHotWordsHistoryList;
    
    /**
     * Trims the oldest entries before appending. With 130 stored, the first 30 go, and the list
     * then holds 100 plus the new texts until the next call. Texts already present are skipped,
     * and the preference is rewritten only when at least one text was added.
     */
    private void addHasUsedHotWord(@NonNull List<String> hotWords) {
        List hasUsedHotWords = this.getHasUsedHotWords();
        int diff = hasUsedHotWords.size() - 100;
        if (diff > 0) {
            hasUsedHotWords.subList(0, diff).clear();
        }
        int i = 0;
        int needSave = 0;
        while (i < hotWords.size()) {
            String hotWord = (String)hotWords.get(i);
            if(!hasUsedHotWords.contains(hotWord)) {
                hasUsedHotWords.add(hotWord);
                needSave = 1;
            }
            ++i;
        }
        if(needSave == 1) {
            String result = GsonUtils2.toJson(hasUsedHotWords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_record", result);
        }
    }
    
    /**
     * Appends the new words to the history, then rebuilds it. Same-text entries collapse into the
     * first object seen, which takes the later entry's data, time, score and thumbnail but keeps
     * its own used flag. The HashMap loses the list order, so the score sort, highest first, sets
     * the final order before the list is saved as JSON.
     */
    private void addHotWordsHistoryList(@NonNull List<BdHotWord> hotWords) {
        if (CommonUtils.isEmpty(hotWords)) {
            return;
        }
        List list = this.getHotWordsHistoryList();
        list.addAll(hotWords);
        long currentTimeMillis = System.currentTimeMillis();
        HashMap<String, BdHotWord> tempMap = new HashMap<>();
        for (int i = 0; i < list.size(); ++i) {
            BdHotWord hotWord = (BdHotWord)list.get(i);
            DebugLogUtil.d(TAG, "addHotWordsHistoryList " + i + ", " + hotWord.getHotWord());
            // 86400000 ms is 24 hours; because the difference is absolute, entries stamped more
            // than a day in the future are dropped as well as old ones.
            if (Math.abs(hotWord.getCreateTime() - currentTimeMillis) <= 86400000) {
                final BdHotWord tempHotWord = tempMap.get(hotWord.getHotWord());
                if (tempHotWord != null) {
                    tempHotWord.setData(hotWord.getData());
                    tempHotWord.setCreateTime(hotWord.getCreateTime());
                    tempHotWord.setHotWord(hotWord.getHotWord());
                    tempHotWord.setScore(hotWord.getScore());
                    tempHotWord.setThumbUrl(hotWord.getThumbUrl());
                }else {
                    tempMap.put(hotWord.getHotWord(), hotWord);
                }
            }
        }
        list.clear();
        for(Map.Entry<String, BdHotWord> entry: tempMap.entrySet())
        {
            BdHotWord entryHotWord = entry.getValue();
            list.add(entryHotWord);
        }
        tempMap.clear();
        Collections.sort(list, new Comparator<BdHotWord>() {
            @Override
            public int compare(BdHotWord hotWord1, BdHotWord hotWord2) {
                return Double.compare(hotWord2.getScore(), hotWord1.getScore());
            }
        });
        String result = GsonUtils2.toJson(list);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_cache", result);
    }
    
    /**
     * Scans in list order, skipping words already flagged used in memory or whose text is in the
     * persisted shown record. It flags each pick as used and stops once limit picks are found. It
     * returns null, not an empty list, when nothing qualifies; a limit of 0 or less still returns
     * one word, because the size check runs after adding.
     */
    @Nullable
    private List<BdHotWord> filterUnusedHotWord(String tag,  List<BdHotWord> hotWords, int limit) {
        List hasUsedHotWords = this.getHasUsedHotWords();
        // The per-entry logging loop runs only when logcat output is enabled.
        if (DebugLogUtil.isLogcatEnable()) {
            for (int i = 0; i < hasUsedHotWords.size(); ++i) {
                DebugLogUtil.d(TAG, tag + "已经展示过 " + i + " [" + (String)hasUsedHotWords.get(i) + "]");
            }
        }
        List<BdHotWord> matchHotWords = null;
        for (int i = 0; i < hotWords.size(); ++i) {
            final BdHotWord hotWord = (BdHotWord)hotWords.get(i);
            if (!hotWord.isUsed()) {
                final boolean isUsed = hasUsedHotWords.contains(hotWord.getHotWord());
                DebugLogUtil.d(TAG, tag + "filterUnusedHotWord [" + hotWord.getHotWord() + "] used:" + isUsed);
                if (!isUsed) {
                    if(matchHotWords == null) {
                        matchHotWords = new ArrayList();
                    }
                    hotWord.setUsed(true);
                    matchHotWords.add(hotWord);
                    if(matchHotWords.size() >= limit) {
                        return matchHotWords;
                    }
                }
            }
        }
        return matchHotWords;
    }
    
    @NonNull
    private List<String> getHasUsedHotWords() {
        if (this.mHasUsedHotWords == null) {
            // When getSpJson returns null an empty list is used instead, so callers can append
            // without null checks.
            List cached = getSpJson("hot_words_record", new TypeToken<List<String>>() {}.getType());
            this.mHasUsedHotWords = cached != null ? cached : new ArrayList<String>();
        }
        return this.mHasUsedHotWords;
    }
    
    @NonNull
    private List<BdHotWord> getHotWordsHistoryList() {
        if (this.mHotWordsHistoryList == null) {
            final List cached;
            if ((cached = (List)getSpJson("hot_words_cache", new TypeToken<List<BdHotWord>>() {}.getType())) != null) {
                this.mHotWordsHistoryList = cached;
            }else {
                this.mHotWordsHistoryList = new ArrayList();
            }
        }
        return this.mHotWordsHistoryList;
    }
    
    /**
     * Holder builds the single instance in its static initializer, which runs on the first call
     * here.
     */
    public static BdHotWordManager getInstance() {
        return Holder.instance;
    }
    
    @Nullable
    private static <T> T getSpJson(String tag, Type type) {
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(tag, null);
        Object result = GsonUtils2.fromJson(json, type);
        DebugLogUtil.d(TAG, "getSpJson key:" + tag + ", json:" + json + ", result:" + result);
        return (T) result;
    }
    
    /**
     * Builds a new NativeCPUManager on each call; its listener hands the loaded items, or null on
     * error, to result and runs it. The page size is clamped to 10..20, so 5 becomes 10 and 30
     * becomes 20. The request times out after 10 seconds and asks the hot channel for the given
     * page.
     */
    private void loadHotWord(Context ctx, final int pageSize, int page, @NonNull final FnRunnable<List<IBasicCPUData>> result) {
        final String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
        final NativeCPUManager cpu = new NativeCPUManager(ctx, bdCpuAppSid, new CPUAdListenerImpl() {

            @Override
            public void onAdError(String message, int code) {
                result.setArg(null).run();
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> ads) {
                result.setArg(ads).run();
            }
            
        });
        CPUAdRequest.Builder request = new CPUAdRequest.Builder();
        request.setDownloadAppConfirmPolicy(1);
        request.setCustomUserId(CpuNativeDataLoader.getUserId(ctx));
        request.setListScene(19);
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        // The sub-channel is set only when one is configured.
        if(!TextUtils.isEmpty(subChannelId)) {
            request.setSubChannelId(subChannelId);
        }
        cpu.setRequestParameter(request.build());
        cpu.setRequestTimeoutMillis(10000);
        cpu.setPageSize(Math.min(20, Math.max(10, pageSize)));
        cpu.loadAd(page, CpuChannel.CHANNEL_HOT.getValue(), false);
    }
    
    /**
     * Does the same merge as the history rebuild but without the 24-hour cut. The list is cleared
     * and refilled in place with one object per text, sorted by score descending, and the same
     * list is returned. The object kept for each text is the first one seen, so its used flag
     * stays while later copies overwrite its other fields.
     */
    private List<BdHotWord> removeDuplicateHotWord(@NonNull List<BdHotWord> hotWords) {
        if (!CommonUtils.isEmpty(hotWords)) {
            HashMap<String, BdHotWord> tempMap = new HashMap<>();
            for (int i = 0; i < hotWords.size(); ++i) {
                final BdHotWord hotWord = (BdHotWord)hotWords.get(i);
                final BdHotWord tempHotWord = tempMap.get(hotWord.getHotWord());
                if (tempHotWord != null) {
                    tempHotWord.setData(hotWord.getData());
                    tempHotWord.setCreateTime(hotWord.getCreateTime());
                    tempHotWord.setHotWord(hotWord.getHotWord());
                    tempHotWord.setScore(hotWord.getScore());
                    tempHotWord.setThumbUrl(hotWord.getThumbUrl());
                }else {
                    tempMap.put(hotWord.getHotWord(), hotWord);
                }
            }
            hotWords.clear();
            for(Map.Entry<String, BdHotWord> entry: tempMap.entrySet())
            {
                BdHotWord entryHotWord = entry.getValue();
                hotWords.add(entryHotWord);
            }
            tempMap.clear();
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
     * Tries the session list first. Only when that yields nothing does it request 20 more words,
     * retry the session list and then fall back to the persisted history. cb may receive null when
     * every source is exhausted; num is captured by the inner callback, so the same limit applies
     * to both retries.
     */
    public void getTopicHotWord(int num, @NonNull FnRunnable<List<BdHotWord>> cb) {
        List<BdHotWord> matchHotWords = this.filterUnusedHotWord("内存", this.mHotWords, num);
        if (CommonUtils.isEmpty(matchHotWords)) {
            lodeMore(20, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@NonNull List<BdHotWord> hotWords) {
                    List<BdHotWord> hotWordList = filterUnusedHotWord("内存",mHotWords, num);
                    if(CommonUtils.isEmpty(hotWordList)) {
                        hotWordList = filterUnusedHotWord("历史记录", getHotWordsHistoryList(), num);
                    }
                    cb.setArg(hotWordList).run();
                }
            });
        }else {
            cb.setArg(matchHotWords).run();
        }
    }
    
    /**
     * Only words whose used flag is set are recorded, so passing back the list from
     * getTopicHotWord records the words it served.
     */
    public void handleHotWordsUseResult(@NonNull List<BdHotWord> hotWords) {
        if (CommonUtils.isEmpty(hotWords)) {
        	return;
        }
        List<String> usedHotWords = new ArrayList<>();
        for (int i = 0; i < hotWords.size(); ++i) {
            final BdHotWord hotWord = (BdHotWord)hotWords.get(i);
            if (hotWord.isUsed()) {
                usedHotWords.add(hotWord.getHotWord());
            }
        }
        this.addHasUsedHotWord(usedHotWords);
    }
    
    /**
     * num sets the page size passed to loadHotWord. cb, when given, receives the whole live
     * session list, not just the new words, and runs even when the load failed or returned
     * nothing.
     */
    public void lodeMore(int num, @Nullable final FnRunnable<List<BdHotWord>> cb) {
        // Read before the request so every word from this load shares one createTime, which the
        // history uses for its 24-hour cut.
        long currentTime=System.currentTimeMillis();
        boolean nextLodeTimeout = (Math.abs(SystemClock.elapsedRealtime() - this.mLastReqHotWordTime) > BdHotWordManager.HOT_WORD_RELOAD_INTERVAL);
        // Start paging over once the reload interval has passed and enough words are cached or pages fetched
        boolean nextPage = nextLodeTimeout && (this.mHotWords.size() > 50 || this.mPageIndex >= 5);
        // For example, with mPageIndex at 5 and 31 minutes since the last non-empty load, the
        // index resets to 0 and the request below asks for page 1; within 30 minutes it keeps
        // climbing to 6.
        if(nextPage) {
            this.mPageIndex = 0;
        }
        this.mPageIndex++;
        DebugLogUtil.d(TAG, "lodeMore timeout:" + nextLodeTimeout + ", mPageIndex:" + this.mPageIndex);
        this.loadHotWord(PrireRaStream.getAppCtx(), num, this.mPageIndex, new FnRunnable<List<IBasicCPUData>>() {
            @Override
            protected void call(@NonNull List<IBasicCPUData> ads) {
                boolean isEmpty = CommonUtils.isEmpty(ads);
                DebugLogUtil.d(TAG, "lodeMore isEmpty：" + isEmpty);
                if(!isEmpty) {
                    // The reload clock moves only on a non-empty result.
                    mLastReqHotWordTime = SystemClock.elapsedRealtime();
                    List<BdHotWord> bdCpuHotWords = new ArrayList<>();
                    for (int i = 0; i < ads.size(); ++i) {
                        IBasicCPUData basicCPUData = ads.get(i);
                        final CpuNativeCardItem card = new CpuNativeCardItem(basicCPUData);
                        // Cards without a hot word are skipped.
                        if(TextUtils.isEmpty(card.getHotWord())) {
                            continue;
                        }
                        final BdHotWord item = new BdHotWord(card);
                        item.setHotWord(card.getHotWord());
                        item.setScore(card.getScore());
                        item.setThumbUrl(card.getImage());
                        item.setCreateTime(currentTime);
                        bdCpuHotWords.add(item);
                        DebugLogUtil.d(TAG, "lodeMore " + item);
                        mHotWords.add(item);
                    }
                    // The history gets only this batch; the session list gets the batch appended
                    // and is then deduplicated in place, which reorders it by score.
                    addHotWordsHistoryList(bdCpuHotWords);
                    removeDuplicateHotWord(mHotWords);
                }
                DebugLogUtil.d(TAG, "lodeMore 总数：" + mHotWords);
                if(cb != null) {
                    cb.setArg(mHotWords).run();
                }
            }
        });
    }
    
    private BdHotWordManager() {
    }
    
    /**
     * Listener that ignores every callback, so loadHotWord's anonymous subclass overrides only the
     * load and error callbacks.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener
    {
        @Override
        public void onAdError(String message, int code) {
        }
        
        @Override
        public void onAdLoaded(List<IBasicCPUData> ads) {
        }
        
        @Override
        public void onDisLikeAdClick(int dislikeType, String text) {
        }
        
        @Override
        public void onExitLp() {
        }
        
        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> map, NativeCPUManager.DataPostBackListener dataPostBackListener) {
        }
        
        @Override
        public void onVideoDownloadFailed() {
        }
        
        @Override
        public void onVideoDownloadSuccess() {
        }
    }
    
    /**
     * Gson-mapped pair of a hot word text and a clicked flag.
     */
    private static class HotWordRecord
    {
        @Expose
        @SerializedName("clicked")
        boolean clicked;
        
        @Expose
        @SerializedName("hotWord")
        String hotWord;
        
        @Override
        public String toString() {
            return "HotWordRecord{hotWord='" + this.hotWord + '\'' + ", clicked=" + this.clicked + '}';
        }
    }
    
    private static class Holder {
        private static BdHotWordManager instance;
        
        static {
            Holder.instance = new BdHotWordManager();
        }
    }
}
