/*
 * Keeps one channel's news cards in an in-memory list and mirrors part of that list to a JSON file
 * in the cache directory, named from the position and channel IDs. Reads load the file into memory
 * lazily when the list is empty. Writes insert at the head or the tail and then rewrite the file
 * on a background thread. Every change to the list and every swap of it happens under the lock
 * object that getLock exposes. The file read and write methods also lock the instance.
 * Serialization writes each card's own JSON, and deserialization picks the concrete card type from
 * its className field.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.StoreManager;
import com.news.feed.sdk.core.infostream.baiducpu.CpuNativeCardItem;
import gg.gg.gg.lflw.gg.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.FileUtils;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import app.news.feed.sdk.core.infostream.entity.NewsCardItemAd;
import app.news.feed.sdk.core.infostream.entity.NewsEntry;
import app.smart.info.stream.sdk.infostream.newscard.presenter.DataCheckHelper;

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
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：信息流资讯缓存相关
 */
public class InfoStreamCache {
    private static final String TAG = "InfoStreamCache";
    /**
     * Each cache file is named prefix_positionId_channelId, and removeNonExistCache recognizes
     * cache files by this prefix.
     */
    private static final String CACHE_FILE_NAME_PREFIX = "infonews";//缓存文件名称
    /**
     * TYPE_ADD_HEADER and TYPE_ADD_FOOTER choose how addCacheInfo inserts: the header mode prunes
     * the list and inserts at index 0, while the footer mode appends.
     */
    public static final int TYPE_ADD_HEADER = 0;
    public static final int TYPE_ADD_FOOTER = 1;

    /**
     * This is the upper bound on the number of entries written to disk, and addCacheInfo also
     * stops footer saves once memory reaches it.
     */
    protected static final int INFO_STREAM_DISK_MAX_CACHE = 40;
    /**
     * 内存中资讯数据缓存容器。
     */
    protected ArrayList<NewsCardItem> mInfoCacheLists = new ArrayList<>();

    /**
     * 缓存到本地文件-频道ID（bdChannelId or jjChannelId）
     */
    @NonNull
    private String mChannelId;
    /**
     * The position ID is combined with the channel ID in the file name, so each position/channel
     * pair gets its own cache file.
     */
    @NonNull
    private String mPositionId;

    /**
     * updateMemoryCacheInfo adds this value to the current position to decide how many leading
     * entries survive.
     */
    private int mSuperadditionNum;//已经超出了多少

    /**
     * This lock guards mInfoCacheLists, and getLock returns it so outside code can hold the same
     * lock while it iterates.
     */
    private Object mObj = new Object();

    /**
     * Both IDs are fixed here, so the cache file path stays the same for the life of an instance.
     */
    public InfoStreamCache(MultiChannel channel) {
        mChannelId = channel.getId();
        mPositionId = channel.getPositionId();
    }

    /**
     * 获取全部缓存信息（读取内存，没有的话读取文件）
     *
     * @param supportCache
     * @return
     */
    @Nullable
    public List<NewsCardItem> getCacheAllInfo(boolean supportCache) {
        // The memory list takes precedence, and callers receive the live internal list, so they
        // see later changes made to it.
        if (!mInfoCacheLists.isEmpty()) {
            return mInfoCacheLists;
        }

        // The list is read from disk only when caching is allowed. readInfoNewsFile returns an
        // empty list, never null, so the isEmpty check below is always valid.
        if (supportCache) {
            synchronized (mObj) {
                mInfoCacheLists = readInfoNewsFile();
            }
        }

        if (!mInfoCacheLists.isEmpty()) {
            return mInfoCacheLists;
        }

        // A null return means there is no data in memory or on disk.
        return null;
    }

    /**
     * 获取缓存信息 从文件读取到内存。
     *
     * @param nowSize:     当前已加载的数据
     * @param count:       这次需要数据数量
     * @param supportCache:是否支持读取缓存
     * @return
     */
    public List<NewsCardItem> getCacheInfo(int nowSize, int count, boolean supportCache) {
        // A count of zero or less returns null before memory or disk is touched.
        if (count <= 0) {
            DebugLogUtil.d(TAG, "getCacheInfo count less or 0");
            return null;
        }
        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is empty");
            // With caching disabled, an empty list is used, so the method falls through to the
            // null return.
            ArrayList<NewsCardItem> diskCacheInfos = supportCache ? readInfoNewsFile() : new ArrayList<>();
            if (diskCacheInfos.isEmpty()) {
                DebugLogUtil.d(TAG, "getCacheInfo diskCacheInfos is empty");
                return null;
            }
            // The whole list is replaced under the lock rather than filled item by item.
            synchronized (mObj) {
                mInfoCacheLists = diskCacheInfos;
            }
        }

        final int size = mInfoCacheLists.size();
        // nowSize only acts as a stop check here: once the caller has at least as many items as
        // are cached, the method returns null.
        if (nowSize >= size) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is all return.");
            return null;
        }

        // For example, with 30 cached items, a count of 10 copies indices 0 to 9 and a count of 50
        // copies all 30. The copy always starts at index 0 whatever nowSize is.
        int length = Math.min(count, size);

        // The result is a new list, so callers can change it without changing the cache, although
        // the items themselves are shared.
        ArrayList<NewsCardItem> resultInfos = new ArrayList<>();

        for (int i = 0; i < length; i++) {
            NewsCardItem newsItem = mInfoCacheLists.get(i);
            resultInfos.add(newsItem);
        }

        return resultInfos;
    }

    /**
     * 添加缓存数据 同步添加到硬盘。
     *
     * @param newInfos:     新的缓存数据
     * @param type:         TYPE_ADD_HEADER/TYPE_ADD_FOOTER
     * @param supportCache: 是否支持缓存
     */
    public void addCacheInfo(ChannelBean channelBean, List<NewsCardItem> newInfos, int type, boolean supportCache) {
        // A null or empty input changes nothing and triggers no disk write.
        if (CommonUtils.isEmpty(newInfos)) {
            DebugLogUtil.d(TAG, "addCacheInfo newInfos is empty.");
            return;
        }
        synchronized (mObj) {
            // A header insert first drops every cached item whose data type is not 13. The new
            // items are then placed in front of the items that remain.
            if (!mInfoCacheLists.isEmpty() && type == TYPE_ADD_HEADER) {//信息置顶只插入
                Iterator<NewsCardItem> ir = mInfoCacheLists.iterator();
                while (ir.hasNext()) {
                    NewsCardItem newsItem = ir.next();
                    int dataType = newsItem.getDataType();
                    if (dataType != 13) {
                        ir.remove();
                    }
                }
            }
            // For example, if pruning leaves 2 items, a header insert goes at index 0, ahead of
            // those 2. With 25 cached items, a footer insert goes at index 25.
            int index = (type == TYPE_ADD_HEADER) ? 0 : mInfoCacheLists.size();

            DebugLogUtil.d(TAG, String.format("addCacheInfo type = %d, index = %d", type, index));

            mInfoCacheLists.addAll(index, newInfos);
        }

        //信息置顶时，一定要更新硬盘缓存
        if (type == TYPE_ADD_HEADER || mInfoCacheLists.size() < INFO_STREAM_DISK_MAX_CACHE) {
            // Saving is reached for every header insert, but for a footer insert only while the
            // list holds fewer than 40 entries. For example, 35 cached plus 10 new gives 45, so
            // nothing is written.
            if (supportCache) {
                saveDiskCacheInfo(channelBean);
            }
        }
    }

    /**
     * 对于内存中的资讯，将一些没用的数据清除
     *
     * @param currentPosition
     */
    private void updateMemoryCacheInfo(int currentPosition) {
        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "updateMemoryCacheInfo mInfoCacheLists is empty.");
            return;
        }

        final int size = mInfoCacheLists.size();
        // A position outside the range 0 to size-1 leaves the list untouched.
        if (currentPosition < 0 || currentPosition >= size) {
            DebugLogUtil.d(TAG, "updateMemoryCacheInfo currentPosition less 0 or more size");
            return;
        }

        // The method keeps the first currentPosition + mSuperadditionNum entries. For example,
        // with size 30, position 10 and an extra 5, it keeps 15 entries and removes indices 29
        // down to 15.
        int oldCount = currentPosition + mSuperadditionNum;
        int length = Math.min(oldCount, size);

        synchronized (mObj) {
            // Removing from the end backwards means no remaining element shifts during the loop.
            for (int i = size - 1; i >= length; i--) {
                mInfoCacheLists.remove(i);
            }
        }

        DebugLogUtil.d(TAG, String.format("updateMemoryCacheInfo originalSize = %d, remainSize = %d", size, mInfoCacheLists.size()));
    }

    /**
     * 存储资讯到硬盘中
     */
    protected void saveDiskCacheInfo(ChannelBean channelBean) {
        // A channel that the bean flags as Yilan is never written to disk, and a null bean counts
        // as not flagged.
        boolean isYilanChannel = ((channelBean != null) && channelBean.isYilanChannel());
        if (isYilanChannel) return;
        // Each call starts a new thread, so the caller returns at once. Because the snapshot and
        // the file write both happen under the list lock, other list changes wait while the file
        // is being written.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<NewsCardItem> diskInfos = null;
                synchronized (mObj) {

                    if (mInfoCacheLists.isEmpty()) {
                        DebugLogUtil.d(TAG, "saveDiskCacheInfo mInfoCacheLists is empty.");
                        return;
                    }

                    int size = mInfoCacheLists.size();
                    // The snapshot is capped at INFO_STREAM_DISK_MAX_CACHE entries.
                    int length = Math.min(size, INFO_STREAM_DISK_MAX_CACHE);

                    diskInfos = new ArrayList<>();
                    // Only InfoStreamNewsBean instances are candidates, and those whose CP source
                    // is "elad" are skipped. The loop stops once length items are kept. For
                    // example, with 50 beans and none skipped, the first 40 are saved.
                    for (int i = 0; i < size; i++) {
                        NewsCardItem item = mInfoCacheLists.get(i);
                        if (item instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean news = (InfoStreamNewsBean) item;
                            if (!"elad".equals(news.getCpSrc()))
                                diskInfos.add(item);
                            if (diskInfos.size() >= length) {
                                break;
                            }
                        }
                    }
                    // The file is written while the lock is still held, so the saved snapshot
                    // matches the list at that moment.
                    saveInfoNewsFile(diskInfos);
                }
            }
        }).start();
    }

    /**
     * 清除所有缓存文件,请小心操作
     */
    public void clearAll() {
        //清除卡片图片缓存
        clearCardImgCache(mInfoCacheLists);
        // The list is cleared only after clearCardImgCache, so that call still receives the
        // current items rather than an empty list.
        clearMemoryCache();
        clearDiskCache();
    }

    /**
     * 清除旧的缓存数据
     *
     * @param effectiveCardDatas 有效的数据
     */
    public void clearOldCahce(List<NewsCardItem> effectiveCardDatas) {
        DebugLogUtil.d(TAG, "clearOldCahce");
        // Items not in effectiveCardDatas leave memory first, and then the same list is passed on
        // to the image cleanup.
        clearInvalidMemory(effectiveCardDatas);
        //清除有效的数据的卡片图片数据
        clearCardImgCache(effectiveCardDatas);
    }

    /**
     * 清除不用的内存数据
     *
     * @param effectiveCardDatas 有效的数据
     */
    public void clearInvalidMemory(List<NewsCardItem> effectiveCardDatas) {
        DebugLogUtil.d(TAG, "clearInvalidMemory begin:" + mInfoCacheLists.size());
        synchronized (mObj) {
            if (!mInfoCacheLists.isEmpty()) {
                Iterator<NewsCardItem> it = mInfoCacheLists.iterator();
                while (it.hasNext()) {
                    NewsCardItem newsItem = it.next();
                    // List.contains compares with equals. An empty effective list therefore
                    // removes every entry.
                    if (!effectiveCardDatas.contains(newsItem)) {//无效的缓存数据
                        it.remove();
                        DebugLogUtil.d(TAG, "clearCache invalid:" + mInfoCacheLists.size() + " getDataType:" + newsItem.getDataType());
                    } else {
                        DebugLogUtil.d(TAG, "clearCache valid:" + mInfoCacheLists.size() + " getDataType:" + newsItem.getDataType());
                    }
                }
            }
        }
    }

    /**
     * 清除卡片图片缓存
     *
     * @param effectiveCardDatas
     */
    public void clearCardImgCache(List<NewsCardItem> effectiveCardDatas) {
        // Card images live under the same prireRa directory that holds the news cache files.
        String path = DataCache.getCachePath() + "/prireRa/imageCache";
        DebugLogUtil.d(TAG, "clearCardImgCache path:" + path);
        StoreManager.deleteOldInfoCardImgs(effectiveCardDatas, path);
    }

    /**
     * 清除内存缓存
     */
    public void clearMemoryCache() {
        synchronized (mObj) {
            mInfoCacheLists.clear();
        }
    }

    // ----------------------------  缓冲硬盘 ---------------------------------

    /**
     * 清理硬盘缓存
     *
     * @return
     */
    public boolean clearDiskCache() {
        String cachPath = getCacheFilePath();
        // Only this instance's channel file is deleted, and the returned value is whatever
        // FileUtils reports.
        boolean success = FileUtils.delete(cachPath);
        DebugLogUtil.d(TAG, "clearDiskCache success = " + success + ", cachPath:" + cachPath);
        return success;
    }

    /**
     * 拼接缓存文件地址
     *
     * @return
     */
    private String getCacheFilePath() {
        // For example, position "p1" and channel "c9" give <cachePath>/prireRa/infonews_p1_c9.
        StringBuilder stringBuilder = new StringBuilder()
                .append(getCacheDirPath())
                .append(File.separator)
                .append(CACHE_FILE_NAME_PREFIX)
                .append("_")
                .append(mPositionId)
                .append("_")
                .append(mChannelId);

        String path = stringBuilder.toString();

        DebugLogUtil.d(TAG, "getCacheFilePath path = " + path);
        return path;
    }

    private static String getCacheDirPath() {
        // This directory is shared by all channels, and removeNonExistCache scans it.
        String path = DataCache.getCachePath() + "/prireRa";
        DebugLogUtil.d(TAG, "getCacheDirPath path = " + path);
        return path;
    }

    /**
     * 将data转化为json并存入本地磁盘文件，实现缓存
     */
    private synchronized void saveInfoNewsFile(ArrayList<NewsCardItem> list) {
        // The method is synchronized on the instance, as readInfoNewsFile is, so one instance
        // never reads its file while writing it.
        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            String path = getCacheFilePath();
            File dataFile = new File(path);
            boolean exists = dataFile.exists();
            DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", exists:" + exists);
            // The file is created when it is missing, before it is opened for writing.
            if (!exists) {
                boolean result = FileUtils.createFile(path);
                DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", createFile result:" + result);
            }

            fos = new FileOutputStream(dataFile.toString());
            String dataString = toJson(list);

            // The JSON text is written as UTF-8.
            out = new OutputStreamWriter(new FileOutputStream(dataFile), StandardCharsets.UTF_8);
            out.write(dataString);
            out.flush();
            out.close();

        } catch (Exception e) {
            // Any failure is logged and swallowed, so the background thread ends quietly.
            DebugLogUtil.d(TAG, "saveInfoNewsFile Exception " + e.toString());
            Log.d(TAG, "saveInfoNewsFile", e);
        } finally {
            CommonUtils.close(out);
            CommonUtils.close(fos);
        }
    }

    /**
     * 读取本地磁盘中的data信息流数据
     *
     * @return 解析到的数据集
     */
    public synchronized ArrayList<NewsCardItem> readInfoNewsFile() {
        // The full stack trace is logged on every read to show what triggered the disk load.
        Log.d(TAG, Log.getStackTraceString(new Throwable("readInfoNewsFile " + mChannelId)));
        BufferedReader br = null;
        FileReader fr = null;
        ArrayList<NewsCardItem> result = new ArrayList<>();
        try {
            String path = getCacheFilePath();
            File cacheFile = new File(path);
            DebugLogUtil.d(TAG, "readInfoNewsFile ----> for channel " + mChannelId + " from " + cacheFile.getPath());
            //读取缓存文件
            if (!cacheFile.exists()) {
                DebugLogUtil.d(TAG, "readInfoNewsFile file not exist.");
                return result;
            }
            String temp = null;
            StringBuffer sb = new StringBuffer();
            // 使用缓冲区来实现读取
            fr = new FileReader(cacheFile);
            br = new BufferedReader(fr);
            // readLine drops line breaks. The file holds a single JSONArray string written by
            // toJson, so joining the lines without separators keeps it parseable.
            while ((temp = br.readLine()) != null) {
                sb.append(temp);
            }

            // fromJson stamps each restored item with this instance's position and channel IDs.
            result = fromJson(sb.toString(), mPositionId, mChannelId);

            DebugLogUtil.d(TAG, "readInfoNewsFile ChannelId:" + mChannelId + ", " + result.size());
        } catch (Exception e) {
            // On an exception, whatever result holds is returned; it is empty if the failure came
            // before parsing.
            DebugLogUtil.d(TAG, "readInfoNewsFile Exception " + e.getMessage());
        } finally {
            CommonUtils.close(br);
            CommonUtils.close(fr);
        }
        return result;
    }

    /**
     * 删除data中不存在的缓存（一级列表改变了）
     *
     * @param channels 一级列表对应的二级频道
     */
    public static void removeNonExistCache(@NonNull HashMap<String, List<MultiChannel>> channels) {
        DebugLogUtil.d(TAG, "removeNonExistCache size:" + channels.size());
        // An empty map returns before the scan, so no cache file is deleted.
        if (channels.isEmpty()) {
            return;
        }
        ArrayList<String> validFiles = new ArrayList<>();
        Set<Map.Entry<String, List<MultiChannel>>> entrySet = channels.entrySet();
        for (Map.Entry<String, List<MultiChannel>> entry : entrySet) {
            List<MultiChannel> list = entry.getValue();
            if (list != null) {
                for (MultiChannel ch : list) {
                    // The expected file names are built in the same format as getCacheFilePath, so
                    // the names of cache files still in use match exactly.
                    validFiles.add(CACHE_FILE_NAME_PREFIX + "_" + ch.getPositionId() + "_" + ch.getId());
                }
            }
        }
        DebugLogUtil.d(TAG, "removeNonExistCache 有效缓存文件：" + validFiles);
        try {
            File cacheDir = new File(getCacheDirPath());
            if (!cacheDir.exists()) {
                DebugLogUtil.d(TAG, "cache dir not exist");
                return;
            }

            File[] files = cacheDir.listFiles();
            if (files == null) {
                return;
            }
            for (File f : files) {
                String name = f.getName();
                // Only names starting with the prefix are considered, so the imageCache directory
                // and any other files are left alone.
                if (name.startsWith(CACHE_FILE_NAME_PREFIX)) {
                    if (!validFiles.contains(name)) {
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
     * 移除指定的缓存
     *
     * @param item
     */
    public void removeCache(NewsCardItem item) {
        synchronized (mObj) {
            // List.remove(Object) compares with equals and removes only the first match.
            boolean result = mInfoCacheLists.remove(item);
            DebugLogUtil.d(TAG, "removeCache result:" + result);
        }
    }

    /**
     * Code that holds the live list returned by getCacheAllInfo can synchronize on this object
     * while it iterates.
     */
    public Object getLock() {
        return mObj;
    }

    /**
     * 解析资讯集合并返回jsonarray字符串
     *
     * @param list 待解析的资讯集合
     * @return 返回jsonarray字符串
     */
    private static String toJson(ArrayList<NewsCardItem> list) {
        // A null or empty list serializes to an empty JSON array.
        JSONArray jArray = new JSONArray();
        if (!CommonUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                NewsCardItem item = list.get(i);

                // An ad card is not stored itself; a NewsCardItemAd placeholder that records its
                // list position is written instead. For example, an ad at index 3 becomes a
                // placeholder with index 3.
                if (item instanceof CpuNativeCardItem) {
                    boolean ad = ((CpuNativeCardItem) item).isAd();
                    if (ad) {
                        NewsCardItemAd itemAd = new NewsCardItemAd();
                        itemAd.setIndex(i);
                        item = itemAd;
                    }
                }

                String json = item.toJson();
                // An item whose JSON is empty or does not parse is skipped silently, so the array
                // can be shorter than the list.
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jObj = new JSONObject(json);
                        jArray.put(jObj);
                    } catch (JSONException e) {
                    }
                }
            }
        }
        return jArray.toString();
    }

    private static ArrayList<NewsCardItem> fromJson(String jsonArrStr, String positionId, String jjChannelId) {
        ArrayList<NewsCardItem> result = new ArrayList<>();

        JSONArray jArray = null;
        try {
            // Text that does not parse as an array leaves jArray null, so the result comes back
            // empty.
            jArray = new JSONArray(jsonArrStr);
        } catch (JSONException e) {
            DebugLogUtil.d(TAG, "fromJson JSONException:" + e.toString());
        }

        if (jArray != null) {
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObj = jArray.optJSONObject(i);
                String className = jObj.optString("className");
                // The className field picks the concrete type, and an unknown or empty name gives
                // null, so that entry is dropped.
                NewsCardItem item = toNewsCardItem(jObj.toString(), className, positionId, jjChannelId);
                if (item != null) {
                    result.add(item);
                }
            }
        }

        return result;
    }

    /**
     * 将json对象转为NewsCardItem对象
     */
    private static NewsCardItem toNewsCardItem(String jsonObj, String className, String positionId, String jjChannelId) {
        // Every branch assigns to this InfoStreamNewsBean variable, so CpuNativeCardItem,
        // NewsCardItemAd and NewsEntry must all be subtypes of it.
        InfoStreamNewsBean item = null;

        if (!TextUtils.isEmpty(className)) {
            //普通资讯缓存
            if (InfoStreamNewsBean.CLASS_NAME.equals(className)) {
                item = PrireRaStream.GSON.fromJson(jsonObj, InfoStreamNewsBean.class);
                if (item != null) {
                    // The view type is recomputed from the parsed content by DataCheckHelper.
                    int itemViewType = DataCheckHelper.checkItemViewType(item);
                    item.setItemViewType(itemViewType);
                }
            } else if (CpuNativeCardItem.CLASS_NAME.equals(className)) {//百度情报
                CpuNativeCardItem bdItem = CpuNativeCardItem.fromJson(jsonObj);
                item = bdItem;
                if (bdItem != null) {
                    int itemViewType = DataCheckHelper.checkBdItemViewType(bdItem);
                    bdItem.setItemViewType(itemViewType);
                    // The access CP value and both CP strings are set to fixed values here,
                    // replacing whatever the JSON carried.
                    item.setAccessCp(34);
                    item.setCpKey("baidu" + "-" + "yuansheng");
                    item.setCpSrc("baidu" + "-" + "yuansheng");
                }
            } else if (NewsCardItemAd.CLASS_NAME.equals(className)) {//广告
                item = PrireRaStream.GSON.fromJson(jsonObj, NewsCardItemAd.class);
                if (item != null) {
                    // Ad placeholders get view type -21 and operating entries get -22, both fixed
                    // values.
                    item.setItemViewType(-21);
                }
            } else if (NewsEntry.CLASS_NAME.equals(className)) {//运营位
                item = PrireRaStream.GSON.fromJson(jsonObj, NewsEntry.class);
                if (item != null) {
                    item.setItemViewType(-22);
                }
            }
        }
        // Every restored item gets this cache's IDs and the fromCache flag, replacing any stored
        // values.
        if (item != null) {
            item.setJjChannelId(jjChannelId);
            item.setPositionId(positionId);
            item.setFromCache(true);
        }
        return item;
    }
}
