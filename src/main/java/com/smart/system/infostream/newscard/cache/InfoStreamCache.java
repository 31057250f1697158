/*
 * Keeps one channel's news list in memory and mirrors it to a JSON file named from the position id
 * and channel id. addCacheInfo inserts items and may start a background thread that snapshots up
 * to 40 of them and writes the file; getCacheInfo and getCacheAllInfo, when allowed, fall back to
 * readInfoNewsFile on an empty memory list and adopt its result. The list is guarded by mObj,
 * exposed through getLock, while the file read and write also lock the instance. Ad and entry
 * cards are not restored from the file; loading re-adds them through DataProcessHelper outside
 * market audit mode.
 */
package com.smart.system.infostream.newscard.cache;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.FileUtils;
import com.smart.system.infostream.data.db.DbExpNewsUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.entity.NewsEntryBean;
import com.smart.system.infostream.newscard.presenter.DataProcessHelper;
import com.smart.system.infostream.newscard.presenter.InfoStreamPresenterImpl;
import com.smart.system.infostream.ui.InfoNewsUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责数据的缓存管理
 */
public class InfoStreamCache {
    /**
     * Both mutated in place and replaced wholesale by a disk-loaded list, so a reference taken
     * earlier may no longer be the cache.
     */
    protected ArrayList<NewsCardItem> mInfoCacheLists = new ArrayList<>();
    private int mSuperadditionNum;
    /**
     * Caps the number of items written to disk and, for appends, decides whether a save is
     * triggered at all.
     */
    protected static final int INFO_STREAM_DISK_MAX_CACHE = 40; // 磁盘最大缓存数
    /**
     * Only TYPE_ADD_HEADER is tested; any other type value is treated as an append.
     */
    public static final int TYPE_ADD_FOOTER = 1;//缓存新增的数据添加到后面
    public static final int TYPE_ADD_HEADER = 0;//缓存新增的数据添加到前面
    private static final String CACHE_FILE_NAME_PREFIX = "infonews";  //缓存文件名前缀
    private final String TAG;
    private final String mChannelId;
    private final String mPositionId;
    private final MultiChannel mMultiChannel;
    /**
     * Guards mInfoCacheLists; it is a different monitor from the instance lock taken by the
     * synchronized file methods.
     */
    private final Object mObj = new Object();

    public InfoStreamCache(MultiChannel multiChannel) {
        TAG = "InfoStreamCache-" + multiChannel.getName();
        mMultiChannel = multiChannel;
        mChannelId = multiChannel.getId();
        mPositionId = multiChannel.getPositionId();
    }

    /**
     * Unparseable JSON yields an empty list rather than an exception; each element is rebuilt
     * through toNewsCardItem by its jsonClassName, and elements that produce null are dropped.
     */
    private ArrayList<InfoStreamNewsBean> fromJson(String json, MultiChannel multiChannel) {
        ArrayList<InfoStreamNewsBean> result = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            DebugLogUtil.d(TAG, "fromJson JSONException:" + e);
        }
        if (null != jsonArray) {
            if (DebugLogUtil.isLogcatEnable()) {
                DebugLogUtil.d(TAG, "fromJson len[%d]", jsonArray.length());
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String name = jsonObject.optString("jsonClassName");
                String jsonString = jsonObject.toString();
                InfoStreamNewsBean item = toNewsCardItem(jsonString, name, multiChannel);
                if (DebugLogUtil.isLogcatEnable()) {
                    DebugLogUtil.d(TAG, "fromJson i:%d, json:%s ", i, jsonString);
                    DebugLogUtil.d(TAG, "fromJson i:%d, className:%s, item:%s", i, name, item);
                }
                if (item != null) {
                    result.add(item);
                }
            }
        } else {
            DebugLogUtil.d(TAG, "fromJson jsonArray is null");
        }
        return result;
    }

    /**
     * 磁盘缓存文件存放路径
     */
    private static String getCacheDirPath() {
        // Every channel's file lives in this one directory, which removeNonExistCache scans.
        String path = DataCache.getCachePath() + "/prireRa";
        DebugLogUtil.d("InfoStreamCache", "getCacheDirPath path = " + path);
        return path;
    }

    //缓存文件路径
    private String getCacheFilePath() {
        // For position id "p1" and channel id "c2" the file is named infonews_p1_c2, the same form
        // removeNonExistCache builds when deciding which files to keep.
        String path = getCacheDirPath() + File.separator + CACHE_FILE_NAME_PREFIX + "_" + mPositionId + "_" + mChannelId;
        DebugLogUtil.d(TAG, "getCacheFilePath path = " + path);
        return path;
    }

    //移除无效缓存文件
    public static void removeNonExistCache(@NonNull HashMap<String, List<MultiChannel>> mapChannels) {
        DebugLogUtil.d("InfoStreamCache", "removeNonExistCache size:" + mapChannels.size());
        // An empty map returns before any deletion, so it never wipes every cache file.
        if (mapChannels.isEmpty()) {
            return;
        }
        ArrayList<String> cacheFileNameList = new ArrayList<>();
        for (Map.Entry<String, List<MultiChannel>> entry : mapChannels.entrySet()) {
            List<MultiChannel> multiChannels = entry.getValue();
            if (multiChannels != null) {
                for (MultiChannel multiChannel : multiChannels) {
                    cacheFileNameList.add(CACHE_FILE_NAME_PREFIX + "_" + multiChannel.getPositionId() + "_" + multiChannel.getId());
                }
            }
        }

        DebugLogUtil.d("InfoStreamCache", "removeNonExistCache 有效缓存文件：" + cacheFileNameList);
        try {
            File dir = new File(getCacheDirPath());
            if (!dir.exists()) {
                DebugLogUtil.d("InfoStreamCache", "cache dir not exist");
                return;
            }
            File[] fileArr = dir.listFiles();
            if (fileArr != null) {
                for (File file : fileArr) {
                    String fileName = file.getName();
                    // Only files with the cache prefix are candidates; other files in the
                    // directory are left alone.
                    if (fileName.startsWith(CACHE_FILE_NAME_PREFIX) && !cacheFileNameList.contains(fileName)) {
                        String filePath = file.getAbsolutePath();
                        DebugLogUtil.d("InfoStreamCache", "removeNonExistCache 删除缓存文件：" + filePath);
                        FileUtils.delete(filePath);
                    }
                }
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so cleanup never propagates an error.
            DebugLogUtil.d("InfoStreamCache", "removeNonExistCache Exception " + e.getMessage());
        }
    }

    //将内存的数据保存到本地磁盘
    private synchronized void saveInfoNewsFile(ArrayList<NewsCardItem> list) {
        DebugLogUtil.d(TAG, "saveInfoNewsFile 个数：%d", CommonUtils2.getListSize(list));
        FileOutputStream out = null;
        OutputStreamWriter outWriter = null;
        try {
            String path = getCacheFilePath();
            File file = new File(path);
            boolean isExist = file.exists();
            DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", exists:" + isExist);
            if (!isExist) {
                boolean result = FileUtils.createFile(path);
                DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", createFile result:" + result);
            }
            out = new FileOutputStream(file.toString());
            String cachStr = toJson(list);
            outWriter = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
            outWriter.write(cachStr);
            outWriter.flush();
            outWriter.close();
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "saveInfoNewsFile Exception " + e.toString());
            Log.d(TAG, "saveInfoNewsFile", e);
        } finally {
            CommonUtils.close(outWriter);
            CommonUtils.close(out);
        }
    }

    /**
     * 把items转为json字符串
     *
     * @param items items
     * @return json字符串
     */
    private static String toJson(ArrayList<NewsCardItem> items) {
        JSONArray array = new JSONArray();
        if (!CommonUtils.isEmpty(items)) {
            for (int index = 0; index < items.size(); index++) {
                NewsCardItem itemTemp = items.get(index);
                //先不缓存广告
                if (itemTemp instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) itemTemp).isAd()) {
                    continue;
                }
                String json = JsonUtils.toJson(itemTemp);
                if (!TextUtils.isEmpty(json)) {
                    try {
                        array.put(new JSONObject(json));
                    } catch (JSONException e) {
                    }
                }
            }
        }
        return array.toString();
    }

    //根据json和className构建一个InfoStreamNewsBean
    private static InfoStreamNewsBean toNewsCardItem(String jsonStr, String className, MultiChannel multiChannel) {
        InfoStreamNewsBean item = null;
        if (TextUtils.isEmpty(className)) {
            return item;
        }
        if ("InfoNewsBean".equals(className)) {
            InfoStreamNewsBean newsItem = InfoNewsUtils.newInfoStreamNewsBean(jsonStr, multiChannel.getFirstChannel(), true);
            if (newsItem != null) {
                item = newsItem;
            }
        } else if ("InfoNewsAdPlace".equals(className)) {// 保存到本地的广告直接忽略
        } else if ("InfoNewsEntry".equals(className)) {// 保存到本地的入口直接忽略
        }
        return item;
    }

    //裁剪内存缓存数据，只保留到 currentPosition + mSuperadditionNum
    private void updateMemoryCacheInfo(int currentPosition) {
        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "updateMemoryCacheInfo mInfoCacheLists is empty.");
            return;
        }
        int originalSize = mInfoCacheLists.size();
        if (currentPosition < 0 || currentPosition >= originalSize) {
            DebugLogUtil.d(TAG, "updateMemoryCacheInfo currentPosition less 0 or more size");
            return;
        }
        int endPosition = currentPosition + mSuperadditionNum;
        endPosition = Math.min(endPosition, originalSize);

        synchronized (mObj) {
            for (int index = originalSize - 1; index >= endPosition; index--) {
                mInfoCacheLists.remove(index);
            }
        }

        DebugLogUtil.d(TAG, "updateMemoryCacheInfo originalSize=%d, remainSize=%d", originalSize, mInfoCacheLists.size());
    }

    /**
     * 增加缓存（内存和本地）
     *
     * @param newInfos 数据
     * @param type     增加类型：前或者后
     */
    public void addCacheInfo(ChannelBean channelBean, List<NewsCardItem> newInfos, int type, boolean supportCache) {
        if (CommonUtils.isEmpty(newInfos)) {
            DebugLogUtil.d(TAG, "addCacheInfo newInfos is empty.");
            return;
        }
        int insertIndex = 0;
        // Header inserts at index 0 so new items come first; anything else appends at the end.
        synchronized (mObj) {
            if (type == TYPE_ADD_HEADER) {
                insertIndex = 0;
            } else {
                insertIndex = mInfoCacheLists.size();
            }
            mInfoCacheLists.addAll(insertIndex, newInfos);
            DebugLogUtil.d(TAG, "addCacheInfo type=%d, insertIndex=%d, supportCache:%s, InfoCacheListSize:%d",
                    type, insertIndex, supportCache, mInfoCacheLists.size());
        }

        // Saves after every header insert, but after an append only while the list holds fewer
        // than 40 items; e.g. an append that brings it to 45 items skips the write. supportCache
        // false disables both cases.
        if ((type == TYPE_ADD_HEADER || mInfoCacheLists.size() < INFO_STREAM_DISK_MAX_CACHE) && supportCache) {
            saveDiskCacheInfo(channelBean);
        }
    }

    /**
     * Image cleanup runs first while the list still holds items; clearCardImgCache is empty in
     * this class, so the order matters only for overrides.
     */
    public void clearAll() {
        clearCardImgCache(mInfoCacheLists);
        clearMemoryCache();
        clearDiskCache();
    }

    /**
     * 清除缓存（文件缓存）
     */
    public boolean clearDiskCache() {
        // Deletes just this channel's file; memory is untouched.
        String cachePath = getCacheFilePath();
        boolean success = FileUtils.delete(cachePath);
        DebugLogUtil.d(TAG, "clearDiskCache success = " + success + ", cachPath:" + cachePath);
        return success;
    }

    /**
     * 清除不在有效列表中的内存缓存
     * @param newDataList 有效的数据
     */
    public void clearInvalidMemory(List<NewsCardItem> newDataList) {
        synchronized (mObj) {
            DebugLogUtil.d(TAG, "clearInvalidMemory 清除无效缓存<start> 原元数据个数:%d, 有效数据个数:%d",
                    mInfoCacheLists.size(), CommonUtils2.getListSize(newDataList));
            if (!mInfoCacheLists.isEmpty()) {
                Iterator<NewsCardItem> iter = mInfoCacheLists.iterator();
                while (iter.hasNext()) {
                    NewsCardItem cacheItem = iter.next();
                    // The iterator's remove lets items be deleted during traversal without a
                    // ConcurrentModificationException.
                    if (!newDataList.contains(cacheItem)) {
                        iter.remove();
                    }
                }
            }
            DebugLogUtil.d(TAG, "clearInvalidMemory 清除无效缓存<end> 原元数据个数:%d", mInfoCacheLists.size());
        }
    }

    /**
     * 清除缓存（内存）
     */
    public void clearMemoryCache() {
        synchronized (mObj) {
            mInfoCacheLists.clear();
        }
    }

    /**
     * 移除不是本次渲染显示的老缓存
     * @param list 要渲染显示的列表列表
     */
    public void clearOldCahce(List<NewsCardItem> list) {
        DebugLogUtil.d(TAG, "clearOldCahce");
        clearInvalidMemory(list);
        clearCardImgCache(list);
    }

    /***
     * 当前缓存
     *
     * @param ifReadFromDisk 是否取物理缓存辅助
     * @return 缓存实体
     */
    @Nullable
    public List<NewsCardItem> getCacheAllInfo(boolean ifReadFromDisk) {
        // This check runs outside mObj.
        if (!mInfoCacheLists.isEmpty()) {
            return mInfoCacheLists;
        }
        if (ifReadFromDisk) {
            synchronized (mObj) {
                mInfoCacheLists = readInfoNewsFile();
            }
        }
        if (!mInfoCacheLists.isEmpty()) {
            return mInfoCacheLists;
        }
        return null;
    }

    /**
     * @param currentPosition 当前位置
     * @param size            取多少条
     * @return 返回缓存实体
     */
    public List<NewsCardItem> getCacheInfo(int currentPosition, int size, boolean ifReadFromDisk) { //有可能是缓存内的数据，也有可能是本地磁盘读出来的数据
        if (size <= 0) {
            DebugLogUtil.d(TAG, "getCacheInfo count less or 0");
            return null;
        }
        DebugLogUtil.d(TAG, "getCacheInfo 内存缓存数据 InfoCacheList.Size:%d", mInfoCacheLists.size());
        ArrayList<NewsCardItem> cacheList = mInfoCacheLists;
        if (mInfoCacheLists.isEmpty()) {
            ArrayList<NewsCardItem> cacheDiskList;
            if (ifReadFromDisk) {
                cacheDiskList = readInfoNewsFile();
            } else {
                cacheDiskList = new ArrayList<>();
            }
            DebugLogUtil.d(TAG, "getCacheInfo 物理缓存数据.Size:%d", CommonUtils.getListSize(cacheDiskList) );
            // Null rather than an empty list, both when disk reading is off and when the file
            // holds nothing.
            if (cacheDiskList.isEmpty()) {
                return null;
            }
            synchronized (mObj) {
                mInfoCacheLists = cacheDiskList;
            }
            cacheList = cacheDiskList;
        }

        int listSize = cacheList.size();
        if (currentPosition >= listSize) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is all return.");
            return null;
        }

        int endIndex = Math.min(size, listSize); //endIndex 最大值为listSize
        ArrayList<NewsCardItem> cacheSubList = new ArrayList<>();
        for (int index = 0; index < endIndex; index++) { //最多取size大小，也有可能已经取完了,上面也做了防止越界处理
            cacheSubList.add(cacheList.get(index));
        }
        return cacheSubList;
    }

    /**
     * Exposes mObj so outside code can synchronize on the same lock the cache's own mutations use.
     */
    public Object getLock() {
        return mObj;
    }

    //从磁盘读取缓存的新闻列表
    public synchronized ArrayList<NewsCardItem> readInfoNewsFile() {
        BufferedReader reader = null;
        FileReader fileReader = null;
        final int refreshNumber = InfoStreamManager.getConfig().getRefreshNumber();
        ArrayList<NewsCardItem> infoNewsList = new ArrayList<>();
        try {
            String cachePath = getCacheFilePath();
            File file = new File(cachePath);
            DebugLogUtil.d(TAG, "readInfoNewsFile ----> for channel " + mChannelId + " from " + file.getPath());
            if (!file.exists()) {
                DebugLogUtil.d(TAG, "readInfoNewsFile file not exist.");
                return infoNewsList;
            }
            StringBuffer result = new StringBuffer();
            fileReader = new FileReader(file);
            reader = new BufferedReader(fileReader);
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            String cacheJson = result.toString();
            ArrayList<InfoStreamNewsBean> cacheResult = fromJson(cacheJson, mMultiChannel);
            DebugLogUtil.d(TAG, "readInfoNewsFile ChannelId:%s, cacheResult:%d, refreshNumber:%d",
                    mChannelId, cacheResult.size(), refreshNumber);
            int cacheSize = cacheResult.size();
            //检查是否已曝光过的新闻
            DbExpNewsUtils.checkExpNewsBean("cache", cacheResult, false);
            for (int index = 0; index < cacheSize; index++) {
                InfoStreamNewsBean newsCardItem = cacheResult.get(index);
                //已曝光过
                if (newsCardItem.getExpNewsBean() != null) {
                    newsCardItem.setStrictExpCount(1);
                    newsCardItem.setExpCount(1);
                }
                //最多取刷新数量个新闻
                if (infoNewsList.size() < refreshNumber) {
                    infoNewsList.add(newsCardItem);
                }
            }
            DebugLogUtil.d(TAG, "readInfoNewsFile 纯资讯内容:%d", CommonUtils.getListSize(infoNewsList));

            // Outside market audit mode, entry and ad cards are inserted into the news list,
            // taking the place of those that toJson and toNewsCardItem leave out.
            if (!InfoStreamManager.getConfig().isAppMarketAuditMode()) {
                InfoStreamPresenterImpl.CheckLastEntryResult checkLastEntryResult = new InfoStreamPresenterImpl.CheckLastEntryResult();
                DataProcessHelper.addEntryCardItems(infoNewsList, mMultiChannel.getFirstChannel(), checkLastEntryResult, true);
                DataProcessHelper.addAdCardItems(infoNewsList, mMultiChannel.getFirstChannel(), null);
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "readInfoNewsFile Exception " + e.getMessage());
        } finally {
            CommonUtils.close(reader);
            CommonUtils.close(fileReader);
        }
        return infoNewsList;
    }

    /**
     * Empty here; clearAll and clearOldCahce call it as a hook for subclasses.
     */
    public void clearCardImgCache(List<NewsCardItem> newDataList) {}

    public void removeCache(NewsCardItem item){
        synchronized (mObj){
            // Uses equals and removes only the first matching item.
            boolean result = mInfoCacheLists.remove(item);
            DebugLogUtil.d(TAG, "removeCache result:" + result);
        }
    }

    /**
     * The snapshot and the write both happen inside mObj on a new thread, so the list cannot
     * change mid-write, and each call starts another thread. Only NewsCardItemAd, NewsEntryBean
     * and InfoStreamNewsBean items are kept, stopping once min(listSize, 40) are collected; e.g.
     * 60 such items yield the first 40.
     */
    protected void saveDiskCacheInfo(final ChannelBean channelBean) { //把内存缓存保存到本地文件中
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (mObj){
                    // Returning here leaves any existing file untouched, so emptying memory does
                    // not clear the disk copy.
                    if (mInfoCacheLists.isEmpty()) {
                        DebugLogUtil.d(TAG, "saveDiskCacheInfo mInfoCacheLists is empty.");
                        return;
                    }
                    int listSize = mInfoCacheLists.size();
                    int endIndex = Math.min(listSize, INFO_STREAM_DISK_MAX_CACHE);
                    ArrayList<NewsCardItem> tempArrayList = new ArrayList<>();
                    for (int index = 0; index < listSize; index++) {
                        NewsCardItem cardItemTemp = mInfoCacheLists.get(index); //持久化 只保存最多40条
                        boolean isCache = false;
                        if (cardItemTemp instanceof NewsCardItemAd){
                            isCache = true;
                        }else if (cardItemTemp instanceof NewsEntryBean){
                            isCache = true;
                        }else if (cardItemTemp instanceof InfoStreamNewsBean) {
                            isCache = true;
                        }
                        if (isCache) {
                            tempArrayList.add(cardItemTemp);
                        }
                        if (tempArrayList.size() >= endIndex) {
                            break;
                        }
                    }
                    saveInfoNewsFile(tempArrayList);
                }
            }
        }).start();
    }
}
