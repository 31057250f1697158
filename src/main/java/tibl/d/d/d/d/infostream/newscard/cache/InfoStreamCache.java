/*
 * Serves one channel's cached feed cards to callers and keeps the backing JSON file in step.
 * getCacheInfo and getCacheAllInfo fall back to readInfoNewsFile when the in-memory list is empty.
 * addCacheInfo merges fresh items at the head or tail and may start a background save through
 * saveDiskCacheInfo. Serialization runs through toJson and fromJson, where toNewsCardItem uses
 * each element's stored "className" to rebuild the right item type. The static removeNonExistCache
 * deletes files belonging to channels that are no longer configured.
 */
package tibl.d.d.d.d.infostream.newscard.cache;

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

import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.StoreManager;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuNativeCardItem;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuNativeDataWrapper;
import tibl.d.d.d.d.infostream.common.data.DataCache;
import tibl.sdk.core.base.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.sdk.core.lib.base.infostream.common.util.FileUtils;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.entity.NewsCardItemAd;
import tibl.d.d.d.d.infostream.entity.NewsEntry;
import tibl.d.d.d.d.infostream.newscard.presenter.DataCheckHelper;

/**
 * Keeps one channel's news cards in memory and mirrors them to a per-position, per-channel JSON
 * file under the prireRa cache directory. List changes are guarded by mObj; file reads and
 * writes are serialized on the instance monitor.
 */
public class InfoStreamCache {
    /**
     * Caps how many items saveDiskCacheInfo writes. It is also the size at which addCacheInfo
     * stops saving after footer appends.
     */
    protected static final int INFO_STREAM_DISK_MAX_CACHE = 40;
    public static final int TYPE_ADD_HEADER = 0;
    public static final int TYPE_ADD_FOOTER = 1;
    private static final String TAG = "InfoStreamCache";
    private static final String CACHE_FILE_NAME_PREFIX = "infonews";
    /**
     * This list is replaced, not refilled, when disk data is loaded, so a list returned earlier by
     * getCacheAllInfo may no longer be the one held here.
     */
    protected ArrayList<NewsCardItem> mInfoCacheLists = new ArrayList<>();
    @NonNull
    private String mChannelId;
    @NonNull
    private String mPositionId;
    private int mSuperadditionNum;
    /**
     * Guards changes to mInfoCacheLists and is exposed through getLock so outside code can iterate
     * under the same lock. File I/O uses the instance monitor instead.
     */
    private Object mObj = new Object();

    public InfoStreamCache(MultiChannel multiChannel) {
        mChannelId = multiChannel.getId();
        mPositionId = multiChannel.getPositionId();
    }

    /**
     * A malformed string only logs and yields an empty list. Elements whose className is empty or
     * unrecognised come back null from toNewsCardItem and are dropped.
     */
    private static ArrayList<NewsCardItem> fromJson(String jsonStr, String positionId, String channelId) {
        ArrayList<NewsCardItem> newsCardItems = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonStr);
        } catch (JSONException e) {

            DebugLogUtil.d(TAG, "fromJson JSONException:" + e.toString());
        }
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject item = jsonArray.optJSONObject(i);
                String className = item.optString("className");
                NewsCardItem newsCardItem = toNewsCardItem(item.toString(), className, positionId, channelId);
                if (newsCardItem != null) {
                    newsCardItems.add(newsCardItem);
                }
            }
        }
        return newsCardItems;
    }

    private static String getCacheDirPath() {
        String filePath = DataCache.getCachePath() + "/prireRa";
        DebugLogUtil.d(TAG, "getCacheDirPath path = " + filePath);
        return filePath;
    }

    private String getCacheFilePath() {
        // For position "p1" and channel "c2" this gives "<cache>/prireRa/infonews_p1_c2".
        // removeNonExistCache must build names the same way or it will delete live files.
        String filePath = getCacheDirPath() + File.separator + CACHE_FILE_NAME_PREFIX + "_" + mPositionId + "_" + mChannelId;
        DebugLogUtil.d(TAG, "getCacheFilePath path = " + filePath);
        return filePath;
    }

    /**
     * Collects the expected file name for every MultiChannel across all map values. It then
     * deletes each file in the cache directory that starts with the prefix and is not in that set.
     * An empty map returns before anything is deleted.
     */
    public static void removeNonExistCache(@NonNull HashMap<String, List<MultiChannel>> channels) {
        DebugLogUtil.d(TAG, "removeNonExistCache size:" + channels.size());
        if (channels.isEmpty()) {
            return;
        }
        ArrayList<String> cacheFiles = new ArrayList<>();
        for (Map.Entry<String, List<MultiChannel>> entry : channels.entrySet()) {
            List<MultiChannel> multiChannels = entry.getValue();
            if (multiChannels != null) {
                for (MultiChannel multiChannel : multiChannels) {
                    cacheFiles.add(CACHE_FILE_NAME_PREFIX + "_" + multiChannel.getPositionId() + "_" + multiChannel.getId());
                }
            }
        }
        DebugLogUtil.d(TAG, "removeNonExistCache 有效缓存文件：" + cacheFiles);
        try {
            File dir = new File(getCacheDirPath());
            if (!dir.exists()) {
                DebugLogUtil.d(TAG, "cache dir not exist");
                return;
            }
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    String fileName = file.getName();
                    // Only entries with the "infonews" prefix are candidates, so the imageCache
                    // subdirectory and other files stay untouched.
                    if (fileName.startsWith(CACHE_FILE_NAME_PREFIX)) {
                        if (!cacheFiles.contains(fileName)) {
                            String fileAbsolutePath = file.getAbsolutePath();
                            DebugLogUtil.d(TAG, "removeNonExistCache 删除缓存文件：" + fileAbsolutePath);
                            FileUtils.delete(fileAbsolutePath);
                        }
                    }
                }
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "removeNonExistCache Exception " + e.getMessage());
        }
    }

    /**
     * Synchronized on the instance so a write cannot interleave with readInfoNewsFile. The file is
     * overwritten, not appended. Failures are logged and swallowed, so callers cannot tell whether
     * the save happened.
     */
    private synchronized void saveInfoNewsFile(ArrayList<NewsCardItem> infoDataSet) {
        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            String filePath = getCacheFilePath();
            File file = new File(filePath);
            boolean isExists = file.exists();
            DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + filePath + ", exists:" + isExists);
            if (!isExists) {
                DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + filePath + ", createFile result:" + FileUtils.createFile(filePath));
            }
            fos = new FileOutputStream(file.toString());
            String jsonStr = toJson(infoDataSet);
            out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
            out.write(jsonStr);
            out.flush();
            out.close();
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "saveInfoNewsFile Exception " + e.toString());
            Log.d(TAG, "saveInfoNewsFile", e);
        } finally {
            CommonUtils.close(out);
            CommonUtils.close(fos);
        }
    }

    /**
     * A null or empty list gives "[]". Items whose toJson is empty or does not parse are skipped
     * silently, so the written array can be shorter than the input.
     */
    private static String toJson(ArrayList<NewsCardItem> newsCardItems) {
        JSONArray jsonArray = new JSONArray();
        if (!CommonUtils.isEmpty(newsCardItems)) {
            for (int i = 0, size = newsCardItems.size(); i < size; i++) {
                NewsCardItem item = newsCardItems.get(i);
                if (item instanceof CpuNativeCardItem && ((CpuNativeCardItem) item).isAd()) {
                    //百度广告
                    NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                    // Records the ad's original slot. For example, an ad third in the list is
                    // stored with index 2.
                    newsCardItemAd.setIndex(i);
                    item = newsCardItemAd;
                }
                String json = item.toJson();
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                    }
                }
            }
        }
        return jsonArray.toString();
    }

    /**
     * Unknown or empty class names return null. News beans get their view type from
     * DataCheckHelper. Native items also get their view type there, plus a fixed access code and
     * cp key/source. NewsCardItemAd and NewsEntry get fixed view types. Every rebuilt item is
     * tagged with the channel and position and marked as coming from cache.
     */
    private static NewsCardItem toNewsCardItem(String str, String className, String positionId, String channelId) {
        NewsCardItem item = null;
        if (!TextUtils.isEmpty(className)) {
            if (InfoStreamNewsBean.CLASS_NAME.equals(className)) {
                item = PrireRaStream.GSON.fromJson(str, InfoStreamNewsBean.class);
                if (item != null) {
                    item.setItemViewType(DataCheckHelper.checkItemViewType((InfoStreamNewsBean) item));
                }
            } else if (CpuNativeCardItem.CLASS_NAME.equals(className)) {
                CpuNativeCardItem cpuNativeCardItem = CpuNativeDataWrapper.fromJson(str);
                if (cpuNativeCardItem != null) {
                    cpuNativeCardItem.setItemViewType(DataCheckHelper.checkBdItemViewType(cpuNativeCardItem));
                    cpuNativeCardItem.setAccessCp(34);
                    cpuNativeCardItem.setCpKey("baidu-yuansheng");
                    cpuNativeCardItem.setCpSrc("baidu-yuansheng");
                }
                item = cpuNativeCardItem;
            } else if (NewsCardItemAd.CLASS_NAME.equals(className)) {
                item = PrireRaStream.GSON.fromJson(str, NewsCardItemAd.class);
                if (item != null) {
                    item.setItemViewType(-21);
                }
            } else if (NewsEntry.CLASS_NAME.equals(className)) {
                item = PrireRaStream.GSON.fromJson(str, NewsEntry.class);
                if (item != null) {
                    item.setItemViewType(-22);
                }
            }
        }
        if (item != null) {
            item.setJjChannelId(channelId);
            item.setPositionId(positionId);
            item.setFromCache(true);
        }
        return item;
    }

    /**
     * Trims the list tail so only the first currentPosition + mSuperadditionNum items remain. For
     * example, with size 30, position 10 and an addition of 5, end is 15 and indices 29 down to 15
     * are removed, leaving 15. Removing from the back keeps the remaining indices valid. An
     * out-of-range position leaves the list unchanged.
     */
    private void updateMemoryCacheInfo(int currentPosition) {
        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "updateMemoryCacheInfo mInfoCacheLists is empty.");
            return;
        }
        int size = mInfoCacheLists.size();
        if (currentPosition < 0 || currentPosition >= size) {
            DebugLogUtil.d(TAG, "updateMemoryCacheInfo currentPosition less 0 or more size");
        } else {
            int superaddition = currentPosition + mSuperadditionNum;
            int end = Math.min(superaddition, size);
            synchronized (mObj) {
                for (int i = size - 1; i >= end; --i) {
                    mInfoCacheLists.remove(i);
                }
            }
            DebugLogUtil.d(TAG, String.format("updateMemoryCacheInfo originalSize = %d, remainSize = %d", size, mInfoCacheLists.size()));
        }
    }

    /**
     * An empty input does nothing. A footer append adds at the end. A header refresh first prunes
     * the list, then inserts at index 0. When saveDisk is set, header refreshes always save.
     * Footer appends save only while the size is below 40: a list of 35 after the append is saved,
     * one of 45 is not.
     */
    public void addCacheInfo(ChannelBean channelBean, List<NewsCardItem> newInfoCacheLists, int type, boolean saveDisk) {
        if (CommonUtils.isEmpty(newInfoCacheLists)) {
            DebugLogUtil.d(TAG, "addCacheInfo newInfos is empty.");
            return;
        }
        synchronized (mObj) {
            if (!mInfoCacheLists.isEmpty() && type == TYPE_ADD_HEADER) {
                // only items of data type 13 survive a header refresh
                Iterator<NewsCardItem> iter = mInfoCacheLists.iterator();
                while (iter.hasNext()) {
                    NewsCardItem cardItem = iter.next();
                    if (cardItem.getDataType() != 13) {
                        iter.remove();
                    }
                }
            }
            // Inserting at 0 puts the new items ahead of the surviving type-13 items.
            int index = (type == TYPE_ADD_HEADER) ? 0 : mInfoCacheLists.size();//设置索引
            DebugLogUtil.d(TAG, String.format("addCacheInfo type = %d, index = %d", type, index));
            mInfoCacheLists.addAll(index, newInfoCacheLists);
        }
        if (type == TYPE_ADD_HEADER || mInfoCacheLists.size() < InfoStreamCache.INFO_STREAM_DISK_MAX_CACHE) {
            if (saveDisk) {
                saveDiskCacheInfo(channelBean);
            }
        }
    }

    /**
     * Image cleanup must run first, while the list still holds the items. Calling clearMemoryCache
     * first would hand it an empty list.
     */
    public void clearAll() {
        clearCardImgCache(mInfoCacheLists);
        clearMemoryCache();
        clearDiskCache();
    }

    /**
     * Passes the items and the image directory to StoreManager, which decides which image files
     * are deleted.
     */
    public void clearCardImgCache(List<NewsCardItem> newsCardItems) {
        String dirPath = DataCache.getCachePath() + "/prireRa/imageCache";
        DebugLogUtil.d(TAG, "clearCardImgCache path:" + dirPath);
        StoreManager.deleteOldInfoCardImgs(newsCardItems, dirPath);
    }

    /**
     * Returns FileUtils.delete's result for this channel's file only. The in-memory list is
     * untouched.
     */
    public boolean clearDiskCache() {
        String cachePath = getCacheFilePath();
        boolean success = FileUtils.delete(cachePath);
        DebugLogUtil.d(TAG, "clearDiskCache success = " + success + ", cachPath:" + cachePath);
        return success;
    }

    /**
     * Keeps only items that validNews contains, as judged by equals. Each check scans validNews,
     * so the cost grows with both list sizes.
     */
    public void clearInvalidMemory(List<NewsCardItem> validNews) {
        DebugLogUtil.d(TAG, "clearInvalidMemory begin:" + mInfoCacheLists.size());
        synchronized (mObj) {
            if (!mInfoCacheLists.isEmpty()) {
                Iterator<NewsCardItem> iter = mInfoCacheLists.iterator();
                while (iter.hasNext()) {
                    NewsCardItem newsCardItem = iter.next();
                    if (!validNews.contains(newsCardItem)) {
                        iter.remove();
                        DebugLogUtil.d(TAG, "clearCache invalid:" + mInfoCacheLists.size() + " getDataType:" + newsCardItem.getDataType());
                    } else {
                        DebugLogUtil.d(TAG, "clearCache valid:" + mInfoCacheLists.size() + " getDataType:" + newsCardItem.getDataType());
                    }
                }
            }
        }
    }

    public void clearMemoryCache() {
        synchronized (mObj) {
            mInfoCacheLists.clear();
        }
    }

    /**
     * Prunes memory to validNews, then passes that same list to the image cleanup.
     */
    public void clearOldCahce(List<NewsCardItem> validNews) {
        DebugLogUtil.d(TAG, "clearOldCahce");
        clearInvalidMemory(validNews);
        clearCardImgCache(validNews);
    }

    /**
     * Returns the live list, not a copy, so callers that change it should hold getLock. When
     * memory is empty and disk use is allowed, the file is read while mObj is held. It returns
     * null if the list is still empty.
     */
    @Nullable
    public List<NewsCardItem> getCacheAllInfo(boolean isUseDiskMemory) {
        if (!mInfoCacheLists.isEmpty()) {
            return mInfoCacheLists;
        }
        if (isUseDiskMemory) {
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
     * Returns null when count is zero or less, when nothing can be loaded, or when currentPosition
     * is at or past the end. Otherwise it returns a new list of the first min(count, size) items,
     * always starting at index 0. For example, with size 12, position 4 and count 20 it returns
     * items 0 to 11, and position 12 gives null. The disk read runs outside mObj and only the
     * assignment is locked.
     */
    public List<NewsCardItem> getCacheInfo(int currentPosition, int count, boolean isUseDiskMemory) {
        if (count <= 0) {
            DebugLogUtil.d(TAG, "getCacheInfo count less or 0");
            return null;
        }
        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is empty");
            ArrayList<NewsCardItem> diskCacheInfos;
            if (isUseDiskMemory) {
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
        int size = mInfoCacheLists.size();
        if (currentPosition >= size) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is all return.");
            return null;
        }
        count = Math.min(count, size);
        List<NewsCardItem> infoDataSet = new ArrayList<>();
        for (int i = 0; i < count; ++i) {
            infoDataSet.add(mInfoCacheLists.get(i));
        }
        return infoDataSet;
    }

    public Object getLock() {
        return mObj;
    }

    /**
     * Never returns null. A missing file or any exception gives an empty list, because list is
     * only reassigned after fromJson succeeds.
     */
    public synchronized ArrayList<NewsCardItem> readInfoNewsFile() {
        // Logs the caller's stack trace so each disk read can be traced to its trigger.
        Log.d(TAG, Log.getStackTraceString(new Throwable("readInfoNewsFile " + mChannelId)));
        ArrayList<NewsCardItem> list = new ArrayList<>();
        FileReader fileReader = null;
        BufferedReader in = null;
        try {
            String cacheFilePath = getCacheFilePath();
            File file = new File(cacheFilePath);
            DebugLogUtil.d(TAG, "readInfoNewsFile ----> for channel " + mChannelId + " from " + file.getPath());
            if (!file.exists()) {
                DebugLogUtil.d(TAG, "readInfoNewsFile file not exist.");
            } else {
                String line;
                StringBuffer sb = new StringBuffer();
                fileReader = new FileReader(file);
                in = new BufferedReader(fileReader);
                while ((line = in.readLine()) != null) {
                    // Line breaks are dropped. The single-line output of toJson is unaffected.
                    sb.append(line);
                }
                String str = sb.toString();
                list = fromJson(str, mPositionId, mChannelId);
                DebugLogUtil.d(TAG, "readInfoNewsFile ChannelId:" + mChannelId + ", " + list.size());
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "readInfoNewsFile Exception " + e.getMessage());
        } finally {
            CommonUtils.close(in);
            CommonUtils.close(fileReader);
        }
        return list;
    }

    /**
     * Removes only the first element equal to newsCardItem.
     */
    public void removeCache(NewsCardItem newsCardItem) {
        synchronized (mObj) {
            boolean success = mInfoCacheLists.remove(newsCardItem);
            DebugLogUtil.d(TAG, "removeCache result:" + success);
        }
    }

    /**
     * Yilan channels are never written. Every other call starts a new thread. Under mObj it copies
     * up to 40 InfoStreamNewsBean items whose cpSrc is not "elad", skipping every other item type.
     * It then writes them while still holding mObj, taking the instance monitor second, the same
     * order getCacheAllInfo uses.
     */
    protected void saveDiskCacheInfo(ChannelBean channelBean) {
        boolean isYiLanChannel = channelBean != null && channelBean.isYilanChannel();
        if (isYiLanChannel) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (mObj) {
                    if (mInfoCacheLists.isEmpty()) {
                        DebugLogUtil.d(TAG, "saveDiskCacheInfo mInfoCacheLists is empty.");
                        return;
                    }
                    int size = mInfoCacheLists.size();
                    final int min = Math.min(size, INFO_STREAM_DISK_MAX_CACHE);
                    final ArrayList<NewsCardItem> newsCardItems = new ArrayList<>();
                    for (int i = 0; i < size; ++i) {
                        NewsCardItem item = mInfoCacheLists.get(i);
                        if (item instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) item;
                            if (!"elad".equals(infoStreamNewsBean.getCpSrc())) {
                                newsCardItems.add(item);
                                // For example, 50 news beans with 5 marked "elad" yield the first
                                // 40 eligible ones, with the copy stopping as soon as 40 are
                                // collected.
                                if (newsCardItems.size() >= min) {
                                    break;
                                }
                            }
                        }
                    }
                    saveInfoNewsFile(newsCardItems);
                }
            }
        }).start();
    }
}
