/*
 * Keeps one channel's news cards in an in-memory list and mirrors a filtered slice of that list to
 * a JSON file named after the channel's position and id, under the prireRa cache folder. Callers
 * add pages with addCacheInfo, which may start saveDiskCacheInfo on a background thread. Reads
 * through getCacheInfo or getCacheAllInfo fall back to readInfoNewsFile when memory is empty, and
 * fromJson and toNewsCardItem rebuild typed cards from each object's className. Changes to the
 * list hold the object returned by getLock, while file reads and writes synchronize on the
 * instance itself. removeNonExistCache deletes cache files whose position and channel pair is no
 * longer configured.
 */
package tibl.sdk.core.base.app.infostream.newscard.cache;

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

import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.StoreManager;
import tibl.e.e.e.e.infostream.baiducpu.CpuNativeCardItem;
import tibl.e.e.e.e.infostream.baiducpu.CpuNativeDataWrapper;
import tibl.e.e.e.e.infostream.common.data.DataCache;
import tibl.sdk.core.base.app.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.common.util.FileUtils;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItemAd;
import tibl.sdk.core.news.feed.infostream.entity.NewsEntry;
import tibl.e.e.e.e.infostream.newscard.presenter.DataCheckHelper;

public class InfoStreamCache {
    private static final String TAG = "InfoStreamCache";
    private static final String CACHE_FILE_NAME_PREFIX = "infonews";
    /**
     * Upper bound on cards written to the file, and also the list size below which footer inserts
     * still trigger a disk write.
     */
    protected static final int INFO_STREAM_DISK_MAX_CACHE = 40; //磁盘缓存最大数量
    public static final int TYPE_ADD_HEADER = 0; //加到前面
    public static final int TYPE_ADD_FOOTER = 1; //加到后面
    /**
     * Ordered cards for this channel. Loading from disk replaces the list object rather than
     * filling it, so a reference taken earlier from getCacheAllInfo stays on the old list.
     */
    protected ArrayList<NewsCardItem> mInfoCacheLists = new ArrayList<>();
    /**
     * Guards every structural change to mInfoCacheLists; getLock hands it out so outside code can
     * synchronize on the same object.
     */
    private Object mObj = new Object();
    @NonNull private String mChannelId;
    @NonNull private String mPositionId;
    /**
     * Number of cards kept past the current position when updateMemoryCacheInfo trims the list.
     */
    private int mSuperadditionNum;

    /**
     * The channel's id and position id fix the cache file name, so two instances built for the
     * same pair read and write one file.
     */
    public InfoStreamCache(MultiChannel channel) {
        mChannelId = channel.getId();
        mPositionId = channel.getPositionId();
    }
    /**
     * Parses a JSON array written by toJson. Malformed text gives an empty list, and objects whose
     * className matches no known card type are dropped.
     */
    private static  ArrayList<NewsCardItem> fromJson(String jsonStr, String positionId, String channelId) {
        ArrayList<NewsCardItem> mNewsInfos = new ArrayList<>();
        JSONArray items = null;
        try {
            items = new JSONArray(jsonStr);
        } catch (JSONException exception) {
            DebugLogUtil.d(TAG, "fromJson JSONException:" + exception.toString());
        }

        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject itemObj = items.optJSONObject(i);

                // The className field picks which concrete type toNewsCardItem deserializes into.
                String className = itemObj.optString("className");
                NewsCardItem item = toNewsCardItem(itemObj.toString(), className, positionId, channelId);
                if (item != null) {
                    mNewsInfos.add(item);
                }
            }
        }

        return mNewsInfos;
    }

    private static String getCacheDirPath() {
        String cachePath = DataCache.getCachePath() + "/prireRa";
        DebugLogUtil.d(TAG, "getCacheDirPath path = " + cachePath);
        return cachePath;
    }

    private String getCacheFilePath() {
        // Example: position p1 and channel c2 give the path <cache>/prireRa/infonews_p1_c2.
        // removeNonExistCache builds the same names to decide which files to keep.
        String path = getCacheDirPath() + File.separator + CACHE_FILE_NAME_PREFIX + "_" + mPositionId + "_" + mChannelId;
        DebugLogUtil.d(TAG, "getCacheFilePath path = " + path);

        return path;
    }

    /**
     * Collects the expected file name for every configured channel, then deletes each file in the
     * cache directory that starts with infonews and is not among them. An empty map returns early,
     * so nothing is deleted.
     */
    public static void removeNonExistCache(@NonNull HashMap<String, List<MultiChannel>> multiChannels) {
        DebugLogUtil.d(TAG, "removeNonExistCache size:" + multiChannels.size());
        if (multiChannels.isEmpty()) {
            return;
        }

        ArrayList<String> validNewsCacheNames = new ArrayList<>();
        for (Map.Entry<String, List<MultiChannel>> entry : multiChannels.entrySet()) {
            List<MultiChannel> channels = entry.getValue();
            if (channels != null) {
                for (MultiChannel channel : channels) {
                    validNewsCacheNames.add(CACHE_FILE_NAME_PREFIX + "_" + channel.getPositionId() + "_" + channel.getId());
                }
            }
        }
        DebugLogUtil.d(TAG, "removeNonExistCache 有效缓存文件：" + validNewsCacheNames);

        try {
            File file = new File(getCacheDirPath());
            if (!file.exists()) {
                DebugLogUtil.d(TAG, "cache dir not exist");
                return;
            }

            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    String name = f.getName();
                    // Files without the prefix, such as the imageCache folder, are left alone.
                    if (name.startsWith(CACHE_FILE_NAME_PREFIX) && !validNewsCacheNames.contains(name)) {
                        String path = f.getAbsolutePath();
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
     * Overwrites this channel's file with the toJson output as UTF-8, creating the file first if
     * it is absent. Because the method synchronizes on the instance, it cannot interleave with
     * readInfoNewsFile.
     */
    private synchronized void saveInfoNewsFile(ArrayList<NewsCardItem> dlms) {
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter writer = null;

        try {
            String path = getCacheFilePath();

            File outputFile = new File(path);

            boolean exists = outputFile.exists();
            DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", exists:" + exists);
            if (!exists) {
                boolean result = FileUtils.createFile(path);
                DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", createFile result:" + result);
            }
            fileOutputStream = new FileOutputStream(outputFile.toString());
            String cacheText = toJson(dlms);
            writer = new OutputStreamWriter(new FileOutputStream(outputFile), StandardCharsets.UTF_8);
            writer.write(cacheText);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "saveInfoNewsFile Exception " + e.toString());
            Log.d(TAG, "saveInfoNewsFile", e);
        } finally {
            CommonUtils.close(writer);
            CommonUtils.close(fileOutputStream);
        }
    }

    /**
     * Serializes each card through its own toJson. An ad CpuNativeCardItem is replaced by a
     * NewsCardItemAd that records only its list index, and cards whose JSON is empty or can't be
     * parsed are skipped.
     */
    private static String toJson(ArrayList<NewsCardItem> datas) {
        JSONArray jsonArray = new JSONArray();
        if (!CommonUtils.isEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                NewsCardItem data = datas.get(i);
                if ((data instanceof CpuNativeCardItem) && ((CpuNativeCardItem) data).isAd()) {
                    NewsCardItemAd ad = new NewsCardItemAd();
                    // Example: an ad at position 3 is stored as a placeholder holding index 3
                    // rather than the ad's content.
                    ad.setIndex(i);
                    data = ad;
                }

                String cardJson = data.toJson();
                if (!TextUtils.isEmpty(cardJson)) {
                    try {
                        JSONObject itemObj = new JSONObject(cardJson);
                        jsonArray.put(itemObj);
                    } catch (JSONException e) {
                    }
                }
            }
        }

        return jsonArray.toString();
    }

    /**
     * Maps className to a concrete type and deserializes with Gson or CpuNativeDataWrapper. It
     * then assigns a view type and stamps the channel, position and fromCache flag. An empty or
     * unknown class name returns null.
     */
    private static NewsCardItem toNewsCardItem(String jsonStr, String className, String positionId, String channelId) {
        InfoStreamNewsBean card = null;
        if (!TextUtils.isEmpty(className)) {
            if (InfoStreamNewsBean.CLASS_NAME.equals(className)) {
                InfoStreamNewsBean infoNews;
                infoNews = PrireRaStream.GSON.fromJson(jsonStr, InfoStreamNewsBean.class);
                if (infoNews != null) {
                    // The view type is recomputed from the card's content instead of being read
                    // from the file.
                    int newstype = DataCheckHelper.checkItemViewType(infoNews);
                    infoNews.setItemViewType(newstype);
                }

                card = infoNews;
            } else if (CpuNativeCardItem.CLASS_NAME.equals(className)) {
                CpuNativeCardItem item = CpuNativeDataWrapper.fromJson(jsonStr);
                if (item != null) {
                    int newstype = DataCheckHelper.checkBdItemViewType(item);
                    item.setItemViewType(newstype);

                    // Restores the content-provider fields of these cards with fixed values, since
                    // they are set here rather than taken from the JSON.
                    item.setAccessCp(34);
                    item.setCpKey("baidu-yuansheng");
                    item.setCpSrc("baidu-yuansheng");
                }
                card = item;
            } else if (NewsCardItemAd.CLASS_NAME.equals(className)) {
                NewsCardItemAd item;
                item = PrireRaStream.GSON.fromJson(jsonStr, NewsCardItemAd.class);
                if (item != null) {
                    // Placeholder ads and entries each get a fixed view type.
                    item.setItemViewType(-21);
                }
                card = item;

            } else if (NewsEntry.CLASS_NAME.equals(className)) {
                NewsEntry item;
                item = PrireRaStream.GSON.fromJson(jsonStr, NewsEntry.class);
                if (item != null) {
                    item.setItemViewType(-22);
                }
                card = item;

            }
        }

        // Channel and position come from the caller, not the file, so every loaded card reports
        // the cache it was read into.
        if (card != null) {
            card.setJjChannelId(channelId);
            card.setPositionId(positionId);
            card.setFromCache(true);
        }
        return card;
    }

    /**
     * 更新原信息流信息
     * @param currentPostiton
     */
    private void updateMemoryCacheInfo(int currentPostiton) {
        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "updateMemoryCacheInfo mInfoCacheLists is empty.");
            return;
        }

        int originalSize = mInfoCacheLists.size();
        if (currentPostiton < 0 || currentPostiton >= originalSize) {
            DebugLogUtil.d(TAG, "updateMemoryCacheInfo currentPosition less 0 or more size");
            return;
        }

        // Keeps only the indices below currentPostiton + mSuperadditionNum. Example: with 10
        // cards, position 4 and mSuperadditionNum 2, the end index is 6, so indices 9 down to 6
        // are removed and 6 cards remain.
        int removeEndIndex = Math.min(currentPostiton + mSuperadditionNum, originalSize);
        synchronized (mObj) {
            // Removing from the end keeps the lower indices stable while the loop runs.
            for (int i = originalSize - 1; i >= removeEndIndex; i--) {
                mInfoCacheLists.remove(i);
            }
        }

        DebugLogUtil.d(TAG, String.format("updateMemoryCacheInfo originalSize = %d, remainSize = %d", originalSize, mInfoCacheLists.size()));
    }

    /**
     * Inserts a page of cards at the front for TYPE_ADD_HEADER or at the end for any other type
     * value, because only TYPE_ADD_HEADER selects index 0.
     */
    public void addCacheInfo(ChannelBean channel, List<NewsCardItem> newInfos, int type, boolean isSaveDisk) {
        if (CommonUtils.isEmpty(newInfos)) {
            DebugLogUtil.d(TAG, "addCacheInfo newInfos is empty.");
            return;
        }

        synchronized (mObj) {
            // A header insert first drops every existing card whose data type is not 13, so the
            // new page goes in front of only those remaining cards.
            if (!mInfoCacheLists.isEmpty() && type == TYPE_ADD_HEADER) {
                Iterator<NewsCardItem> it = mInfoCacheLists.iterator();
                while (it.hasNext()) {
                    NewsCardItem next = it.next();
                    //只保留数据类型为13的项
                    if (next.getDataType() != 13) {
                        it.remove();
                    }
                }

            }
            // Example: with 5 cached cards, an appended page of 10 goes in at index 5, giving 15
            // cards.
            int index = type == TYPE_ADD_HEADER ? 0 : mInfoCacheLists.size();
            DebugLogUtil.d(TAG, String.format("addCacheInfo type = %d, index = %d", type, index));
            mInfoCacheLists.addAll(index, newInfos);
        }

        //加到前面或者缓存数量较少时写磁盘
        if (type == TYPE_ADD_HEADER || mInfoCacheLists.size() < INFO_STREAM_DISK_MAX_CACHE) {
            if (isSaveDisk) {
                saveDiskCacheInfo(channel);
            }
        }
    }


    /**
     * Image files are deleted before the memory list is emptied, because clearCardImgCache works
     * from those cards.
     */
    public void clearAll() {
        clearCardImgCache(mInfoCacheLists);
        clearMemoryCache();
        clearDiskCache();
    }

    public void clearCardImgCache(List<NewsCardItem> datas) {
        String cachePath = DataCache.getCachePath() + "/prireRa/imageCache";
        DebugLogUtil.d(TAG, "clearCardImgCache path:" + cachePath);
        StoreManager.deleteOldInfoCardImgs(datas, cachePath);
    }

    /**
     * Deletes only this channel's file and returns the result of FileUtils.delete.
     */
    public boolean clearDiskCache() {
        String path = getCacheFilePath();
        boolean result = FileUtils.delete(path);
        DebugLogUtil.d(TAG, "clearDiskCache success = " + result + ", cachPath:" + path);
        return result;
    }

    /**
     * Removes every cached card not found in validDatas. Matching goes through List.contains and
     * therefore uses the cards' equals.
     */
    public void clearInvalidMemory(List<NewsCardItem> validDatas) {
        DebugLogUtil.d(TAG, "clearInvalidMemory begin:" + mInfoCacheLists.size());

        synchronized (mObj) {
            if (!mInfoCacheLists.isEmpty()) {
                Iterator<NewsCardItem> iterator = mInfoCacheLists.iterator();
                while (iterator.hasNext()) {
                    NewsCardItem info = iterator.next();
                    if (!validDatas.contains(info)) {
                        iterator.remove();
                        DebugLogUtil.d(TAG, "clearCache invalid:" + mInfoCacheLists.size() + " getDataType:" + info.getDataType() );
                    } else {
                        DebugLogUtil.d(TAG, "clearCache valid:" + mInfoCacheLists.size() + " getDataType:" + info.getDataType());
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
     * Keeps only the given cards in memory, then passes the same cards to clearCardImgCache.
     */
    public void clearOldCahce(List<NewsCardItem> datas) {
        DebugLogUtil.d(TAG, "clearOldCahce");
        clearInvalidMemory(datas);
        clearCardImgCache(datas);
    }

    /**
     * Returns the live list itself rather than a copy, so callers share it with later adds and
     * removals. When memory is empty and isFromDisk is set, the file is loaded first; null means
     * nothing was found.
     */
    @Nullable
    public List<NewsCardItem> getCacheAllInfo(boolean isFromDisk) {
        if (!mInfoCacheLists.isEmpty()) {
            return mInfoCacheLists;
        }

        if (isFromDisk) {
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
     *
     * @param index 当前位置，不小于缓存数量时返回null
     * @param count 一次请求item的数量
     * @param isFromDisk 内存缓存为空时是否从磁盘读取
     */
    public List<NewsCardItem> getCacheInfo(int index, int count, boolean isFromDisk) {
        if (count <= 0) {
            DebugLogUtil.d(TAG, "getCacheInfo count less or 0");
            return null;
        }

        // With memory empty, the disk copy becomes the memory list only if it is non-empty, so a
        // missing file leaves the list untouched and the method returns null.
        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is empty");
            ArrayList<NewsCardItem> diskCacheInfos;
            if (isFromDisk) {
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

        int memorySize = mInfoCacheLists.size();
        if (index >= memorySize) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is all return.");
            return null;
        }

        // The copy takes the first min(count, size) cards from the front of the list, and index
        // only decides whether null is returned above. Example: with 12 cards, index 3 and count
        // 10, cards 0 to 9 are returned.
        int endIndex = Math.min(count, memorySize);
        ArrayList<NewsCardItem> infos = new ArrayList<>();
        for (int i = 0; i < endIndex; i++) {
            infos.add(mInfoCacheLists.get(i));
        }

        return infos;
    }

    public Object getLock() {
        return mObj;
    }

    /**
     * Reads the whole file into one string and parses it. A missing file or any exception gives an
     * empty list, never null. Because the method synchronizes on the instance, it waits for a
     * saveInfoNewsFile that is in progress.
     */
    public synchronized ArrayList<NewsCardItem> readInfoNewsFile() {
        String stacktrace = Log.getStackTraceString(new Throwable("readInfoNewsFile " + mChannelId));
        Log.d(TAG, stacktrace);
        ArrayList<NewsCardItem> infoNewsBeans = new ArrayList<>();
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        try {
            String path = getCacheFilePath();
            File file = new File(path);
            DebugLogUtil.d(TAG, "readInfoNewsFile ----> for channel " + mChannelId + " from " + file.getPath());
            if (!file.exists()) {
                DebugLogUtil.d(TAG, "readInfoNewsFile file not exist.");
                return infoNewsBeans;
            }

            StringBuffer sb = new StringBuffer();
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);

            String cache;
            // Line breaks are dropped when joining, which the parser tolerates because
            // JSONArray.toString writes a single line.
            while ((cache = bufferedReader.readLine()) != null) {
                sb.append(cache);
            }
            String jsonStr = sb.toString();

            infoNewsBeans = fromJson(jsonStr, mPositionId, mChannelId);
            DebugLogUtil.d(TAG, "readInfoNewsFile ChannelId:" + mChannelId + ", " + infoNewsBeans.size());
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "readInfoNewsFile Exception " + e.getMessage());
        } finally {
            CommonUtils.close(bufferedReader);
            CommonUtils.close(fileReader);
        }

        return infoNewsBeans;
    }

    /**
     * Removes the first card equal to info while holding the list lock; a card that isn't present
     * leaves the list unchanged.
     */
    public void removeCache(NewsCardItem info) {
        synchronized (mObj) {
            boolean remove = mInfoCacheLists.remove(info);
            DebugLogUtil.d(TAG, "removeCache result:" + remove);

        }
    }
    /**
     * Skips channels for which isYilanChannel is true. Otherwise it writes on a new thread while
     * holding the list lock, so adds and removes wait until the file is written.
     */
    protected void saveDiskCacheInfo(ChannelBean channel) {
        boolean isYilan = (channel != null && channel.isYilanChannel());
        if (isYilan) {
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

                    int originalSize = mInfoCacheLists.size();
                    int endIndex = Math.min(originalSize, INFO_STREAM_DISK_MAX_CACHE);
                    ArrayList<NewsCardItem> diskCacheInfos = new ArrayList<>();
                    // Keeps only InfoStreamNewsBean instances whose cp source is not elad, up to
                    // 40 of them, and stops scanning at the 40th match. Example: with 50 cards and
                    // 5 excluded ones among the first 45, the loop stops at the 45th card.
                    for (int i = 0; i < originalSize; i++) {
                        NewsCardItem item = mInfoCacheLists.get(i);
                        if (!(item instanceof InfoStreamNewsBean) || "elad".equals(((InfoStreamNewsBean) item).getCpSrc())) {
                            continue;
                        }
                        diskCacheInfos.add(item);
                        if (diskCacheInfos.size() >= endIndex) {
                            break;
                        }
                    }
                    // The list lock is held here while saveInfoNewsFile also takes the instance
                    // lock, so this thread holds mObj first and the instance second.
                    saveInfoNewsFile(diskCacheInfos);
                }
            }
        }).start();
    }



}
