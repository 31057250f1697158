/*
 * Builds cache file names and clears stale cached images. URLs become file names by replacing
 * unsafe characters and capping the length. Temporary names append "_tmp" and the current time.
 * deleteOldInfoCardImgs gathers the image file names still used by the current card list, then
 * deletes every other entry in the cache directory on a new thread. existDownloadApp looks up a
 * download by its URL-derived name, and saveDownloadFile writes bytes through a temporary name.
 */
package tibl.f.f.f.f.infostream;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tibl.app.core.lock.screen.infostream.appdownload.AppDownloadConstant;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.FileUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.MD5Util;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;

public class StoreManager {
    private static final String TAG = "StoreManager";
    // 文件名最大长度，超过后会取后"MAX_FILE_NAME_LENGTH"长度的名称
    private static final int MAX_FILE_NAME_LENGTH = 200;
    public static final String TMP_POSTFIX = "_tmp";


    /**
     * Null or empty input gives null. Otherwise "abc" at millis 12345 becomes "abc_tmp12345", so
     * two calls at different times give different names.
     */
    public static String constructTempFileNameWithTimeStamp(String fileName) {
        if (fileName == null || fileName.equals("")) {
            return null;
        }

        return new StringBuffer(fileName)
                .append(TMP_POSTFIX)
                .append(System.currentTimeMillis())
                .toString();
    }

    /**
     * 根据url构造缓存文件名称
     */
    public static String constructValidFileNameByUrl(String url) {
        // Null is returned unchanged; an empty URL yields an empty name.
        if (url == null) {
            return url;
        }

        String fileName = url.replaceAll("[^A-Za-z0-9.]", "_");
        int length = fileName.length();
        // Keeps the tail, e.g. a 250-character name becomes substring(50), which is the last 200
        // characters.
        if (length > MAX_FILE_NAME_LENGTH) {
            // 取后MAX_FILE_NAME_LENGTH个字符
            fileName = fileName.substring(length - MAX_FILE_NAME_LENGTH);
        }

        return fileName;
    }

    /**
     * The directory listing and filter run on the caller's thread; only the deletions run on a
     * newly started thread. Entries whose name appears in fileNames are kept. listFiles returns
     * null when path is not a readable directory, and then nothing happens.
     */
    protected static void deleteExcludeNameListAsync(String path, final Collection<String> fileNames) {
        File[] files = new File(path).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String name) {
                return !fileNames.contains(name);
            }
        });
        if (files != null && files.length != 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (File child : files) {
                        DebugLogUtil.d(TAG, "deleteExcludeNameListAsync path = " + child.getAbsolutePath());
                        FileUtils.delete(child.getAbsolutePath());
                    }
                }
            }).start();
        }
    }

    /**
     * A null or empty list returns early, so an empty keep-set never wipes the whole directory. A
     * non-empty list with no image cards still yields an empty keep-set.
     */
    public static void deleteOldInfoCardImgs(List<NewsCardItem> itemList, String path) {
        if (itemList == null || itemList.isEmpty()) {
            DebugLogUtil.d(TAG, "deleteOldInfoCardImgs no data.");
            return;
        }
        Collection<String> fileNames = StoreManager.getInfoCardImgFileNames(itemList, path);
        StoreManager.deleteExcludeNameListAsync(path, fileNames);
    }

    public static boolean existDownloadApp(String url) {
        // The path is the app download cache directory plus the separator plus the sanitized URL
        // name.
        final String downloadPath = AppDownloadConstant.getDownloadAppCache() + File.separator + StoreManager.constructValidFileNameByUrl(url);
        return FileUtils.exists(downloadPath);
    }

    /**
     * 获取信息流卡片图片缓存路径
     */
    private static ArrayList<String> getInfoCardImgCachePath(String path, InfoStreamNewsBean bean) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (bean == null || TextUtils.isEmpty(path)) {
            DebugLogUtil.d(TAG, "getImgCachePath return null.");
            return arrayList;
        }

        // Each image adds two entries: the MD5 name, and a temp name stamped with the current
        // time.
        int size = bean.getImages().size();
        for (int i = 0; i < size; i++) {
            String md5String = MD5Util.getMD5String((String) bean.getImages().get(i));
            arrayList.add(path + md5String);
            arrayList.add(path + constructTempFileNameWithTimeStamp(md5String));
        }

        return arrayList;
    }

    private static ArrayList<String> getInfoCardImgFileNames(List<NewsCardItem> list, String path) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (NewsCardItem newsCardItem : list) {
            // Only InfoStreamNewsBean items carry images; other card types add nothing to the
            // keep-set.
            if (!(newsCardItem instanceof InfoStreamNewsBean)) {
                DebugLogUtil.d(TAG, "getInfoCardImgFileNames continue;");
                continue;
            }

            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
            // 仅处理带图片的展示类型
            switch (infoStreamNewsBean.getDisplay()) {
                // Display types 2, 3, 4, 5, 6 and 9 contribute their image names; any other value
                // falls through and adds none.
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 9:
                    ArrayList<String> imgPathList = getInfoCardImgCachePath(path, infoStreamNewsBean);
                    for (String imgPath : imgPathList) {
                        // Only the bare file name is kept, because the filter in
                        // deleteExcludeNameListAsync compares names, not paths.
                        arrayList.add(new File(imgPath).getName());
                    }
                    break;
            }
        }
        DebugLogUtil.d(TAG, "getInfoCardImgFileNames size = " + arrayList.size());
        return arrayList;
    }

    public static boolean saveDownloadFile(byte[] content, String fileName) {
        // The temp name comes from fileName; a null or empty fileName gives a null temp name.
        return FileUtils.writeBytesToTempFile(content, constructTempFileNameWithTimeStamp(fileName), fileName);
    }

}
