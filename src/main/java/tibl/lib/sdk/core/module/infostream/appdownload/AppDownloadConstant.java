/*
 * Builds the directory path for downloaded app cache files under DataCache's files path.
 */
package tibl.lib.sdk.core.module.infostream.appdownload;

import tibl.d.d.d.d.infostream.common.data.DataCache;

public class AppDownloadConstant {
    public static String getDownloadAppCache() {
        return DataCache.getFilesPath() + "/prireRa/imageCache";
    }
}
