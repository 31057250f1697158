/*
 * Keeps one channel's news cards in a memory list and mirrors part of it to a JSON file under the
 * cache directory, named by position id and channel id. Callers add fetched cards at the head or
 * tail with addCacheInfo, which may start a background disk write. Reads fall back to that file
 * when the memory list is empty and keep what they load as the new memory list. Changes to the
 * list lock mObj, while file reads and writes lock the instance itself. A static sweep deletes
 * cache files whose channel is no longer listed.
 */
package tibl.sdk.smart.system.core.infostream.newscard.cache;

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

import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.StoreManager;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuNativeCardItem;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuNativeDataWrapper;
import tibl.sdk.base.core.lib.infostream.common.data.DataCache;
import tibl.sdk.smart.system.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.FileUtils;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.entity.NewsCardItemAd;
import tibl.f.f.f.f.infostream.entity.NewsEntry;
import tibl.f.f.f.f.infostream.newscard.presenter.DataCheckHelper;

public class InfoStreamCache {

  /**
   * With this type, addCacheInfo first drops every cached item whose data type is not 13 and then
   * inserts the new items at index 0.
   */
  public static final int TYPE_ADD_HEADER = 0;

  /**
   * Any type other than TYPE_ADD_HEADER appends the new items after the existing ones.
   */
  public static final int TYPE_ADD_FOOTER = 1;
  private static final String TAG = "InfoStreamCache";
  /** 新闻文件名前缀 */
  private static final String CACHE_FILE_NAME_PREFIX = "infonews";
  /** 当前渠道磁盘保存的最大缓存数量 */
  protected static final int INFO_STREAM_DISK_MAX_CACHE = 40;
  /** 当前渠道内存缓存数据 */
  protected ArrayList<NewsCardItem> mInfoCacheLists = new ArrayList<NewsCardItem>();
  /** JjChannel的Id */
  @NonNull private String mChannelId;

  /** 频道位置id */
  @NonNull private String mPositionId;
  /** 加塞条数 */
  private int mSuperadditionNum;

  /**
   * Guards mInfoCacheLists; getLock hands it out so callers can synchronize on the same object
   * while using the list returned by getCacheAllInfo.
   */
  private Object mObj = new Object();

  /**
   * Both ids are read once and fix this instance's cache file name for its whole life.
   */
  public InfoStreamCache(MultiChannel channel) {
    mChannelId = channel.getId();
    mPositionId = channel.getPositionId();
  }

  /**
   * A parse failure is only logged and yields an empty list; elements that toNewsCardItem cannot
   * map are dropped, so the result can be shorter than the stored array.
   */
  private static ArrayList<NewsCardItem> fromJson(
      String infoNewsJson, String positionId, String channelId) {
    ArrayList<NewsCardItem> rets = new ArrayList<NewsCardItem>();
    JSONArray jsonArray = null;
    try {
      jsonArray = new JSONArray(infoNewsJson);
    } catch (JSONException e) {
      DebugLogUtil.d(TAG, "fromJson JSONException:" + e.toString());
    }

    if (jsonArray != null) {
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.optJSONObject(i);
        // The stored className selects the concrete type, and the whole object goes back to a
        // parser as a string.
        String className = jsonObject.optString("className");
        NewsCardItem ret = toNewsCardItem(jsonObject.toString(), className, positionId, channelId);
        if (ret != null) {
          rets.add(ret);
        }
      }
    }

    return rets;
  }

  /**
   * Shared by every instance and by removeNonExistCache, so all channel files live side by side in
   * this one directory.
   */
  private static String getCacheDirPath() {
    String path = DataCache.getCachePath() + "/prireRa";
    DebugLogUtil.d(TAG, "getCacheDirPath path = " + path);
    return path;
  }

  /**
   * For position "p1" and channel "c2" this gives <dir>/infonews_p1_c2; removeNonExistCache
   * rebuilds the same name without the directory, so the two formats must stay in step.
   */
  private String getCacheFilePath() {
    String path =
        getCacheDirPath()
            + File.separator
            + CACHE_FILE_NAME_PREFIX
            + "_"
            + mPositionId
            + "_"
            + mChannelId;
    DebugLogUtil.d(TAG, "getCacheFilePath path = " + path);
    return path;
  }

  /**
   * Deletes channel cache files for channels absent from the map. An empty map returns early and
   * deletes nothing, and any exception during the sweep is only logged.
   */
  public static void removeNonExistCache(@NonNull HashMap<String, List<MultiChannel>> channelList) {
    DebugLogUtil.d(TAG, "removeNonExistCache size:" + channelList.size());
    if (channelList.isEmpty()) {
      return;
    }

    ArrayList<String> fileNames = new ArrayList<>();
    Iterator<Map.Entry<String, List<MultiChannel>>> entries = channelList.entrySet().iterator();
    while (entries.hasNext()) {
      Map.Entry<String, List<MultiChannel>> entry = entries.next();
      List<MultiChannel> channels = entry.getValue();
      if (channels != null) {
        for (MultiChannel channel : channels) {
          // A name is collected for every channel in every list of the map; null lists are
          // skipped.
          String fileName =
              CACHE_FILE_NAME_PREFIX
                  + "_"
                  + channel.getPositionId()
                  + "_"
                  + channel.getId();
          fileNames.add(fileName);
        }
      }
    }
    DebugLogUtil.d(TAG, "removeNonExistCache 有效缓存文件：" + fileNames);

    try {
      File cacheDir = new File(getCacheDirPath());
      if (!cacheDir.exists()) {
        DebugLogUtil.d(TAG, "cache dir not exist");
        return;
      }

      File[] files = cacheDir.listFiles();
      if (files != null) {
        for (File file : files) {
          String name = file.getName();
          // Only files with the "infonews" prefix are candidates, so other entries in the
          // directory, such as the imageCache folder, are left alone.
          if (name.startsWith(CACHE_FILE_NAME_PREFIX) && !fileNames.contains(name)) {
            String path = file.getAbsolutePath();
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
   * 持久化本地缓存资讯
   */
  private synchronized void saveInfoNewsFile(ArrayList<NewsCardItem> newscardItems) {
    OutputStreamWriter writer = null;
    FileOutputStream fis = null;
    try {
      String path = getCacheFilePath();
      File file = new File(path);
      boolean isExist = file.exists();
      DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", exists:" + isExist);
      if (!isExist) {
        boolean result = FileUtils.createFile(path);
        DebugLogUtil.d(TAG, "saveInfoNewsFile path:" + path + ", createFile result:" + result);
      }
      fis = new FileOutputStream(file.toString());

      String newsCardItemsJson = toJson(newscardItems);

      // Opening a FileOutputStream truncates the file, so it holds only the newly written array.
      writer =
          new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);

      writer.write(newsCardItemsJson);
      writer.flush();
      writer.close();
    } catch (Exception e) {
      DebugLogUtil.d(TAG, "saveInfoNewsFile Exception " + e.toString());
      Log.d(TAG, "saveInfoNewsFile", e);
    } finally {
      CommonUtils.close(writer);
      CommonUtils.close(fis);
    }
  }

  /**
   * A CpuNativeCardItem that is an ad is replaced by a NewsCardItemAd that keeps only its list
   * position; for example, [news, ad, news] stores a placeholder with index 1 in the middle. Items
   * whose toJson is empty or not a valid object are skipped silently. Empty or null input gives
   * "[]".
   */
  private static String toJson(ArrayList<NewsCardItem> newscardItems) {
    JSONArray jsonArray = new JSONArray();
    if (!CommonUtils.isEmpty(newscardItems)) {
      for (int i = 0; i < newscardItems.size(); i++) {
        NewsCardItem newscardItem = newscardItems.get(i);
        if (newscardItem instanceof CpuNativeCardItem) {
          CpuNativeCardItem bdNativeCardItem = (CpuNativeCardItem) newscardItem;
          if (bdNativeCardItem.isAd()) {
            NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
            newsCardItemAd.setIndex(i);
            newscardItem = newsCardItemAd;
          }
        }
        String item = newscardItem.toJson();
        if (!TextUtils.isEmpty(item)) {
          try {
            JSONObject jsonObject = new JSONObject(item);
            jsonArray.put(jsonObject);
          } catch (JSONException e) {
          }
        }
      }
    }
    return jsonArray.toString();
  }

  /**
   * Builds a card of one of four known types and sets its item view type: news beans and native
   * cards through DataCheckHelper, ad placeholders -21 and entries -22. Native cards also get
   * fixed accessCp, cpKey and cpSrc values. An empty or unknown className returns null.
   */
  private static NewsCardItem toNewsCardItem(
      String json, String className, String positionId, String channelId) {
    NewsCardItem ret = null;
    if (!TextUtils.isEmpty(className)) {
      if (InfoStreamNewsBean.CLASS_NAME.equals(className)) {
        ret = PrireRaStream.GSON.fromJson(json, InfoStreamNewsBean.class);
        if (ret != null) {
          int itemViewType = DataCheckHelper.checkItemViewType((InfoStreamNewsBean) ret);
          ret.setItemViewType(itemViewType);
        }
      } else if (CpuNativeCardItem.CLASS_NAME.equals(className)) {
        ret = CpuNativeDataWrapper.fromJson(json);

        if (ret != null) {
          int itemViewType = DataCheckHelper.checkBdItemViewType((CpuNativeCardItem) ret);
          ret.setItemViewType(itemViewType);
          ((CpuNativeCardItem) ret).setAccessCp(34);
          ((CpuNativeCardItem) ret).setCpKey("baidu-yuansheng");
          ((CpuNativeCardItem) ret).setCpSrc("baidu-yuansheng");
        }
      } else if (NewsCardItemAd.CLASS_NAME.equals(className)) {
        ret = PrireRaStream.GSON.fromJson(json, NewsCardItemAd.class);
        if (ret != null) {
          ret.setItemViewType(-21);
        }
      } else if (NewsEntry.CLASS_NAME.equals(className)) {
        ret = PrireRaStream.GSON.fromJson(json, NewsEntry.class);
        if (ret != null) {
          ret.setItemViewType(-22);
        }
      }
    }
    // The ids come from the loading instance, not from the stored JSON, and the card is flagged as
    // coming from cache.
    if (ret != null) {
      ret.setJjChannelId(channelId);
      ret.setPositionId(positionId);
      ret.setFromCache(true);
    }

    return ret;
  }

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
    int index = currentPosition + mSuperadditionNum;
    if (index > originalSize) {
      index = originalSize;
    }
    synchronized (mObj) {
      for (int j = originalSize - 1; j >= index; j--) {
        mInfoCacheLists.remove(j);
      }
    }
    DebugLogUtil.d(
        TAG,
        String.format(
            "updateMemoryCacheInfo originalSize = %d, remainSize = %d",
            originalSize, mInfoCacheLists.size()));
  }

  /**
   * Empty or null input changes nothing. For example, cache [A(type 13), B(type 5)] plus a header
   * add of [N1, N2] gives [N1, N2, A], while a footer add gives [A, B, N1, N2].
   */
  public void addCacheInfo(
      ChannelBean channelBean, List<NewsCardItem> newInfos, int type, boolean isWriteDisk) {
    if (CommonUtils.isEmpty(newInfos)) {
      DebugLogUtil.d(TAG, "addCacheInfo newInfos is empty.");
      return;
    }
    synchronized (mObj) {
      if (!mInfoCacheLists.isEmpty() && TYPE_ADD_HEADER == type) {
        Iterator<NewsCardItem> iterator = mInfoCacheLists.iterator();
        while (iterator.hasNext()) {
          NewsCardItem item = iterator.next();
          int dataType = item.getDataType();
          if (dataType != 13) {
            iterator.remove();
          }
        }
      }
      int input;
      if (TYPE_ADD_HEADER == type) {
        input = 0;
      } else {
        input = mInfoCacheLists.size();
      }

      DebugLogUtil.d(TAG, String.format("addCacheInfo type = %d, index = %d", type, input));
      mInfoCacheLists.addAll(input, newInfos);
    }
    // A disk write happens only when isWriteDisk is set and either the add was a header add or the
    // list holds fewer than 40 items. A footer add that brings the list to 45 writes nothing.
    if (type == TYPE_ADD_HEADER || mInfoCacheLists.size() < INFO_STREAM_DISK_MAX_CACHE) {
      if (isWriteDisk) {
        saveDiskCacheInfo(channelBean);
      }
    }
  }

  /**
   * The image cleanup receives the current list before clearMemoryCache empties that same object,
   * and the file is deleted last.
   */
  public void clearAll() {
    clearCardImgCache(mInfoCacheLists);
    clearMemoryCache();
    clearDiskCache();
  }

  /**
   * 删除资讯卡片的图片缓存
   */
  public void clearCardImgCache(List<NewsCardItem> hotNews) {
    // Image files live in an imageCache folder next to the channel files; which images are deleted
    // is up to StoreManager.
    String cacheDir = DataCache.getCachePath() + "/prireRa/imageCache";
    DebugLogUtil.d(TAG, "clearCardImgCache path:" + cacheDir);
    StoreManager.deleteOldInfoCardImgs(hotNews, cacheDir);
  }

  /**
   * Returns the result of deleting this channel's file and leaves the memory list untouched.
   */
  public boolean clearDiskCache() {
    String cachePath = getCacheFilePath();
    boolean isSuccess = FileUtils.delete(cachePath);
    DebugLogUtil.d(TAG, "clearDiskCache success = " + isSuccess + ", cachPath:" + cachePath);
    return isSuccess;
  }

  /**
   * 最新推荐数据的资讯列表，与内存中部分缓存数据对比，将不存在最新结果中的数据移除，只保留最新结果中的数据
   */
  public void clearInvalidMemory(List<NewsCardItem> hotNews) {
    DebugLogUtil.d(TAG, "clearInvalidMemory begin:" + mInfoCacheLists.size());
    synchronized (mObj) {
      if (!mInfoCacheLists.isEmpty()) {
        Iterator<NewsCardItem> iterator = mInfoCacheLists.iterator();
        while (iterator.hasNext()) {
          NewsCardItem newsCardItem = iterator.next();
          if (!hotNews.contains(newsCardItem)) {
            iterator.remove();
            DebugLogUtil.d(
                TAG,
                "clearCache invalid:"
                    + mInfoCacheLists.size()
                    + " getDataType:"
                    + newsCardItem.getDataType());
          } else {
            DebugLogUtil.d(
                TAG,
                "clearCache valid:"
                    + mInfoCacheLists.size()
                    + " getDataType:"
                    + newsCardItem.getDataType());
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
   * Shrinks memory to the items present in hotNews, then passes hotNews to the image cleanup.
   */
  public void clearOldCahce(List<NewsCardItem> hotNews) {
    DebugLogUtil.d(TAG, "clearOldCahce");
    clearInvalidMemory(hotNews);
    clearCardImgCache(hotNews);
  }

  @Nullable
  public List<NewsCardItem> getCacheAllInfo(boolean isShowCache) {
    if (!mInfoCacheLists.isEmpty()) {
      return mInfoCacheLists;
    } else {
      if (isShowCache) {
        synchronized (mObj) {
          ArrayList<NewsCardItem> diskCacheInfos = readInfoNewsFile();
          mInfoCacheLists = diskCacheInfos;
        }
      }
    }
    if (!mInfoCacheLists.isEmpty()) {
      return mInfoCacheLists;
    }
    return null;
  }

  /**
   * A count of 0 or less returns null. With empty memory the file is read only if isShowCache is
   * true, and it replaces memory only when it is not empty. currentPosition only acts as a gate,
   * returning null at or past the end. Items are then copied from index 0, so size 10,
   * currentPosition 3 and loadCounts 4 return items 0 to 3.
   */
  public List<NewsCardItem> getCacheInfo(
      int currentPosition, int loadCounts, boolean isShowCache) {
    if (loadCounts <= 0) {
      DebugLogUtil.d(TAG, "getCacheInfo count less or 0");
      return null;
    }
    if (mInfoCacheLists.isEmpty()) {
      DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is empty");
      ArrayList<NewsCardItem> diskCacheInfos;
      diskCacheInfos = isShowCache ? readInfoNewsFile() : new ArrayList<NewsCardItem>();
      if (diskCacheInfos.isEmpty()) {
        DebugLogUtil.d(TAG, "getCacheInfo diskCacheInfos is empty");
        return null;
      } else {
        synchronized (mObj) {
          mInfoCacheLists = diskCacheInfos;
        }
      }
    }

    int originalSize = mInfoCacheLists.size();
    if (currentPosition >= originalSize) {
      DebugLogUtil.d(TAG, "getCacheInfo mInfoCacheLists is all return.");
      return null;
    }
    int needLoadCount = loadCounts;
    if (needLoadCount > originalSize) {
      needLoadCount = originalSize;
    }

    ArrayList<NewsCardItem> result = new ArrayList<NewsCardItem>();
    for (int i = 0; i < needLoadCount; i++) {
      NewsCardItem newsCardItem = mInfoCacheLists.get(i);
      result.add(newsCardItem);
    }
    return result;
  }

  public Object getLock() {
    return mObj;
  }

  /**
   * A missing file or any exception gives an empty list, and cards are rebuilt through fromJson
   * with this instance's ids.
   */
  public synchronized ArrayList<NewsCardItem> readInfoNewsFile() {
    FileReader fileReader = null;
    BufferedReader br = null;
    ArrayList<NewsCardItem> ret = new ArrayList<NewsCardItem>();
    String info = null;
    Log.d(TAG, Log.getStackTraceString(new Throwable("readInfoNewsFile " + mChannelId)));
    try {
      String path = getCacheFilePath();
      File file = new File(path);
      DebugLogUtil.d(
          TAG, "readInfoNewsFile ----> for channel " + mChannelId + " from " + file.getPath());
      if (!file.exists()) {
        DebugLogUtil.d(TAG, "readInfoNewsFile file not exist.");
        return ret;
      } else {
        StringBuffer sb = new StringBuffer();
        fileReader = new FileReader(file); // 创建指向该文件的FileReader
        br = new BufferedReader(fileReader);
        String eachLine;

        // Line breaks are dropped; saveInfoNewsFile writes the array as one JSON string, which
        // JSONArray.toString produces on a single line.
        while ((eachLine = br.readLine()) != null) {
          sb.append(eachLine);
        }
        info = sb.toString();
        ret = fromJson(info, mPositionId, mChannelId);
        DebugLogUtil.d(TAG, "readInfoNewsFile ChannelId:" + mChannelId + ", " + ret.size());
      }
    } catch (Exception e) {
      DebugLogUtil.d(TAG, "readInfoNewsFile Exception " + e.getMessage());
    } finally {
      CommonUtils.close(br);
      CommonUtils.close(fileReader);
    }

    return ret;
  }

  /**
   * Removes the first element that equals futureDel, if there is one.
   */
  public void removeCache(NewsCardItem futureDel) {
    synchronized (mObj) {
      DebugLogUtil.d(TAG, "removeCache result:" + mInfoCacheLists.remove(futureDel));
    }
  }

  /**
   * Does nothing for a yilan channel. Otherwise each call starts a new thread that holds mObj for
   * the whole write, so list changes wait until the file is done.
   */
  protected void saveDiskCacheInfo(ChannelBean channelBean) {
    boolean isYilanChannel = channelBean != null && channelBean.isYilanChannel();
    if (isYilanChannel) {
      return;
    }

    new Thread(
            new Runnable() {
              @Override
              public void run() {
                synchronized (mObj) {
                  if (mInfoCacheLists.isEmpty()) {
                    DebugLogUtil.d(TAG, "saveDiskCacheInfo mInfoCacheLists is empty.");
                    return;
                  }

                  int originalSize = mInfoCacheLists.size();

                  // Only InfoStreamNewsBean items whose cpSrc is not "elad" are kept, in list
                  // order, up to 40. For example, from 50 items with 45 such beans, the first 40
                  // of those beans are saved.
                  int saveNum = Math.min(originalSize, INFO_STREAM_DISK_MAX_CACHE);
                  ArrayList<NewsCardItem> diskCacheInfos = new ArrayList<NewsCardItem>();
                  for (int i = 0; i < originalSize; i++) {
                    NewsCardItem newsCardItem = mInfoCacheLists.get(i);
                    if (newsCardItem instanceof InfoStreamNewsBean) {
                      boolean isElad = "elad".equals(((InfoStreamNewsBean) newsCardItem).getCpSrc());
                      if (!isElad) {
                        diskCacheInfos.add(newsCardItem);
                        if (diskCacheInfos.size() >= saveNum) {
                          break;
                        }
                      }
                    }
                  }
                  saveInfoNewsFile(diskCacheInfos);
                }
              }
            })
        .start();
  }
}
