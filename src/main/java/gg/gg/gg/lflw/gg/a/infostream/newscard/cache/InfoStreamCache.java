/*
 * Keeps one channel's news cards in a memory list and mirrors them to a JSON file named from the
 * position id and channel id. The read methods fill the memory list from the file only when it is
 * empty. addCacheInfo inserts new cards at the head or tail, then may start a background save.
 * Edits to the list and the save lock on mObj, which getLock exposes. toJson and fromJson convert
 * cards by a stored "className", and removeNonExistCache deletes files left by channels that no
 * longer exist.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.smart.system.infostream2.PrireRaStream;
import com.smart.system.infostream2.StoreManager;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuNativeCardItem;
import gg.gg.gg.lflw.gg.a.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.FileUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItemAd;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsEntry;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.DataCheckHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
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
 * Description 资讯的缓存类
 */
public class InfoStreamCache {
    /**
     * Every cache file name starts with this prefix; removeNonExistCache deletes only files that
     * carry it.
     */
    private static final String CACHE_FILE_NAME_PREFIX = "infonews";
    private static final String TAG="InfoStreamCache";

    /**
     * getCacheAllInfo returns this live list, not a copy, and a disk load replaces it as a whole.
     */
    protected ArrayList<NewsCardItem> mInfoCacheLists = new ArrayList<>();
    /**
     * Largest number of cards written per save; footer adds also stop triggering saves once memory
     * holds this many.
     */
    protected static final int INFO_STREAM_DISK_MAX_CACHE = 40;
    /**
     * Channel and position ids together name the cache file, and readInfoNewsFile stamps them onto
     * every restored card.
     */
    @NonNull
    private String mChannelId;
    @NonNull
    private String mPositionId;
    /**
     * Cards kept past the current position by updateMemoryCacheInfo; nothing in this class assigns
     * it, so it stays 0.
     */
    private int mSuperadditionNum;
    /**
     * Monitor for changes to mInfoCacheLists and for the background disk save.
     */
    private Object mObj = new Object();

    /**
     * TYPE_ADD_HEADER replaces most old cards and inserts at index 0; any other type value
     * appends.
     */
    public static final int TYPE_ADD_HEADER = 0;
    public static final int TYPE_ADD_FOOTER = 1;


    /**
     * The ids are copied once, so the file name stays fixed for the life of this instance.
     */
    public InfoStreamCache(MultiChannel channel) {
        mChannelId = channel.getId();
        mPositionId = channel.getPositionId();
    }


    /**
     * 获取文章，顺带填补缓存
     *
     */
    @Nullable
    public List<NewsCardItem> getCacheAllInfo(boolean supportCache) {
        // A filled memory list is returned at once, and disk is read only when it is empty.
        if (!mInfoCacheLists.isEmpty()) {
            return mInfoCacheLists;
        }
        // With supportCache false and memory empty, the result is null.
        if(supportCache){
            synchronized (mObj) {
                // readInfoNewsFile returns an empty list, never null, so the isEmpty check below
                // is always valid.
                mInfoCacheLists = readInfoNewsFile();
            }
        }
        if (!mInfoCacheLists.isEmpty()) return mInfoCacheLists;
        return null;
    }

    /**
     * 获取文章，顺带填补缓存
     */
    public List<NewsCardItem> getCacheInfo(int currentSize, int count, boolean supportCache) {
        // A count of zero or less gives null before anything is loaded.
        if (count <= 0) {
            DebugLogUtil.d(TAG, "getCacheInfo count less or 0");
            return null;
        }
        // Loads from disk as getCacheAllInfo does, but here only the assignment is done under the
        // lock.
        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is empty");
            ArrayList<NewsCardItem> diskList;
            if(supportCache){
                diskList = readInfoNewsFile();
            }else{
                diskList=new ArrayList<>();
            }

            if (diskList.isEmpty()) {
                DebugLogUtil.d(TAG, "getCacheInfo diskCacheInfos is empty");
                return null;
            }
            synchronized (mObj) {
                mInfoCacheLists = diskList;
            }
        }

        int listSize = mInfoCacheLists.size();
        // With 40 cards cached, a currentSize of 40 or more gives null.
        if (currentSize >= listSize) {
            DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is all return.");
            return null;
        }


        // Copying starts at index 0, not at currentSize: with 40 cached, currentSize 10 and count
        // 15, cards 0 to 14 are returned.
        int realCount = Math.min(count, listSize);
        // The result is a new list, so callers may change it without changing the cache.
        ArrayList<NewsCardItem> infoStreamNewsBeanArrayList = new ArrayList<>();
        for (int i = 0; i < realCount; i++) {
            infoStreamNewsBeanArrayList.add(mInfoCacheLists.get(i));
        }

        return infoStreamNewsBeanArrayList;
    }

    /**
     * 更新数据
     *
     * @param type     添加数据的方式：加到header或者footer
     */
    public void addCacheInfo(ChannelBean channelBean, List<NewsCardItem> newsList, int type, boolean supportCache) {
        // A null or empty newsList changes nothing and writes nothing.
        if (CommonUtils.isEmpty(newsList)) {
            DebugLogUtil.d(TAG, "addCacheInfo newInfos is empty.");
            return;
        }
        synchronized (mObj) {
            // A header add drops every cached card except those with dataType 13, and the new
            // cards go in front of them: [A(13), B, C] plus [X, Y] gives [X, Y, A].
            if (!mInfoCacheLists.isEmpty() && type == TYPE_ADD_HEADER) {
                Iterator<NewsCardItem> iterator = mInfoCacheLists.iterator();
                while (iterator.hasNext()) {
                    NewsCardItem item = iterator.next();
                    int dataType = item.getDataType();
                    //保留 dataType 为 13 的条目
                    if (dataType == 13) continue;
                    iterator.remove();
                }
            }
            int index = type == TYPE_ADD_HEADER ? 0 : mInfoCacheLists.size();
            DebugLogUtil.d(TAG, String.format("addCacheInfo type = %d, index = %d", type, index));
            mInfoCacheLists.addAll(index, newsList);
        }
        // 加完之后先存到硬盘缓存里面
        if (type == TYPE_ADD_HEADER || mInfoCacheLists.size() < INFO_STREAM_DISK_MAX_CACHE) {
            if(supportCache){
                saveDiskCacheInfo(channelBean);
            }
        }
    }

    /**
     * 更新内存缓存：只保留到 currentPosition + mSuperadditionNum 为止
     */
    private void updateMemoryCacheInfo(int currentPosition) {
        // Trims the list tail. With 50 cards, currentPosition 20 and mSuperadditionNum 10,
        // saveCount is 30, so indexes 49 down to 30 are removed.
        if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "updateMemoryCacheInfo mInfoCacheLists is empty.");
            return;
        }

        int originalListSize = mInfoCacheLists.size();
        // An out-of-range position leaves the list unchanged.
        if (currentPosition < 0 || currentPosition >= originalListSize) {
            DebugLogUtil.d(TAG, "updateMemoryCacheInfo currentPosition less 0 or more size");
            return;
        }

        // 需要保存的文章的位置
        int savePriorPosition = currentPosition + mSuperadditionNum;
        // 最终保存的文章个数
        int saveCount = Math.min(savePriorPosition, originalListSize);
        synchronized (mObj) {
            // Removing from the end means no removal shifts an index that is still to be visited.
            for (int i = originalListSize - 1; i >= saveCount; i--) {
                mInfoCacheLists.remove(i);
            }
        }
        DebugLogUtil.d(TAG, String.format("updateMemoryCacheInfo originalSize = %d, remainSize = %d",
                originalListSize, mInfoCacheLists.size()));
    }

    /**
     * A null channelBean counts as not isYilanChannel. For beans that report true, nothing is
     * written.
     */
    protected void saveDiskCacheInfo(ChannelBean channelBean) {
        boolean isYilanChannel = false;
        if (channelBean != null) {
            isYilanChannel = channelBean.isYilanChannel();
        }
        if (isYilanChannel) {
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The snapshot and the file write both run under mObj, so list edits on other
                    // threads wait until the file is written.
                    synchronized (mObj) {
                        if (mInfoCacheLists.isEmpty()) {
                            DebugLogUtil.d(TAG, "saveDiskCacheInfo mInfoCacheLists is empty.");
                            return;
                        }

                        int originalListSize = mInfoCacheLists.size();
                        // The save limit is min(size, 40).
                        int saveInfoCount = Math.min(originalListSize, INFO_STREAM_DISK_MAX_CACHE);

                        ArrayList<NewsCardItem> saveCacheInfo = new ArrayList<>();
                        // Only InfoStreamNewsBean cards are saved. Cards whose cpSrc is "elad" are
                        // skipped and do not count toward the limit. With 5 "elad" cards among the
                        // first 45, the first 40 other beans are written.
                        for (int i = 0; i < originalListSize; i++) {
                            NewsCardItem bean = mInfoCacheLists.get(i);
                            if (bean instanceof InfoStreamNewsBean) {
                                InfoStreamNewsBean infoBean = (InfoStreamNewsBean) bean;
                                //过滤掉 cpSrc 为 elad 的内容不cache
                                if ("elad".equals(infoBean.getCpSrc())) {
                                    continue;
                                }
                                saveCacheInfo.add(bean);

                                // Stops as soon as the limit is reached. An empty snapshot still
                                // writes "[]", which replaces the old file.
                                if (saveCacheInfo.size() >= saveInfoCount) {
                                    break;
                                }
                            }
                        }
                        // 加完之后先存到硬盘缓存里面
                        saveInfoNewsFile(saveCacheInfo);
                    }
                }
            }).start();
        }
    }

    /**
     * 清除所有缓存数据
     */
    public void clearAll() {
        //清除图片缓存
        clearCardImgCache(mInfoCacheLists);
        //清除内存缓存
        clearMemoryCache();
        //清除硬盘缓存
        clearDiskCache();
    }

    /**
     * 清除所有不会用到的缓存数据
     */
    public void clearOldCahce(List<NewsCardItem> effectiveCardDatas) {
        // Trims memory to effectiveCardDatas first, then prunes the images; the disk file is not
        // touched.
        DebugLogUtil.d(TAG, "clearOldCahce");
        //清除无效的内存缓存
        clearInvalidMemory(effectiveCardDatas);
        //清除图片缓存
        clearCardImgCache(effectiveCardDatas);

    }

    /**
     * 清除图内存缓存中的无效数据
     */
    public void clearInvalidMemory(List<NewsCardItem> effectiveCardDatas) {
        // A card is kept only if effectiveCardDatas contains it, as compared by equals. An empty
        // list removes every cached card.
        DebugLogUtil.d(TAG, "clearInvalidMemory begin:" + mInfoCacheLists.size());
        synchronized (mObj) {
            if (mInfoCacheLists.isEmpty()) {
                return;
            }

            Iterator<NewsCardItem> iterator = mInfoCacheLists.iterator();
            while (iterator.hasNext()) {
                NewsCardItem item = iterator.next();
                if (!effectiveCardDatas.contains(item)) {
                    iterator.remove();
                    DebugLogUtil.d(TAG, "clearCache invalid:" + mInfoCacheLists.size() + " getDataType:" + item.getDataType());
                } else {
                    DebugLogUtil.d(TAG, "clearCache valid:" + mInfoCacheLists.size() + " getDataType:" + item.getDataType());
                }
            }
        }
    }

    /**
     * 清除图片缓存中的无效数据
     */
    public void clearCardImgCache(List<NewsCardItem> effectiveCardDatas) {
        // The images live under the same prireRa folder as the news files, and
        // StoreManager.deleteOldInfoCardImgs receives both the folder and the cards.
        String imgCacheDir = DataCache.getCachePath() + "/prireRa/imageCache";
        DebugLogUtil.d(TAG, "clearCardImgCache path:" + imgCacheDir);
        StoreManager.deleteOldInfoCardImgs(effectiveCardDatas, imgCacheDir);
    }

    /**
     * 清除内存的资讯缓存
     */
    public void clearMemoryCache() {
        synchronized (mObj) {
            mInfoCacheLists.clear();
        }
    }

    /**
     * 清除硬盘的资讯缓存
     */
    public boolean clearDiskCache() {
        // Deletes only this channel's file and returns the result reported by FileUtils.delete.
        String cachPath = getCacheFilePath();
        boolean suc = FileUtils.delete(cachPath);
        DebugLogUtil.d(TAG, "clearDiskCache success = " + suc + ", cachPath:" + cachPath);
        return suc;
    }

    // 获取缓存文件路径
    private String getCacheFilePath() {
        // Position "p1" and channel "c2" give <cachePath>/prireRa/infonews_p1_c2.
        // removeNonExistCache builds the same name, so the two must stay in step.
        String path = getCacheDirPath() + File.separator + CACHE_FILE_NAME_PREFIX + "_" + mPositionId + "_" + mChannelId;
        DebugLogUtil.d(TAG, "getCacheFilePath path = " + path);
        return path;
    }

    // 获取缓存文件的文件夹路径
    private static String getCacheDirPath() {
        String path = DataCache.getCachePath() + "/prireRa";
        DebugLogUtil.d(TAG, "getCacheDirPath path = " + path);
        return path;
    }

    // 将以 json 形式保存在文件中
    private synchronized void saveInfoNewsFile(ArrayList<NewsCardItem> saveCacheInfo) {
        FileOutputStream fis = null;
        Writer writer = null;
        try {
            // This method locks this instance, not mObj. It shares that monitor with
            // readInfoNewsFile, so one instance never reads and writes the file at the same time.
            String path = getCacheFilePath();
            File infoStreamNewsFile = new File(path);
            boolean exists = infoStreamNewsFile.exists();
            DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", exists:" + exists);
            // The createFile result is only logged; if the file still cannot be created, opening
            // the stream throws.
            if (!exists) {
                boolean result = FileUtils.createFile(path);
                DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", createFile result:" + result);
            }
            fis = new FileOutputStream(infoStreamNewsFile.toString());

            //使用自定义JSon序列化
            String saveInfoNewsListStr = toJson(saveCacheInfo);
            // Writes UTF-8 JSON and replaces the file's previous content.
            writer = new OutputStreamWriter(new FileOutputStream(infoStreamNewsFile), StandardCharsets.UTF_8);
            writer.write(saveInfoNewsListStr);
            writer.flush();
            writer.close();
        } catch (Exception exception) {
            // Any failure is logged and swallowed, so the caller is not told.
            DebugLogUtil.d(TAG, "saveInfoNewsFile Exception " + exception.toString());
            Log.d(TAG, "saveInfoNewsFile", exception);
        } finally {
            CommonUtils.close(writer);
            CommonUtils.close(fis);
        }
    }

    /**
     * Locks this instance and logs the full call stack on every call. A missing file or any
     * exception gives an empty list, because the result is assigned only after fromJson returns.
     */
    public synchronized ArrayList<NewsCardItem> readInfoNewsFile() {
        //打印调用堆栈
        Log.d(TAG, Log.getStackTraceString(new Throwable("readInfoNewsFile " + mChannelId)));
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        ArrayList<NewsCardItem> infoStreamNewsList = new ArrayList<>();
        try {
            String path = getCacheFilePath();
            File newsFile = new File(path);
            DebugLogUtil.d(TAG, "readInfoNewsFile ----> for channel " + mChannelId + " from " + newsFile.getPath());
            if (!newsFile.exists()) {
                DebugLogUtil.d(TAG, "readInfoNewsFile file not exist.");
                return infoStreamNewsList;
            }
            StringBuffer dataStringBuffer = new StringBuffer();
            fileReader = new FileReader(newsFile);
            bufferedReader = new BufferedReader(fileReader);
            String data = null;
            // The lines are joined without separators; JSONArray.toString output has no raw line
            // breaks, so nothing is lost.
            while ((data = bufferedReader.readLine()) != null) {
                dataStringBuffer.append(data);
            }

            //使用自定义JSon反序列化
            infoStreamNewsList = fromJson(dataStringBuffer.toString(), mPositionId, mChannelId);
            DebugLogUtil.d(TAG, "readInfoNewsFile ChannelId:" + mChannelId + ", " + infoStreamNewsList.size());
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "readInfoNewsFile Exception " + e.getMessage());
        } finally {
            CommonUtils.close(bufferedReader);
            CommonUtils.close(fileReader);
        }
        return infoStreamNewsList;
    }


    //清除无用的缓存文件
    public static void removeNonExistCache(@NonNull HashMap<String, List<MultiChannel>> positionChannelMap) {
        // An empty map returns early and deletes nothing. Null channel lists are skipped.
        DebugLogUtil.d(TAG, "removeNonExistCache size:" + positionChannelMap.size());
        if (positionChannelMap.isEmpty()) return;
        ArrayList<String> tags = new ArrayList<>();
        Set<Map.Entry<String, List<MultiChannel>>> entrys = positionChannelMap.entrySet();
        for (Map.Entry<String, List<MultiChannel>> entry : entrys) {
            List<MultiChannel> list = entry.getValue();
            if (list != null) {
                for (MultiChannel item : list) {
                    // This name must match the one built by getCacheFilePath, or live caches would
                    // be deleted.
                    tags.add(CACHE_FILE_NAME_PREFIX + "_" + item.getPositionId() + "_" + item.getId());
                }
            }
        }

        DebugLogUtil.d(TAG, "removeNonExistCache 有效缓存文件：" + tags);
        try {
            File cacheDir = new File(getCacheDirPath());
            if (!cacheDir.exists()) {
                DebugLogUtil.d(TAG, "cache dir not exist");
                return;
            }
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    String name = f.getName();
                    // Files without the prefix, such as the imageCache folder, are left alone.
                    if (name.startsWith(CACHE_FILE_NAME_PREFIX)) {
                        if (!tags.contains(name)) {
                            String path = f.getAbsolutePath();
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

    public void removeCache(NewsCardItem newsCardItem) {
        synchronized (mObj) {
            // Removes the first card that is equal to the argument; the disk file is not changed.
            boolean result = mInfoCacheLists.remove(newsCardItem);
            DebugLogUtil.d(TAG, "removeCache result:" + result);
        }
    }

    /**
     * Lets callers walk or change the list from getCacheAllInfo under the same monitor this class
     * uses.
     */
    public Object getLock() {
        return mObj;
    }

    /**
     * ArrayList 转 json
     */
    private static String toJson(ArrayList<NewsCardItem> cardItemArrayList) {
        // Each card writes its own JSON. A CpuNativeCardItem ad is stored as a new NewsCardItemAd
        // whose index is its position in this list, so an ad at index 3 becomes a placeholder with
        // index 3. Cards whose JSON is empty or fails to parse are dropped without notice, and
        // empty input gives "[]".
        JSONArray jsonArray = new JSONArray();
        if (!CommonUtils.isEmpty(cardItemArrayList)) {
            for (int index = 0; index < cardItemArrayList.size(); index++) {
                NewsCardItem item = cardItemArrayList.get(index);
                if (item instanceof CpuNativeCardItem) {
                    CpuNativeCardItem bdItem = (CpuNativeCardItem) item;
                    if (bdItem.isAd()) {
                        NewsCardItemAd adItem = new NewsCardItemAd();
                        adItem.setIndex(index);
                        item = adItem;
                    }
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
     * json 转 ArrayList
     */
    private static ArrayList<NewsCardItem> fromJson(String jsonArrayString, String positionId, String jjChannelId) {
        // A string that does not parse is logged and gives an empty list.
        ArrayList<NewsCardItem> items = new ArrayList<>();
        JSONArray array = null;
        try {
            array = new JSONArray(jsonArrayString);
        } catch (JSONException e) {
            DebugLogUtil.d(TAG, "fromJson JSONException:" + e.toString());
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                // optString returns "" when the key is missing; an empty or unknown className
                // yields null, and that element is skipped.
                String className = jsonObject.optString("className");
                NewsCardItem cardItem = toNewsCardItem(jsonObject.toString(), className, positionId, jjChannelId);
                if (cardItem != null) {
                    items.add(cardItem);
                }
            }
        }
        return items;
    }

    /**
     * Picks the type by className and sets a view type for each. Plain beans get theirs from
     * checkItemViewType. CpuNativeCardItem gets checkBdItemViewType plus a fixed accessCp, cpKey
     * and cpSrc, ad placeholders get -21 and NewsEntry gets -22. Every branch assigns to an
     * InfoStreamNewsBean variable, so all four types are InfoStreamNewsBean.
     */
    private static NewsCardItem toNewsCardItem(String jsonObjectString, String className, String positionId, String jjChannelId) {
        InfoStreamNewsBean cardItem = null;
        if (!TextUtils.isEmpty(className)) {
            if (InfoStreamNewsBean.CLASS_NAME.equals(className)) {
                InfoStreamNewsBean newsBean = PrireRaStream.GSON.fromJson(jsonObjectString, InfoStreamNewsBean.class);
                if (newsBean != null) {
                    int itemViewType = DataCheckHelper.checkItemViewType(newsBean);
                    newsBean.setItemViewType(itemViewType);
                }
                cardItem = newsBean;
            } else if (CpuNativeCardItem.CLASS_NAME.equals(className)) {
                CpuNativeCardItem bdItem = CpuNativeCardItem.fromJson(jsonObjectString);
                if (bdItem != null) {
                    int itemViewType = DataCheckHelper.checkBdItemViewType(bdItem);
                    bdItem.setItemViewType(itemViewType);
                    bdItem.setAccessCp(34);
                    bdItem.setCpKey("baidu-yuansheng");
                    bdItem.setCpSrc("baidu-yuansheng");
                }
                cardItem = bdItem;
            } else if (NewsCardItemAd.CLASS_NAME.equals(className)) {
                NewsCardItemAd newsBean = PrireRaStream.GSON.fromJson(jsonObjectString, NewsCardItemAd.class);
                if (newsBean != null) {
                    newsBean.setItemViewType(-21);
                }
                cardItem = newsBean;
            } else if (NewsEntry.CLASS_NAME.equals(className)) {
                NewsEntry newsBean = PrireRaStream.GSON.fromJson(jsonObjectString, NewsEntry.class);
                if (newsBean != null) {
                    newsBean.setItemViewType(-22);
                }
                cardItem = newsBean;
            }
        }

        // Every restored card takes the caller's channel and position ids and is marked fromCache,
        // overriding any stored values.
        if (cardItem != null) {
            cardItem.setJjChannelId(jjChannelId);
            cardItem.setPositionId(positionId);
            cardItem.setFromCache(true);
        }

        return cardItem;
    }


}
