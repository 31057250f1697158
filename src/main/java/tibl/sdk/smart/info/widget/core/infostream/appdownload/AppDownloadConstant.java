/*
 * Gives the cache directory for app downloads as a fixed subfolder under DataCache's files path.
 */
package tibl.sdk.smart.info.widget.core.infostream.appdownload;

import tibl.g.g.g.g.a.infostream.common.data.DataCache;

public class AppDownloadConstant {
    public static String getDownloadAppCache() {
        return DataCache.getFilesPath() + "/prireRa/imageCache";
    }
}
