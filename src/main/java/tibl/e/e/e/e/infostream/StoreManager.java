/*
 * Manages names and files in on-disk caches. It turns URLs into file-system-safe names, builds
 * temp names from a suffix plus the current millis, checks whether an app download is cached and
 * writes downloads through a temp path. To prune the image cache, deleteOldInfoCardImgs gathers
 * the MD5 names of images on cards whose display type carries images. deleteExcludeNameListAsync
 * then lists the directory on the caller's thread and deletes every other file on a new background
 * thread.
 */
package tibl.e.e.e.e.infostream;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tibl.e.e.e.e.infostream.appdownload.AppDownloadConstant;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.FileUtils;
import tibl.e.e.e.e.infostream.common.util.MD5Util;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;

public class StoreManager {
    /**
     * 最大的文件名字长度
     */
    private static final int MAX_FILE_NAME_LENGTH = 200;

    private static final String TAG = "StoreManager";

    /**
     * For example "abc" becomes "abc_tmp" followed by the current millis, such as "abc_tmp123456".
     */
    public static final String TMP_POSTFIX = "_tmp";
    /**
     * 通过加用时间戳，文件名的方法，来生成临时文件。
     */
    public static String constructTempFileNameWithTimeStamp(String fileName){
        // Null or empty input returns null, and saveDownloadFile passes that result on unchanged.
        if (fileName != null && !fileName.equals("")){
            return fileName + TMP_POSTFIX + System.currentTimeMillis();
        }

        return null;
    }

    /**
     * 将非字母数字字符替换为下划线，生成合法文件名
     * */
    public static String constructValidFileNameByUrl(String url){
        if(url == null){
            return url;
        }
        // 超长时截取末尾200个字符。
        String replaceString = url.replaceAll("[^A-Za-z0-9.]","_");

        if(replaceString.length() > MAX_FILE_NAME_LENGTH){
            // For a 250-character result this keeps characters 50 through 249.
            return replaceString.substring(replaceString.length()-MAX_FILE_NAME_LENGTH);
        }
        return replaceString;
    }

    /**
     *  删除一个文件夹下，所有不在名字列表中的文件。
     *  在后台线程运行
     */
    protected static void deleteExcludeNameListAsync(String dirPath, final Collection<String> notDeleteFileNames){
        // The filter compares bare file names, so notDeleteFileNames must hold names, not full
        // paths.
        File dir = new File(dirPath);
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return !notDeleteFileNames.contains(name);
            }
        };

        // listFiles returns null when the directory is missing or is not a directory; that case,
        // and an empty result, return without starting a thread.
        final File[] deleteFiles = dir.listFiles(filter);

        if(deleteFiles == null || deleteFiles.length == 0){
            return;
        }

         // A new unpooled thread is started on each call that has files to delete.
         new Thread(new Runnable() {
             @Override
             public void run() {
                 for (File deleteFile : deleteFiles) {
                     DebugLogUtil.d(TAG, "deleteExcludeNameListAsync path = " + deleteFile.getAbsolutePath());
                     FileUtils.delete(deleteFile.getAbsolutePath());
                 }
             }
         }).start();
    }

    /**
     * 缓存命名规定为： imagePath + md5(url)
     */
    public static void deleteOldInfoCardImgs(List<NewsCardItem> newCards, String imagePath){
        // An empty or null card list returns early, so the image directory is not emptied when
        // there are no cards.
        if(newCards == null || newCards.isEmpty()){
            DebugLogUtil.d(TAG,"deleteOldInfoCardImgs no data.");
            return;
        }
        // Despite the variable name, this list holds file names, which is what the name filter
        // matches against.
        ArrayList<String> filePath = getInfoCardImgFileNames(newCards, imagePath);
        deleteExcludeNameListAsync(imagePath, filePath);
    }
    /**
     * 存储所有InfoCard 图片的cache path
     * @param imgCacheDir 缓存路径
     */
    private static ArrayList<String> getInfoCardImgFileNames(List<NewsCardItem> infoCards,String imgCacheDir){
        ArrayList<String> imgFileNames = new ArrayList<String>();
        InfoStreamNewsBean infoStreamNewsCard = null;
        int display = 0;
        for (NewsCardItem infoCard : infoCards) {
            // Items of other card types add no names, so files belonging only to them are deleted.
            if(!(infoCard instanceof InfoStreamNewsBean)){
                DebugLogUtil.d(TAG,"getInfoCardImgFileNames continue;");
                continue;
            }

            infoStreamNewsCard = (InfoStreamNewsBean) infoCard;
            display = infoStreamNewsCard.getDisplay();

            //只有这些样式包括images列表
            if(display == 2
                    || display == 3
                    || display == 4
                    || display == 5
                    || display == 6
                    || display == 9){
                imgFileNames.addAll(getInfoCardImgCachePath(imgCacheDir, infoStreamNewsCard));
            }
        }
        DebugLogUtil.d(TAG, "getInfoCardImgFileNames size = " + imgFileNames.size()) ;
        return imgFileNames;
    }

    /**
     * 获取一个Card下所有图片的缓存路径
     */
    private static ArrayList<String> getInfoCardImgCachePath(String imgCacheRootDir, InfoStreamNewsBean infoStreamNewsCard){
        ArrayList<String> imgFileNames = new ArrayList<String>();
        if(infoStreamNewsCard == null || TextUtils.isEmpty(imgCacheRootDir)){
            DebugLogUtil.d(TAG, "getImgCachePath return null.");
            return imgFileNames;
        }

        int size = infoStreamNewsCard.getImages().size();
        String realUrl = null;
        String imageName = null;
        String tmpName = null;
        for (int i = 0; i < size; i++){
            realUrl = infoStreamNewsCard.getImages().get(i);
            imageName = MD5Util.getMD5String(realUrl);
            // Each image adds two entries: its MD5 name and a temp name built from that name with
            // the current time.
            imgFileNames.add(imageName);
            tmpName = constructTempFileNameWithTimeStamp(imageName);
            imgFileNames.add(tmpName);
        }

        return imgFileNames;
    }

    /**
     * 根据下载地址判断本地是否已经缓存了APP
     */
    public static boolean existDownloadApp(String url) {
        // The path is the download cache directory, a separator and the sanitized URL; a null URL
        // stays null and is concatenated as the text "null".
        String filePath = AppDownloadConstant.getDownloadAppCache() + File.separator + StoreManager.constructValidFileNameByUrl(url);

        return FileUtils.exists(filePath);
    }
    /**
     * 保存下载文件
     * 文件先写入tempFilePath,成功后拷贝到finalFilePath
     */
    public static boolean saveDownloadFile(byte[] data, String filePath){
        // The temp path is the target path plus "_tmp" and the current millis, so it sits in the
        // same directory as the target.
        String tmpFilePath = StoreManager.constructTempFileNameWithTimeStamp(filePath);
        return FileUtils.writeBytesToTempFile(data, tmpFilePath, filePath);
    }
}
