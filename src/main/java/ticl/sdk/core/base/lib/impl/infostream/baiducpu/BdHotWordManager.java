/*
 * Fetches pages of hot topic items through the ad SDK's NativeCPUManager and turns each item that
 * has a non-empty hot word into a BdHotWord. It keeps three collections in one shared instance:
 * the in-memory list mHotWords, a 24-hour history saved as JSON under "hot_words_cache", and a
 * list of words already shown, saved under "hot_words_record". getTopicHotWord hands out up to num
 * words not yet shown, taking them first from memory, then from memory again after a lodeMore
 * fetch, then from history. A word is marked used only in memory when it is handed out. The caller
 * must then pass the words to handleHotWordsUseResult, which persists them so later calls skip
 * them.
 */
package ticl.sdk.core.base.lib.impl.infostream.baiducpu;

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
import java.util.Set;

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamPreferences;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.sdk.core.lib.module.base.infostream.common.debug.DebugLogUtil;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.FnRunnable;

/**
 * 百度热点话题管理
 */
public class BdHotWordManager {
    static String TAG="BdHotWordManager";
    /**
     * The page most recently requested. lodeMore increments it before each request, so the first
     * request asks for page 1, and sets it back to 0 when the reset rule holds.
     */
    private int mPageIndex=0;
    /**
     * This is the elapsedRealtime of the last non-empty response. It stays 0 until one arrives, so
     * the reload check is true as soon as the device has been up more than 30 minutes.
     */
    private long mLastReqHotWordTime;
    /**
     * Null until getHasUsedHotWords first reads it from preferences.
     */
    private List<String> mHasUsedHotWords = null;//已经使用过的热词
    /**
     * Entries are only added or merged in place, never removed, so the size check in lodeMore
     * counts every distinct word fetched in this process.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();//话题，可以标记是否使用过
    /**
     * Null until getHotWordsHistoryList reads it. addHotWordsHistoryList edits this same list
     * object and saves it again.
     */
    private List<BdHotWord> mHotWordsHistoryList;//热点历史数据
    private static final long HOT_WORD_RELOAD_INTERVAL = 30 * 60 * 1000;//30分钟重新获取热词

    /**
     * Appends newly shown words to the stored list, which is ordered oldest first, and saves the
     * list to preferences.
     */
    private void addHasUsedHotWord(@NonNull List<String> words) {
        List<String> hasUsedHotWords=getHasUsedHotWords();
        // The list is cut before the append. For example, with 105 stored words and 3 new ones,
        // heads is 5, indices 0 to 4 are dropped, and 103 words remain.
        int heads=hasUsedHotWords.size()-100;//只埋点100个
        if (heads>0) {
            hasUsedHotWords.subList(0,heads).clear();
        }
        boolean update=false;
        for (int i = 0; i < words.size(); i++) {
            String w = words.get(i);
            // The contains check stops duplicates, both between runs and within one words list.
            if (!hasUsedHotWords.contains(w)) {
                hasUsedHotWords.add(w);
                update=true;
            }
        }
        // Preferences are written only when a word was added, so a trim with no new word changes
        // memory but not the stored value.
        if (update) {
            String json = GsonUtils2.toJson(hasUsedHotWords);
            InfoStreamPreferences ifp = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
            ifp.setStringPreferences("hot_words_record", json);
        }
    }

    /**
     * Merges fetched words into the saved history. Entries whose createTime is more than 24 hours
     * from now are dropped, entries with the same word collapse into one, and the result is sorted
     * by score, highest first, and saved. An empty list does nothing.
     */
    private void addHotWordsHistoryList(@NonNull List<BdHotWord> list) {
        if (!CommonUtils.isListEmpty(list)) {
            List<BdHotWord> savedList=getHotWordsHistoryList();
            // savedList is the cached field itself, so the rebuilt contents also stay in memory.
            savedList.addAll(list);
            long now = System.currentTimeMillis();
            Map<String, BdHotWord> map = new HashMap<>();
            for (int idx = 0; idx < savedList.size(); idx++) {
                BdHotWord bd = savedList.get(idx);
                DebugLogUtil.d(TAG,"addHotWordsHistoryList "+idx+", "+bd.getHotWord());
                // 86400000 ms is 24 hours. A word created 25 hours ago fails this test and never
                // reaches the map, which removes it from history.
                if (Math.abs(bd.getCreateTime() - now) <= 86400000L) {
                    // The first object for a word is kept, but each later one overwrites its
                    // fields. Because new items are appended after the saved ones, a word fetched
                    // again keeps its old object with the new score, time and data.
                    BdHotWord old = map.get(bd.getHotWord());
                    if (old != null) {
                        old.setData(bd.getData());
                        old.setCreateTime(bd.getCreateTime());
                        old.setHotWord(bd.getHotWord());
                        old.setScore(bd.getScore());
                        old.setThumbUrl(bd.getThumbUrl());
                    } else {
                        map.put(bd.getHotWord(), bd);
                    }
                }
            }
            // HashMap iteration order is arbitrary, so only the sort below gives the saved list
            // its order.
            savedList.clear();
            Set<Map.Entry<String, BdHotWord>> set = map.entrySet();
            for (Map.Entry<String, BdHotWord> je : set) {
                savedList.add(je.getValue());
            }
            map.clear();
            Collections.sort(savedList, new Comparator<BdHotWord>() {
                @Override
                public int compare(BdHotWord o1, BdHotWord o2) {
                    return Double.compare(o2.getScore(), o1.getScore());
                }
            });
            String json = GsonUtils2.toJson(savedList);
            InfoStreamPreferences ifp = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
            ifp.setStringPreferences("hot_words_cache", json);
        }
    }

    /**
     * 过滤可以展示的未展示过热词
     */
    @Nullable
    private List<BdHotWord> filterUnusedHotWord(String whichList,List<BdHotWord> finalHotWords,int maxCount) {
        // Walks the list in its current order, which is by score after merging. It takes words
        // whose used flag is false and that are not in the persisted shown list, marks each one
        // used, and stops at maxCount. It returns null when nothing qualifies. With maxCount 0 one
        // word is still taken, because the size check comes after the add.
        List<BdHotWord> shows = null;
        List<String> hasUsedHotWordList = getHasUsedHotWords();
        if (DebugLogUtil.isLogcatEnable()) {
            for (int i = 0; i < hasUsedHotWordList.size(); i++) {
                String s = hasUsedHotWordList.get(i);
                DebugLogUtil.d(TAG,whichList+"已经展示过 " + i + " [" + s + "]");
            }
        }
        for (int idx = 0; idx < finalHotWords.size(); idx++) {
            BdHotWord bd = finalHotWords.get(idx);
            if (!bd.isUsed()) {
                // Both checks are needed. The flag covers words handed out but not yet reported,
                // and the persisted list covers words reported earlier, including those from
                // earlier runs.
                boolean used = hasUsedHotWordList.contains(bd.getHotWord());
                DebugLogUtil.d(TAG,whichList+"filterUnusedHotWord [" + bd.getHotWord() + "] used:" + used);
                if (!used) {
                    if (shows == null) shows = new ArrayList<>();
                    bd.setUsed(true);//这里只在内存中标记热词已使用，在使用结果处理中再记录
                    shows.add(bd);
                    if (shows.size()>=maxCount) break;
                }
            }
        }
        return shows;
    }

    @NonNull
    private List<String> getHasUsedHotWords() {
        // Preferences are read only once. When getSpJson gives null, a new empty list is kept, and
        // addHasUsedHotWord later fills it.
        if (mHasUsedHotWords == null) {
            Type type=new TypeToken<List<String>>(){}.getType();
            List<String> tmpList = getSpJson("hot_words_record", type);
            mHasUsedHotWords = tmpList==null?new ArrayList<String>():tmpList;
        }
        return mHasUsedHotWords;
    }

    @NonNull
    private List<BdHotWord> getHotWordsHistoryList() {
        // Loaded the same way as the shown-word list. A null result becomes an empty list that
        // addHotWordsHistoryList fills.
        if (mHotWordsHistoryList==null) {
            mHotWordsHistoryList = getSpJson("hot_words_cache",new TypeToken<List<BdHotWord>>(){}.getType());
            if (mHotWordsHistoryList==null) mHotWordsHistoryList=new ArrayList<BdHotWord>();
        }
        return mHotWordsHistoryList;
    }

    /**
     * The instance is created when the nested Holder class is first loaded, which happens on the
     * first call.
     */
    public static BdHotWordManager getInstance(){
        return Holder.instance;
    }


    @Nullable
    private static <T> T getSpJson(String key, Type type) {
        InfoStreamPreferences ifp = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
        String json = ifp.getStringPreferences(key,null);
        T result = (T) GsonUtils2.fromJson(json, type);
        DebugLogUtil.d(TAG,"getSpJson key:"+key+", json:"+json+", result:"+result);
        return result;
    }

    /**
     * Requests one page of the hot channel with a 10-second timeout. Both the loaded list and, on
     * error, null are passed to cb through setArg and run.
     */
    private void loadHotWord(Context ctx,int count, int pageIndex, @NonNull final FnRunnable<List<IBasicCPUData>> cb) {
        final String sid= CpuManager.getInstance().getBdCpuAppSid();
        // CPUAdListenerImpl supplies empty bodies, so only the load and error callbacks need
        // overriding here.
        NativeCPUManager cpuManager = new NativeCPUManager(ctx, sid, new CPUAdListenerImpl() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                cb.setArg(list).run();
            }

            @Override
            public void onAdError(String s, int i) {
                cb.setArg(null).run();
            }
        });
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(ctx));
        builder.setListScene(19);
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }
        CPUAdRequest adRequest = builder.build();
        cpuManager.setRequestParameter(adRequest);
        cpuManager.setRequestTimeoutMillis(10 * 1000);
        // The page size is count clamped to the range 10 to 20: 5 gives 10, 20 gives 20, and 30
        // gives 20.
        int reqCount = Math.min(20, Math.max(10, count));
        cpuManager.setPageSize(reqCount);
        cpuManager.loadAd(pageIndex, CpuChannel.CHANNEL_HOT.getValue(), false);
    }

    /**
     * 去重话题
     */
    private List<BdHotWord> removeDuplicateHotWord(@NonNull List<BdHotWord> list) {
        // Collapses entries with the same word into the first object, updated with the fields of
        // the last one. It then refills the given list in place, sorts it by score with the
        // highest first, and returns it. An empty list is returned unchanged.
        if (!CommonUtils.isListEmpty(list)) {
            Map<String, BdHotWord> map = new HashMap<>();
            for (int idx = 0; idx < list.size(); idx++) {
                BdHotWord bd = list.get(idx);
                BdHotWord old = map.get(bd.getHotWord());
                if (old != null) {
                    old.setData(bd.getData());
                    old.setCreateTime(bd.getCreateTime());
                    old.setHotWord(bd.getHotWord());
                    old.setScore(bd.getScore());
                    old.setThumbUrl(bd.getThumbUrl());
                } else {
                    map.put(bd.getHotWord(), bd);
                }
            }
            list.clear();
            Set<Map.Entry<String, BdHotWord>> set = map.entrySet();
            for (Map.Entry<String, BdHotWord> je : set) {
                list.add(je.getValue());
            }
            map.clear();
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
     * When memory has unused words, cb runs synchronously. Otherwise it runs from the fetch
     * callback after retrying memory and then history. cb can receive null when no source yields a
     * word.
     */
    public void getTopicHotWord(final int num,@NonNull final FnRunnable<List<BdHotWord>> cb) {
        List<BdHotWord> shows = filterUnusedHotWord("内存",mHotWords,num);
        if (CommonUtils.isListEmpty(shows)) {
            // The fetched list passed in is not read. The retry reads mHotWords, which lodeMore
            // has already updated by the time this runs.
            lodeMore(20, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@NonNull List<BdHotWord> arg) {
                    List<BdHotWord> newShows = filterUnusedHotWord("内存",mHotWords,num);
                    if (CommonUtils.isListEmpty(newShows)) {
                        newShows = filterUnusedHotWord("历史记录",getHotWordsHistoryList(),num);
                    }
                    cb.setArg(newShows).run();
                }
            });
        }else{
            cb.setArg(shows).run();
        }
    }

    /**
     * 热词使用后的处理
     */
    public void handleHotWordsUseResult(@NonNull List<BdHotWord> whichList){
        if (!CommonUtils.isListEmpty(whichList)) {
            List<String> used=new ArrayList<>();
            for (int idx = 0; idx < whichList.size(); idx++) {
                BdHotWord whichWord = whichList.get(idx);
                if (whichWord.isUsed()) {
                    used.add(whichWord.getHotWord());
                }
            }
            addHasUsedHotWord(used);
        }
    }

    /**
     * Requests the next page. On a non-empty response it refreshes the timer, converts the items,
     * adds them to mHotWords and to history, and merges mHotWords. cb, if given, then receives the
     * live mHotWords list, whether or not anything was added.
     */
    public void lodeMore(final int count, @Nullable final FnRunnable<List<BdHotWord>> cb) {
        // now is taken when the request is made, so every word of one page gets the same
        // createTime.
        final long now = System.currentTimeMillis();
        // elapsedRealtime is used for the interval because it does not jump when the wall clock is
        // changed.
        boolean isReload = Math.abs(SystemClock.elapsedRealtime() - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
        // Example: 40 minutes after the last success, with 30 words and page 5 already requested,
        // both tests pass, so the index resets and page 1 is requested. With page 3 and 30 words,
        // the fetch continues to page 4.
        boolean isReset = isReload && (mHotWords.size() > 50 || mPageIndex >= 5);
        //超过30分钟且内存里面的热词大于50或已拉取到第5页，才重新拉取第一页
        if (isReset) {
            mPageIndex = 0;
        }
        mPageIndex++;
        DebugLogUtil.d(TAG,"lodeMore timeout:"+isReload+", mPageIndex:"+mPageIndex );
        loadHotWord(PrireRaStream.getAppCtx(), count, mPageIndex, new FnRunnable<List<IBasicCPUData>>() {
            @Override
            protected void call(@NonNull List<IBasicCPUData> reqList) {
                boolean isEmptyArg = CommonUtils.isListEmpty(reqList);
                DebugLogUtil.d(TAG, "lodeMore isEmpty：" + isEmptyArg + "");
                if (!isEmptyArg) {
                    // Only a non-empty response refreshes the timer, so after a failure the reload
                    // test stays true.
                    mLastReqHotWordTime = SystemClock.elapsedRealtime();
                    List<BdHotWord> res = new ArrayList<>();
                    for (int idx = 0; idx < reqList.size(); idx++) {
                        CpuNativeCardItem item = new CpuNativeCardItem(reqList.get(idx));
                        // Items without a hot word are skipped and stored nowhere.
                        if (!TextUtils.isEmpty(item.getHotWord())) {
                            BdHotWord bd = new BdHotWord(item);
                            bd.setHotWord(item.getHotWord());
                            bd.setScore(item.getScore());
                            bd.setThumbUrl(item.getImage());
                            bd.setCreateTime(now);
                            res.add(bd);
                            DebugLogUtil.d(TAG, "lodeMore " + bd);
                            mHotWords.add(bd);//加到所有热词里面
                        }
                    }
                    // History and mHotWords receive the same BdHotWord objects from res, so a
                    // merge in either list can change fields of objects the other also holds.
                    addHotWordsHistoryList(res);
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
     * Private, so instances come only from getInstance.
     */
    private BdHotWordManager() {}

    private static class HotWordRecord{
        @SerializedName("hotWord")
        @Expose
        String hotWord;

        @SerializedName("clicked")
        @Expose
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
     * A listener with empty bodies, so that loadHotWord's anonymous subclass overrides only the
     * callbacks it uses.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {

        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {

        }

        @Override
        public void onAdError(String s, int i) {

        }

        @Override
        public void onDisLikeAdClick(int i, String s) {

        }

        @Override
        public void onVideoDownloadSuccess() {

        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> map, NativeCPUManager.DataPostBackListener dataPostBackListener) {

        }

        @Override
        public void onExitLp() {

        }
    }

    private static class Holder{
        private static BdHotWordManager instance=new BdHotWordManager();
    }
}
