/*
 * Provides static helpers for naming and cleaning up downloaded files in the info stream. URLs are
 * turned into file-system-safe names, downloads are written through a timestamped temporary name,
 * and an app download is found by its sanitized name under the download cache. For image cleanup,
 * getInfoCardImgFileNames collects the MD5-based names of images on supported cards.
 * deleteExcludeNameListAsync then deletes every other file in the directory on a background
 * thread.
 */
package tibl.shared.sdk.smart.lib.core.infostream;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tibl.sdk.smart.info.widget.core.infostream.appdownload.AppDownloadConstant;
import tibl.sdk.news.feed.widget.core.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.FileUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.MD5Util;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;

/**
 * 存储管理，按类型记录下载行为，如果有新的key要进行添加
 * 管理资讯图片存储
 *
 */
public class StoreManager {
    private static final String TAG = "StoreManager";
    public static final String TMP_POSTFIX = "_tmp";
    /**
     * The longest name constructValidFileNameByUrl returns. Longer names keep their tail.
     */
    private static final int MAX_FILE_NAME_LENGTH = 200;

    /**
     * 由url构造合法的文件名，过长时保留末尾部分
     */
    public static String constructValidFileNameByUrl(String url) {
        if (url == null) {
            return url;
        }
        String fileName = url.replaceAll("[^A-Za-z0-9.]", "_");
        if (fileName.length() > MAX_FILE_NAME_LENGTH) {
            // Keeps the last 200 characters. A 250-character name loses its first 50, which keeps
            // the end of the URL, where the file name and extension sit.
            fileName = fileName.substring(fileName.length() - MAX_FILE_NAME_LENGTH);
        }
        return fileName;
    }

    /**
     * 构造带下载时间戳的临时文件名
     * @param fileName
     * @return
     */
    public static String constructTempFileNameWithTimeStamp(String fileName) {
        // Returns null for a null or empty name, so callers get no temporary name to write to.
        if (fileName == null || fileName.equals("")) {
            return null;
        }

        // For "abc" this gives "abc_tmp" followed by the current millisecond count. Two calls in
        // different milliseconds therefore give different names.
        return fileName + TMP_POSTFIX + System.currentTimeMillis();
    }

    /**
     * 保存下载文件
     * @param data
     * @param fileName
     * @return
     */
    public static boolean saveDownloadFile(byte[] data, String fileName) {
        String tempFileName = constructTempFileNameWithTimeStamp(fileName);
        // The result is whatever FileUtils reports for writing data under the temporary name with
        // fileName as the final name.
        return FileUtils.writeBytesToTempFile(data, tempFileName, fileName);
    }

    /**
     * 删除不使用的资讯文件
     * @param infoCards
     * @param dirName
     */
    public static void deleteOldInfoCardImgs(final List<NewsCardItem> infoCards, String dirName) {
        // Returns without deleting when the list is null or empty. An empty keep-list would
        // otherwise mark every file in dirName for deletion.
        if (infoCards == null || infoCards.isEmpty()) {
            DebugLogUtil.d(TAG, "deleteOldInfoCardImgs no data.");

            return;
        }

        // The keep-list is built from the current cards. Files in dirName that these cards do not
        // name are deleted, including images of cards whose display type is not kept.
        deleteExcludeNameListAsync(dirName, getInfoCardImgFileNames(infoCards, dirName));
    }

    /**
     * 校验App(.apk)是否已经下载
     * @param url
     * @return true 指定的App下载文件已经存在
     */
    public static boolean existDownloadApp(String url) {
        // Looks up the name made by constructValidFileNameByUrl directly under the download cache
        // directory. A file saved under any other name is not found.
        return FileUtils.exists(AppDownloadConstant.getDownloadAppCache() + File.separator + constructValidFileNameByUrl(url));
    }

    /**
     * 删除不在指定文件名集合的所有文件
     * @param dirName 指定目录名
     * @param fileNames 指定文件名集合
     */
    protected static void deleteExcludeNameListAsync(String dirName, final Collection<String> fileNames) {
        File file = new File(dirName);
        // The directory is listed on the calling thread. Only the deletes run on the new thread.
        final File[] files = file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Entries in fileNames are bare names, as is name here.
                return !fileNames.contains(name);
            }
        });
        // listFiles returns null when dirName is not a readable directory. In that case, or when
        // nothing is left to delete, no thread is started.
        if (files == null || files.length == 0) return;

        // Returns before the deletes finish, so callers cannot rely on the files being gone when
        // this method returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (File f : files) {
                    DebugLogUtil.d(TAG, "deleteExcludeNameListAsync path = " + f.getAbsolutePath());
                    FileUtils.delete(f.getAbsolutePath());
                }
            }
        }).start();
    }
    
    /**
     * @param infoCards
     * @param cachePath desc = /xxx/exmple/
     * @return list size = 2 * 多图的图片张数 例如 5张图，则共生成 10条名字
     */
    private static ArrayList<String> getInfoCardImgFileNames(final List<NewsCardItem> infoCards, String cachePath) {
        ArrayList<String> list = new ArrayList<>();
        for (NewsCardItem model : infoCards) {
            // Items that are not InfoStreamNewsBean add no names, so none of their files are
            // protected from deletion.
            if (!(model instanceof InfoStreamNewsBean)) {
                DebugLogUtil.d(TAG, "getInfoCardImgFileNames continue;");
                continue;
            }
            InfoStreamNewsBean card = (InfoStreamNewsBean) model;
            int display = card.getDisplay();
            // 仅这些展示类型带有图片缓存
            switch (display) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 9:
                    // Each kept card adds two names per image. For example, a card with 3 images
                    // adds 6 entries.
                    list.addAll(getInfoCardImgCachePath(cachePath, card));
                    break;
                default:
                    break;
            }
        }
        DebugLogUtil.d(TAG, "getInfoCardImgFileNames size = " + list.size());
        return list;
    }

    private static ArrayList<String> getInfoCardImgCachePath(String cachePath, InfoStreamNewsBean card) {
        ArrayList<String> list = new ArrayList<>();
        // Returns an empty list for a null card or empty cachePath. cachePath is used only for
        // this check, because the names returned are bare file names.
        if (card == null || TextUtils.isEmpty(cachePath)) {
            DebugLogUtil.d(TAG, "getImgCachePath return null.");
            return list;
        }

        String imageUrl;
        int imgSize = card.getImages().size();
        for (int i = 0; i < imgSize; i++) {
            imageUrl = card.getImages().get(i);
            // Each image is identified by the MD5 string of its URL, and the same string serves as
            // its file name.
            imageUrl = MD5Util.getMD5String(imageUrl);
            list.add(imageUrl);
            // Adds a temporary name built with the current time, next to the MD5 name.
            list.add(constructTempFileNameWithTimeStamp(imageUrl));
        }
        return list;
    }
}
