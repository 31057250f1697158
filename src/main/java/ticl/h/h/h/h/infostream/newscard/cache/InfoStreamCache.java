/*
 * Keeps one channel's news cards in an in-memory list and mirrors them to a JSON file under the
 * cache directory, named from the prefix, position id and channel id. addCacheInfo merges each new
 * page into the list and may start a background write (saveDiskCacheInfo, then toJson, then
 * saveInfoNewsFile). getCacheAllInfo and getCacheInfo serve the list, and when it is empty they
 * can reload it with readInfoNewsFile, which goes through fromJson and toNewsCardItem. Changes to
 * the list are synchronized on mObj, which getLock exposes so callers can hold the same lock. The
 * static removeNonExistCache deletes files whose channel is no longer in the configuration.
 */
package ticl.h.h.h.h.infostream.newscard.cache;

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

import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.StoreManager;
import ticl.h.h.h.h.infostream.baiducpu.CpuNativeCardItem;
import ticl.h.h.h.h.infostream.baiducpu.CpuNativeDataWrapper;
import ticl.h.h.h.h.infostream.common.data.DataCache;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.app.sdk.lib.core.infostream.common.util.FileUtils;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.entity.NewsCardItemAd;
import ticl.h.h.h.h.infostream.entity.NewsEntry;
import ticl.h.h.h.h.infostream.newscard.presenter.DataCheckHelper;

// 优先使用内存缓存，内存缓存在内存删除后使用文件缓存
public class InfoStreamCache {

    private static final String CACHE_FILE_NAME_PREFIX = "infonews";
    private static final String TAG = "InfoStreamCache";
    /**
     * Cap on the number of items written to disk. addCacheInfo also uses it as a threshold: a
     * footer append is only persisted while the list holds fewer than 40 items.
     */
    protected static final int INFO_STREAM_DISK_MAX_CACHE = 40;

    /**
     * Any insertStatus other than TYPE_ADD_HEADER is handled as a footer append.
     */
    public final static int TYPE_ADD_HEADER = 0; // 插入头部
    public final static int TYPE_ADD_FOOTER = 1; // 插入尾部

    /**
     * Changes are made while holding mObj. The reference itself can be replaced by a list read
     * from disk, so don't keep a copy of it across calls.
     */
    protected ArrayList<NewsCardItem> mInfoCacheLists = new ArrayList<>(); // 内存缓存
    private Object mObj = new Object();
    @NonNull
    private String mPositionId;
    private int mSuperadditionNum;
    @NonNull
    private String mChannelId;

    /**
     * The channel id and position id are fixed here and determine the cache file name, so two
     * instances with the same pair read and write the same file.
     */
    public InfoStreamCache(MultiChannel channel) {
        this.mChannelId = channel.getId();
        this.mPositionId = channel.getPositionId();
    }

    /**
     * 清除干掉无效缓存文件
     */
    public static void removeNonExistCache(@NonNull HashMap<String, List<MultiChannel>> totalMap) {
        // Builds the exact file name expected for every channel in every list of the map, then
        // deletes each file in the cache directory that starts with the prefix but is not among
        // those names. For example, position "p1" and channel "c2" keep "infonews_p1_c2". An empty
        // map returns early, so it deletes nothing, and null lists are skipped.
        DebugLogUtil.d(TAG, "removeNonExistCache size:" + totalMap.size());
        if (totalMap.isEmpty()) {
            return;
        }
        ArrayList<String> cacheNames = new ArrayList<>();
        for (Map.Entry<String, List<MultiChannel>> entry : totalMap.entrySet()) {
            List<MultiChannel> multiChannels = entry.getValue();
            if (multiChannels != null) {
                for (MultiChannel multiChannel : multiChannels) {
                    cacheNames.add(CACHE_FILE_NAME_PREFIX + "_" + multiChannel.getPositionId() + "_" + multiChannel.getId());
                }
            }
        }
        DebugLogUtil.d(TAG, "removeNonExistCache 有效缓存文件：" + cacheNames);
        try {
            File dir = new File(getCacheDirPath());
            if (!dir.exists()) {
                DebugLogUtil.d(TAG, "cache dir not exist");
                return;
            }
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    String name = file.getName();
                    // Names are compared exactly, and files without the prefix, such as the
                    // imageCache entry, are never touched.
                    if (name.startsWith(InfoStreamCache.CACHE_FILE_NAME_PREFIX) && !cacheNames.contains(name)) {
                        String path = file.getAbsolutePath();
                        DebugLogUtil.d(TAG, "removeNonExistCache 删除缓存文件：" + path);
                        FileUtils.delete(path);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, so files already deleted stay deleted and the
            // rest remain.
            DebugLogUtil.d(TAG, "removeNonExistCache Exception " + e.getMessage());
        }
    }

    /**
     * If the JSON is malformed, an empty list is returned. Each element's className chooses the
     * type to build, and elements that toNewsCardItem cannot map are dropped.
     */
    private static ArrayList<NewsCardItem> fromJson(String json, String postionId, String channelId) {
        ArrayList<NewsCardItem> newCardItems = new ArrayList<>();
        JSONArray array = null;
        try {
            array = new JSONArray(json);
        } catch (JSONException e) {
            DebugLogUtil.d(TAG, "fromJson JSONException:" + e.toString());
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                String className = jsonObject.optString("className");
                NewsCardItem item = toNewsCardItem(jsonObject.toString(), className, postionId, channelId);
                if (item != null) {
                    newCardItems.add(item);
                }
            }
        }
        return newCardItems;
    }

    /**
     * A header insert (pull to refresh) first removes every cached item whose data type is not 13,
     * then puts the new page at index 0, ahead of the kept items. For example, [A(13), B(5)] plus
     * a header page [N1, N2] becomes [N1, N2, A]. A footer insert appends. The disk write always
     * follows a header insert, but follows a footer insert only while the list has fewer than 40
     * items, and in both cases only when supportDiskCache is true.
     */
    public void addCacheInfo(ChannelBean channelBean, List<NewsCardItem> newInfos, int insertStatus, boolean supportDiskCache) {
        if (CommonUtils.isEmpty(newInfos)) {
            DebugLogUtil.d(TAG, "addCacheInfo newInfos is empty.");
            return;
        }
        synchronized (mObj) {
            if (!mInfoCacheLists.isEmpty() && insertStatus == TYPE_ADD_HEADER) { // 头部插入时只保留dataType为13的条目
                for (Iterator<NewsCardItem> iterator = mInfoCacheLists.iterator(); iterator.hasNext(); ) {
                    NewsCardItem item = iterator.next();
                    if (item.getDataType() != 13) {
                        iterator.remove();
                    }
                }
            }
            // 添加到头部或尾部
            int index = 0;
            if (insertStatus == TYPE_ADD_HEADER) {//拉刷新，数据添加到头部
                index = 0;
            } else {//拉加载更多，数据添加到尾部
                index = mInfoCacheLists.size();
            }
            DebugLogUtil.d(TAG, String.format("addCacheInfo type = %d, index = %d", insertStatus, index));
            mInfoCacheLists.addAll(index, newInfos);
        }
        if ((insertStatus == TYPE_ADD_HEADER || mInfoCacheLists.size() < INFO_STREAM_DISK_MAX_CACHE) && // 头部插入或缓存未满时存储到文件
                supportDiskCache) {
            saveDiskCacheInfo(channelBean);
        }
    }

    /**
     * The image cache is pruned first, while mInfoCacheLists still holds its items and can be
     * passed as the valid list. The memory list and then this channel's file are cleared after
     * that.
     */
    public void clearAll() {
        clearCardImgCache(mInfoCacheLists);
        clearMemoryCache();
        clearDiskCache();
    }

    public void clearCardImgCache(List<NewsCardItem> validInfos) {
        // The image directory lives under the same cache root as the stream files.
        // StoreManager.deleteOldInfoCardImgs decides which images count as old, using validInfos.
        String path = DataCache.getCachePath() + "/prireRa/imageCache";
        DebugLogUtil.d(TAG, "clearCardImgCache path:" + path);
        StoreManager.deleteOldInfoCardImgs(validInfos, path);
    }

    /**
     * 清理缓存文件
     */
    public boolean clearDiskCache() {
        // Deletes only this instance's file and returns FileUtils.delete's result.
        String cachePath = getCacheFilePath();
        boolean result = FileUtils.delete(cachePath);
        DebugLogUtil.d(TAG, "clearDiskCache success = " + result + ", cachPath:" + cachePath);
        return result;
    }

    /**
     * Keeps the items that validInfos contains, compared with equals, and removes the rest through
     * the iterator so removal during the walk is allowed.
     */
    public void clearInvalidMemory(List<NewsCardItem> validInfos) {
        DebugLogUtil.d(TAG, "clearInvalidMemory begin:" + mInfoCacheLists.size());
        synchronized (mObj) {
            if (!mInfoCacheLists.isEmpty()) {
                for (Iterator<NewsCardItem> iterator = mInfoCacheLists.iterator(); iterator.hasNext(); ) {
                    NewsCardItem item = iterator.next();
                    if (validInfos.contains(item)) {
                        DebugLogUtil.d(TAG, "clearCache valid:" + mInfoCacheLists.size() + " getDataType:" + item.getDataType());
                    } else {
                        iterator.remove();
                        DebugLogUtil.d(TAG, "clearCache invalid:" + mInfoCacheLists.size() + " getDataType:" + item.getDataType());
                    }
                }
            }
        }
    }

    /**
     * 清理缓存
     */
    public void clearMemoryCache() {
        synchronized (mObj) {
            mInfoCacheLists.clear();
        }
    }

    /**
     * 清理无效缓存
     */
    public void clearOldCahce(List<NewsCardItem> validInfos) {
        // Prunes only memory and images. The disk file keeps its contents until the next save.
        DebugLogUtil.d(TAG, "clearOldCahce");
        // 清除内存缓存中无效缓存
        clearInvalidMemory(validInfos);
        // 清除列表图片缓存
        clearCardImgCache(validInfos);
    }

    private static String getCacheDirPath() {
        String path = DataCache.getCachePath() + "/prireRa";
        DebugLogUtil.d(TAG, "getCacheDirPath path = " + path);
        return path;
    }

    private String getCacheFilePath() {
        // Produces, for example, "<cache>/prireRa/infonews_p1_c2". This must match the names built
        // in removeNonExistCache, or the file would be deleted there as stale.
        String path = getCacheDirPath() + File.separator + CACHE_FILE_NAME_PREFIX + "_" + mPositionId + "_" + mChannelId;
        DebugLogUtil.d(TAG, "getCacheFilePath path = " + path);
        return path;
    }

    /**
     * @param merregcache 内存缓存为空时是否读取文件缓存
     * @method getCacheAllInfo 获取所有缓存数据
     */
    @Nullable
    public List<NewsCardItem> getCacheAllInfo(boolean merregcache) {
        // Returns the live list itself, not a copy, so callers see later changes and should hold
        // getLock() while iterating. When the list is empty and merregcache is true, it is
        // replaced by the file contents under mObj. Null is returned instead of an empty list when
        // both sources are empty.
        if (!mInfoCacheLists.isEmpty()) {
            return (List<NewsCardItem>) mInfoCacheLists;
        }
        if (merregcache) {
            synchronized (mObj) {
                mInfoCacheLists = readInfoNewsFile();
            }
        }
        if (!mInfoCacheLists.isEmpty()) {
            return (List<NewsCardItem>) mInfoCacheLists;
        }
        return null;
    }

    /**
     * @method getCacheInfo 获取缓存数据
     */
    public List<NewsCardItem> getCacheInfo(int start, int count, boolean merregcache) {
        // A count of zero or less returns null before any disk access.
        if (count <= 0) {
            DebugLogUtil.d(TAG, "getCacheInfo count less or 0");
            return null;
        }
        // With an empty memory list, the file is read only when merregcache is true, and the
        // result is installed only if it is non-empty. Otherwise null is returned.
        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is empty");
            ArrayList<NewsCardItem> diskCacheInfos;
            if (merregcache) {
                diskCacheInfos = readInfoNewsFile();
            } else {
                diskCacheInfos = new ArrayList<>();
            }

            if (!diskCacheInfos.isEmpty()) {
                synchronized (mObj) {
                    mInfoCacheLists = diskCacheInfos;
                }
            } else {
                DebugLogUtil.d(TAG, "getCacheInfo diskCacheInfos is empty");
                return null;
            }
        }
        int newsCount = mInfoCacheLists.size();
        // For example, with 10 cached items a start of 10 or more returns null.
        if (start >= newsCount) { // 新闻都已经被排序展示了
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is all return.");
            return null;
        }
        int countFor = Math.min(count, newsCount);
        List<NewsCardItem> pageInfos = new ArrayList<>();
        for (int i = 0; i < countFor; i++) {
            pageInfos.add(mInfoCacheLists.get(i));
        }
        return pageInfos;
    }

    /**
     * Returns the same monitor that guards the list internally, so holding it blocks addCacheInfo,
     * the removal methods and the background save.
     */
    public Object getLock() {
        return mObj;
    }

    /**
     * Synchronized on this instance, not on mObj, so it excludes saveInfoNewsFile but not the list
     * mutators. It reads the whole file and joins the lines without separators, which works
     * because toJson writes a single JSON array. A missing file, or an exception before parsing
     * completes, gives an empty list. It does not touch mInfoCacheLists; callers install the
     * result.
     */
    public synchronized ArrayList<NewsCardItem> readInfoNewsFile() {
        ArrayList<NewsCardItem> diskCacheInfos = new ArrayList<>();
        FileReader reader = null;
        BufferedReader br = null;
        // Logs the caller's stack trace on every read through android.util.Log directly, not
        // through DebugLogUtil.
        Log.d("InfoStreamCache", Log.getStackTraceString(new Throwable("readInfoNewsFile " + mChannelId)));
        try {
            String path = getCacheFilePath();
            File jsonFile = new File(path);
            DebugLogUtil.d(TAG, "readInfoNewsFile ----> for channel " + mChannelId + " from " + jsonFile.getPath());
            if (!jsonFile.exists()) {
                DebugLogUtil.d(TAG, "readInfoNewsFile file not exist.");
                return diskCacheInfos;
            }
            StringBuffer sb = new StringBuffer();
            reader = new FileReader(jsonFile);
            br = new BufferedReader(reader);
            String data = "";
            while ((data = br.readLine()) != null) {
                sb.append(data);
            }
            String allDataJson = sb.toString();
            diskCacheInfos = fromJson(allDataJson, mPositionId, mChannelId);
            DebugLogUtil.d(TAG, "readInfoNewsFile ChannelId:" + mChannelId + ", " + diskCacheInfos.size());
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "readInfoNewsFile Exception " + e.getMessage());
        } finally {
            CommonUtils.close(br);
            CommonUtils.close(reader);
        }
        return diskCacheInfos;
    }

    public void removeCache(NewsCardItem item) {
        synchronized (mObj) {
            // List.remove(Object) removes only the first element equal to item.
            boolean result = mInfoCacheLists.remove(item);
            DebugLogUtil.d(TAG, "removeCache result:" + result);
        }
    }

    protected void saveDiskCacheInfo(final ChannelBean channelBean) {
        // Returns without saving for yilan channels. A null channelBean is not skipped.
        boolean isYilanChannel = channelBean != null && channelBean.isYilanChannel();
        if (isYilanChannel) {
            return;
        }
        // Each call starts a new thread. The snapshot and the file write both happen while holding
        // mObj, so list mutators wait until the write finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (mObj) {
                    if (mInfoCacheLists.isEmpty()) {
                        DebugLogUtil.d(TAG, "saveDiskCacheInfo mInfoCacheLists is empty.");
                        return;
                    }
                    int newsCount = mInfoCacheLists.size();
                    // Only InfoStreamNewsBean items whose cpSrc is not "elad" are kept, up to 40.
                    // For example, a list of 50 with 45 qualifying beans writes the first 40 of
                    // them, and a list of 10 writes all of its qualifying beans.
                    int countFor = Math.min(newsCount, INFO_STREAM_DISK_MAX_CACHE);
                    ArrayList<NewsCardItem> cacheInfos = new ArrayList<>();
                    for (int i = 0; i < newsCount; i++) {
                        NewsCardItem info = mInfoCacheLists.get(i);
                        if (info instanceof InfoStreamNewsBean) {
                            // 不缓存elad来源的条目
                            if (!"elad".equals(((InfoStreamNewsBean) info).getCpSrc())) {
                                cacheInfos.add(info);
                                if (cacheInfos.size() >= countFor) {
                                    break;
                                }
                            }
                        }
                    }
                    // Writes even when nothing qualified, leaving "[]" in the file, which later
                    // reads back as an empty list.
                    saveInfoNewsFile(cacheInfos);
                }
            }
        }).start();
    }

    /**
     * Synchronized on this instance, the same monitor as readInfoNewsFile, so a read and a write
     * on one instance never interleave. It creates the file if it is missing and overwrites it
     * with toJson's output in UTF-8. Exceptions are logged and swallowed.
     */
    private synchronized void saveInfoNewsFile(ArrayList<NewsCardItem> infoList) {
        OutputStreamWriter writer = null;
        FileOutputStream outputStream = null;
        try {
            String path = getCacheFilePath();
            File jsonFile = new File(path);
            boolean exists = jsonFile.exists();
            DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", exists:" + exists);
            if (!exists) {
                DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", createFile result:" + FileUtils.createFile(path));
            }
            outputStream = new FileOutputStream(jsonFile.toString());
            String jsonString = toJson(infoList);
            writer = new OutputStreamWriter(new FileOutputStream(jsonFile), StandardCharsets.UTF_8);
            writer.write(jsonString);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "saveInfoNewsFile Exception " + e.toString());
            Log.d(TAG, "saveInfoNewsFile", e);
        } finally {
            CommonUtils.close(writer);
            CommonUtils.close(outputStream);
        }
    }

    /**
     * A CpuNativeCardItem that is an ad is not serialized itself. A fresh NewsCardItemAd recording
     * its position i takes its place, and on reading, toNewsCardItem gives that type view type
     * -21. Items whose toJson is empty or cannot be parsed as a JSONObject are left out of the
     * array.
     */
    private static String toJson(ArrayList<NewsCardItem> infos) {
        JSONArray array = new JSONArray();
        if (!CommonUtils.isEmpty(infos)) {
            for (int i = 0; i < infos.size(); i++) {
                NewsCardItem adSdkInfo = null;
                NewsCardItem info = infos.get(i);
                if (info instanceof CpuNativeCardItem && ((CpuNativeCardItem) info).isAd()) {
                    NewsCardItemAd adItem = new NewsCardItemAd();
                    adSdkInfo = adItem;
                    adItem.setIndex(i);
                } else {
                    adSdkInfo = info;
                }
                String json = adSdkInfo.toJson();
                if (!TextUtils.isEmpty(json)) {
                    try {
                        array.put(new JSONObject(json));
                    } catch (JSONException e) {
                        // 忽略无法解析的条目
                    }
                }
            }
        }
        return array.toString();
    }

    /**
     * 获取不同类型的信息对象
     */
    private static NewsCardItem toNewsCardItem(String json, String className, String postionId, String chId) {
        // Four class names are recognized. An empty or unknown className gives null, and fromJson
        // drops that entry. News beans and native card items get a view type from DataCheckHelper;
        // ad placeholders get -21 and NewsEntry gets -22. Every restored item is stamped with this
        // channel id and position id and marked fromCache.
        NewsCardItem item = null;
        if (!TextUtils.isEmpty(className)) {
            if (InfoStreamNewsBean.CLASS_NAME.equals(className)) {
                InfoStreamNewsBean newsBean = PrireRaStream.GSON.fromJson(json, InfoStreamNewsBean.class);
                item = newsBean;
                if (item != null) {
                    int itemViewType = DataCheckHelper.checkItemViewType(newsBean);
                    item.setItemViewType(itemViewType);
                }
            } else if (CpuNativeCardItem.CLASS_NAME.equals(className)) {
                CpuNativeCardItem cardItem = CpuNativeDataWrapper.fromJson(json);
                item = cardItem;
                if (item != null) {
                    int itemViewType = DataCheckHelper.checkBdItemViewType(cardItem);
                    item.setItemViewType(itemViewType);
                    // 避免数据异常先赋个初始值
                    item.setAccessCp(34);
                    item.setCpKey("baidu-yuansheng");
                    item.setCpSrc("baidu-yuansheng");
                }
            } else if (NewsCardItemAd.CLASS_NAME.equals(className)) {
                NewsCardItemAd adInfo = PrireRaStream.GSON.fromJson(json, NewsCardItemAd.class);
                item = adInfo;
                if (item != null) {
                    item.setItemViewType(-21);
                }
            } else if (NewsEntry.CLASS_NAME.equals(className)) {
                NewsEntry activityInfo = PrireRaStream.GSON.fromJson(json, NewsEntry.class);
                item = activityInfo;
                if (item != null) {
                    item.setItemViewType(-22);
                }
            }
        }
        if (item != null) {
            item.setJjChannelId(chId);
            item.setPositionId(postionId);
            item.setFromCache(true);
        }
        return item;
    }

    private void updateMemoryCacheInfo(int currentPosition) {
        if (mInfoCacheLists.isEmpty()) { // 内存缓存清空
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
            for (int i = originalSize - 1; i >= removeIndex; i--) {
                mInfoCacheLists.remove(i);
            }
        }
        DebugLogUtil.d(TAG, String.format("updateMemoryCacheInfo originalSize = %d, remainSize = %d", originalSize, mInfoCacheLists.size()));
    }

}
