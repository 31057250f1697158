/*
 * Builds the cache directory path for app downloads under the data cache's files path.
 */
package tibl.e.e.e.e.infostream.appdownload;

import tibl.e.e.e.e.infostream.common.data.DataCache;

public class AppDownloadConstant {
    public static String getDownloadAppCache() {
        return DataCache.getFilesPath() + "/prireRa" + "/imageCache";
    }
}
