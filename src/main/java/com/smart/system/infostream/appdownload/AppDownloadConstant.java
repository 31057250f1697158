/*
 * Builds the app download cache directory by appending a fixed subpath to DataCache's files path.
 */
package com.smart.system.infostream.appdownload;

import com.smart.system.infostream.common.data.DataCache;

public class AppDownloadConstant {
    public static String getDownloadAppCache() {
        return DataCache.getFilesPath() + "/prireRa/imageCache";
    }
}
