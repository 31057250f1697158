/*
 * Helpers for the on-disk caches. They build timestamped temp names, save downloaded bytes through
 * a temp file, name app download files after their URL, and prune an image cache folder. Pruning
 * runs from deleteOldInfoCardImgs through getInfoCardImgFileNames and getInfoCardImgCachePath to
 * build a keep list. deleteExcludeNameListAsync then lists the folder on the calling thread and
 * deletes every other file on a new thread. Image paths are built by appending names directly to
 * savePath, so savePath needs a trailing separator for them to match.
 */
package gg.gg.gg.lflw.gg.infostream;

import android.text.TextUtils;

import gg.gg.gg.lflw.gg.infostream.appdownload.AppDownloadConstant;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.FileUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.MD5Util;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StoreManager {
    private static final String TAG = "StoreManager";

    public final static String TMP_POSTFIX = "_tmp";
    private  static final int MAX_FILE_NAME_LENGTH = 200;

    /**
     * Returns null for null or empty input. Otherwise "a.png" becomes "a.png_tmp" followed by the
     * current millisecond count.
     */
    public static String constructTempFileNameWithTimeStamp(String fileName) {
        if(null == fileName || fileName.equals("")) {
            return null;
        }
        return fileName + TMP_POSTFIX + System.currentTimeMillis();
    }

    ///下载完成之后会生成临时文件，要重命名生成成品
    public static boolean saveDownloadFile(byte[] data, String fileSavedPath) {
        // The timestamp gives repeated downloads to the same path distinct temp names;
        // writeBytesToTempFile receives both the temp and the final path.
        String tempPath = constructTempFileNameWithTimeStamp(fileSavedPath);
        return FileUtils.writeBytesToTempFile(data,tempPath,fileSavedPath);
    }

    // 删除过期缓存文件
    public static void deleteOldInfoCardImgs(List<NewsCardItem> infoCardImgLists, String savePath) {
        // A null or empty list returns before the folder is touched. A non-empty list whose items
        // yield no image names gives an empty keep list, and then every file in savePath is
        // deleted.
        if(null == infoCardImgLists || infoCardImgLists.isEmpty()) {
            DebugLogUtil.d(TAG, "deleteOldInfoCardImgs no data.");
            return;
        }
        ArrayList<String> infoCardImgs = getInfoCardImgFileNames(infoCardImgLists,savePath);
        deleteExcludeNameListAsync(savePath,infoCardImgs);
    }

    /**
     * 从下发的资讯列表信息中，提取所有的图片存到本地的name，用于保留和删除不需要的缓存使用。
     */
    private static ArrayList<String> getInfoCardImgFileNames(List<NewsCardItem> newsCardItemList, String savePath) {
        ArrayList<String> infoCardImgList = new ArrayList<>();
        for(NewsCardItem cardItem : newsCardItemList) {
            // Items that are not InfoStreamNewsBean add no names to the keep list.
            if(!(cardItem instanceof InfoStreamNewsBean)) {
                DebugLogUtil.d(TAG, "getInfoCardImgFileNames continue;");
                continue;
            }

            InfoStreamNewsBean newsCardItem = (InfoStreamNewsBean)cardItem;
            int di = newsCardItem.getDisplay();
            // Only display values 9 and 2 through 6 contribute image paths; cards with any other
            // value are skipped.
            switch(di) {
                case 9:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    infoCardImgList.addAll(getInfoCardImgCachePath(savePath, newsCardItem));
                    break;
            }
        }

        DebugLogUtil.d(TAG, "getInfoCardImgFileNames size = " + infoCardImgList.size());
        return infoCardImgList;
    }

    /**
     * 根据传入图片的Url路径以及图片缓存路径，获取图片存到本地的路径+文件名
     */
    private static ArrayList<String> getInfoCardImgCachePath(String savePath, InfoStreamNewsBean newsCardItem) {
        ArrayList<String> ImgCachePaths = new ArrayList<>();

        // An empty list is returned rather than null, so addAll in the caller stays valid.
        if (null == newsCardItem || TextUtils.isEmpty(savePath)) {
            DebugLogUtil.d(TAG, "getImgCachePath return null.");
            return ImgCachePaths;
        }

        //正式图片名是图片url的MD5值；临时文件是正式文件名+TMP_POSTFIX+时间戳
        String fileName = "";
        String tmpFileName = "";
        String imgCachePath = "";

        // Each image URL adds two paths: savePath plus the MD5 of the URL, and that same name plus
        // "_tmp" and the current time. Two images therefore yield four entries.
        int imagesListSize = newsCardItem.getImages().size();
        for (int i = 0; i < imagesListSize; i ++) {
            fileName = MD5Util.getMD5String(newsCardItem.getImages().get(i));
            imgCachePath = savePath+fileName;
            ImgCachePaths.add(imgCachePath);

            tmpFileName = constructTempFileNameWithTimeStamp(fileName);
            imgCachePath = savePath + tmpFileName;
            ImgCachePaths.add(imgCachePath);
        }

        return ImgCachePaths;
    }

    protected static void deleteExcludeNameListAsync(final String savePath, final Collection<String> usableFiles) {
        File folder =  new File(savePath);
        //获取文件夹下文件数组
        final File [] files = folder.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                // 保留列表中存的是 savePath + 文件名
                if (usableFiles.contains(filename) || usableFiles.contains(savePath + filename)) {
                    return false;
                }
                return true;
            }
        });
        // listFiles returns null when savePath is not a readable directory, and then nothing is
        // deleted.
        if (files == null || files.length == 0) {
            return;
        }
        // Deletion runs on a new thread, so the caller does not wait on disk I/O. The file array
        // is fixed at listing time, so files created later are not affected.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (File file:files) {
                    DebugLogUtil.d(TAG, "deleteExcludeNameListAsync path = " + file.getAbsolutePath());
                    FileUtils.delete(file.getAbsolutePath());
                }
            }
        }).start();
    }

    /**
     * Looks for the sanitized URL name directly inside the app download cache directory.
     */
    public static boolean existDownloadApp(final String fullUrl) {
        String downloadAppCache = AppDownloadConstant.getDownloadAppCache();
        String path = downloadAppCache + File.separator + constructValidFileNameByUrl(fullUrl);
        return FileUtils.exists(path);
    }

    /**
     * 根据原始的url地址构造文件名
     */
    public static String constructValidFileNameByUrl(String fullUrl)
    {
        // A null URL returns null.
        if (fullUrl == null)
            return fullUrl;
        String replaceStr = "[^A-Za-z0-9.]";
        String fileName = fullUrl.replaceAll(replaceStr, "_");
        // Keeps only the last 200 characters, so a 250-character name loses its first 50 and its
        // end, including any extension, survives.
        if (fileName.length() > MAX_FILE_NAME_LENGTH) {
            fileName = fileName.substring(fileName.length() - MAX_FILE_NAME_LENGTH);
        }
        return fileName;
    }

}
