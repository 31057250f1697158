/*
 * Supplies hot search words by fetching them page by page through the Baidu mobads CPU API,
 * keeping them in memory sorted by score and caching a day's worth in preferences. getTopicHotWord
 * first picks words not yet shown from memory. If none remain, it fetches another page with
 * lodeMore, retries memory and then falls back to the cached history. Picked words get their
 * isUsed flag set, and once a caller reports them through handleHotWordsUseResult their text joins
 * a persisted list of shown words that later picks skip. All of this state lives in fields of the
 * one shared instance.
 */
package tibl.sdk.core.feed.lib.app.infostream.baiducpu;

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
import java.util.concurrent.TimeUnit;

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamPreferences;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.lib.core.impl.infostream.newscard.FnRunnable;

public class BdHotWordManager {
    /**
     * Minimum age of the last non-empty fetch before lodeMore may restart paging at page one.
     */
    private static final long HOT_WORD_RELOAD_INTERVAL = TimeUnit.MINUTES.toMillis(30);
    static String TAG = "BdHotWordManager";
    //历史记录热词
    private List<BdHotWord> mHotWordsHistoryList;

    /**
     * Holds SystemClock.elapsedRealtime() of the last fetch that returned data. It starts at 0, so
     * the first timeout check measures from boot.
     */
    private long mLastReqHotWordTime;
    /**
     * Holds the last page requested. lodeMore increments it before each request, so the first
     * request asks for page 1.
     */
    private int mPageIndex = 0;
    //已经展示过的热词，超过100个时先移除最早的
    private List<String> mHasUsedHotWords = null;
    //从接口返回的热词
    private List<BdHotWord> mHotWords = new ArrayList<>();

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialization makes it a single instance.
     */
    private static class Holder{
        private static BdHotWordManager instance = new BdHotWordManager();
    }

    public static BdHotWordManager getInstance() {
        return Holder.instance;
    }

    private BdHotWordManager() {
    }

    /**
     * Calls cb at once when memory has unused words; otherwise it asks for 20 more, then retries
     * memory and then the history cache. cb may get null, not an empty list, when nothing unused
     * is found, because filterUnusedHotWord returns null in that case. Every word passed to cb is
     * already flagged used.
     */
    public void getTopicHotWord(final int num, @NonNull final FnRunnable<List<BdHotWord>> cb) {
        List<BdHotWord> unusedHotWords = filterUnusedHotWord("内存", mHotWords, num);
        if (CommonUtils.isListEmpty(unusedHotWords)) {
            lodeMore(20, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@NonNull List<BdHotWord> bdHotWords) {
                    // The list lodeMore passes in is ignored and mHotWords is read again, since
                    // lodeMore has already merged the new page into it.
                    List<BdHotWord> unusedHotWords = filterUnusedHotWord("内存", mHotWords, num);
                    if (CommonUtils.isListEmpty(unusedHotWords)) {
                        // The fallback reads the day-limited cache and checks it against the same
                        // used flag and shown-word list.
                        unusedHotWords = filterUnusedHotWord("历史记录", getHotWordsHistoryList(), num);
                    }
                    cb.setArg(unusedHotWords).run();
                }

            });
        }else{
            cb.setArg(unusedHotWords).run();
        }
    }

    /**
     * Walks hotWords in order (score-descending for both lists it gets) and takes up to num
     * entries whose isUsed flag is false and whose text is not in the shown-word list. It sets
     * isUsed on each taken entry, so a later call skips it even before handleHotWordsUseResult
     * persists it. With num 0 it still takes one word, since the size check runs after the add.
     */
    @Nullable
    private List<BdHotWord> filterUnusedHotWord(final String tag, @NonNull final List<BdHotWord> hotWords, int num){
        List<BdHotWord> bdHotWords = null;
        List<String> hasUsedHotWords = getHasUsedHotWords();
        if(DebugLogUtil.isLogcatEnable()){
            for (int i = 0; i < hasUsedHotWords.size(); i++) {
                DebugLogUtil.d(TAG, tag + "已经展示过 " + i + " ["+hasUsedHotWords.get(i)+"]");
            }
        }
        for (int i = 0; i < hotWords.size(); i++) {
            BdHotWord hotWord = hotWords.get(i);
            if(!hotWord.isUsed()){
                boolean isUsed = hasUsedHotWords.contains(hotWord.getHotWord());
                DebugLogUtil.d(TAG, tag + "filterUnusedHotWord [" + hotWord.getHotWord() + "] used:"+isUsed);
                if(!isUsed){
                    if (bdHotWords == null) {
                        bdHotWords = new ArrayList<>();
                    }
                    hotWord.setUsed(true);
                    bdHotWords.add(hotWord);
                    if(bdHotWords.size() >= num){
                        break;
                    }
                }
            }
        }
        return bdHotWords;
    }

    /**
     * Records only words still flagged used, so a word whose isUsed was cleared before this call
     * does not join the shown list.
     */
    public void handleHotWordsUseResult(@NonNull List<BdHotWord> hotWords){
        if(CommonUtils.isListEmpty(hotWords)){
            return;
        }
        List<String> needSaveWords = new ArrayList<>();
        for (int i = 0; i < hotWords.size(); i++) {
            BdHotWord hotWord = hotWords.get(i);
            if(hotWord.isUsed()){
                needSaveWords.add(hotWord.getHotWord());
            }
        }
        addHasUsedHotWord(needSaveWords);
    }


    /**
     * Trims the list to its newest 100 before appending, so it can end above 100 until the next
     * call. For example, 103 stored words lose the first 3 and then new words are appended.
     * Duplicates are skipped, and the preference is written only when something new was added, so
     * a trim alone is not saved.
     */
    private void addHasUsedHotWord(@NonNull List<String> hotWords) {
        List<String> hasUsedHotWords = getHasUsedHotWords();
        boolean needSave = false;

        int overLength = hasUsedHotWords.size() - 100;
        if(overLength > 0){
            hasUsedHotWords.subList(0, overLength).clear();
        }
        for (int i = 0; i < hotWords.size(); i++) {
            String element = hotWords.get(i);
            if(!hasUsedHotWords.contains(element)){
                hasUsedHotWords.add(element);
                needSave = true;
            }
        }



        if(needSave){
            String listJson = GsonUtils2.toJson(hasUsedHotWords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(
                    "hot_words_record", listJson);
        }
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

    /**
     * Loads once and caches the list; later changes go to this same instance, which
     * addHasUsedHotWord writes back whole.
     */
    @NonNull
    private List<String> getHasUsedHotWords() {
        if(mHasUsedHotWords == null){
            mHasUsedHotWords = getSpJson("hot_words_record", new TypeToken<List<String>>(){}.getType());
            if (mHasUsedHotWords == null) {
                mHasUsedHotWords = new ArrayList<>();
            }
        }
        return mHasUsedHotWords;
    }

    /**
     * Reads the string stored under key and parses it with GsonUtils2 into type. The cast is
     * unchecked, so type must match T; callers treat a null result as nothing stored.
     */
    @Nullable
    private static <T> T getSpJson(String key, Type type){
        String jsonValue = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(key, null);
        Object o = GsonUtils2.fromJson(jsonValue, type);
        DebugLogUtil.d(TAG, "getSpJson "+"key:"+key+", json:"+jsonValue+", result:"+o);
        return (T) o;
    }


    /**
     * Loaded once from hot_words_cache; addHotWordsHistoryList then changes this same list in
     * place.
     */
    @NonNull
    private List<BdHotWord> getHotWordsHistoryList() {
        if(mHotWordsHistoryList == null){
            mHotWordsHistoryList = getSpJson("hot_words_cache", new TypeToken<List<BdHotWord>>(){}.getType());
            if (mHotWordsHistoryList == null) {
                mHotWordsHistoryList = new ArrayList<>();
            }
        }
        return mHotWordsHistoryList;
    }

    /**
     * Appends the new batch, drops entries whose createTime is more than one day from now in
     * either direction, merges entries with the same text into the first one kept, sorts by score
     * descending and saves the whole list. For example, a word cached 25 hours ago is dropped,
     * while one seen 2 hours ago and again now keeps its first object but takes the newer time,
     * score, thumbnail and data.
     */
    private void addHotWordsHistoryList(@NonNull List<BdHotWord> hotWords) {
        if(CommonUtils.isListEmpty(hotWords)){
            return;
        }

        List<BdHotWord> historylist = getHotWordsHistoryList();
        historylist.addAll(hotWords);

        long currentTimeMillis = System.currentTimeMillis();
        Map<String, BdHotWord> hashMap = new HashMap<>();
        for (int i = 0; i < historylist.size(); i++) {
            BdHotWord bdHotWord = historylist.get(i);
            DebugLogUtil.d(TAG, "addHotWordsHistoryList "+ i + ", " + bdHotWord.getHotWord()) ;

            //一天时间为有效期
            if (Math.abs(bdHotWord.getCreateTime() - currentTimeMillis) <= TimeUnit.DAYS.toMillis(1)) {
                BdHotWord thisHotWord = hashMap.get(bdHotWord.getHotWord());
                if(thisHotWord != null){
                    //覆盖方式
                    thisHotWord.setData(bdHotWord.getData());
                    thisHotWord.setCreateTime(bdHotWord.getCreateTime());
                    thisHotWord.setHotWord(bdHotWord.getHotWord());
                    thisHotWord.setScore(bdHotWord.getScore());
                    thisHotWord.setThumbUrl(bdHotWord.getThumbUrl());
                }else{
                    hashMap.put(bdHotWord.getHotWord(), bdHotWord);
                }
            }
        }
        // The list is rebuilt from the map, so HashMap order is lost until the sort below.
        historylist.clear();
        Iterator<Map.Entry<String, BdHotWord>> it = hashMap.entrySet().iterator();
        while (it.hasNext()){
            historylist.add(it.next().getValue());
        }
        hashMap.clear();
        //保留有效期内的数据

        //按照权重排序
        Collections.sort(historylist, new Comparator<BdHotWord>() {
            @Override
            public int compare(BdHotWord o1, BdHotWord o2) {
                return Double.compare(o2.getScore(), o1.getScore());
            }
        });

        //TODO 是不是对历史数据做最大数量控制

        //最终数据
        String listJson = GsonUtils2.toJson(historylist);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(
                "hot_words_cache", listJson);
    }



    /**
     * Requests the next page of hot words. Paging restarts at page one only when the last
     * non-empty fetch is over 30 minutes old and either memory holds over 50 words or page 5 or
     * later was reached. For example, page 5 after 40 minutes makes this request ask for page 1,
     * while page 3 with 20 words moves on to page 4.
     */
    public void lodeMore(int reNum, @Nullable final FnRunnable<List<BdHotWord>> cb) {
        // Captured before the request, so every word from this page gets the same createTime,
        // taken when the request is made rather than when the response arrives.
        long currentTimeMillis = System.currentTimeMillis();
        //超过刷新间隔且热词较多或页码较大时，从第一页重新请求
        boolean timeout = Math.abs(SystemClock.elapsedRealtime() - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
        if(timeout &&(mHotWords.size() > 50 || mPageIndex >= 5)){
            mPageIndex = 0;
        }
        ++mPageIndex;
        DebugLogUtil.d(TAG, "lodeMore timeout:"+timeout+", mPageIndex:"+mPageIndex);
        final Context context = PrireRaStream.getAppCtx();
        loadHotWord(context, reNum, mPageIndex, new FnRunnable<List<IBasicCPUData>>() {
            @Override
            protected void call(@NonNull List<IBasicCPUData> data) {
                boolean isEmpty = CommonUtils.isListEmpty(data);
                DebugLogUtil.d(TAG, "lodeMore isEmpty："+isEmpty);
                if (!isEmpty) {
                    // Updated only when data arrives, so failed or empty fetches keep the timeout
                    // measured from the last good fetch.
                    mLastReqHotWordTime = SystemClock.elapsedRealtime();
                    List<BdHotWord> hotWords = new ArrayList<>();
                    for (int j = 0; j < data.size(); j++) {
                        CpuNativeCardItem item =  new CpuNativeCardItem(data.get(j));
                        // Items without a hot word are skipped.
                        if (!TextUtils.isEmpty(item.getHotWord())) {
                            BdHotWord hw = new BdHotWord(item);
                            hw.setHotWord(item.getHotWord());
                            hw.setScore(item.getScore());
                            hw.setThumbUrl(item.getImage());
                            hw.setCreateTime(currentTimeMillis);
                            hotWords.add(hw);
                            DebugLogUtil.d(TAG, "lodeMore "+ hw);
                            // The same object goes both to mHotWords and to the history batch.
                            mHotWords.add(hw);
                        }
                    }
                    addHotWordsHistoryList(hotWords);
                    // Merging after the append keeps the earlier object for a repeated word, so
                    // its isUsed flag survives while its other values are refreshed from the new
                    // item.
                    removeDuplicateHotWord(mHotWords);
                }
                DebugLogUtil.d(TAG, "lodeMore 总数："+ String.valueOf(mHotWords));

                if (cb != null) {
                    // cb receives the live mHotWords list itself, also when the fetch failed or
                    // came back empty.
                    cb.setArg(mHotWords).run();
                }
            }
        });
    }

    /**
     * Builds a new NativeCPUManager per call and routes both outcomes to result: the data on load,
     * null on error. Page size is reNum clamped to 10..20, so 5 becomes 10 and 30 becomes 20. The
     * request times out after 10 seconds and targets the hot channel.
     */
    private void loadHotWord(Context ctx, int reNum, final int pageIndex,
                             @NonNull final FnRunnable<List<IBasicCPUData>> result) {
        NativeCPUManager mCpuManager = new NativeCPUManager(ctx, CpuManager.getInstance().getBdCpuAppSid(), new CPUAdListenerImpl() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> data) {
                result.setArg(data).run();
            }

            @Override
            public void onAdError(String reason, int code) {
                result.setArg(null).run();
            }
        });
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(ctx));
        builder.setListScene(19);
        String bd_sub_channel_id = CpuManager.getInstance().getBdSubChannelId();
        if(!TextUtils.isEmpty(bd_sub_channel_id)){
            builder.setSubChannelId(bd_sub_channel_id);
        }
        mCpuManager.setRequestParameter(builder.build());
        mCpuManager.setRequestTimeoutMillis(10 * 1000);// 设置请求超时限制
        int pageSize = Math.max(10, reNum);
        mCpuManager.setPageSize(Math.min(20, pageSize));// 设置每页最大条数
        mCpuManager.loadAd(pageIndex, CpuChannel.CHANNEL_HOT.getValue(),false);
    }


    //这里相同的热词做覆盖处理
    private List<BdHotWord> removeDuplicateHotWord(@NonNull List<BdHotWord> hotWords) {
        // Keeps the first object per word text and copies later duplicates' data, time, score and
        // thumbnail into it, then rebuilds the list in place sorted by score descending. isUsed is
        // not copied, so a word already handed out stays flagged.
        if(!CommonUtils.isListEmpty(hotWords)){
            Map<String, BdHotWord> hashMap = new HashMap<>();
            for (int i = 0; i < hotWords.size(); i++) {
                BdHotWord bdHotWord = hotWords.get(i);
                BdHotWord thisHotWord = hashMap.get(bdHotWord.getHotWord());
                if(thisHotWord != null){
                    //覆盖方式
                    thisHotWord.setData(bdHotWord.getData());
                    thisHotWord.setCreateTime(bdHotWord.getCreateTime());
                    thisHotWord.setHotWord(bdHotWord.getHotWord());
                    thisHotWord.setScore(bdHotWord.getScore());
                    thisHotWord.setThumbUrl(bdHotWord.getThumbUrl());
                }else{
                    hashMap.put(bdHotWord.getHotWord(), bdHotWord);
                }
            }
            hotWords.clear();
            Iterator<Map.Entry<String, BdHotWord>> it = hashMap.entrySet().iterator();
            while (it.hasNext()){
                hotWords.add(it.next().getValue());
            }
            hashMap.clear();
            //按照权重排序
            Collections.sort(hotWords, new Comparator<BdHotWord>() {
                @Override
                public int compare(BdHotWord o1, BdHotWord o2) {
                    //权重大的优先展示
                    return Double.compare(o2.getScore(), o1.getScore());
                }
            });
        }
        return hotWords;
    }


    /**
     * No-op versions of the listener callbacks, so loadHotWord overrides only onAdLoaded and
     * onAdError.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {

        @Override
        public void onAdLoaded(List<IBasicCPUData> ads) {

        }

        @Override
        public void onAdError(String reason, int code) {

        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> paramsMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

        }

        @Override
        public void onExitLp() {

        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void onVideoDownloadSuccess() {

        }

        @Override
        public void onDisLikeAdClick(int i, String s) {

        }
    }
}
