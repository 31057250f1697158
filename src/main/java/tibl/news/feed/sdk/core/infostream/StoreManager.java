/*
 * Builds file names for app downloads and prunes the feed's image cache. URLs are turned into
 * file-system-friendly names that existDownloadApp looks up in the download cache directory, and
 * saveDownloadFile writes under a temp name made from the URL plus a timestamp suffix. For
 * pruning, the image URLs of qualifying news cards become a keep list of MD5 names, and every
 * other file in the cache directory is deleted on a background thread. All members are static and
 * share no mutable state.
 */
package tibl.news.feed.sdk.core.infostream;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tibl.keyguard.smart.info.sdk.infostream.appdownload.AppDownloadConstant;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.FileUtils;
import tibl.g.g.g.g.infostream.common.util.MD5Util;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;

public class StoreManager {
    private static final String TAG = "StoreManager";
    /**
     * Upper bound on the length of a name from constructValidFileNameByUrl; longer names keep
     * their last 200 characters.
     */
    private static final int MAX_FILE_NAME_LENGTH = 200;
    public static final String TMP_POSTFIX = "_tmp";

    /**
     * A null url gives a null name, which string concatenation turns into a path ending in "null".
     */
    public static boolean existDownloadApp(String url) {
        String savePath = AppDownloadConstant.getDownloadAppCache() + File.separator + constructValidFileNameByUrl(url);
        return FileUtils.exists(savePath);
    }

    /**
     * The temp name comes from constructTempFileNameWithTimeStamp(url), so an empty or null url
     * yields a null temp name.
     */
    public static boolean saveDownloadFile(byte[] data, String url) {
        return FileUtils.writeBytesToTempFile(data, constructTempFileNameWithTimeStamp(url), url);
    }

    /**
     * For example "a.apk" becomes "a.apk_tmp" followed by the current time in milliseconds, so two
     * calls give different names unless they fall in the same millisecond; null or empty input
     * returns null.
     */
    public static String constructTempFileNameWithTimeStamp(String fileName) {
        String result;
        if (fileName != null && !fileName.equals("")) {
            result = fileName + TMP_POSTFIX + System.currentTimeMillis();
        } else {
            result = null;
        }
        return result;
    }

    /**
     * 生成有效的文件名称，非法的文件名称将会被过滤掉非法字符。
     */
    public static String constructValidFileNameByUrl(String url) {
        String fileName = url;
        if (url != null) {
            // remove unsupport char
            fileName = fileName.replaceAll("[^A-Za-z0-9.]", "_");
            // keep only the last MAX_FILE_NAME_LENGTH characters
            if (fileName.length() > MAX_FILE_NAME_LENGTH) {
                fileName = fileName.substring(fileName.length() - MAX_FILE_NAME_LENGTH);
            }
        }
        return fileName;
    }

    /**
     * With null or empty data nothing is deleted. With data, the keep list can still end up empty
     * if no card qualifies, and then every file in the directory is deleted.
     */
    public static void deleteOldInfoCardImgs(final List<NewsCardItem> data, final String imgCacheDirFullPath) {
        if (data != null && !data.isEmpty()) {
            deleteExcludeNameListAsync(imgCacheDirFullPath, getInfoCardImgFileNames(data, imgCacheDirFullPath));
        } else {
            DebugLogUtil.d(TAG, "deleteOldInfoCardImgs no data.");
        }
    }

    /**
     * The listing and filtering run on the caller's thread; only the deletions run on a new
     * thread. listFiles returns null when the path is missing or not a directory, and then nothing
     * happens.
     */
    protected static void deleteExcludeNameListAsync(final String parentFullPath, final Collection<String> excludeCheckNameList) {
        File parent = new File(parentFullPath);
        final File[] files = parent.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Compares the bare file name, without the directory, against the keep list.
                boolean exclude = excludeCheckNameList.contains(name);
                return !exclude;
            }
        });

        if (files != null && files.length != 0) {
            // Starts one new thread per call, which deletes the array captured at listing time.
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

    /**
     * Cards that are not InfoStreamNewsBean are skipped, and only display values 2, 3, 4, 5, 6 and
     * 9 add entries.
     */
    private static ArrayList<String> getInfoCardImgFileNames(List<NewsCardItem> data, String imgCacheDirPath) {
        ArrayList<String> nameList = new ArrayList<>();
        ArrayList<String> finishCheckCachePathList;
        for (NewsCardItem cardItem : data) {
            if (!(cardItem instanceof InfoStreamNewsBean)) {
                DebugLogUtil.d(TAG, "getInfoCardImgFileNames continue;");
                continue;
            }

            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) cardItem;
            switch (newsBean.getDisplay()) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 9:
                    finishCheckCachePathList = getInfoCardImgCachePath(imgCacheDirPath, newsBean);
                    break;
                default:
                    continue;
            }
            // Reached only through the listed cases, because the default branch continues the
            // loop, so the list is always assigned here.
            nameList.addAll(finishCheckCachePathList);
        }
        DebugLogUtil.d(TAG, "getInfoCardImgFileNames size = " + nameList.size());
        return nameList;
    }

    /**
     * Returns an empty list for a null card or an empty directory path.
     */
    private static ArrayList<String> getInfoCardImgCachePath(String imgCacheDirPath, InfoStreamNewsBean info) {
        ArrayList<String> nameList = new ArrayList<>();
        if (info == null || TextUtils.isEmpty(imgCacheDirPath)) {
            DebugLogUtil.d(TAG, "getImgCachePath return null.");
            return nameList;
        }

        // Each image URL adds two entries, so a card with three images contributes six.
        ArrayList<String> imgUrlList = info.getImages();
        int length = imgUrlList.size();
        String fileName;
        for (int i = 0; i < length; i++) {
            fileName = MD5Util.getMD5String(imgUrlList.get(i));
            // The first entry is the bare MD5 name, as the filter compares against. The temp entry
            // is the cache path joined directly to the temp name, with no separator added.
            nameList.add(fileName);
            nameList.add(imgCacheDirPath + constructTempFileNameWithTimeStamp(fileName));
        }

        return nameList;
    }
}
