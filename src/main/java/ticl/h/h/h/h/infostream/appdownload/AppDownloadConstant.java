/*
 * Builds a cache directory path by appending a fixed subpath to DataCache's files path.
 */
package ticl.h.h.h.h.infostream.appdownload;

import ticl.h.h.h.h.infostream.common.data.DataCache;

public class AppDownloadConstant {

    public static String getDownloadAppCache() {
        return DataCache.getFilesPath() + "/prireRa/imageCache";
    }
}
