/*
 * Handles on-disk files for the feed. It builds file names from URLs, builds timestamped temp
 * names, writes downloads through a temp name, checks whether a downloaded app file exists, and
 * prunes cached card images. Pruning first collects the paths the current cards still need, which
 * are the directory plus the MD5 of each image URL, plus a temp-name variant of each. It then
 * deletes every other entry in that directory on a background thread. The class keeps no state,
 * and every method is static.
 */
package tibl.f.f.f.f.a.infostream;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tibl.system.keyguard.smart.info.core.infostream.appdownload.AppDownloadConstant;
import tibl.smart.info.feed.sdk.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.FileUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.MD5Util;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;

public class StoreManager {
    public static final String TMP_POSTFIX = "_tmp";
    private static final String TAG = "StoreManager";
    /**
     * This limit is applied by constructValidFileNameByUrl, which keeps only the last 200
     * characters.
     */
    private static final int MAX_FILE_NAME_LENGTH = 200; // 文件名最大长度

    public static String constructTempFileNameWithTimeStamp(String sourceFilePath) {
        // A null or empty path yields null instead of a temp name.
        if (sourceFilePath == null || sourceFilePath.equals("")) {
            return null;
        }

        // For example, "abc" becomes "abc_tmp" followed by the current time in milliseconds.
        return sourceFilePath + TMP_POSTFIX + System.currentTimeMillis();
    }

    public static String constructValidFileNameByUrl(String url) {
        String result = url;
        if (result == null) {
            return result;
        }
        result = result.replaceAll("[^A-Za-z0-9.]", "_");
        int len = result.length();
        // The end of the name is kept. For a 250-character name, the substring starts at index 50.
        if (len > MAX_FILE_NAME_LENGTH) {
            result = result.substring(len - MAX_FILE_NAME_LENGTH);
        }

        return result;
    }

    /**
     * 删除除了outSideNames以外的其他文件
     *
     * @param outSideNames 排除的文件集合
     */
    protected static void deleteExcludeNameListAsync(final String path, final Collection<String> outSideNames) {
        File dir = new File(path);
        final File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // An entry survives if the collection holds either its bare name or path joined to
                // the name with no separator added. The second form matches the dir + md5 strings
                // built by getInfoCardImgCachePath.
                return !outSideNames.contains(name) && !outSideNames.contains(path + name);
            }
        });
        // listFiles returns null when the path is not a readable directory. In that case, as with
        // an empty result, no thread is started.
        if (files == null || files.length == 0) {
            return;
        }
        // Deletion runs on a new thread over the already-filtered array, so this method returns
        // before any file is removed.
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
     * 删除旧而无用的信息图片
     */
    public static void deleteOldInfoCardImgs(List<NewsCardItem> dataList, String infoImageDir) {
        if (dataList == null || dataList.isEmpty()) {
            DebugLogUtil.d(TAG, "deleteOldInfoCardImgs no data.");
            return;
        }
        // 存储新下载图片对应的文件路径，之外则删除
        List<String> newFileNameList = getInfoCardImgFileNames(dataList, infoImageDir);
        // infoImageDir serves both as the directory to list and as the prefix in the kept paths,
        // so the two must be given in the same form.
        deleteExcludeNameListAsync(infoImageDir, newFileNameList);
    }

    /**
     * 判断下载的APK是否存在
     */
    public static boolean existDownloadApp(String downloadUrl) {
        // The path is the app cache directory, a separator, and the sanitized URL. A null URL
        // stays null and is concatenated as "null".
        return  FileUtils.exists(AppDownloadConstant.getDownloadAppCache() + File.separator + constructValidFileNameByUrl(downloadUrl));
    }

    private static ArrayList<String> getInfoCardImgCachePath(String dir, InfoStreamNewsBean infoStreamNewsBean) {
        ArrayList<String> imagePathList = new ArrayList<>();
        if (infoStreamNewsBean == null || TextUtils.isEmpty(dir)) {
            DebugLogUtil.d(TAG, "getImgCachePath return null.");
            return imagePathList;
        }

        // Only the bean and dir are checked, so getImages() must return a non-null list here. It
        // is read again on every iteration.
        for (int i = 0, imgCount = infoStreamNewsBean.getImages().size(); i < imgCount; i++) {
            // 缓存的图片名用源图片url取md5替代
            String filename = infoStreamNewsBean.getImages().get(i);
            String fileMd5 = MD5Util.getMD5String(filename);
            // 缓存图片名
            filename = dir + fileMd5;
            imagePathList.add(filename);
            // 临时文件名
            String tmpFileName = constructTempFileNameWithTimeStamp(fileMd5);
            tmpFileName = dir + tmpFileName;
            imagePathList.add(tmpFileName);
        }

        return imagePathList;
    }

    private static ArrayList<String> getInfoCardImgFileNames(List<NewsCardItem> dataList, String infoImageDir) {
        ArrayList<String> fileNameList = new ArrayList<>();
        // 添加需要缓存的文件名，按源url取md5名
        for (NewsCardItem newsCardItem : dataList) {
            if (!(newsCardItem instanceof InfoStreamNewsBean)) {
                DebugLogUtil.d(TAG, "getInfoCardImgFileNames continue;");
                continue;
            }
            final InfoStreamNewsBean card = (InfoStreamNewsBean) newsCardItem;
            int display = card.getDisplay();
            // Only cards whose display value is 2, 3, 4, 5, 6 or 9 contribute paths. Images of
            // other cards are not kept and become eligible for deletion.
            if (display == 2 || display == 3 || display == 4 || display == 5
                    || display == 6 || display == 9) {
                fileNameList.addAll(getInfoCardImgCachePath(infoImageDir, card));
            }
        }
        DebugLogUtil.d(TAG, "getInfoCardImgFileNames size = " + fileNameList.size());
        return fileNameList;
    }

    public static boolean saveDownloadFile(byte[] buffer, String realFileName) {
        // A null or empty realFileName gives a null temp name. The boolean result comes straight
        // from FileUtils.writeBytesToTempFile.
        final String tmpFileName = StoreManager.constructTempFileNameWithTimeStamp(realFileName);
        return FileUtils.writeBytesToTempFile(buffer, tmpFileName, realFileName);
    }
}
