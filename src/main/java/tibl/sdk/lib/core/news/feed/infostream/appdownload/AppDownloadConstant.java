/*
 * Builds the cache directory path for downloaded app files.
 */
package tibl.sdk.lib.core.news.feed.infostream.appdownload;

import tibl.e.e.e.e.a.infostream.common.data.DataCache;

public class AppDownloadConstant {

    public static String getDownloadAppCache() {
        return DataCache.getFilesPath() + "/prireRa/imageCache";
    }
}
