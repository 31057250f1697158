/*
 * Builds file names for cached downloads and info-card images and prunes the image folder. URLs
 * become file-system-safe names, and temporary names get a timestamp suffix. Pruning starts in
 * deleteOldInfoCardImgs, which gathers the names to keep through getInfoCardImgFileNames and
 * getInfoCardImgCachePath. It then hands them to deleteExcludeNameListAsync, which lists the
 * folder on the caller's thread and deletes every other file on a new background thread.
 */
package ticl.sdk.vendor.smart.lib.core.infostream;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ticl.sdk.core.lib.prirera.keyguard.infostream.appdownload.AppDownloadConstant;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.FileUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.MD5Util;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;

public class StoreManager {
    public static final String TMP_POSTFIX = "_tmp";
    private static final String TAG = "StoreManager";
    private static final int MAX_FILE_NAME_LENGTH = 200;

    /**
     * Null or empty input returns null. Otherwise "abc" becomes "abc_tmp" followed by the current
     * time in milliseconds, so calls in different milliseconds give different names.
     */
    public static String constructTempFileNameWithTimeStamp(String validName) {
        if (validName != null && !validName.equals("")) {
            return validName + TMP_POSTFIX + System.currentTimeMillis();
        } else {
            return null;
        }
    }

    /**
     * 根据url生成一个安全的文件名  避免用文件不能识别的字符(异常)
     */
    public static String constructValidFileNameByUrl(String originalUrl) {
        if (originalUrl == null) {
            return originalUrl;
        }
        String validName = originalUrl.replaceAll("[^A-Za-z0-9.]", "_");
        // A name longer than 200 characters keeps only its last 200, so a 250-character name loses
        // its first 50.
        if (validName.length() > MAX_FILE_NAME_LENGTH) {
            validName = validName.substring(validName.length() - MAX_FILE_NAME_LENGTH);
        }

        return validName;
    }

    protected static void deleteExcludeNameListAsync(String dir,
            final Collection<String> fileNameList) {
        FilenameFilter excludeFilter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                // Compares bare file names, not paths, against the keep list.
                return !fileNameList.contains(filename);
            }
        };

        // listFiles returns null when dir cannot be listed, and then nothing is deleted. Because
        // the listing is taken here, files created after this call are left alone.
        final File[] filesTmp = new File(dir).listFiles(excludeFilter);
        if (filesTmp != null && filesTmp.length != 0) {
            // Each call starts its own thread and does not wait for it, so this method returns
            // before any file is removed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (File f : filesTmp) {
                        DebugLogUtil
                                .d(TAG, "deleteExcludeNameListAsync path = " + f.getAbsolutePath());
                        FileUtils.delete(f.getAbsolutePath());
                    }
                }
            }).start();
        }
    }

    public static void deleteOldInfoCardImgs(List<NewsCardItem> cardList, String folderPath) {
        // A null or empty list returns at once. Without this, an empty keep list would match every
        // file in the folder.
        if (cardList == null || cardList.isEmpty()) {
            DebugLogUtil.d(TAG, "deleteOldInfoCardImgs no data.");
            return;
        }

        List<String> validFiles = getInfoCardImgFileNames(cardList, folderPath);
        deleteExcludeNameListAsync(folderPath, validFiles);
    }

    public static boolean existDownloadApp(String url) {
        return FileUtils.exists(
                AppDownloadConstant.getDownloadAppCache() + File.separator + constructValidFileNameByUrl(
                        url));
    }

    private static ArrayList<String> getInfoCardImgCachePath(String folderPath,
            InfoStreamNewsBean oneInfoCard) {
        ArrayList<String> cachePathList = new ArrayList<>();
        // A null card or empty folderPath gives an empty list, so none of that card's images are
        // kept. folderPath has no other use here.
        if (oneInfoCard == null || TextUtils.isEmpty(folderPath)) {
            DebugLogUtil.d(TAG, "getImgCachePath return null.");
            return cachePathList;
        }

        // Each image URL adds two kept names: its MD5 string and a temp name built from that MD5
        // with the current timestamp.
        int imageNum = oneInfoCard.getImages().size();
        for (int i = 0; i < imageNum; i++) {
            String md5File = MD5Util.getMD5String(oneInfoCard.getImages().get(i));
            cachePathList.add(md5File);
            cachePathList.add(constructTempFileNameWithTimeStamp(md5File));
        }

        return cachePathList;
    }

    private static ArrayList<String> getInfoCardImgFileNames(List<NewsCardItem> cardList,
            String folderPath) {
        ArrayList<String> fileNameList = new ArrayList<>();

        for (NewsCardItem item : cardList) {
            // Items of any other type add no names, so their files are deleted.
            if (!(item instanceof InfoStreamNewsBean)) {
                DebugLogUtil.d(TAG, "getInfoCardImgFileNames continue;");
                continue;
            }

            InfoStreamNewsBean oneInfoCard = (InfoStreamNewsBean) item;
            int displayType = oneInfoCard.getDisplay();
            // 仅带图片的卡片样式需要保留图片缓存
            switch (displayType) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 9:
                    List<String> filePathList = getInfoCardImgCachePath(folderPath, oneInfoCard);
                    fileNameList.addAll(filePathList);
                    break;
                default:
                    break;
            }

        }

        DebugLogUtil.d(TAG, "getInfoCardImgFileNames size = " + fileNameList.size());
        return fileNameList;
    }

    public static boolean saveDownloadFile(byte[] respInfo, String fileName) {
        // A null or empty fileName gives a null temp name. Both names go to
        // FileUtils.writeBytesToTempFile, and its result is returned.
        String tmpName = constructTempFileNameWithTimeStamp(fileName);
        return FileUtils.writeBytesToTempFile(respInfo, tmpName, fileName);
    }
}
