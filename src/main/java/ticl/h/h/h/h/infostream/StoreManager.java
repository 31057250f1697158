/*
 * Builds file names for cached and downloaded files, and removes cached info-card images that the
 * current card list no longer uses. For cleanup, deleteOldInfoCardImgs asks
 * getInfoCardImgFileNames for the names to keep. That method picks news cards with image display
 * styles and calls getInfoCardImgCachePath to turn each image URL into its MD5 name plus a
 * temp-name variant. deleteExcludeNameListAsync then lists the cache folder on the calling thread
 * and deletes every other entry on a new thread. saveDownloadFile and existDownloadApp reuse the
 * naming helpers for app downloads.
 */
package ticl.h.h.h.h.infostream;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ticl.h.h.h.h.infostream.appdownload.AppDownloadConstant;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.FileUtils;
import ticl.app.sdk.lib.core.infostream.common.util.MD5Util;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;

public class StoreManager {
    private static final String TAG = "StoreManager";
    public static final String TMP_POSTFIX = "_tmp";
    private static final int MAX_FILE_NAME_LENGTH = 200;

    /**
     * Appends "_tmp" and the current millisecond time, e.g. "a.png" becomes "a.png_tmp" followed
     * by the clock value. Null or "" gives null.
     */
    public static String constructTempFileNameWithTimeStamp(String destFileName) {
        if ((null != destFileName) && (!destFileName.equals(""))) {
            return destFileName + TMP_POSTFIX + System.currentTimeMillis();
        } else {
            return null;
        }
    }

    public static String constructValidFileNameByUrl(final String url) {
        if (url == null) {
            return url;
        }
        String fileName = url.replaceAll("[^A-Za-z0-9.]", "_");
        if (fileName.length() > MAX_FILE_NAME_LENGTH) {
            fileName = fileName.substring(fileName.length() - MAX_FILE_NAME_LENGTH);
        }
        return fileName;
    }

    /**
     * The keep list is checked while listing, on the caller's thread; only the deletes run on the
     * new thread. A path that is missing, is not a folder, or holds only kept names returns before
     * any thread starts.
     */
    protected static void deleteExcludeNameListAsync(String path, Collection<String> excludeFilesName) {
        final File [] files = new File(path).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return !excludeFilesName.contains(filename);
            }
        } );
        if (files == null || files.length == 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (File temp : files) {
                    DebugLogUtil.d(TAG, "deleteExcludeNameListAsync path = " + temp.getAbsolutePath());
                    FileUtils.delete(temp.getAbsolutePath());
                }
            }
        }).start();
    }

    /**
     * An empty or null card list returns at once, so no data never wipes the whole image cache.
     */
    public static void deleteOldInfoCardImgs(List<NewsCardItem> cards, String imgCachedPath) {
        if (cards == null || cards.isEmpty()) {
            DebugLogUtil.d(TAG, "deleteOldInfoCardImgs no data.");
            return;
        }
        deleteExcludeNameListAsync(imgCachedPath, getInfoCardImgFileNames(cards, imgCachedPath));
    }

    /**
     * Looks in the download cache folder for the file name that constructValidFileNameByUrl
     * derives from the url.
     */
    public static boolean existDownloadApp(String url) {
        return FileUtils.exists(AppDownloadConstant.getDownloadAppCache() + File.separator
                + constructValidFileNameByUrl(url));
    }

    /**
     * Each image URL adds two names: its MD5 string and the temp name built from it. A null news
     * item or empty path gives an empty list.
     */
    private static ArrayList<String> getInfoCardImgCachePath(String imgCachedPath, final InfoStreamNewsBean news) {
        ArrayList<String> filesName = new ArrayList<>();
        if (news == null || TextUtils.isEmpty(imgCachedPath)) {
            DebugLogUtil.d(TAG, "getImgCachePath return null.");
            return filesName;
        }
        int imgNum = news.getImages().size();
        for (int i = 0; i < imgNum; i++) {
            String fileNameMD5 = MD5Util.getMD5String(news.getImages().get(i));
            filesName.add(fileNameMD5);
            filesName.add(constructTempFileNameWithTimeStamp(fileNameMD5));
        }

        return filesName;
    }

    /**
     * Cards that are not InfoStreamNewsBean are skipped, and so are display values outside the
     * listed cases, so their images are not kept.
     */
    private static ArrayList<String> getInfoCardImgFileNames(List<NewsCardItem> cards, String imgCachedPath) {
        ArrayList<String> filesNameMD5 = new ArrayList<>();
        for (NewsCardItem cardItem:cards) {
            if (!(cardItem instanceof InfoStreamNewsBean)) {
                DebugLogUtil.d(TAG, "getInfoCardImgFileNames continue;");
                continue;
            }
            InfoStreamNewsBean item = (InfoStreamNewsBean)cardItem;
            // 只处理带图片的展示样式
            switch (item.getDisplay()) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 9:
                    filesNameMD5.addAll(getInfoCardImgCachePath(imgCachedPath, item));
                    break;
                default:
            }
        }
        DebugLogUtil.d(TAG, "getInfoCardImgFileNames size = " + filesNameMD5.size());

        return filesNameMD5;
    }

    /**
     * The temp name comes from fileName, so a null or empty fileName passes a null temp name to
     * writeBytesToTempFile.
     */
    public static boolean saveDownloadFile(byte[] bytes, String fileName) {
        String tmpFileName = constructTempFileNameWithTimeStamp(fileName);
        return FileUtils.writeBytesToTempFile(bytes, tmpFileName, fileName);
    }
}
