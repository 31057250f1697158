/*
 * Keeps a per-channel list of news card items in memory and mirrors part of it to a JSON file
 * under the prireRa cache directory, named from the position id and channel id. Readers call
 * getCacheInfo or getCacheAllInfo, which fill an empty memory list from that file when caching is
 * enabled. addCacheInfo merges fresh items into the list and may then start a background thread
 * that writes up to 40 eligible items back to disk. Edits to the memory list lock on the object
 * returned by getLock, while the file read and write methods lock on the cache instance itself.
 * The static removeNonExistCache deletes cache files whose position and channel pair is no longer
 * configured.
 */
package tibl.g.g.g.g.a.infostream.newscard.cache;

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
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.shared.sdk.smart.lib.core.infostream.StoreManager;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuNativeCardItem;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuNativeDataWrapper;
import tibl.g.g.g.g.a.infostream.common.data.DataCache;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.FileUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItemAd;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsEntry;
import tibl.g.g.g.g.a.infostream.newscard.presenter.DataCheckHelper;

public class InfoStreamCache {

  private static final String CACHE_FILE_NAME_PREFIX = "infonews";

  private static final String TAG = "InfoStreamCache";

  @NonNull
  private String mChannelId;

  @NonNull
  private String mPositionId;
  /**
   * 头部添加
   */
  public static final int TYPE_ADD_HEADER = 0;
  /**
   * 尾部添加
   */
  public static final int TYPE_ADD_FOOTER = 1;

  /**
   * Upper bound on items written to disk. Footer additions also trigger a save only while the
   * memory list is smaller than this.
   */
  protected static final int INFO_STREAM_DISK_MAX_CACHE = 40;

  /**
   * Replaced by a new list whenever it is loaded from disk, so a reference obtained earlier from
   * getCacheAllInfo can stop reflecting the cache.
   */
  protected ArrayList<NewsCardItem> mInfoCacheLists = new ArrayList<NewsCardItem>();

  /**
   * Guards mInfoCacheLists and is exposed through getLock, so callers iterating the live list can
   * hold the same lock.
   */
  private Object mObj = new Object();

  /**
   * Number of items kept beyond the current position when updateMemoryCacheInfo trims the list.
   */
  private int mSuperadditionNum;

  /**
   * 缓存对象
   */
  public InfoStreamCache(MultiChannel channel) {
    mChannelId = channel.getId();
    mPositionId = channel.getPositionId();
  }

  public Object getLock() {
    return mObj;
  }

  /**
   * Returns null, never an empty list, when there is nothing to give: a non-positive count,
   * nothing in memory or on disk, or a position past the end.
   */
  public List<NewsCardItem> getCacheInfo(int currentPostion, int maxCacheNum,boolean enableCache) {
    if (maxCacheNum <= 0) {
      DebugLogUtil.d(TAG, "getCacheInfo count less or 0");
      return null;
    }

    if (mInfoCacheLists.isEmpty()) {
      DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is empty");
      // The file is read only when memory is empty and caching is enabled. Otherwise the empty
      // list makes the method return null.
      ArrayList<NewsCardItem> diskCacheInfos = enableCache?readInfoNewsFile():new ArrayList<NewsCardItem>();
      if (diskCacheInfos.isEmpty()) {
        DebugLogUtil.d(TAG, "getCacheInfo diskCacheInfos is empty");
        return null;
      }
      synchronized (mObj) {
        mInfoCacheLists = diskCacheInfos;
      }
    }

    int memorySize = mInfoCacheLists.size();
    // Guards against positions past the end. For example, with 10 cached items, position 10 or
    // higher yields null.
    if (currentPostion >= memorySize) {
      DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is all return.");
      return null;
    }

    // Items are copied from index 0, not from currentPostion. For example, 30 cached items with
    // maxCacheNum 10 and position 5 return items 0 through 9 in a new list.
    int returnSize = Math.min(maxCacheNum, memorySize);
    List<NewsCardItem> cacheInfos = new ArrayList<>();
    for (int i = 0; i < returnSize; i++) {
      cacheInfos.add(mInfoCacheLists.get(i));
    }
    return cacheInfos;
  }

  @Nullable
  public List<NewsCardItem> getCacheAllInfo(boolean enableCache) {
    // Returns the live list itself, not a copy, so changes made by the caller alter the cache.
    boolean isEmpty = mInfoCacheLists.isEmpty();
    if (!isEmpty) {
      return mInfoCacheLists;
    }

    // With caching disabled and memory empty, the list stays empty and null is returned.
    if (enableCache) {
      synchronized (mObj) {
        mInfoCacheLists = readInfoNewsFile();
      }
    }

    isEmpty = mInfoCacheLists.isEmpty();
    return isEmpty ? null : mInfoCacheLists;
  }

  public void addCacheInfo(ChannelBean channelBean, List<NewsCardItem> newInfos, int addType, boolean enableCache) {
    if (CommonUtils.isEmpty(newInfos)) {
      DebugLogUtil.d(TAG, "addCacheInfo newInfos is empty.");
      return;
    }

    synchronized (mObj) {
      if (!mInfoCacheLists.isEmpty() && addType == TYPE_ADD_HEADER) {
        //只保留数据类型为13的条目，其他都清除掉
        Iterator<NewsCardItem> iterator = mInfoCacheLists.iterator();
        while (iterator.hasNext()) {
          if (iterator.next().getDataType() != 13) {
            iterator.remove();
          }
        }
      }

      // Header items are inserted before the surviving type-13 entries, footer items after the
      // last entry. For example, with 5 items cached, a footer add inserts at index 5.
      int index = -1;
      if (addType == TYPE_ADD_HEADER) {
        index = 0;
      } else {
        index = mInfoCacheLists.size();
      }
      DebugLogUtil.d(TAG, String.format("addCacheInfo type = %d, index = %d", addType, index));
      mInfoCacheLists.addAll(index, newInfos);
    }

    // This check runs after the insert and outside the lock. Header adds always save, while footer
    // adds save only below 40 items: 35 items triggers a save, 40 does not.
    if (addType == TYPE_ADD_HEADER || mInfoCacheLists.size() < INFO_STREAM_DISK_MAX_CACHE) {
      if (enableCache) {
        saveDiskCacheInfo(channelBean);
      }
    }

  }

  /**
   * An item is kept only if newInfos contains it, as judged by equals. Everything else is removed
   * while the list lock is held.
   */
  public void clearInvalidMemory(List<NewsCardItem> newInfos) {
    DebugLogUtil.d(TAG, "clearInvalidMemory begin:" + mInfoCacheLists.size());
    synchronized (mObj) {
      if (!mInfoCacheLists.isEmpty()) {
        Iterator<NewsCardItem> iterator = mInfoCacheLists.iterator();
        while (iterator.hasNext()) {
          NewsCardItem item = iterator.next();
          if (!newInfos.contains(item)) {
            iterator.remove();
            DebugLogUtil.d(TAG, "clearCache invalid:" + mInfoCacheLists.size() + " getDataType:" + item.getDataType());
          } else {
            DebugLogUtil.d(TAG, "clearCache valid:" + mInfoCacheLists.size() + " getDataType:" + item.getDataType());
          }
        }
      }
    }
  }

  /**
   * The image directory is the DataCache root plus prireRa/imageCache, and the given items are
   * passed with it to StoreManager.deleteOldInfoCardImgs.
   */
  public void clearCardImgCache(List<NewsCardItem> newInfos) {
    String imgCachePath = DataCache.getCachePath() + "/prireRa/imageCache";
    DebugLogUtil.d(TAG, "clearCardImgCache path:" + imgCachePath);
    StoreManager.deleteOldInfoCardImgs(newInfos, imgCachePath);
  }

  /**
   * Memory is pruned first, then the image cache, both against the same list of current items.
   */
  public void clearOldCahce(List<NewsCardItem> newInfos) {
    DebugLogUtil.d(TAG, "clearOldCahce");
    clearInvalidMemory(newInfos);
    clearCardImgCache(newInfos);
  }

  public boolean clearDiskCache() {
    String cacheFilePath = getCacheFilePath();
    boolean success = FileUtils.delete(cacheFilePath);
    DebugLogUtil.d(TAG, "clearDiskCache success = " + success + ", cachPath:" + cacheFilePath);
    return success;
  }

  public void clearMemoryCache() {
    synchronized (mObj) {
      mInfoCacheLists.clear();
    }
  }

  public void clearAll() {
    // The images are cleared using the current list before that list is emptied. In the reverse
    // order, an empty list would be passed.
    clearCardImgCache(mInfoCacheLists);
    clearMemoryCache();
    clearDiskCache();
  }

  /*****************文件缓存*******************/
  private synchronized void saveInfoNewsFile(ArrayList<NewsCardItem> cache) {
    FileOutputStream fos = null;
    OutputStreamWriter osw = null;
    try {

      String filePath = getCacheFilePath();
      File cacheFile = new File(filePath);

      boolean exists = cacheFile.exists();
      DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + filePath + ", exists:" + exists);
      if (!exists) {
        boolean createFile = FileUtils.createFile(filePath);
        DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + filePath + ", createFile result:" + createFile);
      }
      fos = new FileOutputStream(cacheFile.toString());
      String json = toJson(cache);
      osw = new OutputStreamWriter(new FileOutputStream(cacheFile), StandardCharsets.UTF_8);
      osw.write(json);
      osw.flush();
      osw.close();
    } catch (Exception e) {
      DebugLogUtil.d(TAG, "saveInfoNewsFile Exception " + e.toString());
      Log.d(TAG, "saveInfoNewsFile", e);
    } finally {
      CommonUtils.close(osw);
      CommonUtils.close(fos);
    }
  }

  /**
   * Returns an empty list, never null, when the file is absent or reading fails; getCacheInfo
   * relies on this when it calls isEmpty.
   */
  public synchronized ArrayList<NewsCardItem> readInfoNewsFile() {
    FileReader fr = null;
    BufferedReader bw = null;
    ArrayList<NewsCardItem> result = new ArrayList<>();
    try {

      // Builds a throwable only to log the current call stack with the channel id at debug level.
      // Nothing is thrown.
      Throwable throwable = new Throwable("readInfoNewsFile " + mChannelId);
      String logstr = Log.getStackTraceString(throwable);
      Log.d(TAG, logstr);

      String filePath = getCacheFilePath();
      File file = new File(filePath);
      DebugLogUtil.d(TAG, "readInfoNewsFile ----> for channel "+ mChannelId +" from " + file.getPath());
      if (!file.exists()) {
        DebugLogUtil.d(TAG, "readInfoNewsFile file not exist.");
        return result;
      }

      StringBuffer cache = new StringBuffer();
      fr = new FileReader(file);
      bw = new BufferedReader(fr);
      String line = null;
      // Lines are joined without separators, which works here because toJson writes the whole
      // array on one line.
      while ((line = bw.readLine()) != null) {
        cache.append(line);
      }
      String content = cache.toString();
      // The cache's own position and channel ids are passed on, so every restored item is tagged
      // with them.
      result = fromJson(content, mPositionId, mChannelId);
      DebugLogUtil.d(TAG, "readInfoNewsFile ChannelId:" + mChannelId + ", " + result.size());
    } catch (Exception e) {
      DebugLogUtil.d(TAG, "readInfoNewsFile Exception " + e.getMessage());
    } finally {
      CommonUtils.close(bw);
      CommonUtils.close(fr);
    }

    return result;
  }

  /**
   * Writes on a new thread so the caller is not blocked by file input and output.
   */
  protected void saveDiskCacheInfo(ChannelBean bean) {
    // Channels flagged as Yilan are never persisted. A null bean counts as not Yilan and is saved.
    boolean yilanChannel = bean != null && bean.isYilanChannel();
    if (yilanChannel) {
      return;
    }
    new Thread(new Runnable() {
      @Override
      public void run() {
        // The list lock is held across both the filtering and the file write, so memory edits wait
        // until the file is written.
        synchronized (mObj) {
          if (mInfoCacheLists.isEmpty()) {
            DebugLogUtil.d(TAG, "saveDiskCacheInfo mInfoCacheLists is empty.");
            return;
          }

          int memorySize = mInfoCacheLists.size();
          // Caps the saved items at min(size, 40). For example, 50 in memory with 45 eligible
          // saves the first 40 eligible ones; 12 in memory saves at most 12.
          int diskCacheSize = Math.min(memorySize, INFO_STREAM_DISK_MAX_CACHE);

          //不缓存广告
          ArrayList<NewsCardItem> diskCache = new ArrayList<>();
          for (int i = 0; i < memorySize; i++) {
            NewsCardItem itemInfo = mInfoCacheLists.get(i);
            // Only InfoStreamNewsBean items whose cpSrc is not "elad" are saved. All other item
            // types are skipped.
            boolean isAddCache = itemInfo instanceof InfoStreamNewsBean
                    && !"elad".equals(((InfoStreamNewsBean) itemInfo).getCpSrc());
            if (isAddCache) {
              diskCache.add(itemInfo);
              if (diskCache.size() >= diskCacheSize) {
                break;
              }
            }
          }
          saveInfoNewsFile(diskCache);
        }
      }
    }).start();
  }

  /**
   * 删除数据
   */
  public void removeCache(NewsCardItem newsItemInfo) {
    // Removes the first entry equal to the given item under the list lock. The result is only
    // logged.
    synchronized (mObj) {
      boolean remove = mInfoCacheLists.remove(newsItemInfo);
      DebugLogUtil.d(TAG, "removeCache result:" + remove);
    }
  }


  /**
   * 读取数据缓存
   */
  private static ArrayList<NewsCardItem> fromJson(String json, String positionId, String channelId) {
    // Malformed JSON yields an empty list. Each entry is rebuilt by toNewsCardItem from its
    // className field, and entries it cannot rebuild are dropped.
    ArrayList<NewsCardItem> caches = new ArrayList<NewsCardItem>();
    JSONArray jsonArray = null;
    try {
      jsonArray = new JSONArray(json);
    } catch (JSONException e) {
      DebugLogUtil.d(TAG, "fromJson JSONException:" + e.toString());
    }
    if (jsonArray != null) {
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject itemObject = jsonArray.optJSONObject(i);
        String className = itemObject.optString("className");
        NewsCardItem newsCardItem = toNewsCardItem(itemObject.toString(), className, positionId, channelId);
        if (newsCardItem != null){
          caches.add(newsCardItem);
        }
      }
    }

    return caches;
  }

  /**
   * 写入数据缓存
   */
  private static String toJson(ArrayList<NewsCardItem> cache) {
    JSONArray array = new JSONArray();

    if (!CommonUtils.isEmpty(cache)) {
      for (int i = 0; i < cache.size(); i++) {
        NewsCardItem itemInfo = cache.get(i);
        // A CpuNativeCardItem marked as an ad is replaced by a NewsCardItemAd that records only
        // its index i in the list.
        if (itemInfo instanceof CpuNativeCardItem && ((CpuNativeCardItem) itemInfo).isAd()) {
          NewsCardItemAd cardItemAd = new NewsCardItemAd();
          cardItemAd.setIndex(i);
          itemInfo = cardItemAd;
        }
        String json = itemInfo.toJson();
        // Items whose JSON is empty or cannot be parsed are skipped without logging, so the array
        // can be shorter than the input.
        if (!TextUtils.isEmpty(json)) {
          try {
            JSONObject info = new JSONObject(json);
            array.put(info);
          } catch (JSONException e) {
          }
        }
      }
    }
    String listString = array.toString();
    return listString;
  }

  /**
   * Handles four className values, each with a fixed view type or one computed by DataCheckHelper.
   * Any other or empty className returns null, and fromJson drops it.
   */
  private static NewsCardItem toNewsCardItem(String json, String className, String positionId, String channelId){
    NewsCardItem newsCardItem = null;
    if (!TextUtils.isEmpty(className)) {
      if (InfoStreamNewsBean.CLASS_NAME.equals(className)) {
        newsCardItem = PrireRaStream.GSON.fromJson(json, InfoStreamNewsBean.class);
        if (newsCardItem != null) {
          int type = DataCheckHelper.checkItemViewType((InfoStreamNewsBean) newsCardItem);
          newsCardItem.setItemViewType(type);
        }
      }else if (CpuNativeCardItem.CLASS_NAME.equals(className)){
        CpuNativeCardItem cpuNativeCardItem = CpuNativeDataWrapper.fromJson(json);
        if (cpuNativeCardItem != null) {
          int type = DataCheckHelper.checkBdItemViewType(cpuNativeCardItem);
          cpuNativeCardItem.setItemViewType(type);
          // Restored CPU native items get fixed provider fields, because these are set here rather
          // than read from the file.
          cpuNativeCardItem.setAccessCp(34);
          cpuNativeCardItem.setCpKey("baidu-yuansheng");
          cpuNativeCardItem.setCpSrc("baidu-yuansheng");
        }
        newsCardItem = cpuNativeCardItem;
      }else if (NewsCardItemAd.CLASS_NAME.equals(className)){
        newsCardItem = PrireRaStream.GSON.fromJson(json, NewsCardItemAd.class);
        if (newsCardItem != null) {
          newsCardItem.setItemViewType(-21);
        }
      }else if(NewsEntry.CLASS_NAME.equals(className)){
        newsCardItem = PrireRaStream.GSON.fromJson(json, NewsEntry.class);
        if (newsCardItem != null) {
          newsCardItem.setItemViewType(-22);
        }
      }
    }
    if (newsCardItem != null){
      // Channel, position and the from-cache flag come from the caller, overriding any values
      // stored in the JSON.
      newsCardItem.setJjChannelId(channelId);
      newsCardItem.setPositionId(positionId);
      newsCardItem.setFromCache(true);
    }
    return newsCardItem;
  }

  private static String getCacheDirPath() {
    String path = DataCache.getCachePath() + "/prireRa";
    DebugLogUtil.d(TAG, "getCacheDirPath path = " + path);
    return path;
  }

  private String getCacheFilePath() {
    String path = getCacheDirPath() + File.separator + CACHE_FILE_NAME_PREFIX + "_" + mPositionId + "_" + mChannelId;
    // Example: position "p1" and channel "c2" give "<cache dir>/prireRa/infonews_p1_c2". The
    // name must match the one built in removeNonExistCache, or the file gets deleted as stale.
    DebugLogUtil.d(TAG, "getCacheFilePath path = " + path);
    return path;
  }

  /**
   * 更新缓存数据.
   */
  private void updateMemoryCacheInfo(int currentPostion) {
    if (mInfoCacheLists.isEmpty()) {
      DebugLogUtil.d(TAG, "updateMemoryCacheInfo mInfoCacheLists is empty.");
      return;
    }

    int originalSize = mInfoCacheLists.size();

    if (currentPostion < 0 || currentPostion >= originalSize) {
      DebugLogUtil.d(TAG, "updateMemoryCacheInfo currentPosition less 0 or more size");
      return;
    }

    int removeEndIndex = Math.min(currentPostion + mSuperadditionNum, originalSize);

    synchronized (mObj) {
      // Removing from the highest index downward keeps the lower indices stable during the loop.
      for (int i = originalSize - 1; i >= removeEndIndex; i--) {
        mInfoCacheLists.remove(i);
      }
    }

    DebugLogUtil.d(TAG, String.format("updateMemoryCacheInfo originalSize = %d, remainSize = %d",
            originalSize, mInfoCacheLists.size()));
  }


  /**
   * 删除不存在的缓存文件
   */
  public static void removeNonExistCache(@NonNull HashMap<String, List<MultiChannel>> positionChannelMap) {
    DebugLogUtil.d(TAG, "removeNonExistCache size:" + positionChannelMap.size());
    if (positionChannelMap.isEmpty()) {
      return;
    }
    //根据频道生成有效缓存文件名
    List<String> cacheNames = new ArrayList<>();
    Set<Map.Entry<String, List<MultiChannel>>> entries = positionChannelMap.entrySet();
    for (Map.Entry<String, List<MultiChannel>> entry : entries) {
      List<MultiChannel> channels = entry.getValue();
      if (channels != null) {
        for (MultiChannel channel : channels) {
          // Must match the name built in getCacheFilePath, or live cache files would be treated as
          // stale.
          String cacheName = CACHE_FILE_NAME_PREFIX + "_" + channel.getPositionId() + "_" + channel.getId();
          cacheNames.add(cacheName);
        }
      }
    }
    DebugLogUtil.d(TAG, "removeNonExistCache 有效缓存文件：" + cacheNames);

    try {
      File cacheDir = new File(getCacheDirPath());
      if (!cacheDir.exists()) {
        DebugLogUtil.d(TAG, "cache dir not exist");
        return;
      }
      File[] caches = cacheDir.listFiles();
      if (caches != null) {
        for (File cache : caches) {
          String cacheName = cache.getName();
          // Only files whose names start with the prefix are considered. Other files in the
          // directory are left alone.
          if (cacheName.startsWith(CACHE_FILE_NAME_PREFIX) && !cacheNames.contains(cacheName)) {
            //删除其他缓存
            String path = cache.getAbsolutePath();
            DebugLogUtil.d(TAG, "removeNonExistCache 删除缓存文件：" + path);
            FileUtils.delete(path);
          }
        }
      }
    } catch (Exception e) {
      DebugLogUtil.d(TAG, "removeNonExistCache Exception " + e.getMessage());
    }
  }
}
