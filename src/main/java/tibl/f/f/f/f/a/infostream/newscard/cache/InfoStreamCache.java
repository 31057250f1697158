/*
 * Keeps one news feed channel's card list in memory and mirrors it to a JSON file on disk, so the
 * feed can be refilled when memory is empty. Callers add items with addCacheInfo at the head or
 * tail, and can ask for a background write of up to 40 items. getCacheAllInfo and getCacheInfo
 * fall back to readInfoNewsFile, which parses the file back into typed items through fromJson and
 * toNewsCardItem. Changes to mInfoCacheLists are guarded by the lock object returned from getLock,
 * while the file read and write methods synchronize on the instance. The static
 * removeNonExistCache deletes files for channels that are no longer configured.
 */
package tibl.f.f.f.f.a.infostream.newscard.cache;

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

import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.StoreManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuNativeCardItem;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuNativeDataWrapper;
import tibl.sdk.lib.feed.core.app.infostream.common.data.DataCache;
import tibl.sdk.feed.news.stream.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.FileUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItemAd;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsEntry;
import tibl.f.f.f.f.a.infostream.newscard.presenter.DataCheckHelper;

/**
 * class for InfoStream disk cache
 */
public class InfoStreamCache {
    private static final String TAG = "InfoStreamCache";
    private static final String CACHE_FILE_NAME_PREFIX = "infonews";
    /**
     * Caps how many items one background save writes. A footer add only triggers a save while the
     * list holds fewer items than this.
     */
    protected static final int INFO_STREAM_DISK_MAX_CACHE = 40;

    /**
     * Can be replaced by a list read from disk, so callers holding an earlier reference may keep a
     * list this cache no longer uses.
     */
    protected ArrayList<NewsCardItem> mInfoCacheLists = new ArrayList<>();
    private int mSuperadditionNum;
    @NonNull private String mChannelId;
    @NonNull private String mPositionId;

    public static final int TYPE_ADD_HEADER = 0;//附加到头部
    public static final int TYPE_ADD_FOOTER = 1;//附加到尾部
    /**
     * Lock for every change to mInfoCacheLists. The background save thread also holds it while it
     * copies the list and writes the file.
     */
    private Object mObj = new Object();

    /**
     * Both ids become part of the cache file name, so two channels with the same position and id
     * share one file.
     */
    public InfoStreamCache(MultiChannel channel) {
        this.mChannelId = channel.getId();
        this.mPositionId =channel.getPositionId();
    }

    /**
     * Malformed JSON gives an empty list rather than an exception. Entries whose className is not
     * recognised come back null from toNewsCardItem and are dropped.
     */
    private static ArrayList<NewsCardItem> fromJson(String json, String positionId, String channelId) {
        ArrayList<NewsCardItem> newsCardItems = new ArrayList<>();
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            DebugLogUtil.d(TAG, "fromJson JSONException:" + e.toString());
            jsonArray = null;
        }
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String className = jsonObject.optString("className");
                NewsCardItem newsCardItem = toNewsCardItem(jsonObject.toString(), className, positionId, channelId);
                if (newsCardItem != null) {
                    newsCardItems.add(newsCardItem);
                }
            }
        }
        return newsCardItems;
    }

    private static String getCacheDirPath() {
        String cacheDirPath = DataCache.getCachePath() + "/prireRa";
        DebugLogUtil.d(TAG, "getCacheDirPath path = " + cacheDirPath);
        return cacheDirPath;
    }

    /**
     * For example, position "p1" and channel "c9" give "<cache dir>/prireRa/infonews_p1_c9".
     * removeNonExistCache builds names in this same format.
     */
    private String getCacheFilePath() {
        String cacheDirPath = getCacheDirPath();

        String cacheFilePath = cacheDirPath + File.separator + CACHE_FILE_NAME_PREFIX +"_"+ mPositionId +"_" + mChannelId ;
        DebugLogUtil.d(TAG, "getCacheFilePath path = " + cacheFilePath);
        return cacheFilePath;
    }

    /**
     * With an empty map it returns before listing the directory, so no file is deleted. Otherwise
     * every file whose name starts with "infonews" and matches no configured channel is removed,
     * including files the other instances wrote.
     */
    public static void removeNonExistCache(@NonNull HashMap<String,  List<MultiChannel>> recModelHashMap) {
        DebugLogUtil.d(TAG, "removeNonExistCache size:" + recModelHashMap.size());
        if(recModelHashMap.isEmpty()){
            return;
        }
        //所有有效的缓存文件名
        List<String> validFileNames = new ArrayList<>();
        List<MultiChannel> channelBeans;
        // Null channel lists are skipped, so their channels contribute no valid names.
        for ( Map.Entry<String,List<MultiChannel>> entry:recModelHashMap.entrySet()) {
            channelBeans = entry.getValue();
            if (channelBeans != null) {

                for (MultiChannel channel : channelBeans) {
                    validFileNames.add(CACHE_FILE_NAME_PREFIX + "_" + channel.getPositionId() + "_" + channel.getId());
                }
            }
        }
        DebugLogUtil.d(TAG, "removeNonExistCache 有效缓存文件：" + validFileNames);
        try {
            File directory = new File(getCacheDirPath());
            if (!directory.exists()) {
                DebugLogUtil.d(TAG, "cache dir not exist");
                return;
            }
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    String fileName = file.getName();
                    // Only files with the cache prefix are touched; other files in the directory,
                    // such as an image cache, are left alone.
                    if (fileName.startsWith(CACHE_FILE_NAME_PREFIX)) {
                        //如果不存在则删掉
                        if (!validFileNames.contains(fileName)) {
                            String path = file.getAbsolutePath();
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
     * 把list整个保存到文件
     */
    private synchronized void saveInfoNewsFile(ArrayList<NewsCardItem> infoBeans) {
        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        try {
            // Overwrites the whole file with the current list, and creates the file first if it is
            // missing. Failures are only logged, so an old file may stay on disk.
            String path = getCacheFilePath();

            File file = new File(path);
            boolean fileExist = file.exists();
            DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", exists:" + fileExist);
            if (!fileExist) {
                boolean create = FileUtils.createFile(path);
                DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", createFile result:" + create);
            }

            fos = new FileOutputStream(file.toString());
            String json = toJson(infoBeans);
            osw = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
            osw.write(json);
            osw.flush();
            osw.close();
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "saveInfoNewsFile Exception " + e.toString());
            Log.d(TAG, "saveInfoNewsFile" , e );
        } finally {
            CommonUtils.close(osw);
            CommonUtils.close(fos);
        }
    }

    /**
     * Ad cards from the native SDK cannot be stored as they are. Each one is replaced by a
     * placeholder NewsCardItemAd that records its position, so an ad at index 3 becomes a
     * placeholder with index 3.
     */
    private static String toJson(ArrayList<NewsCardItem> updateInfoBeanList) {
        JSONArray jsonArray = new JSONArray();
        if(!CommonUtils.isEmpty(updateInfoBeanList)){
            NewsCardItem item;
            String json;
            for(int i = 0 ; i < updateInfoBeanList.size() ; i++){
                item = updateInfoBeanList.get(i);
                if(item instanceof CpuNativeCardItem && ((CpuNativeCardItem)item).isAd()){
                    NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                    newsCardItemAd.setIndex(i);
                    item = newsCardItemAd;
                }
                json = item.toJson();
                // Items whose JSON is empty or cannot be parsed are skipped silently, so the saved
                // array can be shorter than the list.
                if(TextUtils.isEmpty(json)){
                    continue;
                }
                try{
                    jsonArray.put(new JSONObject(json));
                }catch (JSONException e){
                    continue;
                }
            }
        }
        return jsonArray.toString();
    }

    /**
     * Chooses the concrete type from className and sets each item's view type. Placeholder ads get
     * -21 and entries get -22. An empty or unknown className returns null.
     */
    private static NewsCardItem toNewsCardItem(String json, String className, String positionId,String channelId){
        NewsCardItem newsCardItem = null;
        if(!TextUtils.isEmpty(className)){
            if(InfoStreamNewsBean.CLASS_NAME.equals(className)){
                newsCardItem = PrireRaStream.GSON.fromJson(json, InfoStreamNewsBean.class);
                if(newsCardItem != null){
                    int itemViewType = DataCheckHelper.checkItemViewType((InfoStreamNewsBean) newsCardItem);
                    newsCardItem.setItemViewType(itemViewType);
                }
            }else if(CpuNativeCardItem.CLASS_NAME.equals(className)){
                newsCardItem = CpuNativeDataWrapper.fromJson(json);
                if(newsCardItem != null){
                    int itemViewType = DataCheckHelper.checkBdItemViewType((CpuNativeCardItem) newsCardItem);
                    newsCardItem.setItemViewType(itemViewType);
                    // Items restored from disk lack the source fields, so they are set again here.
                    newsCardItem.setAccessCp(34);
                    newsCardItem.setCpKey("baidu-yuansheng");
                    newsCardItem.setCpSrc("baidu-yuansheng");
                }
            }else if(NewsCardItemAd.CLASS_NAME.equals(className)){
                newsCardItem = PrireRaStream.GSON.fromJson(json, NewsCardItemAd.class);
                if(newsCardItem != null){
                    newsCardItem.setItemViewType(-21);
                }
            }else if(NewsEntry.CLASS_NAME.equals(className)){
                newsCardItem = PrireRaStream.GSON.fromJson(json, NewsEntry.class);
                if(newsCardItem != null){
                    newsCardItem.setItemViewType(-22);
                }
            }
        }
        // Every restored item is tagged with this cache's channel and position and marked as
        // coming from the cache, whatever those fields held in the file.
        if(newsCardItem != null){
            newsCardItem.setJjChannelId(channelId);
            newsCardItem.setPositionId(positionId);
            newsCardItem.setFromCache(true);
        }
        return newsCardItem;
    }

    private void updateMemoryCacheInfo(int currentPosition) {
        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "updateMemoryCacheInfo mInfoCacheLists is empty.");
            return;
        }
        int size = mInfoCacheLists.size();
        if (currentPosition >= 0 && currentPosition < size) {
            // 只保留当前位置之后追加数量以内的条目
            int remainCount = Math.min(currentPosition + mSuperadditionNum, size);
            synchronized (mObj) {
                for (int i = size - 1; i >= remainCount; i--) {
                    mInfoCacheLists.remove(i);
                }
            }
            DebugLogUtil.d(TAG, String.format("updateMemoryCacheInfo originalSize = %d, remainSize = %d", size, mInfoCacheLists.size()));
            return;
        }
        DebugLogUtil.d(TAG, "updateMemoryCacheInfo currentPosition less 0 or more size");
    }

    /**
     * 从文件中读取新闻
     */
    public synchronized ArrayList<NewsCardItem> readInfoNewsFile() {
        Log.d(TAG, Log.getStackTraceString(new Throwable("readInfoNewsFile " + mChannelId)));
        // Returns an empty list when the file is missing or reading fails, so callers test isEmpty
        // instead of null.
        ArrayList<NewsCardItem> newsCardItems = new ArrayList<>();
        BufferedReader reader = null;
        FileReader fileReader = null;
        try {
            String path = getCacheFilePath();
            File file = new File(path);
            DebugLogUtil.d(TAG, "readInfoNewsFile ----> for channel " + mChannelId + " from " + file.getPath());
            if (!file.exists()) {
                DebugLogUtil.d(TAG, "readInfoNewsFile file not exist.");
                return newsCardItems;
            }
            StringBuffer buffer = new StringBuffer();
            String line;
            fileReader = new FileReader(file);
            reader = new BufferedReader(fileReader);
            // readLine drops line breaks, so the lines are joined without them; the JSON still
            // parses because line breaks in it are only whitespace.
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            String json = buffer.toString();

            newsCardItems = fromJson(json, mPositionId, mChannelId);
            DebugLogUtil.d(TAG, "readInfoNewsFile ChannelId:" + mChannelId + ", " + newsCardItems.size());
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "readInfoNewsFile Exception " + e.getMessage());
        } finally {
            CommonUtils.close(reader);
            CommonUtils.close(fileReader);
        }
        return newsCardItems;
    }

    public void addCacheInfo(ChannelBean channelBean, List<NewsCardItem> newInfos, int addType, boolean needSave2Disk) {
        if (CommonUtils.isEmpty(newInfos)) {
            DebugLogUtil.d(TAG, "addCacheInfo newInfos is empty.");
            return;
        }

        // Head and tail adds are atomic with respect to the save thread and the other writers that
        // use mObj.
        synchronized (mObj) {
            // 头部追加时只保留数据类型为13的缓存条目
            if (!mInfoCacheLists.isEmpty() && addType == TYPE_ADD_HEADER) {
                Iterator<NewsCardItem> iterator = mInfoCacheLists.iterator();
                NewsCardItem newsCardItem;
                while (iterator.hasNext()) {
                    newsCardItem = iterator.next();
                    if (newsCardItem.getDataType() != 13) {
                        iterator.remove();
                    }
                }
            }

            int index = (TYPE_ADD_HEADER == addType) ? 0 : mInfoCacheLists.size();
            DebugLogUtil.d(TAG, String.format("addCacheInfo type = %d, index = %d", addType, index));

            mInfoCacheLists.addAll(index, newInfos);
        }

        // For a tail add, the save is skipped once the list holds 40 or more items. For example,
        // 30 items plus 15 more gives 45, so nothing is written. Head adds always request a save
        // when needSave2Disk is true.
        if ((addType == TYPE_ADD_HEADER || mInfoCacheLists.size() < INFO_STREAM_DISK_MAX_CACHE)) {
            if (needSave2Disk){
                saveDiskCacheInfo(channelBean);
            }
        }

    }

    protected void saveDiskCacheInfo(ChannelBean channelBean) {
        // Channels reporting isYilanChannel are never written to disk.
        boolean isYz = channelBean != null && channelBean.isYilanChannel();
        if (isYz) {//该频道不做磁盘缓存
            return;
        }
        // Writes on a separate thread so the caller is not blocked by file I/O. It holds mObj for
        // the whole copy and write, so list changes wait until the file is done.
        new Thread(new Runnable() {
            public void run() {
                synchronized (mObj) {
                    if (mInfoCacheLists.isEmpty()) {
                        DebugLogUtil.d(TAG, "saveDiskCacheInfo mInfoCacheLists is empty.");
                        return;
                    }
                    int size = mInfoCacheLists.size();
                    int saveCount = Math.min(size, INFO_STREAM_DISK_MAX_CACHE);
                    ArrayList<NewsCardItem> saveList = new ArrayList<NewsCardItem>();
                    NewsCardItem newsCardItem;
                    // Only InfoStreamNewsBean items whose source is not "elad" are kept, up to
                    // saveCount. For example, 50 items with 5 "elad" beans save the first 40 of
                    // the other 45.
                    for (int i = 0; i < size; i++) {
                        newsCardItem = mInfoCacheLists.get(i);
                        if (newsCardItem instanceof InfoStreamNewsBean) {
                            if(!"elad".equals(((InfoStreamNewsBean) newsCardItem).getCpSrc())){
                                saveList.add(newsCardItem);
                                if (saveList.size() >= saveCount) {
                                    break;
                                }
                            }
                        }
                    }
                    saveInfoNewsFile(saveList);
                }
            }
        }).start();
    }

    /**
     * Deletes only this channel's cache file. The memory list and images are left untouched.
     */
    public boolean clearDiskCache() {
        String cachPath = getCacheFilePath();
        boolean success = FileUtils.delete(cachPath);
        DebugLogUtil.d(TAG, "clearDiskCache success = " + success + ", cachPath:" + cachPath);
        return success;
    }

    public void clearCardImgCache(List<NewsCardItem> newsCardItems){
        String cachePath = DataCache.getCachePath() + "/prireRa" + "/imageCache";
        DebugLogUtil.d(TAG, "clearCardImgCache path:" + cachePath);
        StoreManager.deleteOldInfoCardImgs(newsCardItems,cachePath );
    }

    /**
     * Images are cleared first because clearCardImgCache needs the items still in the list, which
     * clearMemoryCache then empties.
     */
    public void clearAll() {
        clearCardImgCache(mInfoCacheLists);
        clearMemoryCache();
        clearDiskCache();
    }

    /**
     * Returns the live list itself, not a copy, so callers that change it change the cache.
     * Returns null when memory is empty and the disk is not read or has nothing.
     */
    public @Nullable List<NewsCardItem> getCacheAllInfo(boolean careDisk) {
        if (!mInfoCacheLists.isEmpty()) {
            return mInfoCacheLists;
        }

        if (careDisk) {// 判断是否读取缓存
            synchronized (mObj) {
                mInfoCacheLists = readInfoNewsFile();
            }
        }

        if (!mInfoCacheLists.isEmpty()) {
            return mInfoCacheLists;
        }

        return null;
    }

    public List<NewsCardItem> getCacheInfo(int firstItemIndex, int maxColumnNum, boolean careDisk) {
        // A non-positive count returns null before any disk read.
        if (maxColumnNum <= 0) {
            DebugLogUtil.d(TAG, "getCacheInfo count less or 0");
            return null;
        }

        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is empty");
            ArrayList<NewsCardItem> diskCacheInfos;
            if (careDisk) {
                diskCacheInfos = readInfoNewsFile();
            } else {
                diskCacheInfos = new ArrayList<>();
            }
            // A null return means there is no cached data. A non-empty disk result replaces the
            // memory list under the lock.
            if (diskCacheInfos.isEmpty()) {
                DebugLogUtil.d(TAG, "getCacheInfo diskCacheInfos is empty");
                return null;
            }
            synchronized (mObj) {
                mInfoCacheLists = diskCacheInfos;
            }
        }

        int size = mInfoCacheLists.size();
        // firstItemIndex is only checked against the size here; the items copied below are the
        // first count items of the list.
        if (firstItemIndex >= size) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is all return.");
            return null;
        }

        // For example, 25 cached items and maxColumnNum 10 give the first 10 items in a new list.
        int count = Math.min(maxColumnNum, size);
        ArrayList<NewsCardItem> infoCacheLists = new ArrayList<NewsCardItem>();
        for (int i = 0; i < count; i++) {
            infoCacheLists.add(mInfoCacheLists.get(i));
        }
        return infoCacheLists;
    }

    public void clearMemoryCache(){
        synchronized (mObj) {
            mInfoCacheLists.clear();
        }
    }

    /**
     * Keeps only the items that the given list contains, compared with equals, so a list the
     * caller no longer shows trims the cache down to its contents.
     */
    public void clearInvalidMemory(List<NewsCardItem> newsCardItems){
        DebugLogUtil.d(TAG, "clearInvalidMemory begin:" + mInfoCacheLists.size());
        synchronized (mObj) {
            if (!mInfoCacheLists.isEmpty()) {
                NewsCardItem newsCardItem;
                for (Iterator<NewsCardItem> iterator = mInfoCacheLists.iterator(); iterator.hasNext(); ) {
                    newsCardItem = iterator.next();
                    if (!newsCardItems.contains(newsCardItem)) {
                        iterator.remove();
                        DebugLogUtil.d(TAG, "clearCache invalid:" + mInfoCacheLists.size() + " getDataType:" +newsCardItem.getDataType());
                    } else {
                        DebugLogUtil.d(TAG, "clearCache valid:" + mInfoCacheLists.size() + " getDataType:" + newsCardItem.getDataType());
                    }
                }
            }
        }
    }

    /**
     * Trims the memory list to the given items and passes those same items to the image cleanup in
     * StoreManager.
     */
    public void clearOldCahce(List<NewsCardItem> newsCardItems){
        DebugLogUtil.d(TAG, "clearOldCahce");
        clearInvalidMemory(newsCardItems);
        clearCardImgCache(newsCardItems);
    }

    public void removeCache(NewsCardItem removeBean){
        synchronized (mObj) {
            boolean result = mInfoCacheLists.remove(removeBean);
            DebugLogUtil.d(TAG, "removeCache result:" + result);
        }
    }

    /**
     * Lets outside code hold the same lock as the cache's own list changes, for example while it
     * iterates the list returned by getCacheAllInfo.
     */
    public Object getLock() {
        return mObj;
    }
}
