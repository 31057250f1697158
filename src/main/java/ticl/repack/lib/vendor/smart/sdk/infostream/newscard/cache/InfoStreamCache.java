/*
 * Keeps one channel's news cards in a memory list and mirrors part of that list to a JSON file
 * named from the position id and the channel id. addCacheInfo merges freshly fetched items at the
 * head or the tail, and can start a background thread that writes up to 40 InfoStreamNewsBean
 * items through toJson. getCacheInfo and getCacheAllInfo fall back to readInfoNewsFile, which
 * rebuilds the items through fromJson and toNewsCardItem. Changes to the list take the mObj lock,
 * which getLock hands to callers, while file reads and writes synchronize on the instance. The
 * static removeNonExistCache deletes files whose names match no current channel.
 */
package ticl.repack.lib.vendor.smart.sdk.infostream.newscard.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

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

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.sdk.vendor.smart.lib.core.infostream.StoreManager;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuNativeCardItem;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuNativeDataWrapper;
import ticl.h.h.h.h.a.infostream.common.data.DataCache;
import ticl.repack.lib.vendor.smart.sdk.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.FileUtils;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItemAd;
import ticl.h.h.h.h.a.infostream.entity.NewsEntry;
import ticl.h.h.h.h.a.infostream.newscard.presenter.DataCheckHelper;

/**
 * 管理数据缓存(本地和内存)
 */
public class InfoStreamCache {

    private static final String TAG = "InfoStreamCache";

    // 缓存到本地的新闻数量上限
    protected static final int INFO_STREAM_DISK_MAX_CACHE = 40;

    /**
     * Every cache file name starts with this prefix, and removeNonExistCache only considers files
     * that start with it, so other files in the same directory are left alone.
     */
    private static final String CACHE_FILE_NAME_PREFIX = "infonews";

    public static final int TYPE_ADD_HEADER = 0; // 下拉刷新

    public static final int TYPE_ADD_FOOTER = 1; // 上拉加载更多

    /**
     * Changes to this list happen under mObj. getCacheAllInfo returns this same list object rather
     * than a copy.
     */
    protected ArrayList<NewsCardItem> mInfoCacheLists = new ArrayList<>();

    // 加塞的项数 ，用来更新内存缓存的
    private int mSuperadditionNum;

    /**
     * Together with mPositionId this fixes the cache file name for the whole life of the instance.
     */
    @NonNull
    private String mChannelId;
    @NonNull
    private String mPositionId;

    /**
     * Monitor for every change to mInfoCacheLists. getLock exposes it so callers can join the same
     * locking.
     */
    private Object mObj = new Object();

    public InfoStreamCache(MultiChannel channel) {
        this.mChannelId = channel.getId();
        this.mPositionId = channel.getPositionId();
    }

    /**
     * Parses a JSON array and hands each element to toNewsCardItem according to its "className"
     * field. Elements that come back null are dropped: for example, three elements where one has
     * an unknown class name give two items. If the text is not a valid array, the error is logged
     * and an empty list is returned.
     */
    private static ArrayList<NewsCardItem> fromJson(final String json, final String positionId, final String channelId) {
        final ArrayList<NewsCardItem> cardItemList = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            DebugLogUtil.d(TAG, "fromJson JSONException:"+e.toString());
        }
        if (jsonArray != null) {
            final int length = jsonArray.length();
            for (int index = 0; index < length; index++) {
                final JSONObject itemObject = jsonArray.optJSONObject(index);
                final String className = itemObject.optString("className");
                final NewsCardItem item = toNewsCardItem(itemObject.toString(), className, positionId, channelId);
                if (item != null) {
                    cardItemList.add(item);
                }
            }
        }
        return cardItemList;
    }

    /**
     * The image cache that clearCardImgCache uses lives in the "imageCache" subfolder of this same
     * directory.
     */
    private static String getCacheDirPath() {
        String path = DataCache.getCachePath() + "/prireRa";
        DebugLogUtil.d(TAG, "getCacheDirPath path = " + path);
        return path;
    }

    /**
     * For position "p1" and channel "c2" the path is <dir>/infonews_p1_c2, the same name that
     * removeNonExistCache builds for a valid channel.
     */
    private String getCacheFilePath() {
        String path = getCacheDirPath() + File.separator + CACHE_FILE_NAME_PREFIX + "_" + mPositionId + "_" + mChannelId;
        DebugLogUtil.d(TAG, "getCacheFilePath path = " + path);
        return path;
    }

    /**
     * 删除不再对应任何推荐位和频道的缓存文件
     */
    public static void removeNonExistCache(@NonNull HashMap<String, List<MultiChannel>> allChannelList) {
        DebugLogUtil.d(TAG, "removeNonExistCache size:" + allChannelList.size());
        // An empty map returns before any names are built, so nothing is deleted rather than every
        // file.
        if (allChannelList.isEmpty()) {
            return;
        }
        // 已有效推荐位和频道id组合生成的缓存文件列表
        List<String> validFileList = new ArrayList<>();
        for (Map.Entry<String, List<MultiChannel>> entry : allChannelList.entrySet()) {
            List<MultiChannel> list = entry.getValue();
            if (list != null) {
                for (MultiChannel channel : list) {
                    // The name is built the same way as in getCacheFilePath, so a live channel's
                    // file always matches one entry in this list.
                    validFileList.add(CACHE_FILE_NAME_PREFIX + "_" + channel.getPositionId() + "_" + channel.getId());
                }
            }
        }
        DebugLogUtil.d(TAG, "removeNonExistCache 有效缓存文件：" + validFileList);
        try {
            File dir = new File(getCacheDirPath());
            if (!dir.exists()) {
                DebugLogUtil.d(TAG, "cache dir not exist");
                return ;
            }
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    String fileName = file.getName();
                    if (fileName.startsWith(CACHE_FILE_NAME_PREFIX) && !validFileList.contains(fileName)) {
                        String filePath = file.getAbsolutePath();
                        DebugLogUtil.d(TAG, "removeNonExistCache 删除缓存文件：" + filePath);
                        FileUtils.delete(filePath);
                    }
                }
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "removeNonExistCache Exception " + e.getMessage());
        }
    }

    /**
     * Synchronized on the instance, as readInfoNewsFile is, so a read and a write on the same
     * cache object never overlap. A missing file is created first, then the whole file is
     * overwritten with the UTF-8 JSON text.
     */
    private synchronized void saveInfoNewsFile(ArrayList<NewsCardItem> list) {
        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        try {
            String path = getCacheFilePath();
            File file = new File(path);
            boolean exist = file.exists();
            DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", exists:" + exist);
            if (!exist) {
                boolean result = FileUtils.createFile(path);
                DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", createFile result:" + result);
            }
            fos = new FileOutputStream(file.toString());
            String info = toJson(list);
            // 创建字符流写入对象
            osw = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
            osw.write(info);
            osw.flush();
            osw.close();
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "saveInfoNewsFile Exception "+e.toString());
            Log.d(TAG, "saveInfoNewsFile", e);
        } finally {
            CommonUtils.close(osw);
            CommonUtils.close(fos);
        }
    }

    /**
     * Each item is serialized through its own toJson. A CpuNativeCardItem marked as an ad is
     * replaced by an empty NewsCardItemAd that carries its list index: an ad at position 5 is
     * stored as NewsCardItemAd with index 5. Items whose JSON is empty or does not parse are
     * skipped. When CommonUtils.isEmpty reports the list empty, the result is "[]".
     */
    private static String toJson(final ArrayList<NewsCardItem> list) {
        final JSONArray jsonArray = new JSONArray();
        if (!CommonUtils.isEmpty(list)) {
            for (int index = 0; index < list.size(); index++) {
                NewsCardItem item = list.get(index);
                if (item instanceof CpuNativeCardItem && ((CpuNativeCardItem) item).isAd()) {
                    NewsCardItemAd adItem = new NewsCardItemAd();
                    item = adItem;
                    adItem.setIndex(index);
                }
                final String json = item.toJson();
                if (!TextUtils.isEmpty(json)) {
                    try {
                        jsonArray.put(new JSONObject(json));
                    } catch (JSONException ignored) {
                    }
                }
            }
        }
        return jsonArray.toString();
    }

    /**
     * The item type is chosen by matching className against four CLASS_NAME constants. An empty or
     * unmatched name returns null, which fromJson then drops. InfoStreamNewsBean and
     * CpuNativeCardItem get their view type from DataCheckHelper, NewsCardItemAd gets -21 and
     * NewsEntry gets -22. Cpu items also get access CP 34 and the "baidu-yuansheng" CP key and
     * source.
     */
    private static NewsCardItem toNewsCardItem(String jsonStr, String className, String positionId, String channelId) {
        InfoStreamNewsBean cardItem = null;
        if (!TextUtils.isEmpty(className)) {
            if (InfoStreamNewsBean.CLASS_NAME.equals(className)) {
                cardItem = PrireRaStream.GSON.fromJson(jsonStr, InfoStreamNewsBean.class);
                if (cardItem != null) {
                    cardItem.setItemViewType(DataCheckHelper.checkItemViewType(cardItem));
                }
            } else if (CpuNativeCardItem.CLASS_NAME.equals(className)) {
                cardItem = CpuNativeDataWrapper.fromJson(jsonStr);
                if (cardItem != null) {
                    cardItem.setItemViewType(DataCheckHelper.checkBdItemViewType((CpuNativeCardItem) cardItem));
                    cardItem.setAccessCp(34);
                    cardItem.setCpKey("baidu-yuansheng");
                    cardItem.setCpSrc("baidu-yuansheng");
                }
            } else if (NewsCardItemAd.CLASS_NAME.equals(className)) {
                cardItem = PrireRaStream.GSON.fromJson(jsonStr, NewsCardItemAd.class);
                if (cardItem != null) {
                    cardItem.setItemViewType(-21);
                }
            } else if (NewsEntry.CLASS_NAME.equals(className)) {
                cardItem = PrireRaStream.GSON.fromJson(jsonStr, NewsEntry.class);
                if (cardItem != null) {
                    cardItem.setItemViewType(-22);
                }
            }
        }
        // Every rebuilt item is stamped with this cache's ids and marked as coming from the cache.
        if (cardItem != null) {
            cardItem.setJjChannelId(channelId);
            cardItem.setPositionId(positionId);
            cardItem.setFromCache(true);
        }
        return cardItem;
    }

    /**
     * Cuts the list after currentPosition + mSuperadditionNum. With size 30, position 10 and
     * mSuperadditionNum 2, removeIndex is 12, so entries 12 to 29 go and 12 remain. A position
     * outside 0..size-1 does nothing.
     */
    private void updateMemoryCacheInfo(int currentPosition) {
        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "updateMemoryCacheInfo mInfoCacheLists is empty.");
            return;
        }
        final int size = mInfoCacheLists.size();
        if (currentPosition < 0 || currentPosition >= size) {
            DebugLogUtil.d(TAG, "updateMemoryCacheInfo currentPosition less 0 or more size");
            return;
        }
        int removeIndex = Math.min((currentPosition + mSuperadditionNum), size);
        synchronized (mObj) {
            // Removing from the last index downward keeps the indices that are still to be visited
            // valid.
            for (int index = (size - 1); index >= removeIndex; index--) {
                mInfoCacheLists.remove(index);
            }
        }
        DebugLogUtil.d(TAG, String.format("updateMemoryCacheInfo originalSize = %d, remainSize = %d",size,mInfoCacheLists.size()));
    }

    /**
     * 增加缓存
     *
     * @param dragType  下拉刷新还是上拉加载
     * @param superaddition 是否要缓存到磁盘
     */
    public void addCacheInfo(final ChannelBean channelBean, final List<NewsCardItem> newInfos, int dragType, boolean superaddition) {
        // Empty input returns early, so no disk save is started either.
        if (CommonUtils.isEmpty(newInfos)) {
            DebugLogUtil.d(TAG, "addCacheInfo newInfos is empty.");
            return;
        }
        synchronized (mObj) {
            // A pull-down refresh discards every cached item except those whose getDataType() is
            // 13. The new items then go in front of the kept ones: [A(13), B] refreshed with [X,
            // Y] becomes [X, Y, A].
            if (!mInfoCacheLists.isEmpty() && dragType == TYPE_ADD_HEADER) {
                Iterator<NewsCardItem> iterator = mInfoCacheLists.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getDataType() != 13) {
                        iterator.remove();
                    }
                }
            }
            // Loading more appends at the end; a refresh inserts at index 0.
            int cacheIndex = (dragType == TYPE_ADD_HEADER) ? 0 : mInfoCacheLists.size();
            DebugLogUtil.d(TAG, String.format("addCacheInfo type = %d, index = %d", dragType, cacheIndex));
            mInfoCacheLists.addAll(cacheIndex, newInfos);
        }
        // The disk is written only when superaddition is true. A refresh always saves; a load-more
        // saves only while the list holds fewer than 40 items.
        if ((dragType == TYPE_ADD_HEADER || mInfoCacheLists.size() < INFO_STREAM_DISK_MAX_CACHE) && superaddition) {
            saveDiskCacheInfo(channelBean);
        }
    }

    /**
     * 清除所有缓存
     */
    public void clearAll() {
        // The current list is passed to clearCardImgCache before clearMemoryCache empties it, so
        // the image step sees the items that were still cached.
        clearCardImgCache(mInfoCacheLists);
        clearMemoryCache();
        clearDiskCache();
    }

    /**
     * 清理卡片图片缓存
     */
    public void clearCardImgCache(List<NewsCardItem> validCacheInfos) {
        final String cachePath = DataCache.getCachePath() + "/prireRa/imageCache";
        DebugLogUtil.d(TAG, "clearCardImgCache path:" + cachePath);
        StoreManager.deleteOldInfoCardImgs(validCacheInfos, cachePath);
    }

    /**
     * 删除磁盘缓存
     *
     * @return true 表示删除成功
     */
    public boolean clearDiskCache() {
        // Deletes only this channel's file and reports FileUtils.delete's result.
        final String cachPath = getCacheFilePath();
        boolean success = FileUtils.delete(cachPath);
        DebugLogUtil.d(TAG, "clearDiskCache success = " + success + ", cachPath:" + cachPath);
        return success;
    }

    /**
     * Keeps only the cached items that newInfos contains, using equals. With cache [A, B, C] and
     * newInfos [B] only B remains.
     */
    public void clearInvalidMemory(List<NewsCardItem> newInfos) {
        DebugLogUtil.d(TAG, "clearInvalidMemory begin:"+mInfoCacheLists.size());
        synchronized (mObj) {
            if (mInfoCacheLists.isEmpty()) {
                return;
            }
            Iterator<NewsCardItem> iterator = mInfoCacheLists.iterator();
            while (iterator.hasNext()) {
                NewsCardItem cardItem = iterator.next();
                if (!newInfos.contains(cardItem)) {
                    // 删除失效的缓存
                    iterator.remove();
                    DebugLogUtil.d(TAG, "clearCache invalid:"+mInfoCacheLists.size()+" getDataType:"+cardItem.getDataType());
                } else {
                    DebugLogUtil.d(TAG, "clearCache valid:"+mInfoCacheLists.size()+" getDataType:"+cardItem.getDataType());
                }
            }
        }
    }

    /**
     * 清除所有的内存缓存
     */
    public void clearMemoryCache() {
        synchronized (mObj) {
            mInfoCacheLists.clear();
        }
    }

    /**
     * 清除过期缓存
     */
    public void clearOldCahce(List<NewsCardItem> newInfos) {
        DebugLogUtil.d(TAG, "clearOldCahce");
        clearInvalidMemory(newInfos);
        clearCardImgCache(newInfos);
    }

    @Nullable
    public List<NewsCardItem> getCacheAllInfo(boolean instantShow) {
        // The live list is returned when it is not empty. The disk is read only when instantShow
        // is set, and null is returned when both sources are empty.
        if (!mInfoCacheLists.isEmpty()) {
            return mInfoCacheLists;
        }
        if (instantShow) {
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
     * 获取缓存数据，内存缓存为空时从磁盘读取
     */
    public List<NewsCardItem> getCacheInfo(int start, int count, boolean instantShow) {
        // A count of zero or less returns null before any disk access.
        if (count <= 0) {
            DebugLogUtil.d(TAG, "getCacheInfo count less or 0");
            return null;
        }
        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is empty");
            ArrayList<NewsCardItem> diskCacheInfos;
            // Without instantShow an empty memory cache is not filled from disk, so the method
            // returns null.
            if (instantShow) {
                diskCacheInfos = readInfoNewsFile();
            } else {
                diskCacheInfos = new ArrayList<>();
            }
            if (diskCacheInfos.isEmpty()) {
                DebugLogUtil.d(TAG, "getCacheInfo diskCacheInfos is empty");
                return null;
            }
            synchronized (mObj) {
                mInfoCacheLists = diskCacheInfos;
            }
        }
        final int size = mInfoCacheLists.size();
        // A start at or past the end of the list returns null.
        if (start >= size) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is all return.");
            return null;
        }
        final int end = Math.min(count, size);
        List<NewsCardItem> list = new ArrayList<>();
        int i = 0;
        while(i < end) {
            list.add(mInfoCacheLists.get(i));
            i++;
        }
        return list;
    }

    /**
     * Lets callers synchronize on the same monitor used for list changes, for example while
     * iterating the list returned by getCacheAllInfo.
     */
    public Object getLock() {
        return mObj;
    }

    /**
     * 读取InfoNewsFile数据
     */
    public synchronized ArrayList<NewsCardItem> readInfoNewsFile() {
        // Logs the caller's stack trace so each disk read can be traced to where it came from.
        Log.d(TAG, Log.getStackTraceString(new Throwable("readInfoNewsFile " + mChannelId)));
        FileReader fis = null;
        BufferedReader br = null;
        ArrayList<NewsCardItem> list = new ArrayList<>();
        try {
            String path = getCacheFilePath();
            File file = new File(path);
            DebugLogUtil.d(TAG, "readInfoNewsFile ----> for channel " + mChannelId + " from " + file.getPath());

            if (!file.exists()) {
                DebugLogUtil.d(TAG, "readInfoNewsFile file not exist.");
                // A missing file gives an empty list. A failure later on also returns the list as
                // it stood, which is empty unless parsing had already finished.
                return list;
            }
            StringBuffer sb = new StringBuffer();
            fis = new FileReader(file);
            br = new BufferedReader(fis);
            String strLine;
            // Lines are joined without separators before the whole text is parsed as one JSON
            // array.
            while ((strLine = br.readLine()) != null) {
                sb.append(strLine);
            }
            strLine = sb.toString();
            list = fromJson(strLine, mPositionId, mChannelId);
            DebugLogUtil.d(TAG, "readInfoNewsFile ChannelId:" + mChannelId + ", " + list.size());
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "readInfoNewsFile Exception " + e.getMessage());
        } finally {
            CommonUtils.close(br);
            CommonUtils.close(fis);
        }
        return list;
    }

    public void removeCache(NewsCardItem removeItem) {
        synchronized (mObj) {
            // Removes the first element equal to removeItem; a false result means it was not
            // cached.
            boolean result = mInfoCacheLists.remove(removeItem);
            DebugLogUtil.d(TAG, "removeCache result:"+result);
        }
    }

    /**
     * 缓存数据到磁盘
     *
     * @param channelBean 频道bean
     */
    protected void saveDiskCacheInfo(final ChannelBean channelBean) {
        // Yilan channels are never written to disk.
        boolean isYilanCache = channelBean != null && channelBean.isYilanChannel();
        if (isYilanCache) {
            return;
        }
        // The write runs on a new thread. It holds mObj while taking the snapshot and writing,
        // then takes the instance lock in saveInfoNewsFile, which is the same order
        // getCacheAllInfo uses when it reads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (mObj) {
                    if (mInfoCacheLists.isEmpty()) {
                        DebugLogUtil.d(TAG, "saveDiskCacheInfo mInfoCacheLists is empty.");
                        return;
                    }
                    final int size = mInfoCacheLists.size();
                    final int end = Math.min(size, INFO_STREAM_DISK_MAX_CACHE);
                    ArrayList<NewsCardItem> list = new ArrayList<>();
                    for (int index = 0; index < size; index++) {
                        NewsCardItem newsCardItem = mInfoCacheLists.get(index);
                        // Only InfoStreamNewsBean items whose CP source is not "elad" are written,
                        // and collection stops once end items are gathered, which is at most 40.
                        if (newsCardItem instanceof InfoStreamNewsBean && !"elad".equals(((InfoStreamNewsBean) newsCardItem).getCpSrc())) {
                            list.add(newsCardItem);
                            if (list.size() >= end) {
                                break;
                            }
                        }
                    }
                    saveInfoNewsFile(list);
                }
            }
        }).start();
    }
}
