/*
 * Builds the directory path for cached download files, under the files path from DataCache.
 */
package ticl.sdk.core.lib.prirera.keyguard.infostream.appdownload;

import ticl.h.h.h.h.a.infostream.common.data.DataCache;

public class AppDownloadConstant {

    public static String getDownloadAppCache() {
        return DataCache.getFilesPath() + "/prireRa/imageCache";
    }
}
