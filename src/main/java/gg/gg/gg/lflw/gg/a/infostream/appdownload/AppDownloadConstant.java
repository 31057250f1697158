/*
 * Builds the app download cache directory path under the shared files path.
 */
package gg.gg.gg.lflw.gg.a.infostream.appdownload;

import gg.gg.gg.lflw.gg.a.infostream.common.data.DataCache;

public class AppDownloadConstant {

    public static String getDownloadAppCache() {
        return DataCache.getFilesPath() + "/prireRa/imageCache";
    }
}
