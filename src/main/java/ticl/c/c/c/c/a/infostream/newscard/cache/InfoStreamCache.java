/*
 * Holds one channel's news cards in an in-memory list and mirrors them to a JSON file named from
 * the channel's position id and channel id. Callers add pages at the head or tail with
 * addCacheInfo, which may start a background write. Reads through getCacheInfo or getCacheAllInfo
 * load that file when the list is empty. Writes store each card's own JSON, and reads rebuild
 * cards by dispatching on each object's "className" field and marking them as read from cache. The
 * lock object mObj guards changes to the list and is handed to callers through getLock, while a
 * static sweep deletes files of channels that are no longer configured.
 */
package ticl.c.c.c.c.a.infostream.newscard.cache;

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

import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.c.c.c.c.a.infostream.StoreManager;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuNativeCardItem;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuNativeDataWrapper;
import ticl.app.sdk.feed.core.main.infostream.common.data.DataCache;
import ticl.sdk.core.lib.module.app.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.common.util.FileUtils;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItemAd;
import ticl.c.c.c.c.a.infostream.entity.NewsEntry;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.DataCheckHelper;

/**
 * Keeps one channel's news items in memory and mirrors up to 40 of them to a per-position,
 * per-channel JSON file under the prireRa cache directory.
 */
public class InfoStreamCache {
    private static final String TAG = "InfoStreamCache";
    /**
     * Values for the type argument of addCacheInfo: 0 drops older cards and inserts at the front,
     * and any other value appends.
     */
    public static final int TYPE_ADD_HEADER = 0;
    public static final int TYPE_ADD_FOOTER = 1;
    /**
     * Number of items kept beyond the current position when updateMemoryCacheInfo trims the list.
     */
    private int mSuperadditionNum;
    /**
     * Lock for every change to, or replacement of, mInfoCacheLists; getLock hands it out so
     * callers iterating the list from getCacheAllInfo can hold the same lock.
     */
    private Object mObj;
    /**
     * Live list shared with callers: getCacheAllInfo returns this very instance, and reads may
     * replace it wholesale with a list loaded from disk.
     */
    protected ArrayList<NewsCardItem> mInfoCacheLists;
    /**
     * Same cap as the literal 40 used in addCacheInfo and saveDiskCacheInfo.
     */
    protected static final int INFO_STREAM_DISK_MAX_CACHE = 40;
    private static final String CACHE_FILE_NAME_PREFIX = "infonews";
    @NonNull
    private String mChannelId;
    @NonNull
    private String mPositionId;

    /**
     * The ids are copied at construction, so the file this instance reads and writes stays the
     * same for its lifetime even if the MultiChannel changes later.
     */
    public InfoStreamCache(MultiChannel MultiChannel) {
        this.mInfoCacheLists = new ArrayList<>();
        this.mObj = new Object();
        this.mChannelId = MultiChannel.getId();
        this.mPositionId = MultiChannel.getPositionId();

    }

    /**
     * Parses a JSON array of card objects. An unparsable string yields an empty list rather than
     * an exception, and objects with an unknown className are dropped, so the result can be
     * shorter than the array.
     */
    private static ArrayList<NewsCardItem> fromJson(String UiNewsCacheBean, String positionId, String channelId) {
        ArrayList<NewsCardItem> MultiChannelUiNews = new ArrayList<>();

        JSONArray localNewsArray = null;
        try {
            localNewsArray = new JSONArray(UiNewsCacheBean);
        } catch (JSONException ex) {
            DebugLogUtil.d("InfoStreamCache", "fromJson JSONException:" + ex.toString());
        }

        if (localNewsArray != null) {
            for (int i = 0; i < localNewsArray.length(); ++i) {
                JSONObject newsObj = localNewsArray.optJSONObject(i);
                // The className written by each card's toJson selects the concrete type to
                // rebuild.
                String classType = newsObj.optString("className");
                NewsCardItem k = toNewsCardItem(newsObj.toString(), classType, positionId, channelId);
                if (k != null) {
                    MultiChannelUiNews.add(k);
                }
            }
        }

        return MultiChannelUiNews;
    }

    /**
     * Both the card files and the image cache live under this directory, which removeNonExistCache
     * scans.
     */
    private static String getCacheDirPath() {
        String path = DataCache.getCachePath() + "/prireRa";
        DebugLogUtil.d("InfoStreamCache", "getCacheDirPath path = " + path);
        return path;
    }

    private String getCacheFilePath() {
        // Example: position "p1" and channel "42" give ".../prireRa/infonews_p1_42", the same
        // name removeNonExistCache builds.
        String path = getCacheDirPath() + File.separator + "infonews_" + this.mPositionId + "_" + this.mChannelId;
        DebugLogUtil.d("InfoStreamCache", "getCacheFilePath path = " + path);
        return path;
    }

    /**
     * Deletes cache files for channels absent from the map. Valid names are built exactly as
     * getCacheFilePath builds them, from every channel in every list value. An empty map deletes
     * nothing, and any error while listing or deleting is only logged.
     */
    public static void removeNonExistCache(@NonNull HashMap<String, List<MultiChannel>> MultiChannels) {
        DebugLogUtil.d("InfoStreamCache", "removeNonExistCache size:" + MultiChannels.size());
        if (!MultiChannels.isEmpty()) {
            ArrayList<String> allValidChannelIds = new ArrayList<>();
            for (Map.Entry<String, List<MultiChannel>> entry : MultiChannels.entrySet()) {
                List<MultiChannel> channels = entry.getValue();
                // A null channel list is skipped, so files for that position are deleted unless
                // another list names the same file.
                if (channels != null) {
                    for (MultiChannel multiChannel : channels) {
                        allValidChannelIds.add("infonews_" + multiChannel.getPositionId() + "_" + multiChannel.getId());
                    }
                }
            }

            DebugLogUtil.d("InfoStreamCache", "removeNonExistCache 有效缓存文件：" + allValidChannelIds);

            try {
                File path = new File(getCacheDirPath());
                if (!path.exists()) {
                    DebugLogUtil.d("InfoStreamCache", "cache dir not exist");
                    return;
                }

                // listFiles returns null when the path is not a readable directory, and then
                // nothing is deleted.
                File[] files = path.listFiles();
                if (files != null) {
                    for (File oldFile : files) {
                        String fileName = oldFile.getName();
                        // cache files of channels that no longer exist are deleted
                        if (fileName.startsWith("infonews") && !allValidChannelIds.contains(fileName)) {
                            String oldFilePath = oldFile.getAbsolutePath();
                            DebugLogUtil.d("InfoStreamCache", "removeNonExistCache 删除缓存文件：" + oldFilePath);
                            FileUtils.delete(oldFilePath);
                        }
                    }
                }
            } catch (Exception ex) {
                DebugLogUtil.d("InfoStreamCache", "removeNonExistCache Exception " + ex.getMessage());
            }
        }
    }

    /**
     * Overwrites the channel file with the JSON of the given items in UTF-8. The method is
     * synchronized on this instance, so it cannot interleave with readInfoNewsFile on the same
     * object. Failures are only logged.
     */
    private synchronized void saveInfoNewsFile(ArrayList<NewsCardItem> newInfos) {
        FileOutputStream outputStream = null;
        OutputStreamWriter writer = null;

        try {
            String path = this.getCacheFilePath();
            File file = new File(path);
            boolean exists = file.exists();
            DebugLogUtil.d("InfoStreamCache", "saveInfoNewsFile path:" + path + ", exists:" + exists);
            // A missing file is created first; the result is only logged, and the writer below
            // still tries to open the path.
            if (!exists) {
                boolean success = FileUtils.createFile(path);
                DebugLogUtil.d("InfoStreamCache", "saveInfoNewsFile path:" + path + ", createFile result:" + success);
            }

            outputStream = new FileOutputStream(file.toString());
            String json = toJson(newInfos);
            writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
            writer.write(json);
            writer.flush();
            writer.close();
        } catch (Exception ex) {
            DebugLogUtil.d("InfoStreamCache", "saveInfoNewsFile Exception " + ex.toString());
            Log.d("InfoStreamCache", "saveInfoNewsFile", ex);
        } finally {
            // Both streams are closed here as well as after the normal close above, so an
            // exception mid-write still releases them.
            CommonUtils.close(writer);
            CommonUtils.close(outputStream);
        }

    }

    /**
     * Builds a JSON array from each item's own toJson, and null or empty input gives an empty
     * array. Items whose JSON is empty are omitted, so array positions can differ from list
     * positions.
     */
    private static String toJson(ArrayList<NewsCardItem> infos) {
        JSONArray localNewsArray = new JSONArray();
        if (!CommonUtils.isEmpty(infos)) {
            int size = infos.size();

            for(int i = 0; i < size; ++i) {
                NewsCardItem item = infos.get(i);
                // ad items are stored only as a placeholder holding their position
                if (item instanceof CpuNativeCardItem) {
                    CpuNativeCardItem cpuItem = (CpuNativeCardItem)item;
                    if (cpuItem.isAd()) {
                        NewsCardItemAd itemAd = new NewsCardItemAd();
                        // i is the position in the input list, not in the output array; skipped
                        // items shift later entries in the array but not this index.
                        itemAd.setIndex(i);
                        item = itemAd;
                    }
                }

                String json = item.toJson();
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject object = new JSONObject(json);
                        localNewsArray.put(object);
                    } catch (JSONException e) {
                        // malformed item is skipped
                    }
                }
            }
        }

        return localNewsArray.toString();
    }

    /**
     * Rebuilds one card from its JSON by class name and sets its view type. An empty or unknown
     * class name, or a parse that yields null, returns null. Every rebuilt card gets the given
     * channel and position ids and is flagged as read from cache.
     */
    private static NewsCardItem toNewsCardItem(String localNewsItem, String classType, String positionId, String channelId) {
        InfoStreamNewsBean newsCardItem = null;
        if (!TextUtils.isEmpty(classType)) {
            if (InfoStreamNewsBean.CLASS_NAME.equals(classType)) {
                newsCardItem = PrireRaStream.GSON.fromJson(localNewsItem, InfoStreamNewsBean.class);
                if (newsCardItem != null) {
                    // The view type is recomputed from the card's content rather than read from
                    // the stored JSON.
                    int be = DataCheckHelper.checkItemViewType(newsCardItem);
                    newsCardItem.setItemViewType(be);
                }
            } else if (CpuNativeCardItem.CLASS_NAME.equals(classType)) {
                CpuNativeCardItem cpuItem = CpuNativeDataWrapper.fromJson(localNewsItem);
                newsCardItem = cpuItem;
                if (newsCardItem != null) {
                    int nativeNews = DataCheckHelper.checkBdItemViewType(cpuItem);
                    newsCardItem.setItemViewType(nativeNews);
                    // Native CPU cards are rebuilt through CpuNativeDataWrapper instead of the
                    // shared Gson instance and then given fixed access and source values.
                    newsCardItem.setAccessCp(34);
                    newsCardItem.setCpKey("baidu-yuansheng");
                    newsCardItem.setCpSrc("baidu-yuansheng");
                }
            } else if (NewsCardItemAd.CLASS_NAME.equals(classType)) {
                newsCardItem = PrireRaStream.GSON.fromJson(localNewsItem, NewsCardItemAd.class);
                if (newsCardItem != null) {
                    newsCardItem.setItemViewType(-21);
                }
            } else if (NewsEntry.CLASS_NAME.equals(classType)) {
                newsCardItem = PrireRaStream.GSON.fromJson(localNewsItem, NewsEntry.class);
                if (newsCardItem != null) {
                    newsCardItem.setItemViewType(-22);
                }
            }
        }

        if (newsCardItem != null) {
            newsCardItem.setJjChannelId(channelId);
            newsCardItem.setPositionId(positionId);
            newsCardItem.setFromCache(true);
        }

        return newsCardItem;
    }

    /**
     * Trims the list so that only the first currentPosition + mSuperadditionNum items remain.
     * Example: with 30 items, position 10 and superaddition 5, it keeps 15 and removes indices 29
     * down to 15. A position outside 0 to size-1 changes nothing.
     */
    private void updateMemoryCacheInfo(int currentPosition) {
        if (this.mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d("InfoStreamCache", "updateMemoryCacheInfo mInfoCacheLists is empty.");
        } else {
            int originalSize = this.mInfoCacheLists.size();
            if (currentPosition >= 0 && currentPosition < originalSize) {
                int remainItemNum = currentPosition + this.mSuperadditionNum;
                remainItemNum = Math.min(remainItemNum, originalSize);
                synchronized(this.mObj) {
                    // Removing from the end keeps the remaining indices valid while the loop runs.
                    for(int i = originalSize - 1; i >= remainItemNum; --i) {
                        this.mInfoCacheLists.remove(i);
                    }
                }

                int remainSize = this.mInfoCacheLists.size();
                DebugLogUtil.d("InfoStreamCache", String.format("updateMemoryCacheInfo originalSize = %d, remainSize = %d", new Object[]{Integer.valueOf(originalSize), Integer.valueOf(remainSize)}));
            } else {
                DebugLogUtil.d("InfoStreamCache", "updateMemoryCacheInfo currentPosition less 0 or more size");
            }
        }
    }

    /**
     * Merges a page of cards into the list. With type 0 the new cards go to the front after every
     * existing card whose data type is not 13 is dropped; with any other type they are appended.
     * Empty or null input does nothing, including no disk write.
     */
    public void addCacheInfo(ChannelBean channelBean, List<NewsCardItem> newInfos, int type, boolean isSaveCache) {
        if (CommonUtils.isEmpty(newInfos)) {
            DebugLogUtil.d("InfoStreamCache", "addCacheInfo newInfos is empty.");
        } else {
            synchronized(this.mObj) {
                int index;
                // Cards with data type 13 survive a head refresh and end up after the new cards.
                // Example: [A(13), B(5)] plus [X, Y] with type 0 becomes [X, Y, A].
                if (!this.mInfoCacheLists.isEmpty() && type == 0) {
                    Iterator<NewsCardItem> it = this.mInfoCacheLists.iterator();

                    while(it.hasNext()) {
                        NewsCardItem newsCardItem = it.next();
                        if (newsCardItem.getDataType() != 13) {
                            it.remove();
                        }
                    }
                }

                if (type == 0) {
                    index = 0;
                } else {
                    index = this.mInfoCacheLists.size();
                }

                DebugLogUtil.d("InfoStreamCache", String.format("addCacheInfo type = %d, index = %d", new Object[]{Integer.valueOf(type), Integer.valueOf(index)}));
                this.mInfoCacheLists.addAll(index, newInfos);
            }

            // A head insert always saves when asked. An append saves only while the list is still
            // under 40 items, so later footer pages do not rewrite the file.
            if ((type == 0 || this.mInfoCacheLists.size() < 40) && isSaveCache) {
                this.saveDiskCacheInfo(channelBean);
            }

        }
    }

    /**
     * Images are deleted before the list is cleared because clearCardImgCache needs the current
     * items.
     */
    public void clearAll() {
        this.clearCardImgCache(this.mInfoCacheLists);
        this.clearMemoryCache();
        this.clearDiskCache();
    }

    public void clearCardImgCache(List<NewsCardItem> itemList) {
        String path = DataCache.getCachePath() + "/prireRa/imageCache";
        DebugLogUtil.d("InfoStreamCache", "clearCardImgCache path:" + path);
        StoreManager.deleteOldInfoCardImgs(itemList, path);
    }

    /**
     * Removes only this channel's file and leaves the memory list as it is.
     */
    public boolean clearDiskCache() {
        String cacheFilePath = this.getCacheFilePath();
        boolean success = FileUtils.delete(cacheFilePath);
        DebugLogUtil.d("InfoStreamCache", "clearDiskCache success = " + success + ", cachPath:" + cacheFilePath);
        return success;
    }

    /**
     * Keeps only items equal to some element of validItems, which must not be null. The cost grows
     * with list size times the size of validItems.
     */
    public void clearInvalidMemory(List<NewsCardItem> validItems) {
        DebugLogUtil.d("InfoStreamCache", "clearInvalidMemory begin:" + this.mInfoCacheLists.size());
        synchronized(this.mObj) {
            if (!this.mInfoCacheLists.isEmpty()) {
                Iterator<NewsCardItem> it = this.mInfoCacheLists.iterator();

                while(it.hasNext()) {
                    NewsCardItem item = it.next();
                    if (!validItems.contains(item)) {
                        it.remove();
                        DebugLogUtil.d("InfoStreamCache", "clearCache invalid:" + this.mInfoCacheLists.size() + " getDataType:" + item.getDataType());
                    } else {
                        DebugLogUtil.d("InfoStreamCache", "clearCache valid:" + this.mInfoCacheLists.size() + " getDataType:" + item.getDataType());
                    }
                }
            }
        }
    }

    public void clearMemoryCache() {
        synchronized(this.mObj) {
            this.mInfoCacheLists.clear();
        }
    }

    /**
     * Drops memory items not in validItems, then passes validItems to the image cleanup for the
     * prireRa image directory.
     */
    public void clearOldCahce(List<NewsCardItem> validItems) {
        DebugLogUtil.d("InfoStreamCache", "clearOldCahce");
        this.clearInvalidMemory(validItems);
        this.clearCardImgCache(validItems);
    }

    @Nullable
    public List<NewsCardItem> getCacheAllInfo(boolean isQueryDiskCache) {
        if (!this.mInfoCacheLists.isEmpty()) {
            return this.mInfoCacheLists;
        } else {
            if (isQueryDiskCache) {
                synchronized(this.mObj) {
                    this.mInfoCacheLists = this.readInfoNewsFile();
                }
            }

            return !this.mInfoCacheLists.isEmpty() ? this.mInfoCacheLists : null;
        }
    }

    /**
     * Returns up to requestCount items from the start of the list, loading from disk first when
     * memory is empty and loading is allowed. requestIndex only decides whether anything is
     * returned. With 12 items, index 5 and count 20 give items 0 to 11, while index 12 gives null.
     * A count of zero or less also gives null.
     */
    public List<NewsCardItem> getCacheInfo(int requestIndex, int requestCount, boolean isQueryDiskCache) {
        if (requestCount <= 0) {
            DebugLogUtil.d("InfoStreamCache", "getCacheInfo count less or 0");
            return null;
        } else {
            if (this.mInfoCacheLists.isEmpty()) {
                DebugLogUtil.d("InfoStreamCache", "getCacheInfo mInfoCacheLists is empty");
                ArrayList<NewsCardItem> diskCacheInfos = isQueryDiskCache ? this.readInfoNewsFile() : new ArrayList<NewsCardItem>();
                if (diskCacheInfos.isEmpty()) {
                    DebugLogUtil.d("InfoStreamCache", "getCacheInfo diskCacheInfos is empty");
                    return null;
                }

                synchronized(this.mObj) {
                    // The disk result replaces the list only when it is not empty, so an empty
                    // read leaves memory untouched.
                    this.mInfoCacheLists = diskCacheInfos;
                }
            }

            int cacheSize = this.mInfoCacheLists.size();
            if (requestIndex >= cacheSize) {
                DebugLogUtil.d("InfoStreamCache", "getCacheInfo mInfoCacheLists is all return.");
                return null;
            } else {
                int realCount = Math.min(requestCount, cacheSize);
                ArrayList<NewsCardItem> cacheInfos = new ArrayList<>();

                for(int i = 0; i < realCount; ++i) {
                    cacheInfos.add(this.mInfoCacheLists.get(i));
                }

                return cacheInfos;
            }
        }
    }

    public Object getLock() {
        return this.mObj;
    }

    /**
     * Synchronized on this instance, like saveInfoNewsFile, so this object never reads its file
     * while writing it. The method always returns a list, which is empty when the file is missing
     * or any error occurs.
     */
    public synchronized ArrayList<NewsCardItem> readInfoNewsFile() {
        BufferedReader reader = null;
        FileReader fileReader = null;
        ArrayList<NewsCardItem> MultiChannelNews = new ArrayList<>();

        try {
            // Logs the caller's stack trace so each disk read can be traced back to what triggered
            // it.
            Log.d("InfoStreamCache", Log.getStackTraceString(new Throwable("readInfoNewsFile " + this.mChannelId)));
            String cacheFilePath = this.getCacheFilePath();
            File file = new File(cacheFilePath);
            DebugLogUtil.d("InfoStreamCache", "readInfoNewsFile ----> for channel " + this.mChannelId + " from " + file.getPath());
            if (!file.exists()) {
                DebugLogUtil.d("InfoStreamCache", "readInfoNewsFile file not exist.");
                return MultiChannelNews;
            } else {
                fileReader = new FileReader(file);
                reader = new BufferedReader(fileReader);
                StringBuilder sb1 = new StringBuilder();

                String line;
                // Lines are joined without separators, which does not affect the single-line
                // JSONArray text that saveInfoNewsFile writes.
                while((line = reader.readLine()) != null) {
                    sb1.append(line);
                }

                String UiNewsCacheBean = sb1.toString();
                MultiChannelNews = fromJson(UiNewsCacheBean, this.mPositionId, this.mChannelId);
                DebugLogUtil.d("InfoStreamCache", "readInfoNewsFile ChannelId:" + this.mChannelId + ", " + MultiChannelNews.size());
            }
        } catch (Exception ex) {
            DebugLogUtil.d("InfoStreamCache", "readInfoNewsFile Exception " + ex.getMessage());
        } finally {
            CommonUtils.close(reader);
            CommonUtils.close(fileReader);
        }

        return MultiChannelNews;
    }

    /**
     * Removes the first item equal to the given one; a missing item leaves the list unchanged and
     * logs false.
     */
    public void removeCache(NewsCardItem item) {
        synchronized(this.mObj) {
            boolean result = this.mInfoCacheLists.remove(item);
            DebugLogUtil.d("InfoStreamCache", "removeCache result:" + result);
        }
    }

    /**
     * Writes a snapshot of the list on a new thread unless the channel reports isYilanChannel; a
     * null channelBean still saves.
     */
    protected void saveDiskCacheInfo(ChannelBean channelBean) {
        boolean isYiLanChannel = channelBean != null && channelBean.isYilanChannel();
        if (!isYiLanChannel) {
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    // Holding mObj while copying and writing keeps the list stable, but it also
                    // blocks other list updates until the file is written.
                    synchronized(InfoStreamCache.this.mObj) {
                        if (InfoStreamCache.this.mInfoCacheLists.isEmpty()) {
                            DebugLogUtil.d("InfoStreamCache", "saveDiskCacheInfo mInfoCacheLists is empty.");
                            return;
                        }

                        int cacheSize = InfoStreamCache.this.mInfoCacheLists.size();
                        // Only InfoStreamNewsBean cards whose cpSrc is not "elad" are saved, at
                        // most 40, and other card types are skipped. Example: 50 cards with 3
                        // "elad" ones save the first 40 that qualify, while 10 cards with 2 "elad"
                        // ones save 8.
                        int realCount = Math.min(cacheSize, 40);
                        ArrayList<NewsCardItem> saveCacheItems = new ArrayList<>();

                        for(int i = 0; i < cacheSize; ++i) {
                            NewsCardItem tempItem = InfoStreamCache.this.mInfoCacheLists.get(i);
                            if (tempItem instanceof InfoStreamNewsBean) {
                                InfoStreamNewsBean newsBean = (InfoStreamNewsBean)tempItem;
                                if (!"elad".equals(newsBean.getCpSrc())) {
                                    saveCacheItems.add(tempItem);
                                    if (saveCacheItems.size() >= realCount) {
                                        break;
                                    }
                                }
                            }
                        }

                        InfoStreamCache.this.saveInfoNewsFile(saveCacheItems);
                    }
                }
            })).start();
        }
    }
}
