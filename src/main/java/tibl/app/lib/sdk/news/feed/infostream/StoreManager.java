/*
 * Builds cache file names and clears stale cached files for the news feed. URLs become file names
 * by turning every character other than letters, digits and dots into an underscore and keeping
 * the last 200 characters; temporary names append a suffix and the current time.
 * deleteOldInfoCardImgs collects, for the current cards, the MD5 name of each image plus a temp
 * variant, then passes them to deleteExcludeNameListAsync, which lists every other file in the
 * cache folder and deletes those on a background thread. Download helpers check for or write a
 * file under these derived names.
 */
package tibl.app.lib.sdk.news.feed.infostream;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tibl.d.d.d.d.a.infostream.appdownload.AppDownloadConstant;
import tibl.sdk.core.news.feed.module.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.FileUtils;
import tibl.d.d.d.d.a.infostream.common.util.MD5Util;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;

public class StoreManager {
    private static final String TAG = "StoreManager";
    private static final int MAX_FILE_NAME_LENGTH = 200;

    public static final String TMP_POSTFIX = "_tmp";

    /**
     * Null or empty input gives null. Example: "abc" becomes "abc_tmp" followed by the millisecond
     * clock, so calls in different milliseconds give different names.
     */
    public static String constructTempFileNameWithTimeStamp(String fileName) {
        String tempFileName;
        if (fileName != null && !fileName.equals("")) {
            tempFileName = fileName + TMP_POSTFIX + System.currentTimeMillis();
        } else {
            tempFileName = null;
        }
        return tempFileName;
    }

    public static String constructValidFileNameByUrl(String url) {
        if (url == null) {
            return url;
        }
        String fileName = url.replaceAll("[^A-Za-z0-9.]", "_");
        int fileNameLength = fileName.length();
        // Keeps the tail, not the head: a 250-character name loses its first 50 characters.
        if (fileNameLength > MAX_FILE_NAME_LENGTH) {
            fileName = fileName.substring(fileNameLength - MAX_FILE_NAME_LENGTH);
        }
        return fileName;
    }

    /**
     * 删除目录下不在excludeNameList中的所有文件，先获取待删除的文件集合，然后在新线程中循环删除
     * @param parentDirPath
     * @param excludeNameList
     */
    protected static void deleteExcludeNameListAsync(String parentDirPath, final Collection<String> excludeNameList) {
        File parentDir = new File(parentDirPath);
        // The filter runs on the calling thread while listing and compares bare file names, so
        // excludeNameList must hold names without directory parts; a null collection would throw
        // here.
        File[] children = parentDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return !excludeNameList.contains(filename);
            }
        });
        // listFiles returns null when the path is not a readable directory; that and an empty
        // result both end without starting a thread.
        if (children == null || children.length == 0) {
            return;
        }
        // Only the deletion runs on the new thread; the method returns before any file is removed
        // and reports no result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (File child : children) {
                    DebugLogUtil.d(TAG, "deleteExcludeNameListAsync path = " + child.getAbsolutePath());
                    FileUtils.delete(child.getAbsolutePath());
                }
            }
        }).start();
    }

    /**
     * 删除旧的资讯卡片中的图片
     *
     * @param newsList 新的资讯卡片数据
     * @param cacheDir 缓存文件夹绝对路径
     */
    public static void deleteOldInfoCardImgs(List<NewsCardItem> newsList, String cacheDir) {
        // Returning early on a null or empty list means an empty feed never triggers cache
        // cleanup.
        if (newsList == null || newsList.isEmpty()) {
            DebugLogUtil.d(TAG, "deleteOldInfoCardImgs no data.");
            return;
        }

        // The names returned are bare file names, the same form the exclusion filter compares,
        // so cached images of the current cards are kept.
        ArrayList<String> filterNameList = getInfoCardImgFileNames(newsList, cacheDir);

        // Every file in cacheDir whose name is not in the list is deleted, including files
        // unrelated to cards.
        deleteExcludeNameListAsync(cacheDir, filterNameList);
    }

    /**
     * 判断该app是否已存在
     */
    public static boolean existDownloadApp(String url) {
        // Looks in the download cache folder for a file named by constructValidFileNameByUrl, so
        // it matches only names derived the same way.
        return FileUtils.exists(AppDownloadConstant.getDownloadAppCache() + File.separator + constructValidFileNameByUrl(url));
    }

    private static ArrayList<String> getInfoCardImgCachePath(String imgPath, InfoStreamNewsBean bean) {
        ArrayList<String> imgList = new ArrayList<>();
        // imgPath is only checked for emptiness; an empty path or null bean yields an empty,
        // non-null list.
        if (bean == null || TextUtils.isEmpty(imgPath)) {
            DebugLogUtil.d(TAG, "getImgCachePath return null.");
            return imgList;
        }
        for (int j = 0, size = bean.getImages().size(); j < size; j++) {
            // Each image URL maps to its MD5 string, and a temp variant is added beside it; that
            // temp name carries the time of this call.
            String imgNameMd5 = MD5Util.getMD5String(bean.getImages().get(j));
            imgList.add(imgNameMd5);
            imgList.add(constructTempFileNameWithTimeStamp(imgNameMd5));
        }
        return imgList;
    }

    private static ArrayList<String> getInfoCardImgFileNames(List<NewsCardItem> newsList, String cacheDir) {
        ArrayList<String> fileNames = new ArrayList<>();
        for (NewsCardItem newsCardItem : newsList) {
            // Cards of other types add no names, so any files they use are not in the keep list.
            if (!(newsCardItem instanceof InfoStreamNewsBean)) {
                DebugLogUtil.d(TAG, "getInfoCardImgFileNames continue;");
                continue;
            }

            InfoStreamNewsBean newsCardItem1 = (InfoStreamNewsBean) newsCardItem;
            // Only six display values are treated as carrying images; cards with any other value
            // add no names.
            int showStyle = newsCardItem1.getDisplay();
            // 仅处理带图片的展示样式
            if (showStyle == 2
                    || showStyle == 3
                    || showStyle == 4
                    || showStyle == 5
                    || showStyle == 6
                    || showStyle == 9) {
                // Only bare file names are collected; cacheDir is not prepended to them.
                fileNames.addAll(getInfoCardImgCachePath(cacheDir , newsCardItem1));
            }
        }
        DebugLogUtil.d(TAG, "getInfoCardImgFileNames size = " + fileNames.size());
        return fileNames;
    }

    public static boolean saveDownloadFile(byte[] data, String fileName) {
        // Derives the temp name from fileName and the current time and passes both names to
        // FileUtils.writeBytesToTempFile, returning its result; a null or empty fileName yields a
        // null temp name.
        return FileUtils.writeBytesToTempFile(data, constructTempFileNameWithTimeStamp(fileName), fileName);
    }

}
