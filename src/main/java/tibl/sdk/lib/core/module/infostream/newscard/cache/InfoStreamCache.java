/*
 * Keeps one channel's news cards in an in-memory list and mirrors up to 40 of them to a JSON file
 * whose name comes from the position id and channel id. Callers add items at the head or tail
 * through addCacheInfo, which can start a background disk save. Reads come from memory first and
 * fall back to readInfoNewsFile, which parses the file through fromJson and toNewsCardItem and
 * rebuilds each item from its stored className. List changes are guarded by mObj, which getLock
 * exposes, while the file read and write methods synchronize on the instance itself. A static
 * sweep deletes cache files whose channels are no longer available.
 */
package tibl.sdk.lib.core.module.infostream.newscard.cache;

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

import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.news.feed.sdk.core.infostream.StoreManager;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuNativeCardItem;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuNativeDataWrapper;
import tibl.g.g.g.g.infostream.common.data.DataCache;
import tibl.sdk.lib.core.module.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.common.util.FileUtils;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.entity.NewsCardItemAd;
import tibl.g.g.g.g.infostream.entity.NewsEntry;
import tibl.g.g.g.g.infostream.newscard.presenter.DataCheckHelper;

/**
 * 信息流缓存(lists)
 */
public class InfoStreamCache {
    private static final String TAG = "InfoStreamCache";
    /**
     * Caps how many items saveDiskCacheInfo writes, and also decides whether a tail append in
     * addCacheInfo triggers a save at all.
     */
    protected static final int INFO_STREAM_DISK_MAX_CACHE = 40;//磁盘上最多缓存的条数
    /**
     * Changes to this list happen under mObj. getCacheAllInfo returns this same object, and disk
     * loads replace it with a new list.
     */
    protected ArrayList<NewsCardItem> mInfoCacheLists = new ArrayList<>();
    private static final String CACHE_FILE_NAME_PREFIX = "infonews";
    public static final int TYPE_ADD_HEADER = 0;
    public static final int TYPE_ADD_FOOTER = 1;
    @NonNull
    private String mPositionId;
    @NonNull
    private String mChannelId;
    /**
     * Added to currentPosition in updateMemoryCacheInfo to decide how many leading items survive
     * the clip.
     */
    private int mSuperadditionNum;
    /**
     * Lock for mInfoCacheLists. It is separate from the instance monitor that saveInfoNewsFile and
     * readInfoNewsFile use.
     */
    private Object mObj = new Object();//缓存列表的锁

    public InfoStreamCache(MultiChannel channel) {
        mChannelId = channel.getId();
        mPositionId = channel.getPositionId();
    }

    /**
     * Static so that removeNonExistCache scans the same directory that instances write their files
     * into.
     */
    private static String getCacheDirPath() {
        String dir = DataCache.getCachePath() + "/prireRa";
        DebugLogUtil.d(TAG, "getCacheDirPath path = " + dir);
        return dir;
    }

    /**
     * Example: position "p1" and channel "c2" give "infonews_p1_c2" inside the prireRa directory.
     * removeNonExistCache rebuilds this exact name to decide which files to keep, so both places
     * must change together.
     */
    private String getCacheFilePath() {
        String name = CACHE_FILE_NAME_PREFIX + "_" + mPositionId + "_" + mChannelId;
        String path = getCacheDirPath() + File.separator + name;
        DebugLogUtil.d(TAG, "getCacheFilePath path = " + path);
        return path;
    }

    /**
     * Text that is not a JSON array gives an empty list. Entries with an unknown className, or
     * that fail to convert, are dropped, so the result can be shorter than the stored array.
     */
    private static ArrayList<NewsCardItem> fromJson(String infoStreamNewsJs, String positionId, String channelId) {
        ArrayList<NewsCardItem> result = new ArrayList<>();
        JSONArray jArray = null;
        try {
            jArray = new JSONArray(infoStreamNewsJs);
        } catch (JSONException e) {
            DebugLogUtil.d(TAG, "fromJson JSONException:" + e.toString());
        }
        if (jArray != null) {
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jsonItem = jArray.optJSONObject(i);
                String jsonType = jsonItem.optString("className");
                // Each entry is turned back into text and passed to the per-class parser, together
                // with the ids that toNewsCardItem stamps onto the result.
                NewsCardItem data = toNewsCardItem(jsonItem.toString(), jsonType, positionId, channelId);
                if (data != null) {
                    result.add(data);
                }
            }
        }
        return result;
    }

    /**
     * 删除不再属于任何可用频道的缓存文件
     *
     * @param availableNewMaps 当前可用的频道
     */
    public static void removeNonExistCache(@NonNull HashMap<String, List<MultiChannel>> availableNewMaps) {
        DebugLogUtil.d(TAG, "removeNonExistCache size:" + availableNewMaps.size());
        // An empty map returns before any scan, so no files are deleted when no channels are
        // known.
        if (availableNewMaps.isEmpty()) {
            return;
        }
        // Names built here must match getCacheFilePath exactly. A channel listed under several
        // keys only adds a duplicate name, which does not change the contains check.
        List<String> availableFiles = new ArrayList<>();
        for (Map.Entry<String, List<MultiChannel>> entry : availableNewMaps.entrySet()) {
            List<MultiChannel> list = entry.getValue();
            if (list != null) {
                for (MultiChannel channel : list) {
                    String key = CACHE_FILE_NAME_PREFIX + "_" + channel.getPositionId() + "_" + channel.getId();
                    availableFiles.add(key);
                }
            }
        }
        DebugLogUtil.d(TAG, "removeNonExistCache 有效缓存文件：" + availableFiles);
        try {
            File file = new File(getCacheDirPath());
            if (!file.exists()) {
                DebugLogUtil.d(TAG, "cache dir not exist");
                return;
            }
            File[] cacheFiles = file.listFiles();
            if (cacheFiles != null) {
                for (File cacheFile : cacheFiles) {
                    String name = cacheFile.getName();
                    // Only files with the cache prefix are candidates, so other entries in the
                    // directory, such as the imageCache folder, are left alone.
                    if (name.startsWith(CACHE_FILE_NAME_PREFIX) && !availableFiles.contains(name)) {
                        String path = cacheFile.getAbsolutePath();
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
     * 将新闻列表写入文件
     */
    private synchronized void saveInfoNewsFile(ArrayList<NewsCardItem> newsList) {
        OutputStreamWriter outWriter = null;
        FileOutputStream fileOutputStream = null;
        try {
            String path = getCacheFilePath();
            File file = new File(path);
            boolean exists = file.exists();
            DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", exists:" + exists);
            // The result of createFile is only logged. If creation fails, the stream opened next
            // throws, and the catch block below handles it.
            if (!exists) {
                boolean result = FileUtils.createFile(path);
                DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", createFile result:" + result);
            }
            fileOutputStream = new FileOutputStream(file.toString());

            String json = toJson(newsList);
            // Writes UTF-8 without append, so any previous contents are replaced and the file
            // holds only the latest list.
            outWriter = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
            outWriter.write(json);
            outWriter.flush();
            outWriter.close();
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "saveInfoNewsFile Exception " + e.toString());
            Log.d(TAG, "saveInfoNewsFile", e);
        } finally {
            CommonUtils.close(outWriter);
            CommonUtils.close(fileOutputStream);
        }
    }

    /**
     * Builds a JSON array string from each item's own toJson text; null or empty input gives an
     * empty array.
     */
    private static String toJson(ArrayList<NewsCardItem> newsList) {
        JSONArray result = new JSONArray();
        if (!CommonUtils.isEmpty(newsList)) {
            for (int i = 0; i < newsList.size(); i++) {
                NewsCardItem itemData = newsList.get(i);
                // An ad-type CpuNativeCardItem is not stored itself. A fresh NewsCardItemAd
                // carrying only its list index is written in its place, and toNewsCardItem
                // restores it as a NewsCardItemAd. Example: an ad at position 3 is saved as a
                // NewsCardItemAd with index 3.
                if (itemData instanceof CpuNativeCardItem) {
                    CpuNativeCardItem cpuItem = (CpuNativeCardItem) itemData;
                    if (cpuItem.isAd()) {
                        NewsCardItemAd ad = new NewsCardItemAd();
                        itemData = ad;
                        ad.setIndex(i);
                    }
                }
                String obj = itemData.toJson();
                // Items whose toJson is empty, or is not valid object text, are skipped silently.
                // Ad indexes still refer to positions in the input list, not in the saved array.
                if (!TextUtils.isEmpty(obj)) {
                    try {
                        JSONObject o = new JSONObject(obj);
                        result.put(o);
                    } catch (JSONException e) {
                    }
                }
            }
        }
        return result.toString();
    }

    /**
     * 根据类名把json转换成NewsCardItem
     */
    private static NewsCardItem toNewsCardItem(String jsonObj, String className, String positionId, String channelId) {
        NewsCardItem data = null;
        // className must equal one of the four CLASS_NAME constants. Anything else, including an
        // empty string, yields null, and fromJson then drops the entry.
        if (!TextUtils.isEmpty(className)) {
            if (InfoStreamNewsBean.CLASS_NAME.equals(className)) {
                data = PrireRaStream.GSON.fromJson(jsonObj, InfoStreamNewsBean.class);
                if (data != null) {
                    // The view type is recomputed from the item's content rather than taken from
                    // the saved JSON.
                    int itemViewType = DataCheckHelper.checkItemViewType((InfoStreamNewsBean) data);
                    data.setItemViewType(itemViewType);
                }
            } else if (CpuNativeCardItem.CLASS_NAME.equals(className)) {
                // This class is parsed by its own wrapper instead of Gson. It then receives a
                // fixed access value and fixed cp key and source strings.
                data = CpuNativeDataWrapper.fromJson(jsonObj);
                if (data != null) {
                    int itemViewType = DataCheckHelper.checkBdItemViewType((CpuNativeCardItem) data);
                    data.setItemViewType(itemViewType);
                    data.setAccessCp(34);
                    data.setCpKey("baidu-yuansheng");
                    data.setCpSrc("baidu-yuansheng");
                }
            } else if (NewsCardItemAd.CLASS_NAME.equals(className)) {
                data = PrireRaStream.GSON.fromJson(jsonObj, NewsCardItemAd.class);
                if (data != null) {
                    // Ad placeholders and entries get fixed view types instead of going through a
                    // content check.
                    data.setItemViewType(-21);
                }
            } else if (NewsEntry.CLASS_NAME.equals(className)) {
                data = PrireRaStream.GSON.fromJson(jsonObj, NewsEntry.class);
                if (data != null) {
                    data.setItemViewType(-22);
                }
            }
        }
        // Every restored item receives this instance's ids and the from-cache flag, replacing
        // whatever values were saved.
        if (data != null) {
            data.setJjChannelId(channelId);
            data.setPositionId(positionId);
            data.setFromCache(true);//标识：来自缓存的数据
        }
        return data;
    }

    /**
     * 截掉currentPosition + mSuperadditionNum之后的内存缓存
     */
    private void updateMemoryCacheInfo(int currentPosition) {
        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "updateMemoryCacheInfo mInfoCacheLists is empty.");
            return;
        }
        int originalSize = mInfoCacheLists.size();
        // A position outside 0..size-1 leaves the list untouched.
        if (currentPosition < 0 || currentPosition >= originalSize) {
            DebugLogUtil.d(TAG, "updateMemoryCacheInfo currentPosition less 0 or more size");
            return;
        }
        // Example: with 10 items, currentPosition 4 and mSuperadditionNum 3, clipSize is 7, so
        // indexes 9 down to 7 are removed and 7 items remain. Because of the min, nothing is
        // removed when the sum passes the end.
        int clipSize = Math.min(currentPosition + mSuperadditionNum, originalSize);
        synchronized (mObj) {
            // Removing from the back keeps the lower indexes valid while the loop runs.
            for (int i = originalSize - 1; i >= clipSize; i--) {
                mInfoCacheLists.remove(i);
            }
        }
        int remainSize = mInfoCacheLists.size();
        DebugLogUtil.d(TAG, String.format("updateMemoryCacheInfo originalSize = %d, remainSize = %d", originalSize, remainSize));
    }

    /**
     * 根据type把新闻插入到头部或尾部
     *
     * @param newInfos 待插入新闻列表
     * @param type     插入类型（头部、尾部）
     */
    public void addCacheInfo(ChannelBean channelBean, List<NewsCardItem> newInfos, int type, boolean updateDisk) {
        // Null or empty input changes nothing and never touches disk.
        if (CommonUtils.isEmpty(newInfos)) {
            DebugLogUtil.d(TAG, "addCacheInfo newInfos is empty.");
            return;
        }
        synchronized (mObj) {
            // On a head insert, every existing item whose data type is not 13 is dropped first,
            // and the kept items end up after the new ones. Example: [a(13), b(5)] plus new [x, y]
            // becomes [x, y, a].
            if (!mInfoCacheLists.isEmpty() && type == TYPE_ADD_HEADER) {//插入头部时只保留dataType为13的项
                Iterator<NewsCardItem> it = mInfoCacheLists.iterator();
                while (it.hasNext()) {
                    NewsCardItem next = it.next();
                    if (next.getDataType() != 13) {
                        it.remove();
                    }
                }
            }
            // Any type other than TYPE_ADD_HEADER appends at the tail, so values besides 0 and 1
            // behave like a footer insert.
            int index = type == TYPE_ADD_HEADER ? 0 : mInfoCacheLists.size();
            DebugLogUtil.d(TAG, String.format("addCacheInfo type = %d, index = %d", type, index));
            mInfoCacheLists.addAll(index, newInfos);
        }
        // With updateDisk set, head inserts always save. Tail appends save only while the list,
        // measured after the insert, is under 40 items. Example: 35 items plus 10 appended gives
        // 45, so no save.
        if (type == TYPE_ADD_HEADER || mInfoCacheLists.size() < INFO_STREAM_DISK_MAX_CACHE) {
            if (updateDisk) {
                saveDiskCacheInfo(channelBean);
            }
        }
    }

    /**
     * 清除所有缓存,包括卡片ImageView封面，内存、磁盘
     */
    public void clearAll() {
        // Runs before clearMemoryCache because it receives the live list, which clearMemoryCache
        // empties.
        clearCardImgCache(mInfoCacheLists);
        clearMemoryCache();
        clearDiskCache();
    }

    /**
     * 删除缓存卡片图片
     */
    public void clearCardImgCache(List<NewsCardItem> cacheItems) {
        // Uses the imageCache folder inside the same prireRa directory. Which files are removed
        // for the given items is decided by StoreManager.
        String imgCachePath = DataCache.getCachePath() + "/prireRa/imageCache";
        DebugLogUtil.d(TAG, "clearCardImgCache path:" + imgCachePath);
        StoreManager.deleteOldInfoCardImgs(cacheItems, imgCachePath);
    }

    /**
     * 删除磁盘缓存
     */
    public boolean clearDiskCache() {
        // Deletes only this channel's file and returns FileUtils.delete's result unchanged.
        String cachPath = getCacheFilePath();
        boolean success = FileUtils.delete(cachPath);
        DebugLogUtil.d(TAG, "clearDiskCache success = " + success + ", cachPath:" + cachPath);
        return success;
    }

    /**
     * 移除不在itemsList中的内存缓存
     *
     * @param itemsList 待保存集合
     */
    public void clearInvalidMemory(List<NewsCardItem> itemsList) {
        DebugLogUtil.d(TAG, "clearInvalidMemory begin:" + mInfoCacheLists.size());
        synchronized (mObj) {
            if (!mInfoCacheLists.isEmpty()) {
                Iterator<NewsCardItem> it = mInfoCacheLists.iterator();
                while (it.hasNext()) {
                    NewsCardItem next = it.next();
                    // Membership is decided by the argument list's contains. Kept items stay in
                    // their original order.
                    if (itemsList.contains(next)) {
                        DebugLogUtil.d(TAG, "clearCache valid:" + mInfoCacheLists.size() + " getDataType:" + next.getDataType());
                    } else {
                        it.remove();
                        DebugLogUtil.d(TAG, "clearCache invalid:" + mInfoCacheLists.size() + " getDataType:" + next.getDataType());
                    }
                }
            }
        }
    }

    /**
     * 清除内存缓存
     */
    public void clearMemoryCache() {
        synchronized (mObj) {
            mInfoCacheLists.clear();
        }
    }

    /**
     * Lets outside code hold the same lock as the cache, for example while iterating the list that
     * getCacheAllInfo returns.
     */
    public Object getLock() {
        return mObj;
    }

    /**
     * 清除旧的缓存
     *
     * @param itemsList 需要保留的集合
     */
    public void clearOldCahce(List<NewsCardItem> itemsList) {
        // Memory is pruned to itemsList first, then the image cleanup is given the same itemsList.
        DebugLogUtil.d(TAG, "clearOldCahce");
        //清除之前不用的内存缓存
        clearInvalidMemory(itemsList);
        //删除之前的图片缓存
        clearCardImgCache(itemsList);
    }

    /**
     * 获取全部缓存信息，内存缓存为空且readDisk为true时从磁盘读取
     *
     * @return 缓存列表，没有缓存时为null
     */
    @Nullable
    public List<NewsCardItem> getCacheAllInfo(boolean readDisk) {
        // Returns the internal list itself, not a copy. This first emptiness check runs without
        // the lock.
        if (!mInfoCacheLists.isEmpty()) {//内存缓存不为空，直接返回
            return mInfoCacheLists;
        }
        if (readDisk) {
            synchronized (mObj) {//从磁盘缓存读取
                // The disk result replaces the list object, so references handed out earlier still
                // point to the old list. When readDisk is false and memory is empty, the method
                // returns null.
                mInfoCacheLists = readInfoNewsFile();
            }
        }
        if (!mInfoCacheLists.isEmpty()) {
            return mInfoCacheLists;
        }
        return null;
    }

    /**
     * 读取核心缓存数据
     *
     * @param currentPosition 当前读取位置，不小于缓存大小时返回null
     * @param count           读取数量
     * @return 从头开始的最多count条缓存
     */
    public List<NewsCardItem> getCacheInfo(int currentPosition, int count, boolean readDisk) {
        // A zero or negative count returns null without reading the disk.
        if (count <= 0) {
            DebugLogUtil.d(TAG, "getCacheInfo count less or 0");
            return null;
        }
        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is empty");
            // The disk is read only when memory is empty and readDisk is true. A non-empty result
            // becomes the new memory list.
            ArrayList<NewsCardItem> diskCacheInfos = readDisk ? readInfoNewsFile() : new ArrayList<>();
            if (diskCacheInfos.isEmpty()) {
                DebugLogUtil.d(TAG, "getCacheInfo diskCacheInfos is empty");
                return null;
            }
            synchronized (mObj) {
                mInfoCacheLists = diskCacheInfos;
            }
        }
        int originalSize = mInfoCacheLists.size();
        // currentPosition only decides whether anything is returned; copying always starts at
        // index 0. Example: with 20 items, currentPosition 5 and count 8 return items 0 to 7, and
        // currentPosition 20 returns null.
        if (currentPosition >= originalSize) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is all return.");
            return null;
        }
        // The result is a new list, so adding to or removing from it leaves the cache unchanged,
        // although the items themselves are shared.
        int size = Math.min(count, originalSize);
        List<NewsCardItem> result = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            result.add(mInfoCacheLists.get(i));
        }
        return result;
    }

    /**
     * 读取本地的新闻文件
     *
     * @return 读到的新闻列表，失败时为空列表
     */
    public synchronized ArrayList<NewsCardItem> readInfoNewsFile() {
        // Logs the caller's full stack trace on every read.
        Log.d(TAG, Log.getStackTraceString(new Throwable("readInfoNewsFile " + mChannelId)));
        FileReader fileReader = null;
        BufferedReader reader = null;
        ArrayList<NewsCardItem> result = new ArrayList<>();
        try {
            String path = getCacheFilePath();
            File te = new File(path);
            DebugLogUtil.d(TAG, "readInfoNewsFile ----> for channel " + mChannelId + " from " + te.getPath());
            // A missing file gives an empty list, not null.
            if (!te.exists()) {
                DebugLogUtil.d(TAG, "readInfoNewsFile file not exist.");
                return result;
            }
            StringBuffer sb = new StringBuffer();
            fileReader = new FileReader(te);
            reader = new BufferedReader(fileReader);
            String tempString = null;
            // readLine strips line breaks and the lines are joined with nothing between them,
            // which suits the single-line JSON that toJson writes.
            while ((tempString = reader.readLine()) != null) {
                sb.append(tempString);
            }
            String json = sb.toString();
            result = fromJson(json, mPositionId, mChannelId);
            DebugLogUtil.d(TAG, "readInfoNewsFile ChannelId:" + mChannelId + ", " + result.size());
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "readInfoNewsFile Exception " + e.getMessage());
        } finally {
            CommonUtils.close(reader);
            CommonUtils.close(fileReader);
        }
        return result;
    }

    /**
     * Removes the first element equal to newsCardItem from memory only; the disk file is left as
     * it is.
     */
    public void removeCache(NewsCardItem newsCardItem) {
        synchronized (mObj) {
            boolean success = mInfoCacheLists.remove(newsCardItem);
            DebugLogUtil.d(TAG, "removeCache result:" + success);
        }
    }

    /**
     * 在后台线程中把最多INFO_STREAM_DISK_MAX_CACHE条非elad的InfoStreamNewsBean写入磁盘缓存
     *
     * @param channelBean 当前频道
     */
    protected void saveDiskCacheInfo(ChannelBean channelBean) {
        //宜览频道跳过写新闻文本缓存
        boolean isYilan = channelBean != null && channelBean.isYilanChannel();
        // Yilan channels skip the disk write entirely; a null channelBean does not skip it.
        if (isYilan) {
            return;
        }
        // Each call starts a new thread. The list is read under mObj inside that thread, so the
        // saved contents are whatever the list holds when the thread runs, not when the call was
        // made.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (mObj) {
                    if (mInfoCacheLists.isEmpty()) {
                        DebugLogUtil.d(TAG, "saveDiskCacheInfo mInfoCacheLists is empty.");
                        return;
                    }
                    int size = mInfoCacheLists.size();
                    int maxCount = Math.min(size, INFO_STREAM_DISK_MAX_CACHE);
                    ArrayList<NewsCardItem> newsCacheList = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        NewsCardItem itemData = mInfoCacheLists.get(i);
                        // Only InfoStreamNewsBean items are written, and beans whose cpSrc is
                        // "elad" are excluded. maxCount is bounded by the whole list size.
                        // Example: 50 beans with 5 excluded saves the first 40 eligible; 10 items
                        // with 2 excluded saves 8.
                        if (itemData instanceof InfoStreamNewsBean) {//排除来自elad的新闻数据
                            String cpSrc = ((InfoStreamNewsBean) itemData).getCpSrc();
                            if ("elad".equals(cpSrc)) {
                                continue;
                            }
                            newsCacheList.add(itemData);
                            if (newsCacheList.size() >= maxCount) {
                                break;
                            }
                        }
                    }
                    // The file is written while mObj is still held, so list changes wait until the
                    // save finishes; saveInfoNewsFile also locks the instance.
                    saveInfoNewsFile(newsCacheList);
                }
            }
        }).start();
    }
}
