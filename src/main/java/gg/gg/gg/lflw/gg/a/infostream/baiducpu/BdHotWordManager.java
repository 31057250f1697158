/*
 * Keeps three sets of hot words: a session list fetched page by page from the content SDK, a
 * persisted one-day history of fetched words, and a persisted record of words already shown. It
 * hands out words that have not been used yet. getTopicHotWord first filters the in-memory list;
 * if that yields nothing, it loads a page through lodeMore, retries, and then falls back to the
 * history list. lodeMore turns each returned item with a non-empty hot word into a BdHotWord, adds
 * it to both lists, and then deduplicates and sorts them by score. Callers report shown words
 * through handleHotWordsUseResult so that later picks skip them.
 */
package gg.gg.gg.lflw.gg.a.infostream.baiducpu;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.GsonUtils;

import com.smart.system.infostream2.InfoStreamPreferences;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.newscard.FnRunnable;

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
     * Thirty minutes in milliseconds; lodeMore may restart paging from page 1 only after this long
     * since the last non-empty load.
     */
    private static final long HOT_WORD_RELOAD_INTERVAL = 30 * 60 * 1000;
    /**
     * Words from every page loaded since startup; each load adds to it and then it is deduplicated
     * by word.
     */
    private List<BdHotWord> mHotWords;
    /**
     * Loaded lazily from the hot_words_cache preference on first access through
     * getHotWordsHistoryList.
     */
    private List<BdHotWord> mHotWordsHistoryList;
    /**
     * Words already shown, loaded lazily from hot_words_record; it is null only until first
     * access.
     */
    private List<String> mHasUsedHotWords = null;
    /**
     * The page last requested; it is 0 before the first load, so the first request asks for page
     * 1.
     */
    private int mPageIndex = 0;
    /**
     * elapsedRealtime of the last non-empty load; it is 0 at startup.
     */
    private long mLastReqHotWordTime;

    /**
     * The JVM initializes Holder, and so creates the instance, on the first getInstance call;
     * class initialization runs once.
     */
    private static class Holder {
        private static BdHotWordManager instance = new BdHotWordManager();
    }

    public static BdHotWordManager getInstance() {
        return BdHotWordManager.Holder.instance;
    }

    private BdHotWordManager() {
        mHotWords = new ArrayList<>();
    }

    @NonNull
    private List<String> getHasUsedHotWords(){
        // Read from preferences once; after that addHasUsedHotWord mutates this same list object
        // in place.
        if(mHasUsedHotWords == null){
            List<String> ls = getSpJson("hot_words_record",new TypeToken<List<String>>(){}.getType());
            mHasUsedHotWords = ls != null?ls:new ArrayList<String>();
        }
        return mHasUsedHotWords;
    }

    @NonNull
    private List<BdHotWord> getHotWordsHistoryList(){
        if(mHotWordsHistoryList == null){
            List<BdHotWord> ls = getSpJson("hot_words_cache",new TypeToken<List<BdHotWord>>(){}.getType());
            mHotWordsHistoryList = ls != null?ls:new ArrayList<BdHotWord>();
        }
        return mHotWordsHistoryList;
    }

    @Nullable
    private static <T> T getSpJson(String key, java.lang.reflect.Type typeOfT){
        // The null default makes a missing key give null JSON; callers replace a null result with
        // an empty list.
        String json =InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(key,null);
        T result = GsonUtils.fromJsonSafe(json,typeOfT);
        DebugLogUtil.d(TAG,"getSpJson key:"+key+", json:"+json+", result:"+result);
        return result;
    }
    private void addHasUsedHotWord(@NonNull List<String> hotWords){
        List<String> ls = getHasUsedHotWords();
        // Trims the oldest entries from the front so at most 100 remain before new words are
        // appended; for example, 130 stored words drop the first 30. The list can exceed 100 again
        // after the appends, until the next call.
        int num = ls.size()-100;
        if(num >0){
            ls.subList(0,num).clear();
        }
        // Persists only when at least one new word was appended; a word repeated in the input is
        // added once, because contains sees the earlier addition.
        boolean change = false;
        for(int i=0;i<hotWords.size();i++){
            String hotWord = hotWords.get(i);
            if(!ls.contains(hotWord)){
                ls.add(hotWord);
                change = true;
            }
        }
        if(change){
            String json =GsonUtils.toJson(ls);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_record",json);
        }
    }



    /**
     * Delivers up to num unused words to cb, trying memory first, then loading a page of 20 and
     * retrying memory, then the history list. cb may receive null when every source is exhausted,
     * since filterUnusedHotWord returns null when nothing matches.
     */
    public void getTopicHotWord(final int num, @NonNull final FnRunnable<List<BdHotWord>> cb) {
        List<BdHotWord> result = filterUnusedHotWord("内存",mHotWords,num);
        if(CommonUtils.isEmpty(result)){
            // The list argument is not read; the retry reads mHotWords, which lodeMore has already
            // updated.
            lodeMore(20,new FnRunnable<List<BdHotWord>>(){
                @Override
                protected void call(@NonNull List<BdHotWord> list) {
                    List<BdHotWord> result = filterUnusedHotWord("内存",mHotWords,num);
                    if(CommonUtils.isEmpty(result)){
                        result = filterUnusedHotWord("历史记录",getHotWordsHistoryList(),num);
                    }
                    cb.setArg(result).run();
                }
            });
        }else{
            cb.setArg(result).run();
        }
    }

    /**
     * Collects up to num words in list order that are neither flagged used in this session nor in
     * the persisted shown record. Each picked word is flagged used so repeat calls skip it.
     * Returns null rather than an empty list when nothing qualifies; tag only labels log lines.
     */
    @Nullable
    private List<BdHotWord> filterUnusedHotWord(String tag, List<BdHotWord> from,int num){
        List<BdHotWord> result = null;
        List<String> lsHasUsed = getHasUsedHotWords();
        if(DebugLogUtil.isLogcatEnable()){
            for(int i =0;i<lsHasUsed.size();i++){
                DebugLogUtil.d(TAG,tag+"已经展示过 "+i+" ["+lsHasUsed.get(i)+"]");
            }
        }
        for(int i=0;i<from.size();i++){
            BdHotWord bdHotWord = from.get(i);
            if(!bdHotWord.isUsed()){
                boolean hasUsed = lsHasUsed.contains(bdHotWord.getHotWord());
                DebugLogUtil.d(TAG,tag+"filterUnusedHotWord ["+bdHotWord.getHotWord()+"] used:"+hasUsed);
                if(!hasUsed){
                    if(result == null){
                        result = new ArrayList<>();
                    }
                    // The flag is set at pick time; handleHotWordsUseResult later persists the
                    // words that still carry it.
                    bdHotWord.setUsed(true);
                    result.add(bdHotWord);
                    if(result.size() >= num){
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Adds the words of the given list whose used flag is set to the persisted shown record, so
     * they are skipped across restarts.
     */
    public void handleHotWordsUseResult(@NonNull List<BdHotWord> bdHotWords){
        if(!CommonUtils.isEmpty(bdHotWords)) {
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

    /**
     * Requests the next page; loadHotWord clamps pageSize to 10..20. If cb is non-null, it
     * receives the whole mHotWords list rather than just the new page, even when the load fails or
     * returns nothing.
     */
    public void lodeMore(final int pageSize, @Nullable final FnRunnable<List<BdHotWord>> cb) {
        // Captured before the request so every word from this page shares one creation time, which
        // the history's one-day cutoff uses.
        final long currentTimeMillis = System.currentTimeMillis();
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        // Paging resets to page 1 only when over 30 minutes have passed since the last non-empty
        // load and either more than 50 words are held or five pages were already requested. At
        // startup mLastReqHotWordTime is 0, so timeout is true, but with an empty list and page 0
        // there is no reset and page 1 is requested. After pages 1 to 5, a call past the interval
        // asks for page 1 again; otherwise it asks for page 6.
        boolean timeout = Math.abs(elapsedRealtime - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
        boolean reload = timeout && (mHotWords.size() > 50 || mPageIndex >= 5);
        if (reload) {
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
                    //重置刷新时间
                    mLastReqHotWordTime = SystemClock.elapsedRealtime();
                    //进行热词转换
                    List<BdHotWord> bdHotWords = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Only items with a non-empty hot word become BdHotWord entries.
                        CpuNativeCardItem item = new CpuNativeCardItem(list.get(i));
                        String hotWord = item.getHotWord();
                        if (!TextUtils.isEmpty(hotWord)) {
                            BdHotWord bdHotWord = new BdHotWord(item);
                            bdHotWord.setHotWord(item.getHotWord());
                            bdHotWord.setScore(item.getScore());
                            bdHotWord.setThumbUrl(item.getImage());
                            bdHotWord.setCreateTime(currentTimeMillis);
                            bdHotWords.add(bdHotWord);
                            DebugLogUtil.d(TAG, "lodeMore " + bdHotWord);
                            mHotWords.add(bdHotWord);
                        }
                    }
                    //去重并将本次返回的热词添加到历史列表中
                    addHotWordsHistoryList(bdHotWords);
                    // After this the in-memory list holds one entry per word, in descending score
                    // order.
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
     * Builds an SDK request for the hot channel page and reports the raw items through result. On
     * error result receives null, so its callback must handle a null list.
     */
    private void loadHotWord(Context context, int pageSize, final int pageIndex, @NonNull final FnRunnable<List<IBasicCPUData>> result){
        String appSid = CpuManager.getInstance().getBdCpuAppSid();
        NativeCPUManager mgr = new NativeCPUManager(context, appSid, new CPUAdListenerImpl(){
            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                result.setArg(list).run();
            }
            @Override
            public void onAdError(String s, int i) {
                result.setArg(null).run();
            }
        });
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        builder.setListScene(19);
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        if(!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }
        mgr.setRequestParameter(builder.build());
        mgr.setRequestTimeoutMillis(10000);
        // Clamps the page size to 10..20: 5 becomes 10, 20 stays 20 and 30 becomes 20.
        final int num = Math.min(20, Math.max(10, pageSize));
        mgr.setPageSize(num);
        mgr.loadAd(pageIndex, CpuChannel.CHANNEL_HOT.getValue(), false);
    }

    /**
     * Merges a fresh page into the persisted history. It appends the page, drops entries created
     * more than a day from now, and keeps one entry per word using the fields of its last
     * occurrence. It then sorts by score descending and writes the JSON back to hot_words_cache.
     * An empty input leaves both the history and the preference unchanged.
     */
    private void addHotWordsHistoryList(@NonNull List<BdHotWord> newData){
        if(!CommonUtils.isEmpty(newData)){
            List<BdHotWord> historyList = getHotWordsHistoryList();
            historyList.addAll(newData);
            final long curTime = System.currentTimeMillis();
            HashMap<String, BdHotWord> tempMap = new HashMap<>();
            for (int i = 0; i < historyList.size(); i++) {
                BdHotWord bdHotWord = historyList.get(i);
                DebugLogUtil.d(TAG,"addHotWordsHistoryList "+i+", "+bdHotWord.getHotWord());
                // For example, an entry created 25 hours ago is dropped, while one created 23
                // hours ago stays.
                if(Math.abs(bdHotWord.getCreateTime() - curTime)<=DateUtils.DAY_IN_MILLIS) {
                    BdHotWord lastItem = tempMap.get(bdHotWord.getHotWord());
                    if (lastItem != null) {
                        // Later duplicates overwrite the first object's fields, so the kept object
                        // carries the newest data.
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
            historyList.clear();
            // HashMap iteration order is unspecified; the stable score sort below fixes the final
            // order, and equal scores keep whatever order the map gave.
            for (Map.Entry <String, BdHotWord> entry : tempMap.entrySet()) {
                historyList.add(entry.getValue());
            }
            tempMap.clear();
            Collections.sort(historyList, new Comparator<BdHotWord>() {
                @Override
                public int compare(BdHotWord o1, BdHotWord o2) {
                    //倒序
                    return Double.compare(o2.getScore(), o1.getScore());
                }
            });
            String json = GsonUtils.toJson(historyList);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("hot_words_cache",json);
        }
    }

    /**
     * Performs the same merge and score sort as the history update, but in place on the given
     * list, with no age filter and no persistence; it returns that same list.
     */
    private List<BdHotWord> removeDuplicateHotWord(@NonNull List<BdHotWord> list){
        if(!CommonUtils.isEmpty(list)){
            HashMap<String, BdHotWord> tempMap = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                BdHotWord bdHotWord = list.get(i);
                BdHotWord lastItem = tempMap.get(bdHotWord.getHotWord());
                if(lastItem != null){
                    lastItem.setData(bdHotWord.getData());
                    lastItem.setCreateTime(bdHotWord.getCreateTime());
                    lastItem.setHotWord(bdHotWord.getHotWord());
                    lastItem.setScore(bdHotWord.getScore());
                    lastItem.setThumbUrl(bdHotWord.getThumbUrl());
                }else{
                    tempMap.put(bdHotWord.getHotWord(),bdHotWord);
                }
            }
            list.clear();
            for (Map.Entry <String, BdHotWord> entry : tempMap.entrySet()) {
                list.add(entry.getValue());
            }
            tempMap.clear();
            Collections.sort(list, new Comparator<BdHotWord>() {
                @Override
                public int compare(BdHotWord o1, BdHotWord o2) {
                    //倒序
                    return Double.compare(o2.getScore(), o1.getScore());
                }
            });
        }
        return list;
    }
    /**
     * Gives every listener callback an empty body, so loadHotWord's anonymous subclass overrides
     * only onAdLoaded and onAdError.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener{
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
     * A Gson-mapped pair of a hot word and a clicked flag, with a toString for logging.
     */
    private static class HotWordRecord{
        @SerializedName("hotWord")
        @Expose
        String hotWord;
        @SerializedName("clicked")
        @Expose
        boolean clicked;

        @Override
        public String toString() {
            return "HotWordRecord{"+
                    "hotWord='"+hotWord+ '\''+
                    ", clicked="+clicked+
                    '}';
        }
    }
}
