/*
 * Handles files on disk for the info stream: it turns URLs into file names, saves downloads by way
 * of a time-stamped temporary name, checks whether an app download is already cached, and prunes
 * stale card images. Pruning starts in deleteOldInfoCardImgs. getInfoCardImgFileNames picks the
 * cards that carry images, getInfoCardImgCachePath turns each image URL into an MD5 name plus a
 * temp-name variant, and deleteExcludeNameListAsync deletes every other file in the directory. The
 * directory listing runs on the calling thread; only the deletions run on a new background thread.
 */
package ticl.c.c.c.c.a.infostream;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ticl.c.c.c.c.a.infostream.appdownload.AppDownloadConstant;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.FileUtils;
import ticl.c.c.c.c.a.infostream.common.util.MD5Util;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;

public class StoreManager {

    private static final String TAG = "StoreManager";

    public static final String TMP_POSTFIX = "_tmp";

    /**
     * Names longer than this keep only their last 200 characters.
     */
    private static final int MAX_FILE_NAME_LENGTH = 200;

    /**
    *@描述 将文件名称加上系统时间
    */
    public static String constructTempFileNameWithTimeStamp(final String filename) {
        // A null or empty name yields null, and saveDownloadFile passes that null on as the temp
        // path.
        if (TextUtils.isEmpty(filename)) {
            return null;
        }
        // Example: "a.apk" at millisecond 1000 becomes "a.apk_tmp1000".
        return filename + TMP_POSTFIX + System.currentTimeMillis();
    }

    /**
    *@描述 构造合法的文件名
    */
    public static String constructValidFileNameByUrl(String url) {
        // Null is returned as null, so existDownloadApp would build a path ending in "null".
        if (url == null) {
            return url;
        }

        /* 替换掉非数字字母的字符 */
        url = url.replaceAll("[^A-Za-z0-9.]", "_");

        /* 超过了限制的最大长度 */
        if (url.length() > MAX_FILE_NAME_LENGTH) {
            // The tail is kept, so a 250-character name loses its first 50 characters.
            url = url.substring(url.length() - MAX_FILE_NAME_LENGTH);
        }

        return url;
    }

    /**
     * 删除dir指定的路径下的保留列表之外的文件
     *
     * @param dir
     * @param protectFileNameList
     */
    protected static void deleteExcludeNameListAsync(final String dir,
                                                     final Collection<String> protectFileNameList) {

        final File fdir = new File(dir);

        // The filter runs synchronously inside listFiles. It compares bare file names, not paths,
        // and keeps any name found in protectFileNameList. listFiles returns null when dir is not
        // a readable directory.
        final File[] files = fdir.listFiles(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String filename) {
                if (protectFileNameList.contains(filename)) {
                    return false;
                } else {
                    return true;
                }
            }
        });

        // When nothing is left to delete, no thread is started.
        if (null == files || files.length == 0) {
            return;
        }

        // A new thread is started on each call. The caller is not told when the deletions finish
        // or whether they succeed.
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
     * 清除过期素材
     *
     * @param infoCardList
     * @param imgSaveRoot
     */
    public static void deleteOldInfoCardImgs(List<NewsCardItem> infoCardList,
                                             String imgSaveRoot) {

        // An empty or null list returns before any deletion, so it never clears the whole image
        // directory.
        if (infoCardList == null || infoCardList.isEmpty()) {
            DebugLogUtil.d(TAG, "deleteOldInfoCardImgs no data.");
            return;
        }

        // 需保留的img的路径
        final ArrayList<String> infoCardImgFileNames = getInfoCardImgFileNames(
                infoCardList, imgSaveRoot);

        // Any file in imgSaveRoot whose name does not exactly match one produced by
        // getInfoCardImgCachePath is deleted.
        StoreManager.deleteExcludeNameListAsync(imgSaveRoot,
                infoCardImgFileNames);
    }

    /**
     * 判断应用是否已经下载了
     *
     * @param url
     * @return
     */
    public static boolean existDownloadApp(String url) {

        // The path is the download cache directory, a separator, and the sanitized URL, in the
        // same form constructValidFileNameByUrl gives for saved files.
        StringBuilder targetFilePath = new StringBuilder();
        targetFilePath.append(AppDownloadConstant.getDownloadAppCache())
                .append(File.separator).append(StoreManager.constructValidFileNameByUrl(url));

        String destFilePath = targetFilePath.toString();
        return FileUtils.exists(destFilePath);
    }

    /**
     * 文件保存
     *
     * @param bytes
     * @param sDestPath
     * @return
     */
    public static boolean saveDownloadFile(byte[] bytes, String sDestPath) {
        // The temp name is the destination path plus "_tmp" and the current milliseconds.
        // FileUtils receives both paths and performs the write.
        String sTempPath = constructTempFileNameWithTimeStamp(sDestPath);

        return FileUtils.writeBytesToTempFile(bytes, sTempPath, sDestPath);
    }

    /**
    *@描述 缓存路径
    */
    private static ArrayList<String> getInfoCardImgCachePath(String sImgSaveRoot,
                                                             InfoStreamNewsBean infoCard) {
        ArrayList<String> list = new ArrayList<String>();

        // A null card or an empty root gives an empty list, so that card protects no files.
        if (infoCard == null || TextUtils.isEmpty(sImgSaveRoot)) {
            DebugLogUtil.d(TAG, "getImgCachePath return null.");
            return list;
        }

        // Each image URL adds two names: its MD5 string, and that string with "_tmp" plus the
        // current time appended. The root is only checked, never joined in, so the names match the
        // bare names seen by the delete filter.
        int size = infoCard.getImages().size();
        for (int i = 0; i < size; i++) {
            String md5String = MD5Util.getMD5String(infoCard.getImages().get(i));

            StringBuilder imgPath = new StringBuilder();
            imgPath.append(md5String);
            list.add(imgPath.toString());

            imgPath = new StringBuilder();
            imgPath.append(constructTempFileNameWithTimeStamp(md5String));
            list.add(imgPath.toString());
        }

        return list;
    }

    /**
     * 获取带图卡片的图片缓存路径
     *
     * @param infoCards
     * @param imgSaveRoot
     */
    private static ArrayList<String> getInfoCardImgFileNames(List<NewsCardItem> infoCards,
                                                             String imgSaveRoot) {
        ArrayList<String> infoCardImgFileNames = new ArrayList<String>();

        // 根据display字段 筛选带图卡片
        for (NewsCardItem infoCardItem : infoCards) {
            // Items that are not InfoStreamNewsBean are skipped and protect no files.
            if (!(infoCardItem instanceof InfoStreamNewsBean)) {
                DebugLogUtil.d(TAG, "getInfoCardImgFileNames continue;");
                continue;
            }

            InfoStreamNewsBean infoCard = (InfoStreamNewsBean) infoCardItem;
            int display = infoCard.getDisplay();
            // Only display values 2, 3, 4, 5, 6 and 9 keep their images. A card with display 7,
            // for example, adds nothing, so its image files get deleted.
            if (display == 2 || display == 3
                    || display == 4 || display == 5
                    || display == 6 || display == 9) {
                ArrayList<String> imgCachePath = getInfoCardImgCachePath(imgSaveRoot,
                        infoCard);
                // 先保存文件名
                infoCardImgFileNames.addAll(imgCachePath);
            }
        }

        DebugLogUtil.d(TAG, "getInfoCardImgFileNames size = " + infoCardImgFileNames.size());

        return infoCardImgFileNames;
    }
}
