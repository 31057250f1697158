/*
 * Keeps one channel's feed cards in an in-memory list and mirrors part of it to a JSON file on
 * disk. Cards enter through addCacheInfo, which inserts at the head or tail and, for first pages,
 * starts a background thread that writes up to 40 eligible news beans through saveInfoNewsFile and
 * toJson. getCacheInfo and getCacheAllInfo serve the list and, when it is empty and disk cache is
 * enabled, refill it from readInfoNewsFile, where fromJson and toNewsCardItem rebuild typed cards.
 * The list is guarded by the mObj monitor, while file reads and writes also synchronize on the
 * instance, always taken after mObj. removeNonExistCache deletes files whose position and channel
 * pair is no longer configured.
 */
package ticl.c.c.c.c.infostream.newscard.cache;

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

import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.StoreManager;
import ticl.c.c.c.c.infostream.baiducpu.CpuNativeCardItem;
import ticl.c.c.c.c.infostream.baiducpu.CpuNativeDataWrapper;
import ticl.c.c.c.c.infostream.common.data.DataCache;
import ticl.app.core.base.sdk.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.app.core.lib.sdk.infostream.common.util.FileUtils;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.entity.NewsCardItemAd;
import ticl.c.c.c.c.infostream.entity.NewsEntry;
import ticl.c.c.c.c.infostream.newscard.presenter.DataCheckHelper;

/**
 * 资讯流模块缓存
 */

public class InfoStreamCache {
    /**
     * Shared by every cache file name and by the filter in removeNonExistCache; files without it
     * in the directory are never deleted there.
     */
    private static final String CACHE_FILE_NAME_PREFIX = "infonews";
    private static final String TAG = "InfoStreamCache";
    /**
     * Bounds only what saveDiskCacheInfo writes; the in-memory list has no size limit in this
     * class.
     */
    protected static final int INFO_STREAM_DISK_MAX_CACHE = 40;// 最多只取前面40条进行缓存
    /**
     * Cards in display order; getCacheAllInfo hands out this live list, and the field is
     * reassigned when disk data is loaded.
     */
    protected ArrayList<NewsCardItem> mInfoCacheLists = new ArrayList<>();
    /**
     * Guards mutations of mInfoCacheLists; it is a separate monitor from the instance lock held by
     * saveInfoNewsFile and readInfoNewsFile.
     */
    private Object mObj = new Object();  //锁
    /**
     * addCacheInfo appends for footer inserts and, for header inserts, prunes the list and then
     * inserts at index 0.
     */
    public static final int TYPE_ADD_FOOTER = 1;
    public static final int TYPE_ADD_HEADER = 0;
    @NonNull
    private String mPositionId;
    @NonNull
    private String mChannelId;
    /**
     * Count of cards past currentPosition that updateMemoryCacheInfo keeps.
     */
    private int mSuperadditionNum;

    /**
     * The id and position id together name this channel's cache file.
     */
    public InfoStreamCache(MultiChannel channel) {
        mChannelId = channel.getId();
        mPositionId = channel.getPositionId();
    }

    /**
     * Malformed JSON is logged and yields an empty list rather than null; entries that
     * toNewsCardItem cannot map are dropped.
     */
    private static ArrayList<NewsCardItem> fromJson(String json, String positionId, String channelId) {
        ArrayList<NewsCardItem> data = new ArrayList<>();

        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            DebugLogUtil.d(TAG, "fromJson JSONException:" + e.toString());
        }
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.optJSONObject(i);
                // This field picks the concrete type in toNewsCardItem; an empty or unrecognized
                // name yields null.
                String className = jo.optString("className");
                NewsCardItem map = toNewsCardItem(jo.toString(), className, positionId, channelId);
                if (map != null) {
                    data.add(map);
                }
            }
        }
        return data;
    }

    /**
     * One directory holds every channel's file and, under imageCache, the card images cleared by
     * clearCardImgCache.
     */
    private static String getCacheDirPath() {
        String cachePath = DataCache.getCachePath();
        String path = cachePath + "/prireRa";
        DebugLogUtil.d(TAG, "getCacheDirPath path = " + path);
        return path;
    }

    /**
     * For position "p1" and channel "c2" this gives <cache path>/prireRa/infonews_p1_c2.
     */
    private String getCacheFilePath() {
        String path = getCacheDirPath() +
                File.separator +
                CACHE_FILE_NAME_PREFIX + '_' + mPositionId + "_" + mChannelId;
        DebugLogUtil.d(TAG, "getCacheFilePath path = " + path);
        return path;
    }

    /**
     * An empty map returns before anything is deleted, so all cache files survive when no channels
     * are known; any exception is only logged.
     */
    public static void removeNonExistCache(@NonNull HashMap<String, List<MultiChannel>> allChannels) {
        DebugLogUtil.d(TAG, "removeNonExistCache size:" + allChannels.size());
        if (allChannels.isEmpty()) return;
        List<String> existCacheNames = new ArrayList<>();
        for (Map.Entry<String, List<MultiChannel>> entry : allChannels.entrySet()) {
            List<MultiChannel> multiChannels = entry.getValue();
            if (multiChannels != null) {
                for (MultiChannel multiChannel : multiChannels) {
                    // Must build the name exactly as getCacheFilePath does, otherwise a live
                    // channel's file would be taken as stale and deleted.
                    String cacheName = CACHE_FILE_NAME_PREFIX + "_" + multiChannel.getPositionId() + "_" + multiChannel.getId();
                    existCacheNames.add(cacheName);
                }
            }
        }
        DebugLogUtil.d(TAG, "removeNonExistCache 有效缓存文件：" + existCacheNames);
        try {
            File cacheDir = new File(getCacheDirPath());
            if (!cacheDir.exists()) {
                DebugLogUtil.d(TAG, "cache dir not exist");
                return;
            }
            File[] cacheChannelFiles = cacheDir.listFiles();
            if (cacheChannelFiles != null) {
                for (File cache : cacheChannelFiles) {
                    String name = cache.getName();
                    // The imageCache subdirectory and any other entries without the prefix are
                    // skipped.
                    boolean isInfoNewsCache = name.startsWith(CACHE_FILE_NAME_PREFIX);
                    if (isInfoNewsCache) {
                        boolean isValidCache = existCacheNames.contains(name);
                        if (!isValidCache) {
                            String path = cache.getAbsolutePath();
                            DebugLogUtil.d(TAG, "removeNonExistCache 删除缓存文件：" + path);
                            FileUtils.delete(path);
                        }
                    }
                }
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "removeNonExistCache Exception " + e.getMessage());
        }
    }

    /**
     * 保存接口数据到本地
     */
    private synchronized void saveInfoNewsFile(ArrayList<NewsCardItem> infoNewsList) {
        // Runs under the instance lock, so it never overlaps readInfoNewsFile on the same object;
        // the file is overwritten with one JSON array and failures are only logged.
        FileOutputStream fou = null;
        OutputStreamWriter writer = null;
        try {
            String path = getCacheFilePath();
            File file = new File(path);
            boolean exists = file.exists();
            DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", exists:" + exists);
            if (!exists) {
                // The result is only logged; if the file still cannot be made, opening the stream
                // below throws and lands in the catch.
                boolean createNewFile = FileUtils.createFile(path);
                DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", createFile result:" + createNewFile);
            }
            fou = new FileOutputStream(file.toString());

            String result = toJson(infoNewsList);
            // The whole array is written as one UTF-8 string with no line breaks.
            writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
            writer.write(result);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "saveInfoNewsFile Exception " + e.toString());
            Log.d(TAG, "saveInfoNewsFile", e);

        } finally {
            CommonUtils.close(writer);
            CommonUtils.close(fou);
        }
    }

    /**
     * list 转换为json
     */
    private static String toJson(ArrayList<NewsCardItem> infoNewsList) {
        // A null or empty list gives "[]"; items whose own JSON is empty or not a valid object are
        // skipped without notice.
        JSONArray jsonArray = new JSONArray();

        if (CommonUtils.isEmpty(infoNewsList)) {
            return jsonArray.toString();
        }
        for (int i = 0; i < infoNewsList.size(); i++) {
            NewsCardItem newsData = infoNewsList.get(i);
            NewsCardItem newNewsData;
            // Native SDK ad cards are replaced by a new NewsCardItemAd holding just the list
            // index, e.g. an ad at position 3 is stored with index 3.
            if (newsData instanceof CpuNativeCardItem && ((CpuNativeCardItem) newsData).isAd()) {
                NewsCardItemAd adData = new NewsCardItemAd();
                adData.setIndex(i);
                newNewsData = adData;
            } else {
                newNewsData = newsData;
            }
            String json = newNewsData.toJson();
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                }
            }
        }
        return jsonArray.toString();
    }

    /**
     * Each recognized className gets its own parse and view type; whatever is built is then tagged
     * with the channel, the position and the from-cache flag.
     */
    private static NewsCardItem toNewsCardItem(String jsonString, String className, String positionId, String channelId) {
        InfoStreamNewsBean item = null;
        if (!TextUtils.isEmpty(className)) {
            if (InfoStreamNewsBean.CLASS_NAME.equals(className)) {
                item = PrireRaStream.GSON.fromJson(jsonString, InfoStreamNewsBean.class);
                if (item != null) {
                    int itemViewType = DataCheckHelper.checkItemViewType(item);
                    item.setItemViewType(itemViewType);
                }
            } else if (CpuNativeCardItem.CLASS_NAME.equals(className)) {
                item = CpuNativeDataWrapper.fromJson(jsonString);
                if (item != null) {
                    int itemViewType = DataCheckHelper.checkBdItemViewType((CpuNativeCardItem) item);
                    item.setItemViewType(itemViewType);
                    // These source fields are set to fixed values on every restored item of this
                    // type rather than read from the JSON.
                    item.setAccessCp(34);
                    item.setCpKey("baidu-yuansheng");
                    item.setCpSrc("baidu-yuansheng");
                }
            } else if (NewsCardItemAd.CLASS_NAME.equals(className)) {
                item = PrireRaStream.GSON.fromJson(jsonString, NewsCardItemAd.class);
                if (item != null) {
                    // Placeholder ads and entries get fixed view types instead of one computed by
                    // DataCheckHelper.
                    item.setItemViewType(-21);
                }
            } else if (NewsEntry.CLASS_NAME.equals(className)) {
                item = PrireRaStream.GSON.fromJson(jsonString, NewsEntry.class);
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
     * Trims the tail so the list ends at currentPosition plus mSuperadditionNum: size 10, position
     * 4 and 3 extra give removeIndex 7, removing indices 9, 8 and 7 and leaving 7.
     */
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

        int removeIndex = Math.min(currentPosition + mSuperadditionNum, originalSize);

        synchronized (mObj) {
            // Removing from the end keeps the indices still to visit valid.
            for (int i = originalSize - 1; i >= removeIndex; i--) {
                mInfoCacheLists.remove(i);
            }
        }

        DebugLogUtil.d(TAG, String.format("updateMemoryCacheInfo originalSize = %d, remainSize = %d", originalSize, mInfoCacheLists.size()));
    }

    /**
     * Empty or null input changes nothing and saves nothing.
     */
    public void addCacheInfo(ChannelBean channelBean, List<NewsCardItem> newInfos, int type, boolean isFirstPage) {
        if (CommonUtils.isEmpty(newInfos)) {
            DebugLogUtil.d(TAG, "addCacheInfo newInfos is empty.");
            return;
        }

        synchronized (mObj) {
            // Cards kept by this pruning end up after the new cards, since the new ones go in at
            // index 0.
            if (!mInfoCacheLists.isEmpty() && type == TYPE_ADD_HEADER) {
                //头部插入时只保留 dataType 为 13 的卡片，其余清掉
                for (Iterator<NewsCardItem> iterator = mInfoCacheLists.iterator(); iterator.hasNext(); ) {
                    NewsCardItem next = iterator.next();
                    if (next.getDataType() != 13) {
                        iterator.remove();
                    }
                }
            }

            int index = type == TYPE_ADD_HEADER ? 0 : mInfoCacheLists.size();
            DebugLogUtil.d(TAG, String.format("addCacheInfo type = %d, index = %d", type, index));
            mInfoCacheLists.addAll(index, newInfos);
        }

        // Saves only first pages, and then only for header inserts or while the list is under 40;
        // e.g. a footer insert leaving 25 cards saves, one leaving 45 does not.
        if ((type == TYPE_ADD_HEADER || mInfoCacheLists.size() < INFO_STREAM_DISK_MAX_CACHE) && isFirstPage) {
            saveDiskCacheInfo(channelBean);
        }
    }

    /**
     * Images are cleared first, while the list still names the cards, before memory and the file
     * go.
     */
    public void clearAll() {
        clearCardImgCache(mInfoCacheLists);
        clearMemoryCache();
        clearDiskCache();
    }

    public void clearCardImgCache(List<NewsCardItem> newInfos) {
        String imgDir = DataCache.getCachePath() + "/prireRa/imageCache";
        DebugLogUtil.d(TAG, "clearCardImgCache path:" + imgDir);
        StoreManager.deleteOldInfoCardImgs(newInfos, imgDir);
    }

    /**
     * Returns whatever FileUtils.delete reports for this channel's file.
     */
    public boolean clearDiskCache() {
        String cachePath = getCacheFilePath();
        boolean success = FileUtils.delete(cachePath);
        DebugLogUtil.d(TAG, "clearDiskCache success = " + success + ", cachPath:" + cachePath);
        return success;
    }

    /**
     * Keeps only cards that newInfos contains by equals, so an empty newInfos clears the whole
     * list.
     */
    public void clearInvalidMemory(List<NewsCardItem> newInfos) {
        DebugLogUtil.d(TAG, "clearInvalidMemory begin:" + mInfoCacheLists.size());
        synchronized (mObj) {
            if (!mInfoCacheLists.isEmpty()) {
                for (Iterator<NewsCardItem> iterator = mInfoCacheLists.iterator(); iterator.hasNext(); ) {
                    NewsCardItem next = iterator.next();
                    boolean isValid = newInfos.contains(next);
                    if (!isValid) {
                        iterator.remove();
                        DebugLogUtil.d(TAG, "clearCache invalid:" + mInfoCacheLists.size() + " getDataType:" + next.getDataType());
                    } else {
                        DebugLogUtil.d(TAG, "clearCache valid:" + mInfoCacheLists.size() + " getDataType:" + next.getDataType());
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
     * Prunes memory to newInfos, then runs image cleanup for the same list.
     */
    public void clearOldCahce(List<NewsCardItem> newInfos) {
        DebugLogUtil.d(TAG, "clearOldCahce");
        clearInvalidMemory(newInfos);
        clearCardImgCache(newInfos);
    }

    /**
     * Returns the live list, not a copy, or null when both memory and the allowed disk read are
     * empty.
     */
    @Nullable
    public List<NewsCardItem> getCacheAllInfo(boolean enableDiskCache) {
        if (!mInfoCacheLists.isEmpty()) {
            return mInfoCacheLists;
        }
        if (enableDiskCache) {
            synchronized (mObj) {
                // An empty read leaves an empty list, so the next call reads the disk again.
                mInfoCacheLists = readInfoNewsFile();
            }
        }
        if (!mInfoCacheLists.isEmpty()) {
            return mInfoCacheLists;
        }
        return null;
    }

    /**
     * Returns null for a non-positive request, an empty cache or currentSize at or past the total;
     * otherwise copies from index 0, e.g. total 30 and request 10 give items 0 to 9, with
     * currentSize acting only as the cut-off.
     */
    public List<NewsCardItem> getCacheInfo(int currentSize, int requestSize, boolean enableDiskCache) {
        if (requestSize <= 0) {
            DebugLogUtil.d(TAG, "getCacheInfo count less or 0");
            return null;
        }

        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is empty");
            ArrayList<NewsCardItem> diskCacheInfos;
            if (enableDiskCache) {
                diskCacheInfos = readInfoNewsFile();
            } else {
                diskCacheInfos = new ArrayList<>();
            }
            if (diskCacheInfos.isEmpty()) {
                DebugLogUtil.d(TAG, "getCacheInfo diskCacheInfos is empty");
                return null;
            } else {
                synchronized (mObj) {
                    // The loaded list becomes the memory cache, so later calls skip the disk.
                    mInfoCacheLists = diskCacheInfos;
                }
            }
        }

        int totalSize = mInfoCacheLists.size();
        if (currentSize >= totalSize) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is all return.");
            return null;
        }

        int realSize = Math.min(requestSize, totalSize);
        List<NewsCardItem> result = new ArrayList<>();
        for (int i = 0; i < realSize; i++) {
            result.add(mInfoCacheLists.get(i));
        }
        return result;
    }

    /**
     * Exposes the monitor that guards mInfoCacheLists so outside code can synchronize on the same
     * object.
     */
    public Object getLock() {
        return mObj;
    }

    /**
     * 读取本地文件
     */
    public synchronized ArrayList<NewsCardItem> readInfoNewsFile() {
        Log.d(TAG, Log.getStackTraceString(new Throwable("readInfoNewsFile " + mChannelId)));
        // A missing file or any failure returns an empty list, never null.
        FileReader fr = null;
        BufferedReader reader = null;
        ArrayList<NewsCardItem> infoNewsList = new ArrayList<>();
        try {
            String path = getCacheFilePath();
            File file = new File(path);
            DebugLogUtil.d(TAG, "readInfoNewsFile ----> for channel " + mChannelId + " from " + file.getPath());
            if (!file.exists()) {
                DebugLogUtil.d(TAG, "readInfoNewsFile file not exist.");
                return infoNewsList;
            }

            StringBuffer sb = new StringBuffer();

            fr = new FileReader(file);
            reader = new BufferedReader(fr);
            String str;
            // Lines are joined without separators, which matches the single-line array
            // saveInfoNewsFile writes.
            while ((str = reader.readLine()) != null) {
                sb.append(str);
            }
            str = sb.toString();
            infoNewsList = fromJson(str, mPositionId, mChannelId);
            DebugLogUtil.d(TAG, "readInfoNewsFile ChannelId:" + mChannelId + ", " + infoNewsList.size());
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "readInfoNewsFile Exception " + e.getMessage());
        } finally {
            CommonUtils.close(reader);
            CommonUtils.close(fr);
        }
        return infoNewsList;
    }

    /**
     * Removes the first card equal to item; the result is only logged.
     */
    public void removeCache(NewsCardItem item) {
        synchronized (mObj) {
            boolean result = mInfoCacheLists.remove(item);
            DebugLogUtil.d(TAG, "removeCache result:" + result);
        }
    }

    /**
     * Channels flagged by isYilanChannel are never written; others are written on a new thread
     * that holds mObj for the whole write, blocking list changes meanwhile.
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
                    int total = mInfoCacheLists.size();
                    int cacheLimit = Math.min(total, INFO_STREAM_DISK_MAX_CACHE);
                    ArrayList<NewsCardItem> result = new ArrayList<>();
                    for (int i = 0; i < total; i++) {
                        NewsCardItem card = mInfoCacheLists.get(i);
                        // Only InfoStreamNewsBean cards reach the file, and those with cpSrc
                        // "elad" are left out.
                        if (!(card instanceof InfoStreamNewsBean)) {
                            continue;
                        }
                        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) card;
                        if ("elad".equals(newsBean.getCpSrc())) {
                            continue;
                        }
                        result.add(card);
                        // Stops after 40 eligible cards; with 10 cards of which 3 are other types,
                        // 7 are written.
                        if (result.size() >= cacheLimit) {
                            break;
                        }
                    }
                    saveInfoNewsFile(result);
                }
            }
        }).start();
    }
}
