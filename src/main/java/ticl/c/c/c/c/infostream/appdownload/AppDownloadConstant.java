/*
 * Builds the app download cache directory path under the path returned by
 * DataCache.getFilesPath().
 */
package ticl.c.c.c.c.infostream.appdownload;

import ticl.c.c.c.c.infostream.common.data.DataCache;

public class AppDownloadConstant {

    /**
     * 下载缓存路径目录
     */
    public static String getDownloadAppCache() {
        return DataCache.getFilesPath() + "/prireRa/imageCache";
    }

}
