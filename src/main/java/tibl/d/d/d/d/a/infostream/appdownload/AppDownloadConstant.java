/*
 * Builds the download cache directory path under the files path that DataCache returns.
 */
package tibl.d.d.d.d.a.infostream.appdownload;

import tibl.d.d.d.d.a.infostream.common.data.DataCache;

public class AppDownloadConstant {
    public static String getDownloadAppCache() {
        return DataCache.getFilesPath() + "/prireRa/imageCache";
    }
}
