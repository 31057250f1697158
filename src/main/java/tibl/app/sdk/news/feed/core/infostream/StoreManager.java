/*
 * Builds cache file names and cleans up cached files. URLs are turned into file-system-friendly
 * names, temp names are made by appending a suffix and the current time, and saveDownloadFile
 * writes bytes under such a temp name before handing over to the target path.
 * deleteOldInfoCardImgs gathers the MD5-based image names of the current news cards and passes
 * them as an exclusion list, so every other file in that directory is deleted on a background
 * thread.
 */
package tibl.app.sdk.news.feed.core.infostream;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tibl.sdk.lib.core.news.feed.infostream.appdownload.AppDownloadConstant;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.FileUtils;
import tibl.smart.libs.sdk.module.core.infostream.common.util.MD5Util;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;

public class StoreManager {
    private static final String TAG = "StoreManager";
    private static final int MAX_FILE_NAME_LENGTH = 200;

    public static final String TMP_POSTFIX = "_tmp";

    /**
     * Returns null for null or empty input; otherwise "a" gives "a_tmp" followed by the current
     * millisecond count, so names made at different moments differ.
     */
    public static String constructTempFileNameWithTimeStamp(String targetName) {
        if (targetName == null || targetName.equals("")) {
            return null;
        }

        return targetName + TMP_POSTFIX + (System.currentTimeMillis());
    }

    public static String constructValidFileNameByUrl(String url) {
        if (url == null) {
            return null;
        }

        url = url.replaceAll("[^A-Za-z0-9.]", "_");
        if (url.length() > MAX_FILE_NAME_LENGTH) {
            url = url.substring(url.length() - MAX_FILE_NAME_LENGTH);
        }
        return url;
    }

    /**
     * 异步删除目录中不在排除列表内的文件
     *
     * @param excludeNameList 需要排除的文件名字列表
     */
    protected static void deleteExcludeNameListAsync(String dirPath, final Collection<String> excludeNameList) {
        // Listing runs on the calling thread; only the deletes move to a new thread, one thread
        // per call.
        final File[] files = new File(dirPath).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return !excludeNameList.contains(name);
            }
        });

        // listFiles returns null when the path is not a readable directory; with nothing to
        // delete, no thread is started.
        if (files == null || files.length == 0) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                for (File file : files) {
                    DebugLogUtil.d(TAG, "deleteExcludeNameListAsync path = " + file.getAbsolutePath());
                    FileUtils.delete(file.getAbsolutePath());
                }
            }
        }).start();
    }

    public static void deleteOldInfoCardImgs(List<NewsCardItem> newsEntities, String dirPath) {
        // With no cards there is no exclusion list, and without this return the whole directory
        // would be emptied.
        if (newsEntities == null || newsEntities.isEmpty()) {
            DebugLogUtil.d(TAG, "deleteOldInfoCardImgs no data.");
            return;
        }

        // These are bare file names, matching the names the filter checks, so files of the
        // current cards are kept.
        final ArrayList<String> excludeNameList = getInfoCardImgFileNames(newsEntities, dirPath);
        deleteExcludeNameListAsync(dirPath, excludeNameList);
    }

    public static boolean existDownloadApp(String url) {
        // Checks the download cache for the name derived from the URL, so it only finds files
        // saved under the same converted name.
        String absolutePath = AppDownloadConstant.getDownloadAppCache() + File.separator + constructValidFileNameByUrl(url);
        return FileUtils.exists(absolutePath);
    }

    /**
     * 获取该新闻实体对应的所有图片的缓存文件名
     */
    private static ArrayList<String> getInfoCardImgCachePath(final String dirPath, InfoStreamNewsBean newsEntity) {
        ArrayList<String> filePathList = new ArrayList<>();
        // Returns an empty list rather than null, so the caller can addAll without a check.
        if (newsEntity == null || TextUtils.isEmpty(dirPath)) {
            DebugLogUtil.d(TAG, "getImgCachePath return null.");
            return filePathList;
        }

        // Each image URL's MD5 string is its cache file name; beside it, a temp name built with
        // the current time is added.
        for (int i = 0, size = newsEntity.getImages().size(); i < size; i++) {
            String fileName = MD5Util.getMD5String(newsEntity.getImages().get(i));
            // Bare names are added, since the delete filter compares names, not paths.
            filePathList.add(fileName);
            filePathList.add(constructTempFileNameWithTimeStamp(fileName));
        }
        return filePathList;
    }

    /**
     * 获取该新闻列表对应的所有图片的文件名
     */
    private static ArrayList<String> getInfoCardImgFileNames(List<NewsCardItem> newsEntities, final String dirPath) {
        ArrayList<String> imgFileNamesList = new ArrayList<>();
        for (NewsCardItem newsCardItem : newsEntities) {
            if (!(newsCardItem instanceof InfoStreamNewsBean)) {
                DebugLogUtil.d(TAG, "getInfoCardImgFileNames continue;");
                continue;
            }
            InfoStreamNewsBean newsItem = (InfoStreamNewsBean)newsCardItem;
            int display = newsItem.getDisplay();
            // Only cards with these display values add image names; images of all other cards are
            // not excluded and will be deleted.
            if (display == 2 || display == 3 || display == 4
                || display == 5
                    || display == 6
                    || display == 9) {
                imgFileNamesList.addAll(getInfoCardImgCachePath(dirPath, newsItem));
            }
        }

        DebugLogUtil.d(TAG, "getInfoCardImgFileNames size = " + imgFileNamesList.size());
        return imgFileNamesList;
    }

    public static boolean saveDownloadFile(byte[] data, String targetFile) {
        // The temp name is derived from the target path, so it sits beside the target; a null or
        // empty target gives a null temp name.
        return FileUtils.writeBytesToTempFile(data,
                constructTempFileNameWithTimeStamp(targetFile), targetFile);
    }
}
