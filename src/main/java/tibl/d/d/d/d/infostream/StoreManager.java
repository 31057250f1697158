/*
 * Builds file names for downloaded data and prunes the info stream image cache. A URL becomes a
 * file name by replacing disallowed characters and trimming its length, and that name is used to
 * check whether a downloaded app already sits in the app download cache. For pruning, the image
 * URLs of the current cards are turned into MD5-based names, and every other file in the directory
 * is deleted on a background thread. All members are static and keep no state.
 */
package tibl.d.d.d.d.infostream;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tibl.lib.sdk.core.module.infostream.appdownload.AppDownloadConstant;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.FileUtils;
import tibl.sdk.core.lib.base.infostream.common.util.MD5Util;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;

public class StoreManager {

    /**
     * Suffix that marks temporary files; a timestamp follows it in generated names.
     */
    public static final String TMP_POSTFIX = "_tmp";

    /**
     * Upper bound on sanitized names; a longer name keeps only its last 200 characters.
     */
    private static final int MAX_FILE_NAME_LENGTH = 200;
    private static final String TAG = "StoreManager";

    /**
     * For example, 'abc' becomes 'abc_tmp' followed by the current time in milliseconds, so calls
     * in different milliseconds give different names. Null or empty input gives null.
     */
    public static String constructTempFileNameWithTimeStamp(String name) {
        if (name == null || name.equals("")) {
            return null;
        }
        return name + TMP_POSTFIX + System.currentTimeMillis();
    }


    @SuppressWarnings("NullableProblems")
    public static String constructValidFileNameByUrl(String url) {
        // Null input is returned as it is.
        if (url == null) {
            return url;
        }
        // eliminate url invalid character
        String validFileName = url.replaceAll("[^A-Za-z0-9.]", "_");
        if (validFileName.length() <= MAX_FILE_NAME_LENGTH) {
            return validFileName;
        }
        // Keeps the tail of the name: a 250-character name loses its first 50 characters.
        return validFileName.substring(validFileName.length() - MAX_FILE_NAME_LENGTH);
    }


    /**
     * Passes the timestamped temp name, built from the raw URL, together with the URL itself; the
     * result is whatever FileUtils reports.
     */
    public static boolean saveDownloadFile(byte[] data, String url) {
        return FileUtils.writeBytesToTempFile(
                data,
                constructTempFileNameWithTimeStamp(url),
                url);
    }

    public static boolean existDownloadApp(String downloadUrl) {
        boolean exist = false;
        // The path uses the sanitized name, so it matches only a file stored under
        // constructValidFileNameByUrl of the same URL.
        String downloadAppPath = AppDownloadConstant.getDownloadAppCache() + File.separator + constructValidFileNameByUrl(downloadUrl);
        if (FileUtils.exists(downloadAppPath)) {
            exist = true;
        }
        return exist;
    }


    // <<<<<<<<<<<<<<<<<<<< InfoStream <<<<<<<<<<<<<<<<<<<<
    public static void deleteOldInfoCardImgs(List<NewsCardItem> newList, final String dir) {
        // A null or empty list returns early, so an empty refresh never clears the cache.
        if (newList == null || newList.isEmpty()) {
            DebugLogUtil.d(TAG, "deleteOldInfoCardImgs no data.");
            return;
        }
        // 记录新卡片需要用到的图片缓存
        Collection<String> excludeNames = getInfoCardImgFileNames(newList, dir);
        // Every file in dir whose name is not in excludeNames is removed.
        deleteExcludeNameListAsync(dir, excludeNames);
    }


    protected static void deleteExcludeNameListAsync(final String dir, final Collection<String> excludes) {

        // The filter receives bare file names, which is why excludes must hold names rather than
        // paths.
        FilenameFilter filenameFilter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return !excludes.contains(name);
            }
        };
        // Listing runs on the calling thread. listFiles returns null when dir is missing or is not
        // a directory, and that ends the call.
        final File[] files = new File(dir).listFiles(filenameFilter);

        if (files == null || files.length == 0) {
            return;
        }
        // Deletion runs on a new thread for each call, so the method returns before the files are
        // gone.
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

    /**
     * For each image URL, adds two entries: the MD5 of the URL, and that MD5 followed by the temp
     * suffix and the current time. A null bean or an empty root dir gives an empty list. The root
     * dir is joined without a separator, and the caller keeps only the final name part.
     */
    private static ArrayList<String> getInfoCardImgCachePath(String imgRootDir,InfoStreamNewsBean bean) {
        ArrayList<String> imgFilePaths = new ArrayList<>();
        if (bean == null || TextUtils.isEmpty(imgRootDir)) {
            DebugLogUtil.d(TAG, "getImgCachePath return null.");
            return imgFilePaths;
        }
        int imgSize = bean.getImages().size();
        for (int i = 0; i < imgSize; i++) {
            String fileName = MD5Util.getMD5String(bean.getImages().get(i));
            imgFilePaths.add(imgRootDir + fileName);
            imgFilePaths.add(imgRootDir+constructTempFileNameWithTimeStamp(fileName));
        }
        return imgFilePaths;
    }

    private static ArrayList<String> getInfoCardImgFileNames(List<NewsCardItem> newsList, String imgRootDir) {
        ArrayList<String> imgFilePaths = new ArrayList<>();
        ArrayList<String> imgFileNames = new ArrayList<>();
        for (NewsCardItem cardItem : newsList) {
            // Cards that are not InfoStreamNewsBean are skipped, so none of their file names are
            // excluded from deletion.
            if (!(cardItem instanceof InfoStreamNewsBean)) {
                DebugLogUtil.d(TAG, "getInfoCardImgFileNames continue;");
                continue;
            }
            InfoStreamNewsBean bean = (InfoStreamNewsBean) cardItem;
            int displayStatus = bean.getDisplay();
            // 带图片的展示类型
            boolean needAddImgCache =
                    displayStatus == 2 ||
                            displayStatus == 3 ||
                            displayStatus == 4 ||
                            displayStatus == 5 ||
                            displayStatus == 6 ||
                            displayStatus == 9;

            if (needAddImgCache) {
                imgFilePaths.addAll(getInfoCardImgCachePath(imgRootDir,bean));
            }
        }
        // 过滤器按文件名比较，只保留文件名
        for (String temp : imgFilePaths) {
            temp = new File(temp).getName();
            imgFileNames.add(temp);
        }
        DebugLogUtil.d(TAG, "getInfoCardImgFileNames size = " + imgFileNames.size());
        return imgFileNames;
    }


    // <<<<<<<<<<<<<<<<<<<< InfoStream <<<<<<<<<<<<<<<<<<<<

}
