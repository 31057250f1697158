/*
 * Builds file names for cached images and downloaded files, and prunes an image cache directory.
 * deleteOldInfoCardImgs collects a keep-list of file names from the current news items: the MD5 of
 * each image URL plus a timestamped temp variant. It passes that list to
 * deleteExcludeNameListAsync, which deletes every other file in the directory on a new thread.
 * Download helpers turn a URL into a file name to check for an existing app file, and write data
 * through a temp name.
 */
package ticl.c.c.c.c.infostream;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ticl.c.c.c.c.infostream.appdownload.AppDownloadConstant;
import ticl.sdk.core.news.feed.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.FileUtils;
import ticl.app.core.lib.sdk.infostream.common.util.MD5Util;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;

public class StoreManager {
    private final static String TAG = "StoreManager";
    private static final int MAX_FILE_NAME_LENGTH = 200;

    public final static String TMP_POSTFIX = "_tmp";
    /**
     * Returns null for a null or empty name. Otherwise it appends "_tmp" and the current
     * millisecond count, so "abc" becomes "abc_tmp" followed by those digits.
     */
    public static String constructTempFileNameWithTimeStamp(String fileName) {
        if (fileName == null || fileName.equals("")) {
            return null;
        }

        return fileName + TMP_POSTFIX + System.currentTimeMillis();
    }

    public static String constructValidFileNameByUrl(String url) {
        if(url == null) return url;

        url = url.replaceAll("[^A-Za-z0-9.]", "_");
        if (url.length() > MAX_FILE_NAME_LENGTH) {
            int start = url.length() - MAX_FILE_NAME_LENGTH;
            url = url.substring(start);
        }
        return url;
    }

    /**
     * The directory is listed on the caller's thread and only the deletions run on a new thread.
     * The filter compares bare names, so excludeFileNames must hold names, not paths. If listFiles
     * returns null, for example when path is not a directory, nothing is deleted.
     */
    protected static void deleteExcludeNameListAsync(final String path, final Collection<String> excludeFileNames) {
        File dir = new File(path);
        final File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return !excludeFileNames.contains(name);
            }
        });

        if(files != null && files.length != 0) {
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
    }

    public static void deleteOldInfoCardImgs(List<NewsCardItem> infoCardItems, String imgCachePath) {
        // Returning early on a null or empty list stops an empty feed from clearing the whole
        // cache.
        if(infoCardItems == null || infoCardItems.isEmpty()) {
            DebugLogUtil.d(TAG, "deleteOldInfoCardImgs no data.");
            return ;
        }

        deleteExcludeNameListAsync(imgCachePath, getInfoCardImgFileNames(infoCardItems, imgCachePath));
    }

    /**
     * Only InfoStreamNewsBean items whose display is 2, 3, 4, 5, 6 or 9 add names. Images of any
     * other item are left off the keep-list and are deleted.
     */
    private static ArrayList<String> getInfoCardImgFileNames(List<NewsCardItem> infoCardItems, String imgCachePath) {
        ArrayList<String> result = new ArrayList<>();
        for(NewsCardItem infoCardItem : infoCardItems) {
            if (!(infoCardItem instanceof InfoStreamNewsBean)) {
                DebugLogUtil.d(TAG, "getInfoCardImgFileNames continue;");
                continue;
            }
            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) infoCardItem;

            int display = infoStreamNewsBean.getDisplay();
            if(display == 2 || display == 3 || display == 4 || display == 5 || display == 6 || display == 9) {
                result.addAll(getInfoCardImgCachePath(imgCachePath, infoStreamNewsBean));
            }
        }

        DebugLogUtil.d(TAG, "getInfoCardImgFileNames size = " + result.size());
        return result;
    }

    /**
     * The returned entries are bare file names, as deleteExcludeNameListAsync compares.
     */
    private static ArrayList<String> getInfoCardImgCachePath(String imgCachePath, InfoStreamNewsBean infoCardItem) {

        ArrayList<String> fileCachePaths = new ArrayList<>();

        if(infoCardItem == null || TextUtils.isEmpty(imgCachePath)) {
            DebugLogUtil.d(TAG, "getImgCachePath return null.");
            return fileCachePaths;
        }

        // Each image URL adds two names. getImages() is dereferenced without a null check.
        int length = infoCardItem.getImages().size();
        for(int i = 0; i < length; i++) {
            String imgDir = MD5Util.getMD5String(infoCardItem.getImages().get(i));

            String imgPath = imgDir;
            fileCachePaths.add(imgPath);

            // The temp name uses the current time, so the name it builds differs from call to
            // call.
            imgPath = constructTempFileNameWithTimeStamp(imgDir);
            fileCachePaths.add(imgPath);
        }

        return fileCachePaths;
    }

    public static boolean existDownloadApp(String url) {
        // The path is the download cache directory, a separator, and the sanitized URL from
        // constructValidFileNameByUrl.
        String filePath = AppDownloadConstant.getDownloadAppCache() + File.separator + constructValidFileNameByUrl(url);
        return FileUtils.exists(filePath);
    }

    public static boolean saveDownloadFile(byte[] fileData, String appFileName) {
        // The temp name is null when appFileName is null or empty. Both names are then handed to
        // FileUtils.
        String tempFileName =  constructTempFileNameWithTimeStamp(appFileName);
        return FileUtils.writeBytesToTempFile(fileData, tempFileName, appFileName);
    }

}
