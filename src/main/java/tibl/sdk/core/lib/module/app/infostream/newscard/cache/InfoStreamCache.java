/*
 * Keeps one channel's news cards in a memory list and mirrors up to 40 of them to a JSON file
 * whose name is built from the channel's position id and channel id. Callers add fetched cards at
 * the head or tail through addCacheInfo, which may start a background thread that writes the
 * qualifying cards through toJson and saveInfoNewsFile. Reading runs the other way, through
 * readInfoNewsFile, fromJson and toNewsCardItem, which rebuilds each card from its stored
 * className and marks it as restored from cache. Structural changes to the list lock mObj, which
 * getLock exposes, while file reads and writes synchronize on the instance. The static
 * removeNonExistCache deletes files of channels that no longer appear in the channel lists.
 */
package tibl.sdk.core.lib.module.app.infostream.newscard.cache;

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

import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.app.sdk.news.feed.core.infostream.StoreManager;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeCardItem;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeDataWrapper;
import tibl.e.e.e.e.a.infostream.common.data.DataCache;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.smart.libs.sdk.module.core.infostream.common.util.FileUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItemAd;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsEntry;
import tibl.e.e.e.e.a.infostream.newscard.presenter.DataCheckHelper;

/**
 * Load InfoStream Cache
 */
public class InfoStreamCache {
    private static final String TAG = "InfoStreamCache";

    /**
     * 写入磁盘最大缓存
     */
    protected static final int INFO_STREAM_DISK_MAX_CACHE = 40;

    /**
     * removeNonExistCache deletes only files whose names start with this prefix, so other files in
     * the directory are left alone.
     */
    private static final String CACHE_FILE_NAME_PREFIX = "infonews";

    /**
     * Values for addType in addCacheInfo; any value other than TYPE_ADD_HEADER is treated as a
     * tail append.
     */
    public static final int TYPE_ADD_HEADER = 0;
    public static final int TYPE_ADD_FOOTER = 1;

    /**
     * Together with mPositionId this picks the cache file name and is stamped onto every card
     * restored from disk.
     */
    @NonNull
    private String mChannelId;
    @NonNull
    private String mPositionId;

    /**
     * getCacheAllInfo returns this list itself, not a copy, and the disk-loading paths replace the
     * reference wholesale.
     */
    protected ArrayList<NewsCardItem> mInfoCacheLists;
    /**
     * Monitor for every structural change of mInfoCacheLists; getLock hands it out so callers can
     * hold the same lock.
     */
    private Object mObj;

    /**
     * Offset added to the cut position in updateMemoryCacheInfo.
     */
    private int mSuperadditionNum;

    /**
     * The ids are read once and never change, so each instance always maps to the same cache file.
     */
    public InfoStreamCache(MultiChannel multiChannel) {
        mInfoCacheLists = new ArrayList<>();
        mObj = new Object();

        mChannelId = multiChannel.getId();
        mPositionId = multiChannel.getPositionId();
    }

    /**
     * Parses a JSON array and converts each element through toNewsCardItem using its "className"
     * field. Unparseable JSON gives an empty list, and elements whose className is unknown or
     * missing are dropped rather than failing the whole load.
     */
    private static ArrayList<NewsCardItem> fromJson(String json, String positionId, String channelId) {
        ArrayList<NewsCardItem> cache = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            DebugLogUtil.d(TAG, "fromJson JSONException:" + e.toString());
        }
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String className = jsonObject.optString("className");
                // The element is re-serialized so that the per-type parsers receive a standalone
                // JSON string.
                NewsCardItem newsCardItem = toNewsCardItem(jsonObject.toString(), className, positionId, channelId);
                if (newsCardItem != null) {
                    cache.add(newsCardItem);
                }
            }
        }
        return cache;
    }

    /**
     * Directory holding every per-channel cache file; clearCardImgCache works on its imageCache
     * subdirectory.
     */
    private static String getCacheDirPath() {
        String path = DataCache.getCachePath() + "/prireRa";
        DebugLogUtil.d(TAG, "getCacheDirPath path = " + path);
        return path;
    }

    private String getCacheFilePath() {
        // Example: with position id p1 and channel id c2 the path is <cache
        // path>/prireRa/infonews_p1_c2.
        String path = getCacheDirPath() + File.separator + CACHE_FILE_NAME_PREFIX + "_" + mPositionId + "_" + mChannelId;
        DebugLogUtil.d(TAG, "getCacheFilePath path = " + path);
        return path;
    }

    /**
     * Builds the expected file name for every channel in every list of the map, then deletes each
     * prefixed file in the cache directory that has no match. An empty map returns early, so
     * nothing is deleted then. Null lists are skipped, and any exception ends the scan with only a
     * log entry.
     */
    public static void removeNonExistCache(@NonNull HashMap<String, List<MultiChannel>> channelListMap) {
        DebugLogUtil.d(TAG, "removeNonExistCache size:" + channelListMap.size());
        if (channelListMap.isEmpty()) {
            return;
        }
        List<String> validCacheFiles = new ArrayList<>();
        for (Map.Entry<String, List<MultiChannel>> entry : channelListMap.entrySet()) {
            List<MultiChannel> channelList = entry.getValue();
            if (channelList != null) {
                for (MultiChannel multiChannel : channelList) {
                    // This must match getCacheFilePath's naming, or a live channel's cache would
                    // be deleted as stale.
                    validCacheFiles.add(CACHE_FILE_NAME_PREFIX + "_" + multiChannel.getPositionId() + "_" + multiChannel.getId());
                }
            }
        }
        DebugLogUtil.d(TAG, "removeNonExistCache 有效缓存文件：" + validCacheFiles);
        try {
            File cacheDir = new File(getCacheDirPath());
            if (!cacheDir.exists()) {
                DebugLogUtil.d(TAG, "cache dir not exist");
                return;
            }
            File[] cacheFiles = cacheDir.listFiles();
            if (cacheFiles != null) {
                for (File file : cacheFiles) {
                    String fileName = file.getName();
                    if (fileName.startsWith(CACHE_FILE_NAME_PREFIX) && !validCacheFiles.contains(fileName)) {
                        String path = file.getAbsolutePath();
                        DebugLogUtil.d(TAG, "removeNonExistCache 删除缓存文件：" + path);
                        FileUtils.delete(path);
                    }
                }
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "removeNonExistCache Exception " + e.getMessage());
        }
    }

    /**
     * Creates the file if it is missing and then overwrites it with the cards' JSON array in
     * UTF-8. It synchronizes on the instance, as readInfoNewsFile does, so a read cannot overlap a
     * write. Failures are only logged.
     */
    private synchronized void saveInfoNewsFile(ArrayList<NewsCardItem> newsCardItems) {
        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        try {
            String path = getCacheFilePath();
            File infonewsFile = new File(path);
            boolean exist = infonewsFile.exists();
            DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", exists:" + exist);
            if (!exist) {
                boolean result = FileUtils.createFile(path);
                DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", createFile result:" + result);
            }
            fos = new FileOutputStream(infonewsFile.toString());
            String jsonString = toJson(newsCardItems);
            osw = new OutputStreamWriter(new FileOutputStream(infonewsFile), StandardCharsets.UTF_8);
            osw.write(jsonString);
            osw.flush();
            osw.close();
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "saveInfoNewsFile Exception " + e.toString());
            Log.d(TAG, "saveInfoNewsFile", e);
        } finally {
            CommonUtils.close(osw);
            CommonUtils.close(fos);
        }
    }

    /**
     * Serializes cards in list order into a JSON array. A CpuNativeCardItem that is an ad is
     * replaced by a new NewsCardItemAd that holds only its list index; for example, an ad at
     * position 3 is stored as a NewsCardItemAd with index 3. Cards whose toJson is empty or
     * invalid JSON are skipped, so the array can be shorter than the list.
     */
    private static String toJson(ArrayList<NewsCardItem> cache) {
        JSONArray jsonArray = new JSONArray();
        if (!CommonUtils.isEmpty(cache)) {
            for (int i = 0; i < cache.size(); i++) {
                NewsCardItem newsCardItem = cache.get(i);
                if (newsCardItem instanceof CpuNativeCardItem && ((CpuNativeCardItem) newsCardItem).isAd()) {
                    NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                    newsCardItemAd.setIndex(i);
                    newsCardItem = newsCardItemAd;
                }
                String jsonString = newsCardItem.toJson();
                if (!TextUtils.isEmpty(jsonString)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        jsonArray.put(jsonObject);
                    } catch (JSONException ignored) {
                    }
                }
            }
        }
        return jsonArray.toString();
    }

    /**
     * Chooses the concrete type by className. News beans, ad placeholders and entries are parsed
     * with the shared Gson, and native CPU cards through CpuNativeDataWrapper. The first two get a
     * view type computed by DataCheckHelper, the last two a fixed one. An empty or unknown
     * className returns null.
     */
    private static NewsCardItem toNewsCardItem(String json, String className, String positionId, String channelId) {
        NewsCardItem info = null;
        if (!TextUtils.isEmpty(className)) {
            if (InfoStreamNewsBean.CLASS_NAME.equals(className)) {
                info = PrireRaStream.GSON.fromJson(json, InfoStreamNewsBean.class);
                if (info != null) {
                    info.setItemViewType(DataCheckHelper.checkItemViewType((InfoStreamNewsBean) info));
                }
            } else if (CpuNativeCardItem.CLASS_NAME.equals(className)) {
                info = CpuNativeDataWrapper.fromJson(json);
                if (info != null) {
                    info.setItemViewType(DataCheckHelper.checkBdItemViewType((CpuNativeCardItem) info));
                    ((CpuNativeCardItem) info).setAccessCp(34);
                    ((CpuNativeCardItem) info).setCpKey("baidu-yuansheng");
                    ((CpuNativeCardItem) info).setCpSrc("baidu-yuansheng");
                }
            } else if (NewsCardItemAd.CLASS_NAME.equals(className)) {
                info = PrireRaStream.GSON.fromJson(json, NewsCardItemAd.class);
                if (info != null) {
                    info.setItemViewType(-21);
                }
            } else if (NewsEntry.CLASS_NAME.equals(className)) {
                info = PrireRaStream.GSON.fromJson(json, NewsEntry.class);
                if (info != null) {
                    info.setItemViewType(-22);
                }
            }
        }
        // The tagging runs after parsing, so this cache's channel and position ids replace
        // whatever the stored JSON held.
        if (info != null) {
            info.setJjChannelId(channelId);
            info.setPositionId(positionId);
            info.setFromCache(true);
        }
        return info;
    }

    /**
     * Truncates the list so that only the items before currentPosition + mSuperadditionNum remain.
     * Example: with size 10, position 4 and offset 0, items 4 to 9 are removed and 4 remain; with
     * offset 8 the cut clamps to 10 and nothing is removed. A position outside 0 to size-1 leaves
     * the list unchanged.
     */
    private void updateMemoryCacheInfo(int currentPosition) {
        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "updateMemoryCacheInfo mInfoCacheLists is empty.");
            return;
        }
        int sourceSize = mInfoCacheLists.size();
        if (currentPosition < 0 || currentPosition >= sourceSize) {
            DebugLogUtil.d(TAG, "updateMemoryCacheInfo currentPosition less 0 or more size");
            return;
        }
        currentPosition = currentPosition + mSuperadditionNum;
        currentPosition = Math.min(currentPosition, sourceSize);

        synchronized (mObj) {
            // Removing from the end backwards keeps the remaining indices stable.
            for (int i = sourceSize - 1; i >= currentPosition; i--) {
                mInfoCacheLists.remove(i);
            }
        }
        DebugLogUtil.d(TAG, String.format("updateMemoryCacheInfo originalSize = %d, remainSize = %d", sourceSize, mInfoCacheLists.size()));
    }

    /**
     * @param bean    频道数据
     * @param infos   加入列表的新闻数据
     * @param addType 添加到列表的头部还是尾部，0头部，1尾部
     */
    public void addCacheInfo(ChannelBean bean, List<NewsCardItem> infos, int addType, boolean isShowOnUI) {
        // Null or empty infos do nothing. A head insert first drops every cached item whose data
        // type is not 13, then puts infos at index 0, ahead of the kept items; a tail insert
        // appends them.
        if (CommonUtils.isEmpty(infos)) {
            DebugLogUtil.d(TAG, "addCacheInfo newInfos is empty.");
            return;
        }

        synchronized (mObj) {
            // 添加到头部时，先清除之前缓存的数据（数据类型为13的除外）
            if (!mInfoCacheLists.isEmpty() && addType == TYPE_ADD_HEADER) {
                Iterator<NewsCardItem> iterator = mInfoCacheLists.iterator();
                while (iterator.hasNext()) {
                    NewsCardItem item = iterator.next();
                    int type = item.getDataType();
                    if (type != 13) {
                        iterator.remove();
                    }
                }
            }

            int index;
            if (addType == TYPE_ADD_HEADER) {
                index = 0;
            } else {
                index = mInfoCacheLists.size();
            }
            DebugLogUtil.d(TAG, String.format("addCacheInfo type = %d, index = %d", addType, index));
            mInfoCacheLists.addAll(index, infos);
        }

        // This check runs after the lock is released. Example: with isShowOnUI true, a tail append
        // that grows the list to 45 skips the save, while a head insert always saves.
        if ((addType == TYPE_ADD_HEADER || mInfoCacheLists.size() < INFO_STREAM_DISK_MAX_CACHE) && isShowOnUI) {
            saveDiskCacheInfo(bean);
        }
    }

    /**
     * 清楚这个频道缓存的所有数据
     */
    public void clearAll() {
        // The image clean-up gets the list before clearMemoryCache empties that same list object.
        clearCardImgCache(mInfoCacheLists);
        clearMemoryCache();
        clearDiskCache();
    }

    public void clearCardImgCache(List<NewsCardItem> usableInfos) {
        // The image directory under the cache directory is passed, together with the given cards,
        // to StoreManager.deleteOldInfoCardImgs.
        String path = DataCache.getCachePath() + "/prireRa/imageCache";
        DebugLogUtil.d(TAG, "clearCardImgCache path:" + path);
        StoreManager.deleteOldInfoCardImgs(usableInfos, path);
    }

    /**
     * 清除缓存文件
     */
    public boolean clearDiskCache() {
        // Deletes only this channel's file and returns FileUtils.delete's result.
        String path = getCacheFilePath();
        boolean result = FileUtils.delete(path);
        DebugLogUtil.d(TAG, "clearDiskCache success = " + result + ", cachPath:" + path);
        return result;
    }

    /**
     * 清除指定的无效缓存
     *
     * @param usableInfos 当前可用的数据
     */
    public void clearInvalidMemory(List<NewsCardItem> usableInfos) {
        // Keeps only the cached items that usableInfos contains, compared with equals through
        // List.contains. A null usableInfos throws when the list is not empty.
        DebugLogUtil.d(TAG, "clearInvalidMemory begin:" + mInfoCacheLists.size());
        synchronized (mObj) {
            if (!mInfoCacheLists.isEmpty()) {
                Iterator<NewsCardItem> iterator = mInfoCacheLists.iterator();
                while (iterator.hasNext()) {
                    NewsCardItem item = iterator.next();
                    if (!usableInfos.contains(item)) {
                        iterator.remove();
                        DebugLogUtil.d(TAG, "clearCache invalid:" + mInfoCacheLists.size() + " getDataType:" + item.getDataType());
                    } else {
                        DebugLogUtil.d(TAG, "clearCache valid:" + mInfoCacheLists.size() + " getDataType:" + item.getDataType());
                    }
                }
            }
        }
    }

    /**
     * 清除缓存信息
     */
    public void clearMemoryCache() {
        synchronized (mObj) {
            mInfoCacheLists.clear();
        }
    }

    /**
     * Prunes the memory list to usableInfos, then passes the same usableInfos to the image
     * clean-up.
     */
    public void clearOldCahce(List<NewsCardItem> usableInfos) {
        DebugLogUtil.d(TAG, "clearOldCahce");
        clearInvalidMemory(usableInfos);
        clearCardImgCache(usableInfos);
    }

    /**
     * 取得这个频道的所有缓存内容
     */
    @Nullable
    public List<NewsCardItem> getCacheAllInfo(boolean isFirst) {
        // Returns the live list. When memory is empty, the disk file is loaded only if isFirst is
        // true, and null is returned instead of an empty list when nothing is found.
        if (!mInfoCacheLists.isEmpty()) {
            return mInfoCacheLists;
        }

        if (isFirst) {
            synchronized (mObj) {
                // readInfoNewsFile returns a list even on a missing file or an error, so the
                // isEmpty check below cannot hit null.
                mInfoCacheLists = readInfoNewsFile();
            }
        }
        if (!mInfoCacheLists.isEmpty()) {
            return mInfoCacheLists;
        }
        return null;
    }

    /**
     * 根据条件从本地拿出缓存
     *
     * @param returnNormal 内存缓存为空时是否从磁盘读取
     * @param count        查询的数量
     * @return 拿出的结果
     */
    public List<NewsCardItem> getCacheInfo(int currentPosition, int count, boolean returnNormal) {
        // A count of zero or less returns null. When memory is empty, the disk file is read only
        // if returnNormal is true, otherwise null is returned; a non-empty load replaces the
        // memory list. Null is also returned when currentPosition is at or past the size.
        // Otherwise the result holds the first min(count, size) items from index 0; for example,
        // size 5 with count 8 gives items 0 to 4.
        if (count <= 0) {
            DebugLogUtil.d(TAG, "getCacheInfo count less or 0");
            return null;
        }

        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is empty");
            ArrayList<NewsCardItem> diskCacheInfos;
            if (returnNormal) {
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

        int maxSize = mInfoCacheLists.size();
        if (currentPosition >= maxSize) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is all return.");
            return null;
        }
        count = Math.min(count, maxSize);
        List<NewsCardItem> result = new ArrayList<>();
        for (int i = 0; i < count; ++i) {
            result.add(mInfoCacheLists.get(i));
        }
        return result;
    }

    /**
     * The same monitor that guards every internal list change.
     */
    public Object getLock() {
        return mObj;
    }

    /**
     * Reads the whole file into one string, joining lines without separators, and parses it
     * through fromJson. A missing file or any exception returns an empty list, never null.
     */
    public synchronized ArrayList<NewsCardItem> readInfoNewsFile() {
        StringBuffer sb = new StringBuffer();
        ArrayList<NewsCardItem> newsCardItems = new ArrayList<>();
        FileReader fr = null;
        BufferedReader br = null;
        try {
            // Logs the current call stack at debug level to show which caller triggered the read.
            Log.d(TAG, Log.getStackTraceString(new Throwable("readInfoNewsFile " + mChannelId)));
            String path = getCacheFilePath();
            File infonewsFile = new File(path);
            DebugLogUtil.d(TAG, "readInfoNewsFile ----> for channel " + mChannelId + " from " + infonewsFile.getPath());
            if (!infonewsFile.exists()) {
                DebugLogUtil.d(TAG, "readInfoNewsFile file not exist.");
                return newsCardItems;
            }

            fr = new FileReader(infonewsFile);
            br = new BufferedReader(fr);
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            String jsonString = sb.toString();
            newsCardItems = fromJson(jsonString, mPositionId, mChannelId);
            DebugLogUtil.d(TAG, "readInfoNewsFile ChannelId:" + mChannelId + ", " + newsCardItems.size());

        } catch (Exception e) {
            DebugLogUtil.d(TAG, "readInfoNewsFile Exception " + e.getMessage());
        } finally {
            CommonUtils.close(br);
            CommonUtils.close(fr);
        }
        return newsCardItems;
    }

    /**
     * Removes the first element equal to info, and logs whether one was found.
     */
    public void removeCache(NewsCardItem info) {
        synchronized (mObj) {
            boolean b = mInfoCacheLists.remove(info);
            DebugLogUtil.d(TAG, "removeCache result:" + b);
        }
    }

    /**
     * Channels for which isYilanChannel is true are never saved, while a null bean still saves.
     * Otherwise a new thread, holding mObj, collects up to 40 InfoStreamNewsBean cards whose cp
     * source is not "elad", in list order, and writes them; no other card type is ever written.
     * Example: with 60 cards of which 50 qualify, the first 40 qualifying cards are written.
     */
    protected void saveDiskCacheInfo(final ChannelBean bean) {

        boolean isLocal = (bean != null && bean.isYilanChannel());
        if (isLocal) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The lock stays held through the file write, so other list changes wait until it
                // finishes.
                synchronized (mObj) {
                    if (mInfoCacheLists.isEmpty()) {
                        DebugLogUtil.d(TAG, "saveDiskCacheInfo mInfoCacheLists is empty.");
                        return;
                    }

                    int length = mInfoCacheLists.size();
                    // endPosition limits how many cards are collected, not which indices are
                    // scanned; the loop walks the whole list until that limit is reached.
                    int endPosition = Math.min(length, INFO_STREAM_DISK_MAX_CACHE);

                    ArrayList<NewsCardItem> cacheLists = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        NewsCardItem info = mInfoCacheLists.get(i);
                        if (info instanceof InfoStreamNewsBean
                                && !"elad".equals(((InfoStreamNewsBean) info).getCpSrc())) {
                            cacheLists.add(info);
                            if (cacheLists.size() >= endPosition) {
                                break;
                            }
                        }
                    }
                    saveInfoNewsFile(cacheLists);
                }
            }
        }).start();
    }
}
