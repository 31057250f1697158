/*
 * Keeps the news cards of one channel, identified by a position id and a channel id, in an
 * in-memory list, and mirrors up to 40 of them to a JSON file in a shared cache directory. Callers
 * add pages at the head or tail, read slices or the whole list, prune cards, and clear memory,
 * disk and card images. When memory is empty, reads can fall back to the file. Changes to the list
 * synchronize on one lock object handed out by getLock, while file reads and writes synchronize on
 * the instance itself. Reading turns each stored JSON object back into a card type chosen by its
 * className field, and a static sweep deletes files of channels that are no longer configured.
 */
package tibl.news.sdk.lib.core.main.infostream.newscard.cache;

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

import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.app.lib.sdk.news.feed.infostream.StoreManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuNativeCardItem;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuNativeDataWrapper;
import tibl.d.d.d.d.a.infostream.common.data.DataCache;
import tibl.news.sdk.lib.core.main.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.a.infostream.common.util.FileUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItemAd;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsEntry;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.DataCheckHelper;

public class InfoStreamCache {
    private static final String TAG = "InfoStreamCache";
    /**
     * 缓存文件的名字前缀，即 infonews_positionId_channelId
     */
    private static final String CACHE_FILE_NAME_PREFIX = "infonews";
    // 缓存到硬盘的信息流最大数量
    protected static final int INFO_STREAM_DISK_MAX_CACHE = 40;

    // 追加类型：加载头部或尾部
    public static final int TYPE_ADD_HEADER = 0, TYPE_ADD_FOOTER = 1;
    //内存缓存
    protected ArrayList<NewsCardItem> mInfoCacheLists = new ArrayList<>();
    private int mSuperadditionNum;
    /**
     * Monitor held whenever the card list is changed; getLock hands it out so outside code can
     * lock the same object while it iterates the list.
     */
    private Object mObj = new Object();
    private
    @NonNull
    String mChannelId, mPositionId;

    /**
     * The two ids fix the cache file name for the lifetime of this object, so one instance reads
     * and writes a single file.
     */
    public InfoStreamCache(MultiChannel channel) {
        this.mChannelId = channel.getId();
        this.mPositionId = channel.getPositionId();
    }

    /**
     * 将JSON字符串解析为卡片列表
     */
    private static ArrayList<NewsCardItem> fromJson(String json, String positionId, String channelId) {
        // A malformed string is only logged and yields an empty list, and any element whose
        // className matches no known card type is dropped, so the result holds no nulls.
        ArrayList<NewsCardItem> cacheInfos = new ArrayList<>();
        JSONArray arrays = null;
        try {
            arrays = new JSONArray(json);
        } catch (JSONException e) {
            DebugLogUtil.d(TAG, "fromJson JSONException:" + e.toString());
        }
        if (arrays != null) {
            for (int i = 0; i < arrays.length(); i++) {
                JSONObject jsonObject = arrays.optJSONObject(i);
                String classCameName = jsonObject.optString("className");
                NewsCardItem cardItem = toNewsCardItem(jsonObject.toString(), classCameName, positionId, channelId);
                if (cardItem != null) {
                    cacheInfos.add(cardItem);
                }
            }
        }
        return cacheInfos;
    }

    private static String getCacheDirPath() {
        // Every channel file sits in this one directory, which is what lets removeNonExistCache
        // scan it as a whole.
        String cachePath = DataCache.getCachePath() + "/prireRa";
        DebugLogUtil.d(TAG, "getCacheDirPath path = " + cachePath);
        return cachePath;
    }

    private String getCacheFilePath() {
        // For position id p1 and channel id c2 this gives <dir>/infonews_p1_c2;
        // removeNonExistCache builds the same name on its own, so the two formats must change
        // together.
        String filePath = getCacheDirPath() + File.separator + CACHE_FILE_NAME_PREFIX + "_" + mPositionId + "_" + mChannelId;
        DebugLogUtil.d(TAG, "getCacheFilePath path = " + filePath);
        return filePath;
    }

    public static void removeNonExistCache(@NonNull HashMap<String, List<MultiChannel>> channelMap) {
        // Builds the names of files that still belong to a configured channel, then deletes each
        // file in the cache directory whose name starts with the prefix but is not among them. An
        // empty map returns early, so nothing is deleted when no channels are known. A channel
        // listed under two map keys just adds the same name twice, which does no harm.
        DebugLogUtil.d(TAG, "removeNonExistCache size:" + channelMap.size());
        if (channelMap.isEmpty()) {
            return;
        }
        List<String> validFiles = new ArrayList<>();
        for (Map.Entry<String, List<MultiChannel>> entry : channelMap.entrySet()) {
            List<MultiChannel> channels = entry.getValue();
            if (channels != null) {
                for (MultiChannel channel : channels) {
                    String validFileName = CACHE_FILE_NAME_PREFIX + "_" + channel.getPositionId() + "_" + channel.getId();
                    validFiles.add(validFileName);
                }
            }
        }
        DebugLogUtil.d(TAG, "removeNonExistCache 有效缓存文件：" + validFiles);
        //删除无效的缓存文件
        try {
            // A failure while listing or deleting is logged and swallowed, so the sweep can stop
            // partway and leave some stale files.
            File cacheDir = new File(getCacheDirPath());
            //缓存目录不存在
            if (!cacheDir.exists()) {
                DebugLogUtil.d(TAG, "cache dir not exist");
                return;
            }
            File[] files = cacheDir.listFiles();
            if (null != files) {
                for (File file : files) {
                    String fileName = file.getName();
                    // The prefix test keeps other entries in the directory, such as the imageCache
                    // folder used by clearCardImgCache, out of the sweep.
                    if (fileName.startsWith(CACHE_FILE_NAME_PREFIX) && !validFiles.contains(fileName)) {
                        String cacheFilePath = file.getAbsolutePath();
                        DebugLogUtil.d(TAG, "removeNonExistCache 删除缓存文件：" + cacheFilePath);
                        FileUtils.delete(cacheFilePath);
                    }
                }
            }

        } catch (Exception e) {
            DebugLogUtil.d(TAG, "removeNonExistCache Exception " + e.getMessage());
        }
    }

    /**
     * 将卡片列表写入缓存文件
     */
    private synchronized void saveInfoNewsFile(ArrayList<NewsCardItem> newInfoList) {
        // Synchronized on the instance, as readInfoNewsFile is, so this object never reads its
        // file while writing it. The file is rewritten in full from the given list, replacing what
        // it held.
        FileOutputStream fileOut = null;
        OutputStreamWriter fileOutWriter = null;
        try {
            String cacheFilePath = getCacheFilePath();
            File newsFile = new File(cacheFilePath);
            boolean exists = newsFile.exists();
            DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + cacheFilePath + ", exists:" + exists);
            if (!exists) {
                // The result of creating the file is only logged, not checked.
                boolean result = FileUtils.createFile(cacheFilePath);
                DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + cacheFilePath + ", createFile result:" + result);
            }
            fileOut = new FileOutputStream(newsFile.toString());
            String value = toJson(newInfoList);
            // The text is written as UTF-8.
            fileOutWriter = new OutputStreamWriter(new FileOutputStream(newsFile), StandardCharsets.UTF_8);
            fileOutWriter.write(value);
            fileOutWriter.flush();
            fileOutWriter.close();
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "saveInfoNewsFile Exception " + e.toString());
            Log.d(TAG, "saveInfoNewsFile", e);
        } finally {
            // Closing in finally releases the streams even when toJson or the write throws.
            CommonUtils.close(fileOutWriter);
            CommonUtils.close(fileOut);
        }
    }

    /**
     * 将卡片列表转换成JSON字符串
     */
    private static String toJson(ArrayList<NewsCardItem> newInfoList) {
        // Ad CpuNativeCardItem entries are not stored themselves; each is swapped for an empty
        // NewsCardItemAd that records only its list position, so an ad at index 3 becomes a
        // placeholder with index 3. Cards whose JSON is empty or fails to parse are left out
        // silently. An empty list yields "[]".
        JSONArray array = new JSONArray();
        if (!CommonUtils.isEmpty(newInfoList)) {
            for (int i = 0; i < newInfoList.size(); i++) {
                NewsCardItem cardEntry = newInfoList.get(i);
                if ((cardEntry instanceof CpuNativeCardItem) && ((CpuNativeCardItem) cardEntry).isAd()) {
                    NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                    newsCardItemAd.setIndex(i);
                    cardEntry = newsCardItemAd;
                }
                String news_Json = cardEntry.toJson();
                if (!TextUtils.isEmpty(news_Json)) {
                    try {
                        array.put(new JSONObject(news_Json));
                    } catch (JSONException e) {
                    }
                }
            }
        }
        return array.toString();
    }

    /**
     * 根据类名将json string数据转换为卡片数据
     */
    @Nullable
    private static NewsCardItem toNewsCardItem(String json, String classCameName, String positionId, String channelId) {
        // The className decides which type is built and which item view type it gets; an empty or
        // unknown name returns null, which fromJson then drops.
        InfoStreamNewsBean entry = null;
        if (!TextUtils.isEmpty(classCameName)) {
            if (InfoStreamNewsBean.CLASS_NAME.equals(classCameName)) {
                entry = PrireRaStream.GSON.fromJson(json, InfoStreamNewsBean.class);
                if (entry != null) {
                    entry.setItemViewType(DataCheckHelper.checkItemViewType(entry));
                }
            } else if (CpuNativeCardItem.CLASS_NAME.equals(classCameName)) {
                CpuNativeCardItem cpuItem = CpuNativeDataWrapper.fromJson(json);
                entry = cpuItem;
                if (entry != null) {
                    entry.setItemViewType(DataCheckHelper.checkBdItemViewType(cpuItem));
                    // Cards restored by this branch get fixed values for access cp and both cp
                    // fields, overriding whatever the JSON held.
                    entry.setAccessCp(34);
                    entry.setCpKey("baidu-yuansheng");
                    entry.setCpSrc("baidu-yuansheng");
                }
            } else if (NewsCardItemAd.CLASS_NAME.equals(classCameName)) {
                entry = PrireRaStream.GSON.fromJson(json, NewsCardItemAd.class);
                if (entry != null) {
                    // Placeholder ads and NewsEntry cards get fixed view types instead of going
                    // through DataCheckHelper.
                    entry.setItemViewType(-21);
                }
            } else if (NewsEntry.CLASS_NAME.equals(classCameName)) {
                entry = PrireRaStream.GSON.fromJson(json, NewsEntry.class);
                if (entry != null) {
                    entry.setItemViewType(-22);
                }
            }
        }
        if (entry != null) {
            // Each restored card is tagged with this cache's ids and marked as coming from cache,
            // whatever the JSON held.
            entry.setJjChannelId(channelId);
            entry.setPositionId(positionId);
            entry.setFromCache(true);
        }
        return entry;
    }

    /**
     * 根据当前显示的位置裁剪内存缓存数据
     */
    private void updateMemoryCacheInfo(int currentPosition) {
        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "updateMemoryCacheInfo mInfoCacheLists is empty.");
            return;
        }
        int originalSize = mInfoCacheLists.size();
        if (currentPosition < 0 || currentPosition >= originalSize) {
            // 传入的position值错误，不进行处理
            DebugLogUtil.d(TAG, "updateMemoryCacheInfo currentPosition less 0 or more size");
            return;
        }

        int lastPosition = currentPosition + mSuperadditionNum;
        lastPosition = lastPosition > originalSize ? originalSize : lastPosition;
        synchronized (mObj) {
            for (int i = originalSize - 1; i >= lastPosition; i--) {
                mInfoCacheLists.remove(i);
            }
        }
        DebugLogUtil.d(TAG, String.format("updateMemoryCacheInfo originalSize = %d, remainSize = %d", originalSize, mInfoCacheLists.size()));
    }

    /**
     * 缓存数据
     *
     * @param type 指定缓存数据添加类型参数：0 插入头部，其余添加至尾部
     */
    public void addCacheInfo(ChannelBean channelBean, List<NewsCardItem> newInfos, int type, boolean needSaveToDisk) {
        // An empty list changes nothing and triggers no disk write.
        if (CommonUtils.isEmpty(newInfos)) {
            DebugLogUtil.d(TAG, "addCacheInfo newInfos is empty.");
            return;
        }
        synchronized (mObj) {
            //插入头部时，只保留数据类型为13的旧数据
            if (!mInfoCacheLists.isEmpty() && (type == TYPE_ADD_HEADER)) {
                Iterator<NewsCardItem> iterator = mInfoCacheLists.iterator();
                while (iterator.hasNext()) {
                    NewsCardItem cardEntry = iterator.next();
                    int dataType = cardEntry.getDataType();//数据类型
                    if (dataType != 13) {
                        iterator.remove();
                    }
                }
            }
            int index;
            // Type 0 inserts at the front; any other value, not only TYPE_ADD_FOOTER, appends.
            if (type == TYPE_ADD_HEADER) {
                index = 0;
            } else {
                index = mInfoCacheLists.size();
            }
            DebugLogUtil.d(TAG, String.format("addCacheInfo type = %d, index = %d", type, index));
            mInfoCacheLists.addAll(index, newInfos);
        }
        // 插入头部或内存数据未超过上限时写入硬盘
        if ((type == TYPE_ADD_HEADER || mInfoCacheLists.size() < INFO_STREAM_DISK_MAX_CACHE) && needSaveToDisk) {
            saveDiskCacheInfo(channelBean);
        }

    }

    public void clearAll() {
        // Image cleanup runs first because it needs the current cards, and clearMemoryCache
        // empties that same list.
        clearCardImgCache(mInfoCacheLists);
        clearMemoryCache();
        clearDiskCache();
    }

    public void clearCardImgCache(List<NewsCardItem> cardEntries) {
        // Card images live in a subfolder of the same cache directory.
        String basePath = DataCache.getCachePath() + "/prireRa/imageCache";
        DebugLogUtil.d(TAG, "clearCardImgCache path:" + basePath);
        StoreManager.deleteOldInfoCardImgs(cardEntries, basePath);
    }

    /**
     * 清除硬盘缓存数据
     */
    public boolean clearDiskCache() {
        String cachePath = getCacheFilePath();
        // Deletes only this channel's file; the result reports whether FileUtils succeeded.
        boolean success = FileUtils.delete(cachePath);
        DebugLogUtil.d(TAG, "clearDiskCache success = " + success + ", cachPath:" + cachePath);
        return success;
    }

    /**
     * 清除内存中不在给定列表内的缓存
     */
    public void clearInvalidMemory(List<NewsCardItem> cacheDatas) {
        // Keeps only the cards that cacheDatas contains, compared by equals, and drops the rest;
        // the given list is only read.
        DebugLogUtil.d(TAG, "clearInvalidMemory begin:" + mInfoCacheLists.size());
        synchronized (mObj) {
            if (!mInfoCacheLists.isEmpty()) {
                Iterator<NewsCardItem> iterator = mInfoCacheLists.iterator();
                while (iterator.hasNext()) {
                    NewsCardItem cardEntry = iterator.next();
                    if (!cacheDatas.contains(cardEntry)) {
                        iterator.remove();
                        DebugLogUtil.d(TAG, "clearCache invalid:" + mInfoCacheLists.size() + " getDataType:" + cardEntry.getDataType());
                    } else {
                        DebugLogUtil.d(TAG, "clearCache valid:" + mInfoCacheLists.size() + " getDataType:" + cardEntry.getDataType());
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

    public void clearOldCahce(List<NewsCardItem> cacheDatas) {
        // Memory is pruned first, then the same list is handed to card image cleanup.
        DebugLogUtil.d(TAG, "clearOldCahce");
        clearInvalidMemory(cacheDatas);
        clearCardImgCache(cacheDatas);
    }

    public @Nullable List<NewsCardItem> getCacheAllInfo(boolean needDiskCache) {
        // Returns the live internal list, not a copy, so callers see later changes and need
        // getLock while iterating. Memory wins; only when it is empty and needDiskCache is set is
        // the file read and installed as the new list. Null means both are empty.
        if (!mInfoCacheLists.isEmpty()) {
            return mInfoCacheLists;
        }
        if (needDiskCache) {
            synchronized (mObj) {
                mInfoCacheLists = readInfoNewsFile();
            }
        }
        if (!mInfoCacheLists.isEmpty()) {
            return mInfoCacheLists;
        }
        return null;
    }

    public List<NewsCardItem> getCacheInfo(int startIndex, int count, boolean needDiskCache) {
        // A count of zero or less returns null at once.
        if (count <= 0) {
            DebugLogUtil.d(TAG, "getCacheInfo count less or 0");
            return null;
        }
        // With memory empty, the file is read only when needDiskCache is set, and a non-empty
        // result becomes the new memory list.
        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is empty");
            ArrayList<NewsCardItem> diskCacheInfos;
            if (needDiskCache) {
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
        // startIndex only decides whether anything is returned; the copy below starts at index 0
        // and takes min(count, size) cards. With 10 cached cards, startIndex 4 and count 6 give
        // cards 0 to 5, while startIndex 10 gives null.
        if (startIndex >= size) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is all return.");
            return null;
        }
        int endIndex = Math.min(count, size);
        List<NewsCardItem> reqCacheCardList = new ArrayList<>();
        for (int i = 0; i < endIndex; i++) {
            reqCacheCardList.add(mInfoCacheLists.get(i));
        }
        return reqCacheCardList;
    }

    public Object getLock() {
        // This is the object the class holds while changing the card list.
        return mObj;
    }

    /**
     * 从文件中读数据
     */
    public synchronized ArrayList<NewsCardItem> readInfoNewsFile() {
        // Logs the calling stack on every read, tagged with the channel id.
        Log.d(TAG, Log.getStackTraceString(new Throwable("readInfoNewsFile " + mChannelId)));
        // A missing file or any read or parse error yields an empty list, never null.
        ArrayList<NewsCardItem> cacheInfos = new ArrayList<>();
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            String cachePath = getCacheFilePath();
            File newsFile = new File(cachePath);
            DebugLogUtil.d(TAG, "readInfoNewsFile ----> for channel " + mChannelId + " from " + newsFile.getPath());
            if (!newsFile.exists()) {
                DebugLogUtil.d(TAG, "readInfoNewsFile file not exist.");
                return cacheInfos;
            }

            StringBuffer sb = new StringBuffer();
            fileReader = new FileReader(newsFile);
            bufferedReader = new BufferedReader(fileReader);
            String tmp;
            // Lines are joined without separators, since the stored JSON needs none.
            while ((tmp = bufferedReader.readLine()) != null) {
                sb.append(tmp);
            }
            String value = sb.toString();
            cacheInfos = fromJson(value, mPositionId, mChannelId);
            DebugLogUtil.d(TAG, "readInfoNewsFile ChannelId:" + mChannelId + ", " + cacheInfos.size());
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "readInfoNewsFile Exception " + e.getMessage());
        } finally {
            CommonUtils.close(bufferedReader);
            CommonUtils.close(fileReader);
        }
        return cacheInfos;
    }

    public void removeCache(NewsCardItem cacheO) {
        synchronized (mObj) {
            // Removes only the first card equal to the argument; the result is only logged.
            boolean remove = mInfoCacheLists.remove(cacheO);
            DebugLogUtil.d(TAG, "removeCache result:" + remove);
        }
    }


    /**
     * 将缓存起来的资讯信息写入硬盘中
     */
    protected void saveDiskCacheInfo(ChannelBean channelBean) {
        // Yilan channels are never written to disk.
        boolean isYiLan = channelBean != null && channelBean.isYilanChannel();
        if (isYiLan) {
            return;
        }
        // The write runs on a new thread and holds mObj through both filtering and the file write,
        // so list changes wait until the file is saved.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (mObj) {
                    if (mInfoCacheLists.isEmpty()) {
                        DebugLogUtil.d(TAG, "saveDiskCacheInfo mInfoCacheLists is empty.");
                        return;
                    }
                    int originalSize = mInfoCacheLists.size();

                    int range;
                    if (originalSize > INFO_STREAM_DISK_MAX_CACHE) {
                        range = INFO_STREAM_DISK_MAX_CACHE;
                    } else {
                        range = originalSize;
                    }

                    ArrayList<NewsCardItem> newInfos = new ArrayList<>();
                    // Keeps, in list order, only InfoStreamNewsBean cards whose cpSrc is not
                    // "elad", up to 40; 50 cards of which 5 are elad store the first 40 of the
                    // other 45.
                    for (int i = 0; i < originalSize; i++) {
                        NewsCardItem infoStreamCardEntry = mInfoCacheLists.get(i);
                        if (infoStreamCardEntry instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) infoStreamCardEntry;
                            if (!"elad".equals(infoStreamNewsBean.getCpSrc())) {
                                newInfos.add(infoStreamNewsBean);
                                if (newInfos.size() >= range) {
                                    break;
                                }
                            }
                        }
                    }
                    saveInfoNewsFile(newInfos);
                }
            }
        }).start();

    }

}
